/*
 * Draws the add icon for the dapps app bar. invoke unboxes the flags and calls content, which
 * loads the ic_dapps_add drawable and the explore_add_icon_desc string and shows them as a
 * Material Icon tinted with the theme's add-icon color. DappsPageComposables wraps the single
 * INSTANCE, and DappsAppBar puts it inside the add IconButton.
 */
package ixnora.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import style.Theme;

final class AddIconComposable extends Lambda implements Function2<Composer, Integer, Unit> {
    public static final AddIconComposable INSTANCE = new AddIconComposable();

    AddIconComposable() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        content(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int i) {
        // When the bits of i masked by 11 equal 2 and composer.s() returns true, composer.A() is
        // called and nothing is drawn on this pass.
        if ((i & 11) == 2 && composer.s()) {
            composer.A();
            return;
        }
        if (ComposerKt.O()) {
            // This trace key is the same key DappsPageComposables registers this lambda under.
            ComposerKt.traceEventStart(-311662234, i, -1, "com.opera.cryptobrowser.ixnora.ui.ComposableSingletons$DappsPageWidgetKt.lambda-2.<anonymous> (DappsPageWidget.kt:79)");
        }
        Painter painterD = PainterResources_androidKt.painterResource(R.drawable.ic_dapps_add, composer, 0);
        String strA = StringResources_androidKt.stringResource(R.string.explore_add_icon_desc, composer, 0);
        IconKt.Icon(painterD, strA, (Modifier) null, Theme.INSTANCE.getColors(composer, 8).getAddIconTint(), composer, 8, 4);
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
    }
}
