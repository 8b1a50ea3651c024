/*
 * Holds four composable lambdas. Each is built once in the static initializer and kept in a public
 * static field. Each lambda skips its body when the change flags report nothing new and the
 * composer is skipping. It reports trace events only while tracing is active. Otherwise it renders
 * fixed inputs: the Dark theme mode, constant booleans and callbacks that do nothing.
 * dividerLambda reads switchLambda through INSTANCE each time it runs, so it nests whatever
 * switchLambda holds at that moment.
 */
package com.opera.cryptobrowser.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.history.Preferences;
import app.theme.Theme;

public final class MainSettingsScreenLambdas {
	public static final MainSettingsScreenLambdas INSTANCE;
	public static Function2<Composer, Integer, Unit> darkThemeScreenLambda;
	public static Function3<t0.r0_2, Composer, Integer, Unit> applyButtonLambda;
	public static Function2<Composer, Integer, Unit> switchLambda;
	public static Function2<Composer, Integer, Unit> dividerLambda;

	public final Function3<t0.r0_2, Composer, Integer, Unit> getApplyButtonLambda() {
		return applyButtonLambda;
	}

	public final Function2<Composer, Integer, Unit> getSwitchLambda() {
		return switchLambda;
	}

	static {
		INSTANCE = new MainSettingsScreenLambdas();
		// The key given here is the same one passed to traceEventStart below, tying the trace
		// event to this lambda instance.
		darkThemeScreenLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-406188463, false,
			new Function2() {
				@Override
				public Object invoke(Object composer, Object changed) {
					// Untyped entry point: casts the composer, unboxes changed as a Number and
					// forwards to the typed invoke; a non-Number argument throws
					// ClassCastException.
					this.invoke((Composer) composer, ((Number) changed).intValue());
					return Unit.INSTANCE;
				}

				public final void invoke(Composer composer, int changed) {
					// Worked case: changed 2 gives 2 & 11 = 2, so a skipping composer keeps the
					// previous output; changed 0 gives 0, and the body runs.
					if ((changed & 11) == 2 && composer.getSkipping()) {
						composer.skipToGroupEnd();
					} else {
						// Tracing is checked before and after the body; when it is inactive, no
						// trace calls are made.
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(-406188463, changed, -1, "com.opera.cryptobrowser.settings.ComposableSingletons$MainSettingsScreenKt.lambda-1.<anonymous> (MainSettingsScreen.kt:278)");
						}

						// Passes Dark for both theme arguments. Both one-argument callbacks reject
						// null and otherwise do nothing, and the remaining callbacks ignore their
						// input.
						MainSettingsScreenKt.showMainSettingsContent(true, Preferences.Appearance.ThemeMode.Dark, Preferences.Appearance.ThemeMode.Dark,
								it -> {
									Intrinsics.checkNotNullParameter(it, "it");
									return Unit.INSTANCE;
								},
								it -> {
									Intrinsics.checkNotNullParameter(it, "it");
									return Unit.INSTANCE;
								},
								() -> Unit.INSTANCE, true, enabled -> Unit.INSTANCE, true, () -> Unit.INSTANCE, () -> Unit.INSTANCE,
								null, composer, 920350134, 6, 2048);
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
					}
				}
			});
		applyButtonLambda = (Function3<t0.r0_2, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-892970456, false, new Function3() {
			@Override
			public Object invoke(Object scope, Object composer, Object changed) {
				this.invoke((t0.r0_2) scope, (Composer) composer, ((Number) changed).intValue());
				return Unit.INSTANCE;
			}

			public final void invoke(t0.r0_2 $this$CBButton, Composer composer, int changed) {
				// The receiver must be non-null; the Kotlin null check rejects null before any
				// composition work.
				Intrinsics.checkNotNullParameter($this$CBButton, "$this$CBButton");
				// Mask 81 here: changed 16 gives 16 & 81 = 16, which with a skipping composer
				// keeps the previous output; changed 0 runs the body.
				if ((changed & 81) == 16 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-892970456, changed, -1, "com.opera.cryptobrowser.settings.ComposableSingletons$MainSettingsScreenKt.lambda-2.<anonymous> (MainSettingsScreen.kt:356)");
					}

					// The localized buttonLabelApply string, looked up through the composer, is
					// the first argument; the others are null, zero or false, apart from the
					// composer and trailing ints.
					c1.l2_2.c(StringResources_androidKt.stringResource(R.string.buttonLabelApply, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
			}
		});
		switchLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1079755193, false, new Function2() {
			@Override
			public Object invoke(Object composer, Object changed) {
				this.invoke((Composer) composer, ((Number) changed).intValue());
				return Unit.INSTANCE;
			}

			public final void invoke(Composer composer, int changed) {
				if ((changed & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1079755193, changed, -1, "com.opera.cryptobrowser.settings.ComposableSingletons$MainSettingsScreenKt.lambda-3.<anonymous> (MainSettingsScreen.kt:393)");
					}

					// Calls showThemeBottomSheet with Dark, false flags and do-nothing callbacks,
					// the first of which rejects a null argument.
					MainSettingsScreenKt.showThemeBottomSheet(Preferences.Appearance.ThemeMode.Dark,
							it -> {
								Intrinsics.checkNotNullParameter(it, "it");
								return Unit.INSTANCE;
							},
							false, enabled -> Unit.INSTANCE, false, () -> Unit.INSTANCE, null, composer, 224694, 64);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
			}
		});
		dividerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1403494147, false, new Function2() {
			@Override
			public Object invoke(Object composer, Object changed) {
				this.invoke((Composer) composer, ((Number) changed).intValue());
				return Unit.INSTANCE;
			}

			public final void invoke(Composer composer, int changed) {
				if ((changed & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1403494147, changed, -1, "com.opera.cryptobrowser.settings.ComposableSingletons$MainSettingsScreenKt.lambda-4.<anonymous> (MainSettingsScreen.kt:392)");
					}

					// Surface color of the current theme, read through the composer, becomes the
					// color argument below.
					long backgroundColor = Theme.INSTANCE.getColors(composer, 8).getSurface();
					// switchLambda is fetched through INSTANCE here at run time, not captured when
					// the static block ran.
					c1.y1_2.a(t0.u0_2.y(Modifier.Companion, h3.g_2.m(360)), null, backgroundColor, 0L, null, 0.0F, MainSettingsScreenLambdas.INSTANCE.getSwitchLambda(), composer, 1572870, 58);
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
			}
		});
	}
}
