package com.opera.cryptobrowser

import android.app.Activity
import android.os.SystemClock
import android.view.ActionMode
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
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

/** Clicks the shown text view that reads [text] (through the clickable view it sits in) and lets the click's work run. */
fun View.clickText(text: String) {
    // Only shown views count, so a hidden view with the same text is never the one clicked.
    val label = find(TextView::class.java) { it.text == text && it.isShown } ?: error("no \"$text\" shown")
    // The label usually has no listener of its own, so the nearest ancestor that has one is
    // clicked; if none has one, first() throws.
    generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    // The click's work is posted to the main looper and runs only when the looper is idled.
    ShadowLooper.idleMainLooper()
}

/** Opens the address bar's overflow menu (over a loaded page: the page's menu). */
fun MainActivity.openPageOverflow() {
    // This depends on the layout: the edit field's grandparent is the bar's row, and its last
    // child holds the overflow button as its first child.
    val row = window.decorView.findViewById<View>(R.id.addressbarEdit)!!.parent.parent as ViewGroup
    ((row.getChildAt(row.childCount - 1) as ViewGroup).getChildAt(0) as ImageButton).performClick()
    ShadowLooper.idleMainLooper()
}

/** Opens the tabs screen's menu (the top bar's last button) and clicks its item [label]. */
fun TabsActivity.clickMenuItem(label: Int) {
    // This depends on the layout: the recycler's grandparent holds the top bar as its first child,
    // and the bar's first child is the row of buttons.
    val topBar = (findViewById<View>(R.id.tabsRecycler)!!.parent.parent as ViewGroup).getChildAt(0) as ViewGroup
    val row = topBar.getChildAt(0) as ViewGroup
    row.getChildAt(row.childCount - 1).performClick()
    // The menu shows only after the click's posted work runs, so this waits for a shown item whose
    // text is the label's string.
    val item = awaitNotNull { window.decorView.find(TextView::class.java) { it.id == R.id.overflowButtonText && it.isShown && it.text == getString(label) } }
    (item.parent as View).performClick()
    // Lets the item's action and the menu's closing finish before the caller checks anything.
    ComposeNodes(this).settle()
}

/**
 * The semantics nodes of the Compose views under this one, in tree order: merged as a user meets them, or [merged] false.
 * Each Compose view is measured first, as Compose's test rule does: Robolectric draws no frames, and a lazy list that
 * changed after its layout (a sheet whose list came after it opened) composes its new items only when measured.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun View.semanticsNodes(merged: Boolean = true): List<SemanticsNode> {
    // Depth-first with each node before its children, which gives tree order.
    fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }
    return when (this) {
        is ViewRootForTest -> {
            // Measuring before reading lets a lazy list compose items added after its last layout.
            measureAndLayoutForTest()
            flatten(if (merged) semanticsOwner.rootSemanticsNode else semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes(merged) }
        else -> emptyList()
    }
}

/** The Compose nodes of an activity's window, found by their text and clicked as a user would (Compose's semantics). */
class ComposeNodes(private val activity: Activity) {
    /**
     * A node without text gives an empty list, so it matches nothing.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Lets animations and posted work run. */
    fun settle() = repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    fun texts(): List<String> = activity.window.decorView.semanticsNodes().flatMap { it.texts() }

    /** Clicks the last node that shows [text], or the clickable beside it on its row (a checkbox's label). */
    fun click(text: String) {
        val nodes = activity.window.decorView.semanticsNodes()
        val clickable = nodes.filter { SemanticsActions.OnClick in it.config }
        // The last clickable node with the text wins. If none is clickable, the text's node gives
        // a row, and the first clickable whose vertical centre lies within that row is used;
        // first() throws if there is none.
        val node = clickable.lastOrNull { text in it.texts() } ?: (nodes.lastOrNull { text in it.texts() } ?: error("no \"$text\" in ${texts()}")).boundsInRoot.let { row ->
            clickable.first { it.boundsInRoot.center.y in row.top..row.bottom }
        }
        // The click runs as the node's semantics action, not as a touch.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Taps the character at [index] of the text that contains [text] (a link inside a text). */
    fun tapCharacter(text: String, index: Int) {
        // Matches any node whose text contains [text], and takes the last in tree order.
        val node = activity.window.decorView.semanticsNodes().last { node -> node.texts().any { text in it } }
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list it is given with the node's text layout.
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The character's box is relative to its text, so the node's position is added to place
        // the touch in root coordinates.
        val at = layouts.first().getBoundingBox(index).center + node.positionInRoot
        val time = SystemClock.uptimeMillis()
        // Down and up share one time and point, which makes a tap rather than a long press.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (node.root as ViewRootForTest).view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        settle()
    }
}

/**
 * Runs the main looper (its clock moving [clockStepMs] a step) until [value] gives something (stores, the RPC bus and
 * servers answer on other threads), for up to a minute: a busy machine's other threads may take that long.
 */
fun <T : Any> awaitNotNull(clockStepMs: Long = 16, value: () -> T?): T {
    // The deadline is set by the real clock, which idling the looper never moves.
    val deadline = System.nanoTime() + TimeUnit.MINUTES.toNanos(1)
    while (System.nanoTime() < deadline) {
        // Each pass moves the looper clock, so main-thread work delayed by up to that step falls
        // due.
        ShadowLooper.idleMainLooper(clockStepMs, TimeUnit.MILLISECONDS)
        value()?.let { return it }
        // The sleep gives other threads real time to answer.
        Thread.sleep(25)
    }
    // Reached only when [value] gave null for a whole minute.
    throw AssertionError("nothing came")
}

/** A text selection's action mode with these items, as the system shows it. */
class TextActionMode(val items: Menu) : ActionMode() {
    override fun getMenu() = items
    override fun setTitle(title: CharSequence?) = Unit
    override fun setTitle(resId: Int) = Unit
    override fun setSubtitle(subtitle: CharSequence?) = Unit
    override fun setSubtitle(resId: Int) = Unit
    override fun setCustomView(view: View?) = Unit
    override fun invalidate() = Unit
    override fun finish() = Unit
    override fun getTitle(): CharSequence? = null
    override fun getSubtitle(): CharSequence? = null
    override fun getCustomView(): View? = null
    /**
     * Inflating menu items is not supported here and throws.
     */
    override fun getMenuInflater() = throw UnsupportedOperationException()
}
