/*
 * Wraps TextField with its own defaults: the text style and shape come from the app theme, the
 * colors come from LinkTextBuilder, and the interaction source is created once and then
 * remembered. Each call packs a change slot for every parameter into two flag words, and it skips
 * the body when every slot reads unchanged and the composer is skipping. Otherwise it fills in any
 * defaulted parameters and passes everything, flags included, to TextField. Before returning it
 * registers a restart lambda that calls the function again with the resolved arguments, so a later
 * recomposition gets the same defaults.
 */
package app.compose.buttons;

import material.TextFieldColors;
import material.TextFieldKt;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import internal.Intrinsics;
import internal.Lambda;

import interaction.MutableInteractionSource;
import interaction.MutableInteractionSourceKt;

import ui.Modifier;

import text.TextStyle;

import graphics.Shape;

import foundation.KeyboardActions;
import foundation.TextSelectionColors;

import input.KeyboardOptions;

import app.theme.Theme;

public final class CBOutlinedTextFieldKt {
    public static final void CBOutlinedTextField(final String value, final Function1<? super String, Unit> onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, Function2<? super Composer, ? super Integer, Unit> label, Function2<? super Composer, ? super Integer, Unit> placeholder, Function2<? super Composer, ? super Integer, Unit> leadingIcon, Function2<? super Composer, ? super Integer, Unit> trailingIcon, boolean singleLine, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, TextSelectionColors selectionColors, boolean isError, int maxLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, Composer composer, final int $changed, final int $changed1, final int $default) {
        // Both flag words start from the caller's flags. Any slot the caller already filled in is
        // kept, and only the empty slots are worked out below.
        int $dirty = $changed;
        int $dirty1 = $changed1;
        // Only value and onValueChange are null-checked, and both checks run before the restart
        // group is opened.
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        // The group key matches the key passed to the trace event below. The group is closed by
        // endRestartGroup after both the skip branch and the full branch.
        Composer startRestartGroup = composer.startRestartGroup(-241201649);
        // Change flags for the first ten parameters
        if (($default & 1) != 0) {
            // Each parameter owns a three-bit slot, and for value that is bits 1 to 3 (mask 14).
            // Worked example: if bit 0 of $default is set, the slot becomes 6. If it is not set
            // and the caller left the slot at 0, the composer compares value with the last
            // composition and writes 4 when it differs or 2 when it matches.
            $dirty |= 6;
        } else if (($changed & 14) == 0) {
            $dirty |= startRestartGroup.changed(value) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= startRestartGroup.changed(onValueChange) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= startRestartGroup.changed(enabled) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= startRestartGroup.changed(readOnly) ? 16384 : 8192;
        }
        // textStyle has no early default branch, and neither do keyboardActions, selectionColors,
        // shape and colors, whose defaults are read through the composer. When textStyle is
        // defaulted, its slot is set to its unchanged value, 65536, without asking the composer.
        if (($changed & 458752) == 0) {
            $dirty |= ($default & 32) == 0 && startRestartGroup.changed(textStyle) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            $dirty |= 1572864;
        } else if (($changed & 3670016) == 0) {
            $dirty |= startRestartGroup.changed(label) ? 1048576 : 524288;
        }
        if (($default & 128) != 0) {
            $dirty |= 12582912;
        } else if (($changed & 29360128) == 0) {
            $dirty |= startRestartGroup.changed(placeholder) ? 8388608 : 4194304;
        }
        if (($default & 256) != 0) {
            $dirty |= 100663296;
        } else if (($changed & 234881024) == 0) {
            $dirty |= startRestartGroup.changed(leadingIcon) ? 67108864 : 33554432;
        }
        if (($default & 512) != 0) {
            $dirty |= 805306368;
        } else if (($changed & 1879048192) == 0) {
            $dirty |= startRestartGroup.changed(trailingIcon) ? 536870912 : 268435456;
        }
        // Change flags for the remaining parameters
        if (($default & 1024) != 0) {
            // $dirty1 starts its slots again at bit 1 while $default keeps counting. So singleLine
            // uses $default bit 10 (1024) but slot 0 of $dirty1 (mask 14).
            $dirty1 |= 6;
        } else if (($changed1 & 14) == 0) {
            $dirty1 |= startRestartGroup.changed(singleLine) ? 4 : 2;
        }
        if (($default & 2048) != 0) {
            $dirty1 |= 48;
        } else if (($changed1 & 112) == 0) {
            $dirty1 |= startRestartGroup.changed(keyboardOptions) ? 32 : 16;
        }
        if (($changed1 & 896) == 0) {
            $dirty1 |= ($default & 4096) == 0 && startRestartGroup.changed(keyboardActions) ? 256 : 128;
        }
        if (($changed1 & 7168) == 0) {
            $dirty1 |= ($default & 8192) == 0 && startRestartGroup.changed(selectionColors) ? 2048 : 1024;
        }
        if (($default & 16384) != 0) {
            $dirty1 |= 24576;
        } else if (($changed1 & 57344) == 0) {
            $dirty1 |= startRestartGroup.changed(isError) ? 16384 : 8192;
        }
        if (($default & 32768) != 0) {
            $dirty1 |= 196608;
        } else if (($changed1 & 458752) == 0) {
            $dirty1 |= startRestartGroup.changed(maxLines) ? 131072 : 65536;
        }
        if (($default & 65536) != 0) {
            $dirty1 |= 1572864;
        } else if (($changed1 & 3670016) == 0) {
            $dirty1 |= startRestartGroup.changed(interactionSource) ? 1048576 : 524288;
        }
        if (($changed1 & 29360128) == 0) {
            $dirty1 |= ($default & 131072) == 0 && startRestartGroup.changed(shape) ? 8388608 : 4194304;
        }
        if (($changed1 & 234881024) == 0) {
            $dirty1 |= ($default & 262144) == 0 && startRestartGroup.changed(colors) ? 67108864 : 33554432;
        }
        // Skip when nothing changed since the last composition
        if (($dirty & 1533916891) == 306783378 && (191739611 & $dirty1) == 38347922 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // Defaults are computed on a normal call (bit 0 of $changed clear) or when the
            // composer reports them invalid. A restart from the lambda below sets bit 0 and
            // already carries the resolved values, so it takes the else branch.
            if (($changed & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (($default & 4) != 0) {
                    modifier = Modifier.Companion;
                }
                if (($default & 8) != 0) {
                    enabled = true;
                }
                if (($default & 16) != 0) {
                    readOnly = false;
                }
                if (($default & 32) != 0) {
                    // The typography is read through the composer, so this default is resolved
                    // during composition. Clearing bits 16 to 18 (-458753 is their complement)
                    // gives TextField an empty slot for a value this call produced itself, the
                    // same state that makes this function's own checks ask the composer.
                    textStyle = Theme.INSTANCE.getTypography(startRestartGroup, 6).getBody();
                    $dirty &= -458753;
                }
                if (($default & 64) != 0) {
                    label = null;
                }
                if (($default & 128) != 0) {
                    placeholder = null;
                }
                if (($default & 256) != 0) {
                    leadingIcon = null;
                }
                if (($default & 512) != 0) {
                    trailingIcon = null;
                }
                if (($default & 1024) != 0) {
                    singleLine = false;
                }
                if (($default & 2048) != 0) {
                    keyboardOptions = KeyboardOptions.Companion.getDefault();
                }
                if (($default & 4096) != 0) {
                    keyboardActions = KeyboardActions.Companion.getDefault();
                    $dirty1 &= -897;
                }
                if (($default & 8192) != 0) {
                    selectionColors = TextSelectionColors.Companion.getDefault();
                    $dirty1 &= -7169;
                }
                if (($default & 16384) != 0) {
                    isError = false;
                }
                if (($default & 32768) != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                // The default interaction source is stored in the composition. The first pass
                // finds the empty marker, creates a source and stores it, and later passes get the
                // same instance back instead of a new one.
                if (($default & 65536) != 0) {
                    startRestartGroup.startReplaceableGroup(-492369756);
                    Object remembered = startRestartGroup.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = MutableInteractionSourceKt.create();
                        startRestartGroup.updateRememberedValue(remembered);
                    }
                    startRestartGroup.endReplaceableGroup();
                    interactionSource = (MutableInteractionSource) remembered;
                }
                if (($default & 131072) != 0) {
                    shape = Theme.INSTANCE.getShapes(startRestartGroup, 6).getMedium();
                    $dirty1 &= -29360129;
                }
                if (($default & 262144) != 0) {
                    colors = LinkTextBuilder.INSTANCE.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, startRestartGroup, 0, 0, 48, 2097151);
                    $dirty1 &= -234881025;
                }
            } else {
                // On a restart with valid defaults, the defaults group is skipped and the captured
                // arguments are kept. The same slots are still cleared, so TextField gets the same
                // flags on either path.
                startRestartGroup.skipToGroupEnd();
                if (($default & 32) != 0) {
                    $dirty &= -458753;
                }
                if (($default & 4096) != 0) {
                    $dirty1 &= -897;
                }
                if (($default & 8192) != 0) {
                    $dirty1 &= -7169;
                }
                if (($default & 131072) != 0) {
                    $dirty1 &= -29360129;
                }
                if (($default & 262144) != 0) {
                    $dirty1 &= -234881025;
                }
            }
            startRestartGroup.endDefaults();
            // The start and end trace events bracket only the TextField call, and each is guarded
            // by its own check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-241201649, $dirty, $dirty1, "com.opera.common.compose.components.CBOutlinedTextField (TextField.kt:22)");
            }
            // The slot positions line up with TextField's parameters, so the flags pass through
            // with bit 0 dropped: the masks cover bits 1 to 30 of $dirty and bits 1 to 27 of
            // $dirty1. The default mask is 0 because every argument was resolved above.
            TextFieldKt.TextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, singleLine, keyboardOptions, keyboardActions, selectionColors, isError, maxLines, interactionSource, shape, colors, startRestartGroup, ($dirty & 14) | ($dirty & 112) | ($dirty & 896) | ($dirty & 7168) | ($dirty & 57344) | ($dirty & 458752) | ($dirty & 3670016) | ($dirty & 29360128) | ($dirty & 234881024) | ($dirty & 1879048192), ($dirty1 & 14) | ($dirty1 & 112) | ($dirty1 & 896) | ($dirty1 & 7168) | ($dirty1 & 57344) | ($dirty1 & 458752) | ($dirty1 & 3670016) | ($dirty1 & 29360128) | ($dirty1 & 234881024), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // When a scope is returned, the lambda below is stored on it to run this function again.
        // The arguments are copied into final locals first because the local class captures them
        // and they may have been replaced by defaults above.
        if (endRestartGroup != null) {
            final Modifier modifier2 = modifier;
            final boolean enabled2 = enabled;
            final boolean readOnly2 = readOnly;
            final TextStyle textStyle2 = textStyle;
            final Function2<? super Composer, ? super Integer, Unit> label2 = label;
            final Function2<? super Composer, ? super Integer, Unit> placeholder2 = placeholder;
            final Function2<? super Composer, ? super Integer, Unit> leadingIcon2 = leadingIcon;
            final Function2<? super Composer, ? super Integer, Unit> trailingIcon2 = trailingIcon;
            final boolean singleLine2 = singleLine;
            final KeyboardOptions keyboardOptions2 = keyboardOptions;
            final KeyboardActions keyboardActions2 = keyboardActions;
            final TextSelectionColors selectionColors2 = selectionColors;
            final boolean isError2 = isError;
            final int maxLines2 = maxLines;
            final MutableInteractionSource interactionSource2 = interactionSource;
            final Shape shape2 = shape;
            final TextFieldColors colors2 = colors;
            // Recomposes this function with the same arguments
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                public final void recompose(Composer composer2, int force) {
                    // Calls again with the original value and onValueChange, the other arguments
                    // as resolved, the same $default, and $changed with bit 0 set. Bit 0 rules out
                    // the skip path and avoids recomputing defaults unless the composer reports
                    // them invalid.
                    CBOutlinedTextField(value, onValueChange, modifier2, enabled2, readOnly2, textStyle2, label2, placeholder2, leadingIcon2, trailingIcon2, singleLine2, keyboardOptions2, keyboardActions2, selectionColors2, isError2, maxLines2, interactionSource2, shape2, colors2, composer2, $changed | 1, $changed1, $default);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    // Adapts the generic two-argument call. The integer argument is handed to
                    // recompose, which ignores it.
                    recompose((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RecomposeLambda());
        }
    }
}
