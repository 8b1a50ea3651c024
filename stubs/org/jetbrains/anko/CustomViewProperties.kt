// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Write-only properties throw UnsupportedOperationException when read, where Anko throws its
 * AnkoException.
 */
private fun noGetter(): Nothing = throw UnsupportedOperationException("This property is write-only")

var View.backgroundResource: Int
    get() = noGetter()
    set(value) = setBackgroundResource(value)

/**
 * Reads a ColorDrawable background's colour, else 0, where Anko's getter throws.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.padding: Int
    get() = noGetter()
    set(value) = setPadding(value, value, value, value)

var View.horizontalPadding: Int
    get() = noGetter()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    get() = noGetter()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.hintTextColor: Int
    get() = currentHintTextColor
    set(value) = setHintTextColor(value)

var TextView.textResource: Int
    get() = noGetter()
    set(value) = setText(value)

var TextView.hintResource: Int
    get() = noGetter()
    set(value) = setHint(value)

var TextView.singleLine: Boolean
    get() = noGetter()
    set(value) = setSingleLine(value)

var ImageView.imageResource: Int
    get() = noGetter()
    set(value) = setImageResource(value)
