/*
 * Keeps three composable lambdas as static singletons, each wrapped once by
 * composableLambdaInstance under a fixed key, so every composition reuses the same instance. The
 * exit-button lambda passes the localized exit string to l2_2.c inside a RowScope. The content
 * lambda renders showGeofenceContent with four do-nothing callbacks. The third passes the themed
 * color and the content lambda to y1_2.a, so it nests the second one. Every body has the same
 * shape: it returns early when the composer may skip, and otherwise brackets its work with trace
 * start and end calls while tracing is active.
 */
package geofence;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.theme.Theme;

import c1.l2_2;
import c1.y1_2;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Has no state of its own; INSTANCE exists so lambda bodies can reach the getters below.
 */
public final class GeofenceComposables {
    public static final GeofenceComposables INSTANCE = new GeofenceComposables();

    /**
     * The double cast only adapts the returned lambda to this parameterized type: RowScope
     * receiver, composer, then the change flags.
     */
    public static Function3<RowScope, Composer, Integer, Unit> exitButtonContent =
            (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1964621079, false, ExitButtonComposable.INSTANCE);

    public static Function2<Composer, Integer, Unit> contentComposable =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1116729691, false, ContentComposable.INSTANCE);

    /**
     * Its body fetches contentComposable through INSTANCE.getContentComposable at composition
     * time, not at class init, so field order here does not matter.
     */
    public static Function2<Composer, Integer, Unit> surfaceComposable =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-375710953, false, TextComposable.INSTANCE);

    static final class ExitButtonComposable extends Lambda implements Function3 {
        public static final ExitButtonComposable INSTANCE = new ExitButtonComposable();

        ExitButtonComposable() {
            super(3);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            // Unboxes the change flags; a third argument that is not a Number fails with
            // ClassCastException.
            Content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.INSTANCE;
        }

        public final void Content(RowScope rowScope, Composer composer, int i) {
            // Throws NullPointerException naming the receiver if the RowScope is null, before any
            // composer work.
            Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
            // The body is skipped only when the masked change flags match and the composer allows
            // skipping; skipToGroupEnd then keeps the previously emitted output.
            if ((i & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1964621079, i, -1, "com.opera.cryptobrowser.dialogs.geofence.ui.ComposableSingletons$GeofenceDialogFragmentKt.lambda-1.<anonymous> (GeofenceDialogFragment.kt:161)");
            }
            // The string is resolved through the composer, so it follows the current
            // configuration; the trailing integers are passed to l2_2.c unchanged.
            l2_2.c(StringResources_androidKt.stringResource(R.string.geofenceExitButton, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    static final class ContentComposable extends Lambda implements Function2 {
        public static final ContentComposable INSTANCE = new ContentComposable();

        ContentComposable() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Content((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }

        public final void Content(Composer composer, int i) {
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1116729691, i, -1, "com.opera.cryptobrowser.dialogs.geofence.ui.ComposableSingletons$GeofenceDialogFragmentKt.lambda-2.<anonymous> (GeofenceDialogFragment.kt:171)");
            }
            // Passes no-op callbacks in the same positions where the fragment passes its icon,
            // title, message and exit handlers, so any interaction with this rendering changes
            // nothing.
            GeofenceDialogContentKt.showGeofenceContent(EmptyActionA.INSTANCE, EmptyActionB.INSTANCE, EmptyActionC.INSTANCE, EmptyActionD.INSTANCE, composer, 3510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        /**
         * Each EmptyAction class is a separate singleton, but all four behave the same: invoke
         * runs an empty body and returns Unit.
         */
        static final class EmptyActionA extends Lambda implements Function0 {
            public static final EmptyActionA INSTANCE = new EmptyActionA();

            EmptyActionA() {
                super(0);
            }

            public final void noOp() {
            }

            @Override
            public Object invoke() {
                noOp();
                return Unit.INSTANCE;
            }
        }

        static final class EmptyActionB extends Lambda implements Function0 {
            public static final EmptyActionB INSTANCE = new EmptyActionB();

            EmptyActionB() {
                super(0);
            }

            public final void noOp() {
            }

            @Override
            public Object invoke() {
                noOp();
                return Unit.INSTANCE;
            }
        }

        static final class EmptyActionC extends Lambda implements Function0 {
            public static final EmptyActionC INSTANCE = new EmptyActionC();

            EmptyActionC() {
                super(0);
            }

            public final void noOp() {
            }

            @Override
            public Object invoke() {
                noOp();
                return Unit.INSTANCE;
            }
        }

        static final class EmptyActionD extends Lambda implements Function0 {
            public static final EmptyActionD INSTANCE = new EmptyActionD();

            EmptyActionD() {
                super(0);
            }

            public final void noOp() {
            }

            @Override
            public Object invoke() {
                noOp();
                return Unit.INSTANCE;
            }
        }
    }

    static final class TextComposable extends Lambda implements Function2 {
        public static final TextComposable INSTANCE = new TextComposable();

        TextComposable() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Content((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }

        public final void Content(Composer composer, int i) {
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-375710953, i, -1, "com.opera.cryptobrowser.dialogs.geofence.ui.ComposableSingletons$GeofenceDialogFragmentKt.lambda-3.<anonymous> (GeofenceDialogFragment.kt:170)");
            }
            // The color comes from Theme with the current composer, and contentComposable goes in
            // as the lambda argument; the other leading arguments are null, zero or 0L.
            y1_2.a(null, null, Theme.INSTANCE.getColors(composer, 8).getThemed(), 0L, null, 0.0F, GeofenceComposables.INSTANCE.getContentComposable(), composer, 1572864, 59);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Returns the static field, so every caller shares one lambda instance.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getExitButtonContent() {
        return exitButtonContent;
    }

    public final Function2<Composer, Integer, Unit> getContentComposable() {
        return contentComposable;
    }
}
