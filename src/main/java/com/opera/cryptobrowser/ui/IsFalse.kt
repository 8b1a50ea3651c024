/*
 * Predicate that is true only for false; null and true both give false.
 */
package com.opera.cryptobrowser.ui

internal object IsFalse : (Boolean?) -> Boolean {
    override fun invoke(value: Boolean?): Boolean = value == false
}
