package app.tabs.ui;

import functions.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambda;

import layout.ColumnScope;

import runtime.Composer;

/**
 * Singleton object aggregating composable components for the dApp security UI.
 * Provides reusable composable lambdas for common UI elements like the back icon and the details button,
 * along with preview/surface composables for security info screens.
 */
public final class DappSecurityComposables {
    public final static DappSecurityComposables INSTANCE = new DappSecurityComposables();

    /**
     * Each lambda is built once with a fixed key. That key is the same number its content class
     * passes to traceEventStart, so changing one means changing the other.
     */
    public static Function2<Composer, Integer, Unit> arrowBackIcon = (Function2<Composer, Integer, Unit>) ComposableLambda.composableLambdaInstance(-364661006, false, ArrowBackIconContent.INSTANCE);

    public static ComposableFunction3<ColumnScope, Composer, Integer, Unit> moreDetailsButton = (ComposableFunction3<ColumnScope, Composer, Integer, Unit>) ComposableLambda.composableLambdaInstance(2013298430, false, MoreDetailsButtonContent.INSTANCE);

    /**
     * securityInfoSurface renders this preview by fetching it through getSecurityInfoPreview at
     * draw time, so both share this one instance.
     */
    public static Function2<Composer, Integer, Unit> securityInfoPreview = (Function2<Composer, Integer, Unit>) ComposableLambda.composableLambdaInstance(-883844, false, SecurityInfoPreviewContent.INSTANCE);

    /**
     * This field has no getter and is reached through the public static field.
     */
    public static Function2<Composer, Integer, Unit> securityInfoSurface = (Function2<Composer, Integer, Unit>) ComposableLambda.composableLambdaInstance(793518392, false, SecurityInfoSurfaceContent.INSTANCE);

    public final Function2<Composer, Integer, Unit> getArrowBackIcon() {
        return arrowBackIcon;
    }

    public final ComposableFunction3<ColumnScope, Composer, Integer, Unit> getMoreDetailsButton() {
        return moreDetailsButton;
    }

    public final Function2<Composer, Integer, Unit> getSecurityInfoPreview() {
        return securityInfoPreview;
    }
}
