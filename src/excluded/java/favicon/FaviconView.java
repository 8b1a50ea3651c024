/*
 * Draws a Favicon in Compose, in one of two ways. A Letter becomes its character drawn over a
 * padded background in the letter's colour. Every other variant is turned by imageModel into a
 * data object, wrapped in an ImageRequest with a BackgroundColorTransformation, and passed to
 * a6.i_2.a with a placeholder painter taken from the theme. Each call fills $dirty, may skip the
 * body, substitutes defaults, draws one branch, and then registers a RestartBlock that repeats the
 * call.
 */
package favicon;

import a2.ColorPainter;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c1.TextKt;

import e3.TextAlign;

import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;

import h3.Dp;
import h3.TextUnitKt;

import k6.ImageRequest;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l2.ContentScale;

import q0.BackgroundKt;

import rm.Intrinsics;
import rm.Lambda;

import s1.Modifier;

import t0.PaddingKt;

import uitheme.ComposeTheme;

import x1.Color;
import x1.ColorKt;

import y2.FontWeight;

public final class FaviconView {
    public static final void FaviconView(final Favicon favicon, Modifier modifier, long fontSize, String contentDescription, Composer composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(favicon, "favicon");
        Composer $composer = composer.p(-2017354275);
        // Compose change tracking: each parameter takes a bit group in $dirty.
        if (($default & 1) != 0) {
            // The group masks are 14, 112, 896 and 7168 for favicon, modifier, fontSize and
            // contentDescription. A group is filled only when the caller left it 0: 4 if the
            // composer call returns true, 2 if it returns false, and 6 (shifted into place) for a
            // defaulted parameter.
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer.O(favicon) ? 4 : 2) | $changed;
        }
        int modifierDefault = $default & 2;
        if (modifierDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.O(modifier) ? 32 : 16;
        }
        int fontSizeDefault = $default & 4;
        if (fontSizeDefault != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer.j(fontSize) ? 256 : 128;
        }
        int descriptionDefault = $default & 8;
        if (descriptionDefault != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer.O(contentDescription) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 and the outer two bits of each group, and 1170 sets only each group's
        // lowest bit, so a group holding 2 or 6 passes but 4 does not. For example, no defaults
        // and four false calls give 2+16+128+1024 = 1170. Bit 0 must be clear, so calls from
        // RestartBlock, which set it, always run the body.
        if (($dirty & 5851) == 1170 && $composer.s()) {
            $composer.A();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (fontSizeDefault != 0) {
                fontSize = TextUnitKt.d(28);
            }
            if (descriptionDefault != 0) {
                contentDescription = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2017354275, $dirty, -1, "com.opera.cryptobrowser.favicons.FaviconView (FaviconView.kt:47)");
            }
            // Letter is drawn as text here and never reaches imageModel, which throws for it. Each
            // branch is bracketed by $composer.e with its own key and a closing $composer.K.
            if (favicon instanceof Favicon.Letter) {
                $composer.e(-591116059);
                Favicon.Letter letter = (Favicon.Letter) favicon;
                String text = letter.getLetter();
                Modifier letterModifier = PaddingKt.i(BackgroundKt.b(modifier, ColorKt.b(letter.getColor()), null, 2, null), Dp.m(8));
                int textAlign = TextAlign.Companion.a();
                // fontSize fills two argument slots. $dirty << 3 & 0x1c00 moves its dirty group
                // from bits 7 to 9 up to bits 10 to 12, and $dirty >> 6 & 0xe moves the same group
                // to bits 1 to 3 of the second mask.
                TextKt.c(text, letterModifier, Color.Companion.g(), fontSize, null, FontWeight.Companion.a(), null, 0L, null, TextAlign.g(textAlign), fontSize, 0, false, 1, null,
                        null, $composer, $dirty << 3 & 0x1c00 | 0x30180, $dirty >> 6 & 0xe | 0xc00, 55760);
                $composer.K();
            } else {
                $composer.e(-591115540);
                ColorPainter placeholderPainter = new ColorPainter(ComposeTheme.INSTANCE.colors($composer, 8).placeholder(), null);
                // The same placeholder painter fills two adjacent slots. $dirty >> 6 & 0x70 moves
                // contentDescription's group from bits 10 to 12 to bits 4 to 6, and $dirty << 3 &
                // 0x380 moves modifier's group from bits 4 to 6 to bits 7 to 9.
                a6.i_2.a(new ImageRequest.Builder($composer.N(AndroidCompositionLocals_androidKt.g())).b(imageModel(favicon)).o(new BackgroundColorTransformation(Color.Companion.g(), null)).a(), contentDescription, modifier, null, placeholderPainter, placeholderPainter,
                        null, null, null, null, ContentScale.Companion.a(), 0.0f, null, 0, $composer,
                        0x48008 | $dirty >> 6 & 0x70 | $dirty << 3 & 0x380, 6, 15304);
                $composer.K();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The captured values are those after defaults were substituted. RestartBlock calls
        // FaviconView again with them, with the original $default, and with $changed with bit 0
        // set.
        ScopeUpdateScope it = $composer.w();
        if (it != null) {
            final Modifier capturedModifier = modifier;
            final long capturedFontSize = fontSize;
            final String capturedDescription = contentDescription;
            final class RestartBlock extends Lambda implements Function2 {
                RestartBlock() {
                    super(2);
                }

                public final void render(Composer composer, int changed) {
                    FaviconView.FaviconView(favicon, capturedModifier, capturedFontSize, capturedDescription, composer, $changed | 1, $default);
                }

                @Override
                public Object invoke(Object object, Object object2) {
                    render((Composer) object, ((Number) object2).intValue());
                    return Unit.INSTANCE;
                }
            }
            it.updateScope(new RestartBlock());
        }
    }

    /**
     * Maps each non-Letter variant to the object handed to the request builder: an Integer id for
     * Resource and Placeholder, the Bitmap for Image, and the string for Url. Any other subclass
     * ends in NoWhenBranchMatchedException.
     */
    private static final Object imageModel(Favicon favicon) {
        if (favicon instanceof Favicon.Resource) {
            return Integer.valueOf(((Favicon.Resource) favicon).getResId());
        }
        if (favicon instanceof Favicon.Image) {
            return ((Favicon.Image) favicon).getBitmap();
        }
        if (favicon instanceof Favicon.Letter) {
            throw new UnsupportedOperationException("Favicon.Letter cannot be loaded by Coil");
        }
        if (favicon instanceof Favicon.Placeholder) {
            return Integer.valueOf(((Favicon.Placeholder) favicon).getId());
        }
        if (favicon instanceof Favicon.Url) {
            return ((Favicon.Url) favicon).getUrl();
        }
        throw new NoWhenBranchMatchedException();
    }
}
