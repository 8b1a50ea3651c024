package com.opera.cryptobrowser.ui

import android.view.ViewGroup
import com.opera.cryptobrowser.BaseActivity2

/**
 * A dialog (or sheet) whose views are built with the view factory: when [DialogUI] binds it to its frame, the frame
 * is emptied and [createContent] builds the dialog's views into it.
 */
internal abstract class ViewFactoryOwner<T : BaseActivity2, C : ViewGroup>(activity: T) : OwnedViewController<T, C>(activity) {

    abstract fun createContent(container: C)

    override fun bindContainer(container: C) {
        container.removeAllViews()
        createContent(container)
    }
}
