// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko

// The colour with its alpha channel replaced by the given alpha (0..255).
fun Int.withAlpha(alpha: Int): Int {
    require(alpha in 0..0xFF)
    return this and 0x00FFFFFF or (alpha shl 24)
}
