/*
 * A Lottie view that tints the layers matched by key paths. addColoredPath stores each colour and
 * path, and applies it at once if a composition is loaded. setComposition reapplies every stored
 * pair after loading, so tints can be registered before loading and survive a change of
 * composition.
 */
package app.browser;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TintedLottieView extends LottieAnimationView {
    /**
     * Pairs are only appended, never removed, so every registered tint is reapplied on each new
     * composition.
     */
    private final ArrayList<Pair<Integer, KeyPath>> colorPaths = new ArrayList<>();

    public TintedLottieView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void addColoredPath(int color, KeyPath path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.colorPaths.add(new Pair(Integer.valueOf(color), path));
        // Without a composition, the callback is left for setComposition to apply.
        if (getComposition() != null) {
            applyColorFilter(color, path);
        }
    }

    @Override
    public void setComposition(LottieComposition composition) {
        Intrinsics.checkNotNullParameter(composition, "composition");
        super.setComposition(composition);
        for (Pair<Integer, KeyPath> pair : this.colorPaths) {
            applyColorFilter(pair.getFirst().intValue(), pair.getSecond());
        }
    }

    // Tints the layers matched by the key path with a solid colour.
    private final void applyColorFilter(int color, KeyPath path) {
        addValueCallback(path, LottieProperty.COLOR_FILTER, frameInfo -> new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }
}
