/*
 * Draws the back arrow for the dapps app bar. content loads the ic_arrow_back vector, the theme's
 * foreground color and the back description string, then shows them as a Material Icon.
 * DappsPageComposables wraps the single INSTANCE, and DappsAppBar places it inside the back
 * IconButton, whose click goes to the caller's back listener.
 */
package ixnora.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import style.Theme;

final class BackIconComposable extends Lambda implements Function2<Composer, Integer, Unit> {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    BackIconComposable() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        content(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int i) {
        // When the bits of i masked by 11 equal 2 and composer.s() returns true, composer.A() is
        // called and the icon is not drawn on this pass.
        if ((i & 11) == 2 && composer.s()) {
            composer.A();
            return;
        }
        if (ComposerKt.O()) {
            // This trace key is the same number DappsPageComposables uses for this lambda's
            // instance.
            ComposerKt.traceEventStart(-1621946043, i, -1, "com.opera.cryptobrowser.ixnora.ui.ComposableSingletons$DappsPageWidgetKt.lambda-1.<anonymous> (DappsPageWidget.kt:62)");
        }
        ImageVector imageVector = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_arrow_back, composer, 8);
        long long0 = Theme.INSTANCE.getColors(composer, 8).getForeground();
        String strA = StringResources_androidKt.stringResource(R.string.back, composer, 0);
        IconKt.Icon(imageVector, strA, (Modifier) null, long0, composer, 0, 4);
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
    }
}
