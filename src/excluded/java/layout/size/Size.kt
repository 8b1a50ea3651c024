/*
 * Holds a width and a height as Length values, with a shared ZERO instance.
 */
package layout.size

data class Size(val width: Length, val height: Length) {

    companion object {
        @JvmField
        val ZERO = Size(Length.ZERO, Length.ZERO)
    }
}
