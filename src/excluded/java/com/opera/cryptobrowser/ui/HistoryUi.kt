package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.recyclerview.v7._RecyclerView

class HistoryUi {
    private class ScrollToTopCoroutine(
        private val historyUi: HistoryUi
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            historyUi.recyclerView.x0()
        }
    }

    private class ShowLoadingCoroutine(
        private val historyUi: HistoryUi
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            historyUi.setLoading(true)
        }
    }

    private class HideLoadingCoroutine(
        private val historyUi: HistoryUi,
        private val adapter: HistoryAdapter
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            historyUi.setLoading(false)
            // Jump back to the first entry once the list has content
            if (adapter.hasItems()) {
                historyUi.recyclerView.o1(0)
            }
        }
    }

    private class FocusChangeCoroutine(
        private val hasFocus: Boolean,
        private val viewHolder: HistoryViewHolder
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (hasFocus) {
                viewHolder.containerView.visibility = 0
            } else {
                viewHolder.containerView.visibility = 8
                viewHolder.editText.isFocusable = false
                viewHolder.editText.isFocusableInTouchMode = false
            }
        }
    }

    private class DateHeaderFunction(
        private val historyUi: HistoryUi,
        private val recyclerView: _RecyclerView
    ) : (Int) -> String {
        override fun invoke(position: Int): String = getDateHeader(position)

        private fun getDateHeader(position: Int): String {
            return dateHeader(historyUi, recyclerView, position)
        }
    }

    class LayoutChangeCallback(
        private val requester: View,
        private val historyUi: HistoryUi,
        private val target: View
    ) : (SystemInsets) -> Unit {
        override fun invoke(insets: SystemInsets) = updateVisibility(insets)

        private fun updateVisibility(insets: SystemInsets) {
            historyUi.setVisibleOrGone(target, insets.bottom > 0)
            requester.requestLayout()
        }
    }
}
