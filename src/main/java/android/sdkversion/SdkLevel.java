/*
 * Reads the device API level once when the class loads and exposes, through the single INSTANCE,
 * whether that level is at least 33 or at most 28.
 */
package android.sdkversion;

import android.os.Build;

public final class SdkLevel {

    public static final SdkLevel INSTANCE;
    private static final boolean atLeastTiramisu;
    private static final boolean atMostPie;

    private SdkLevel() {
    }

    public final boolean isAtMostPie() {
        return atMostPie;
    }

    public final boolean isAtLeastTiramisu() {
        return atLeastTiramisu;
    }

    static {
        INSTANCE = new SdkLevel();
        atLeastTiramisu = Build.VERSION.SDK_INT >= 33;
        atMostPie = Build.VERSION.SDK_INT <= 28;
    }
}
