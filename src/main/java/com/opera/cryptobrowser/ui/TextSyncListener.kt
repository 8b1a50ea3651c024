package com.opera.cryptobrowser.ui

import app.tabs.ui.SearchEditText

internal class TextSyncListener(private val editText: SearchEditText) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Only mirror the text while the user is editing
        if (editText.hasFocus()) {
            editText.setText(p1)
            // Cursor goes to the end, e.g. offset 5 for "hello".
            editText.setSelection(p1.length)
        }
    }
}
