package com.opera.cryptobrowser

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** The first view of [type] under this one (itself included) that passes [test]. */
fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? =
    if (type.isInstance(this) && test(type.cast(this))) type.cast(this)
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type, test) } }

/** The Compose nodes of an activity's window, found by their text and clicked as a user would (Compose's semantics). */
class ComposeNodes(private val activity: Activity) {
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Lets animations and posted work run. */
    fun settle() = repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    fun texts(): List<String> = roots(activity.window.decorView)
        .flatMap { flatten(it.semanticsOwner.rootSemanticsNode) }.flatMap { it.texts() }

    /** Clicks the last node that shows [text], or the clickable beside it on its row (a checkbox's label). */
    fun click(text: String) {
        val nodes = roots(activity.window.decorView).flatMap { flatten(it.semanticsOwner.rootSemanticsNode) }
        val clickable = nodes.filter { SemanticsActions.OnClick in it.config }
        val node = clickable.lastOrNull { text in it.texts() } ?: (nodes.lastOrNull { text in it.texts() } ?: error("no \"$text\" in ${texts()}")).boundsInRoot.let { row ->
            clickable.first { it.boundsInRoot.center.y in row.top..row.bottom }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Taps the character at [index] of the text that contains [text] (a link inside a text). */
    fun tapCharacter(text: String, index: Int) {
        val (root, node) = roots(activity.window.decorView).flatMap { root -> flatten(root.semanticsOwner.rootSemanticsNode).map { root to it } }
            .last { (_, node) -> node.texts().any { text in it } }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val at = layouts.first().getBoundingBox(index).center + node.positionInRoot
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        settle()
    }
}
