/*
 * Lifecycle observer that, once its owner is destroyed, unregisters itself from the view factory's
 * lifecycle and drops the holder's download forwarder.
 */
package com.opera.cryptobrowser.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PageUIPageUiSnackHolder_initLambdaInlinedOnLifecycleDestroyClosure3x1(private val viewFactory: ViewFactory<*>, private val observers: MutableList<Any>, val holder: PageUI.PageUiSnackHolder) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        viewFactory.lifecycleOwner.lifecycle.removeObserver(this)
        // A fresh NewDownloadRef can match here because its equals accepts any forwarder bound to
        // this holder.
        observers.remove(NewDownloadRef(holder))
    }
}
