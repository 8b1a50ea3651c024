/*
 * Base for view controllers whose views live under their own sub-lifecycle owner, built from the
 * activity unless one is passed.
 */
package com.opera.cryptobrowser.ui

import android.view.ViewGroup
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.util.SubLifecycleOwner

internal abstract class OwnedViewController<T : BaseActivity2, C : ViewGroup>(
    activity: T,
    private val owner: SubLifecycleOwner = SubLifecycleOwner(activity)
) : ViewFactory<T>(activity, owner) {

    abstract fun bindContainer(container: C)

    /**
     * An override that skips this leaves the owner alive.
     */
    open fun release() {
        owner.destroy()
    }
}
