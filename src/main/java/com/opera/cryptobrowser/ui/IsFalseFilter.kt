/*
 * Predicate that passes only a non-null false; both null and true fail.
 */
package com.opera.cryptobrowser.ui

internal object IsFalseFilter : (Boolean?) -> Boolean {

    override fun invoke(value: Boolean?): Boolean { return value == false }
}
