/*
 * Draws a sheet that slides down from the top edge over other content and tracks how far it is
 * shown as one progress number from 0 to 1. ModalTopSheetState holds that number in an Animatable,
 * along with the measured sheet height. ModalTopSheetLayout reads both to move the sheet and fade
 * a scrim. Drags call dragBy while the finger moves and settle when it lifts, scrim taps call
 * hideByGesture, and outside code calls show or hide. Each path ends in an animation to 0 or 1,
 * and currentValue changes only after that animation finishes.
 */
package app.compose.buttons

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** The states of a [ModalTopSheetLayout]. */
enum class ModalTopSheetValue {
    Hidden,
    Expanded,
    HalfExpanded
}

/**
 * State of a [ModalTopSheetLayout]: how far the sheet is pulled down (0 hidden, 1 fully shown). [confirmStateChange]
 * may veto a change that the user makes by swiping the sheet up or tapping the scrim.
 */
@Stable
class ModalTopSheetState(
    initialValue: ModalTopSheetValue,
    val skipHalfExpanded: Boolean = true,
    private val confirmStateChange: (ModalTopSheetValue) -> Boolean = { true }
) {
    var currentValue by mutableStateOf(initialValue)
        private set

    val isVisible: Boolean
        get() = currentValue != ModalTopSheetValue.Hidden

    // Starts at 1 for any value but Hidden, so HalfExpanded opens fully shown.
    internal val progress = Animatable(if (initialValue == ModalTopSheetValue.Hidden) 0f else 1f)

    // Sheet height in pixels, written by the layout's onSizeChanged; it stays 0 until the first
    // measure.
    internal var sheetHeight by mutableFloatStateOf(0f)

    suspend fun show() = animateTo(ModalTopSheetValue.Expanded)

    suspend fun hide() = animateTo(ModalTopSheetValue.Hidden)

    // currentValue is set only after the animation returns, so during a drag or animation it still
    // names the earlier state. If the animation is cancelled, currentValue is not changed at all.
    private suspend fun animateTo(target: ModalTopSheetValue) {
        progress.animateTo(if (target == ModalTopSheetValue.Hidden) 0f else 1f)
        currentValue = target
    }

    internal suspend fun dragBy(delta: Float) {
        // Before the sheet is measured a drag cannot be scaled, so it is ignored rather than
        // divided by zero.
        if (sheetHeight <= 0f) return
        // Turns pixels into progress: a 60 px downward drag on a 600 px sheet adds 0.1. The clamp
        // makes overdragging past either end do nothing.
        progress.snapTo((progress.value + delta / sheetHeight).coerceIn(0f, 1f))
    }

    /** Ends a drag: hides the sheet when it was flung up or pulled more than halfway out, else shows it again. */
    internal suspend fun settle(velocity: Float) {
        // Negative velocity is upward. Released at 0.4 with velocity 0 it hides; released at 0.2
        // with a 1500 downward fling it shows; at 0.8 with a 1200 upward fling it hides.
        val hiding = velocity < -FLING_VELOCITY || (velocity <= FLING_VELOCITY && progress.value < 0.5f)
        // When confirmStateChange refuses Hidden, the sheet springs back to fully shown instead of
        // staying where the drag left it.
        if (hiding && confirmStateChange(ModalTopSheetValue.Hidden)) hide() else show()
    }

    internal suspend fun hideByGesture() {
        // A refused change leaves the sheet where it is.
        if (confirmStateChange(ModalTopSheetValue.Hidden)) hide()
    }

    private companion object {
        /**
         * Fling threshold in the units draggable reports velocity in, pixels per second.
         */
        const val FLING_VELOCITY = 1000f
    }
}

/**
 * remember has no keys, so the state made on first composition is kept and later arguments are
 * ignored.
 */
@Composable
fun rememberModalTopSheetState(
    initialValue: ModalTopSheetValue,
    skipHalfExpanded: Boolean = true,
    confirmStateChange: (ModalTopSheetValue) -> Boolean = { true }
): ModalTopSheetState = remember { ModalTopSheetState(initialValue, skipHalfExpanded, confirmStateChange) }

/**
 * A modal sheet that slides down from the top over [content], with a scrim below it; swiping it up or tapping the
 * scrim hides it.
 */
@Composable
fun ModalTopSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalTopSheetState = rememberModalTopSheetState(ModalTopSheetValue.Hidden),
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = 16.dp,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = Color.Black.copy(alpha = 0.32f),
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    Box(modifier.fillMaxSize()) {
        content()
        // Reading progress.value here makes this layout recompose on every animation frame.
        val progress = sheetState.progress.value
        // At progress 0 the scrim is left out, so it neither darkens the content nor takes its
        // taps while the sheet is hidden.
        if (progress > 0f) {
            // The layer alpha multiplies the scrim colour's own alpha: with the default 0.32 black
            // at progress 0.5, the content is dimmed by 0.16.
            Box(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = progress }
                    .background(scrimColor)
                    .pointerInput(sheetState) {
                        // Any tap on the scrim asks to hide. The coroutine runs in the
                        // composition's scope, so it is cancelled if the layout leaves
                        // composition.
                        detectTapGestures { scope.launch { sheetState.hideByGesture() } }
                    }
            )
        }
        // The sheet is laid out at the top and moved up by its hidden share of its height. With
        // height 600 and progress 0.25 it shifts up 450 px, leaving the lower 150 px showing. Each
        // vertical drag delta goes to dragBy in its own coroutine, and the release velocity goes
        // to settle.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .onSizeChanged { sheetState.sheetHeight = it.height.toFloat() }
                .graphicsLayer { translationY = -(1f - sheetState.progress.value) * sheetState.sheetHeight }
                .draggable(
                    orientation = Orientation.Vertical,
                    state = rememberDraggableState { delta -> scope.launch { sheetState.dragBy(delta) } },
                    onDragStopped = { velocity -> sheetState.settle(velocity) }
                ),
            shape = sheetShape,
            color = sheetBackgroundColor,
            contentColor = sheetContentColor,
            elevation = sheetElevation
        ) {
            // The caller's sheetContent is stacked vertically inside the sheet.
            Column(content = sheetContent)
        }
    }
}
