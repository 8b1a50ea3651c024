/*
 * Holds three shared composable lambdas for the network sheet: the sample chain list, the surface
 * that wraps it, and the title item. Each is built once at class load from its Lambda singleton,
 * keyed by the number its trace events use, so callers reuse one instance.
 */
package web3.ui;

import g1.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n1.ComposableLambdaKt;

import qm.ComposableFunction3;

import u0.LazyItemScope;

/* compiled from: Web3NetworkSheet.kt */
public final class Web3NetworkSheetComposables {
    public static final Web3NetworkSheetComposables INSTANCE = new Web3NetworkSheetComposables();
    /**
     * chainListLambda is declared first. NetworkIconLambda reads it through getChainListLambda at
     * the time it draws.
     */
    public static Function2<Composer, Integer, Unit> chainListLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-253021689, false, ChainListLambda.INSTANCE);
    /**
     * networkIconLambda has no getter in this class and is reached only through the public field.
     */
    public static Function2<Composer, Integer, Unit> networkIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1852222525, false, NetworkIconLambda.INSTANCE);
    public static ComposableFunction3<LazyItemScope, Composer, Integer, Unit> sheetTitleLambda = (ComposableFunction3<LazyItemScope, Composer, Integer, Unit>) (ComposableFunction3) ComposableLambdaKt.composableLambdaInstance(1620565997, false, SheetTitleLambda.INSTANCE);

    private Web3NetworkSheetComposables() {
    }

    public final ComposableFunction3<LazyItemScope, Composer, Integer, Unit> getSheetTitleLambda() {
        return sheetTitleLambda;
    }

    public final Function2<Composer, Integer, Unit> getChainListLambda() {
        return chainListLambda;
    }
}
