/*
 * Two constants, GESTURE and BACK_PRESS, naming how a dismissal was triggered.
 */
package app.compose.buttons;

public enum DismissReason {
    GESTURE,
    BACK_PRESS
}
