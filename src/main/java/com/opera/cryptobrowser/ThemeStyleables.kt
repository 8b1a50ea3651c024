package com.opera.cryptobrowser

/** Styleable attribute sets that the themed widgets read from the theme (appcompat's AlertDialog attributes). */
object ThemeStyleables {
    @JvmField
    val alertDialog: IntArray = R.styleable.AlertDialog
}
