package com.opera.cryptobrowser.ui.coordinator

/**
 * Shows the activity's dialogs and sheets one at a time.
 *
 * Each request belongs to a [Scope] (the activity, a tab, the wallet...). Requests wait in a queue until their scope
 * is visible and nothing else is shown; a request that is shown stays until its dialog or sheet reports that it is
 * gone. When a scope is disposed, its requests are dropped and whatever it shows is dismissed.
 */
class UiCoordinator {

    /** What a [Sheet.Factory] is created in: the scope of the request. */
    interface Host

    /** A shown dialog; [dismiss] closes it. */
    interface Presenter {
        fun dismiss()

        interface Callback : DismissHandler.Callback

        fun interface Factory {
            fun createDialog(scope: Scope, callback: Callback): Presenter
        }
    }

    /** A dialog that reports its own dismissal to its [Callback]. */
    interface DismissHandler : Presenter {
        interface Callback {
            fun onDialogResult(handler: DismissHandler, result: Boolean)
        }
    }

    /** A shown sheet; [dismiss] hides it. */
    interface Sheet {
        fun dismiss()

        interface Callback {
            fun onVisibilityChanged(sheet: Sheet, visible: Boolean)
        }

        fun interface Factory {
            fun create(host: Host, callback: Callback): Sheet
        }
    }

    /** Where requests come from; requests are shown only while their scope is visible. */
    abstract class Scope : Host {
        abstract val isVisible: Boolean

        private val listeners = LinkedHashSet<Listener>()

        internal interface Listener {
            fun onVisibilityChanged(scope: Scope, visible: Boolean)
            fun onDisposed(scope: Scope)
        }

        internal fun addListener(listener: Listener) {
            listeners.add(listener)
        }

        /** Subclasses call this when [isVisible] changed. */
        protected fun dispatchVisibility(visible: Boolean) {
            for (listener in listeners.toList()) {
                listener.onVisibilityChanged(this, visible)
            }
        }

        /** Subclasses call this when the scope is gone for good. */
        protected fun dispose() {
            val current = listeners.toList()
            listeners.clear()
            for (listener in current) {
                listener.onDisposed(this)
            }
        }

        /** The scope of one browser tab. */
        abstract class TabScope : Scope()
    }

    interface Visibility {
        /** A scope whose visibility is set from outside (an activity, a screen). */
        abstract class Base : Scope()
    }

    /** A queued or shown request; [content] is the factory that the requester gave. */
    class Request internal constructor(val scope: Scope, val content: Any) {
        internal var shown: Any? = null

        internal fun dismiss() {
            when (val target = shown) {
                is Presenter -> target.dismiss()
                is Sheet -> target.dismiss()
            }
        }
    }

    private val requests = ArrayList<Request>()

    private val scopeListener = object : Scope.Listener {
        override fun onVisibilityChanged(scope: Scope, visible: Boolean) {
            if (visible) {
                update()
            }
        }

        override fun onDisposed(scope: Scope) {
            cancelWhere { request -> request.scope == scope }
        }
    }

    private val watchedScopes = HashSet<Scope>()

    private fun watch(scope: Scope) {
        if (watchedScopes.add(scope)) {
            scope.addListener(scopeListener)
        }
    }

    private fun add(scope: Scope, content: Any, first: Boolean): Request {
        watch(scope)
        val request = Request(scope, content)
        if (first) {
            requests.add(0, request)
        } else {
            requests.add(request)
        }
        return request
    }

    fun enqueue(scope: Scope, factory: Presenter.Factory) {
        add(scope, factory, first = false)
        update()
    }

    fun enqueueSheet(scope: Scope, factory: Sheet.Factory) {
        add(scope, factory, first = false)
        update()
    }

    /** Shows the sheet at once (over anything shown) if its scope is visible, else before all waiting requests. */
    fun showSheet(scope: Scope, factory: Sheet.Factory) {
        val request = add(scope, factory, first = true)
        if (scope.isVisible) {
            present(request)
        }
    }

    /** Drops the requests that [predicate] picks, dismissing the shown ones. */
    fun cancelWhere(predicate: (Request) -> Boolean) {
        val cancelled = requests.filter(predicate)
        requests.removeAll(cancelled.toSet())
        for (request in cancelled) {
            request.dismiss()
        }
        update()
    }

    private fun remove(request: Request) {
        if (requests.remove(request)) {
            update()
        }
    }

    private fun update() {
        if (requests.any { it.shown != null }) {
            return
        }
        val next = requests.firstOrNull { it.scope.isVisible } ?: return
        present(next)
    }

    private fun present(request: Request) {
        when (val content = request.content) {
            is Presenter.Factory -> request.shown = content.createDialog(request.scope, object : Presenter.Callback {
                override fun onDialogResult(handler: DismissHandler, result: Boolean) {
                    remove(request)
                }
            })
            is Sheet.Factory -> request.shown = content.create(request.scope, object : Sheet.Callback {
                override fun onVisibilityChanged(sheet: Sheet, visible: Boolean) {
                    if (!visible) {
                        remove(request)
                    }
                }
            })
        }
    }

    /** The coordinator as seen from one scope: requests made through it belong to [visibilityController]. */
    class UiCoordinatorScoped(private val visibilityController: Scope, private val parent: UiCoordinator) {

        fun enqueue(factory: Presenter.Factory) = parent.enqueue(visibilityController, factory)

        fun enqueueSheet(factory: Sheet.Factory) = parent.enqueueSheet(visibilityController, factory)

        fun showSheet(factory: Sheet.Factory) = parent.showSheet(visibilityController, factory)

        /** Cancels this scope's requests for which [predicate] (request, scope) is true. */
        fun cancelWhere(predicate: (Request, Scope) -> Boolean) {
            parent.cancelWhere { it.scope == visibilityController && predicate(it, visibilityController) }
        }
    }
}
