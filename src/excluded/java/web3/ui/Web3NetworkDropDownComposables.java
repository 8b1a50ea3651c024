/*
 * Holds the single composable lambda that renders items of the network drop-down. It is built from
 * DropDownItemLambda under the same key its trace events use.
 */
package web3.ui;

import g1.Composer;

import kotlin.Unit;

import n1.ComposableLambdaKt;

import app.compose.buttons.ActionCallback;

import qm.ComposableFunction3;

/* compiled from: Web3NetworkDropDownUI.kt */
public final class Web3NetworkDropDownComposables {
    public static final Web3NetworkDropDownComposables INSTANCE = new Web3NetworkDropDownComposables();
    /**
     * Created once at class load. The field is public and not final, so reading it directly and
     * calling getDropDownLambda both return whatever was last assigned.
     */
    public static ComposableFunction3<ActionCallback, Composer, Integer, Unit> dropDownLambda = (ComposableFunction3<ActionCallback, Composer, Integer, Unit>) (ComposableFunction3) ComposableLambdaKt.composableLambdaInstance(-1709005250, false, DropDownItemLambda.INSTANCE);

    private Web3NetworkDropDownComposables() {
    }

    public final ComposableFunction3<ActionCallback, Composer, Integer, Unit> getDropDownLambda() {
        return dropDownLambda;
    }
}
