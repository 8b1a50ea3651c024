/*
 * Declares a single callback that hands an Account to onResult.
 */
package app.callback;

public interface SheetCallback {
    void onResult(Account account);
}
