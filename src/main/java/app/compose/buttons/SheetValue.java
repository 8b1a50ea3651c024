/*
 * Three sheet positions, declared in the order Hidden, Expanded, HalfExpanded.
 */
package app.compose.buttons;

public enum SheetValue {
    Hidden,
    Expanded,
    HalfExpanded
}
