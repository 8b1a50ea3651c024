/*
 * Keeps one Compose lambda, built once when the class loads, that shows the wallet set-up bottom
 * sheet for a given ActionCallback. Invoking the lambda with a callback, a Composer and an int of
 * change flags unboxes the flags and calls render. render wraps the sheet call in trace start and
 * end events only while a composition trace is running. The sheet's third argument is a
 * no-argument function that calls perform on the caller's callback each time it is invoked.
 */
package web3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.buttons.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import web3.ui.SetUpWalletBottomSheetKt;

public final class Web3ComposableSingletons {

    public static final Web3ComposableSingletons INSTANCE = new Web3ComposableSingletons();

    /**
     * Its key matches the one given to traceEventStart in render, so the trace events are tied to
     * this lambda.
     */
    public static Function3<ActionCallback, Composer, Integer, Unit> web3BridgeComposable =
        (Function3) ComposableLambdaKt.composableLambdaInstance(-579350618, false, Web3BridgeLambda.INSTANCE);

    public final Function3<ActionCallback, Composer, Integer, Unit> getWeb3BridgeComposable() {
        return web3BridgeComposable;
    }

    private static final class Web3BridgeLambda extends Lambda implements Function3 {
        public static final Web3BridgeLambda INSTANCE = new Web3BridgeLambda();

        Web3BridgeLambda() {
            super(3);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            render((ActionCallback) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.INSTANCE;
        }

        public static final class HandleDisposeLambda extends Lambda implements Function0 {
            final ActionCallback handle;

            HandleDisposeLambda(ActionCallback actionCallback) {
                super(0);
                this.handle = actionCallback;
            }

            public final void dispose() {
                this.handle.perform();
            }

            @Override
            public Object invoke() {
                dispose();
                return Unit.INSTANCE;
            }
        }

        public final void render(ActionCallback actionCallback, Composer composer, int i) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-579350618, i, -1, "com.opera.cryptobrowser.pageView.web3.ComposableSingletons$Web3JsBridgeKt.lambda-1.<anonymous> (Web3JsBridge.kt:163)");
            }
            // The two nulls and the trailing 3 leave the sheet's first two parameters at their
            // defaults, and the 0 passes no change flags.
            SetUpWalletBottomSheetKt.SetUpWalletBottomSheet(null, null, new HandleDisposeLambda(actionCallback), composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
