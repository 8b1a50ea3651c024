/*
 * Adapts the activity's clipboard copy into a suspending callback that takes the text.
 */
package com.opera.cryptobrowser

class CopyToClipboardReference(
    private val activity: MainActivity
) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        activity.copyToClipboard(text)
    }
}
