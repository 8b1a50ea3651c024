/*
 * Holds the permissions screen's composable lambdas as static fields. Each one is created once, at
 * class load, by wrapping a content INSTANCE in a composable lambda keyed by the same number that
 * the content uses for its trace event. Callers read them through the getters on instance. The
 * fields are public and not final, so any reassignment changes what the getters return from then
 * on.
 */
package webapp.permissions;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import composition.ComposableLambdaKt;

import functions.ComposableFunction3;

import layout.RowScope;

public final class PermissionsComposables {
    /**
     * A singleton receiver for the getters; it holds no state of its own, since every getter
     * returns a static field.
     */
    public static final PermissionsComposables instance = new PermissionsComposables();

    public static ComposableFunction3<RowScope, Composer, Integer, Unit> goToSettingsButton = (ComposableFunction3<RowScope, Composer, Integer, Unit>) ComposableLambdaKt.composableLambdaInstance(1066511805, false, GoToSettingsButtonContent.INSTANCE);
    public static ComposableFunction3<RowScope, Composer, Integer, Unit> cancelButton = (ComposableFunction3<RowScope, Composer, Integer, Unit>) ComposableLambdaKt.composableLambdaInstance(1493066303, false, CancelButtonContent.INSTANCE);
    public static Function2<Composer, Integer, Unit> deniedTitle = (Function2<Composer, Integer, Unit>) ComposableLambdaKt.composableLambdaInstance(1848596419, false, DeniedTitleContent.INSTANCE);
    public static Function2<Composer, Integer, Unit> cameraMessage = (Function2<Composer, Integer, Unit>) ComposableLambdaKt.composableLambdaInstance(-1012953102, false, CameraMessageContent.INSTANCE);

    public final ComposableFunction3<RowScope, Composer, Integer, Unit> getGoToSettingsButton(){
        return goToSettingsButton;
    }

    public final ComposableFunction3<RowScope, Composer, Integer, Unit> getCancelButton(){
        return cancelButton;
    }
    public final Function2<Composer, Integer, Unit> getDeniedTitle(){
        return deniedTitle;
    }
}
