/*
 * Shared no-op function that accepts a CameraX PreviewView and ignores it.
 */
package com.opera.cryptobrowser.ui

import androidx.camera.view.PreviewView

internal object EmptyPreviewAction : (PreviewView) -> Unit {
    override fun invoke(v: PreviewView) {}
}
