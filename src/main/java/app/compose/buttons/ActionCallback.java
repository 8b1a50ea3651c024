package app.compose.buttons;

/**
 * Single action hook; dismiss runs the same action as perform.
 */
public interface ActionCallback {
    void perform();

    // The name the sheets' content uses: a sheet's callback dismisses it.
    default void dismiss() {
        perform();
    }
}
