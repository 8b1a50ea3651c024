/*
 * Singleton of swipe defaults: a spring spec, a Dp.m(125) threshold, and a factory for
 * ResistanceConfig. The factory uses the difference of two values taken from the anchor set as the
 * resistance basis. Its $default variant supplies 10 for either factor when the matching mask bit
 * is set.
 */
package app.compose.buttons;

import java.util.Set;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.ui.unit.Dp;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeableDefaults {
    public static final SwipeableDefaults INSTANCE = new SwipeableDefaults();
    private static final SpringSpec<Float> defaultSpring = new SpringSpec<>(0.0f, 0.0f, null, 7, null);
    private static final float thresholdDistance = Dp.m(125);

    private SwipeableDefaults() {
    }

    /**
     * Mask bit 2 defaults the second float and bit 4 the third. The anchor set has no default, and
     * the trailing Object is ignored.
     */
    public static ResistanceConfig createResistanceConfig$default(SwipeableDefaults swipeableDefaults, Set anchors, float f, float f2, int i, Object obj) {
        if ((i & 2) != 0) {
            f = 10.0f;
        }
        if ((i & 4) != 0) {
            f2 = 10.0f;
        }
        return swipeableDefaults.createResistanceConfig(anchors, f, f2);
    }

    public final ResistanceConfig createResistanceConfig(Set<Float> anchors, float offsetForMinResistance, float offsetForMaxResistance) {
        Intrinsics.checkNotNullParameter(anchors, "anchors");
        ResistanceConfig resistanceConfig;
        // With zero or one anchor there is no difference to take, so null is returned and callers
        // must handle it.
        if (anchors.size() <= 1) {
            resistanceConfig = null;
        } else {
            Float minuend = CollectionsKt.i0(anchors);
            Intrinsics.checkNotNull(minuend);
            float minuendValue = minuend;
            Float subtrahend = CollectionsKt.k0(anchors);
            Intrinsics.checkNotNull(subtrahend);
            float basis = minuendValue - subtrahend;
            resistanceConfig = new ResistanceConfig(basis, offsetForMinResistance, offsetForMaxResistance);
        }
        return resistanceConfig;
    }

    public final SpringSpec<Float> getDefaultSpring() {
        return defaultSpring;
    }

    public final float getThresholdDistance() {
        return thresholdDistance;
    }
}
