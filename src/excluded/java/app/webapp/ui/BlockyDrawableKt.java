/*
 * Compose function that draws a blocky identicon for a seed. It builds a BlockyIdenticon and
 * paints it on a canvas that fills the modifier: a background square plus one block per non-empty
 * cell. The changed and defaults bit flags let it skip work when seed and modifier are unchanged,
 * and a restart lambda re-runs it with the same arguments.
 */
package app.webapp.ui;

import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import q0.CanvasKt;
import rm.Intrinsics;
import rm.Lambda;
import s1.Modifier;
import t0.SizeKt;
import w1.Offset;
import w1.OffsetKt;
import w1.Size;
import x1.ColorKt;
import z1.DrawScope;

public final class BlockyDrawableKt {
    public static final void BlockyDrawable(String seed, Modifier modifier, Composer parentComposer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(seed, "seed");
        Composer composer = parentComposer.startRestartGroup(2127282602);
        int dirty;
        // Bits 1-3 of dirty hold seed's state. Defaults bit 0 ORs in 6. Otherwise, when changed
        // carries no seed bits (changed & 0xe == 0), composer.changed adds 4 if seed differs from
        // the last composition or 2 if it is equal.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(seed) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Modifier's state uses bits 4-6 the same way: 0x30 when defaulted, otherwise 32 if it
        // changed or 16 if it is equal.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // Skips only when the masked flags equal 18, as with seed 2 plus modifier 16. A changed
        // seed (4), a changed modifier (32) or the restart's bit 0 makes the masked value differ,
        // so the body runs.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2127282602, changed, -1, "com.opera.cryptobrowser.webapp.ui.BlockyDrawable (BlockyDrawable.kt:20)");
            }
            BlockyIdenticon identicon = BlockyIdenticon.Companion.fromSeed$default(BlockyIdenticon.Companion, seed, 0, 2, null);

            // Draws the identicon grid centered in the canvas, one square per non-empty cell.
            final class DrawBlocks extends Lambda implements Function1 {
                /**
                 * The block edge is the smaller canvas side divided by the grid size, never below
                 * 1, and the square is centered. Example: a 200×100 canvas with an 8-cell grid
                 * gives blockSize 12.5 and totalSize 100; the center is (100, 50), so left is 50
                 * and top is 0.
                 */
                public final void draw(DrawScope drawScope) {
                    Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                    long canvasSize = drawScope.getSize();
                    long center = w1.SizeKt.getCenter(drawScope.getSize());
                    float blockSize = Math.max(1.0F, Math.min(Size.getWidth(canvasSize), Size.getHeight(canvasSize)) / identicon.getSize());
                    float totalSize = identicon.getSize() * blockSize;
                    float centerX = Offset.getX(center);
                    float halfSize = totalSize / 2;
                    float left = centerX - halfSize;
                    float top = Offset.getY(center) - halfSize;
                    // Translating makes every rect offset grid-relative, and the reverse translate
                    // at the end restores the transform for later drawing.
                    drawScope.getDrawContext().getTransform().translate(left, top);
                    DrawScope.drawRect$default(drawScope, ColorKt.Color(identicon.getBackgroundColor()), OffsetKt.Offset(0.0F, 0.0F),
                            w1.SizeKt.Size(totalSize, totalSize), 0.0F, null, null, 0, 120, null);
                    int length = identicon.getImageData().length;
                    for (int i = 0; i < length; i++) {
                        // Cells are row-major: index 10 of an 8-wide grid is row 1, column 2. A 0
                        // cell is skipped, 1 uses the main color, and any other value uses the
                        // spot color.
                        int row = (int) (float) Math.floor((float) i / identicon.getSize());
                        int column = i % identicon.getSize();
                        double cell = identicon.getImageData()[i];
                        if (cell != 0.0) {
                            int color = cell == 1.0 ? identicon.getColor() : identicon.getSpotColor();
                            DrawScope.drawRect$default(drawScope, ColorKt.Color(color), OffsetKt.Offset(column * blockSize, row * blockSize),
                                    w1.SizeKt.Size(blockSize, blockSize), 0.0F, null, null, 0, 120, null);
                        }
                    }
                    drawScope.getDrawContext().getTransform().translate(-left, -top);
                }

                DrawBlocks() {
                    super(1);
                }

                @Override
                public Object invoke(Object drawScope) {
                    draw((DrawScope) drawScope);
                    return Unit.INSTANCE;
                }
            }
            CanvasKt.Canvas(SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null), new DrawBlocks(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup gives null when there is no scope to restart. Otherwise the registered
        // lambda re-invokes BlockyDrawable with the same seed, modifier and defaults, and with
        // changed | 1.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = modifier;

            final class RestartBlockyDrawable extends Lambda implements Function2 {
                RestartBlockyDrawable() {
                    super(2);
                }

                public final void restart(Composer nextComposer, int force) {
                    BlockyDrawable(seed, restartModifier, nextComposer, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object force) {
                    restart((Composer) nextComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartBlockyDrawable());
        }
    }
}
