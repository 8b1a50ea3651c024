/*
 * Shows content in a modal sheet that slides down from the top, opens itself once, and tells the
 * caller how it was closed. A back press, a gesture, or the ActionCallback handed to content can
 * close it; back presses and gestures record a reason in trigger. Once the sheet settles hidden,
 * the LaunchedEffect calls onDismiss with that reason. flag tells the first hidden state apart
 * from a finished close.
 */
package app.compose.buttons

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.theme.Theme

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("unused")
fun TopSheet(
    content: @Composable ActionCallback.() -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: DismissReason?.() -> Unit = {}
) {
    // Stays false until the first show is launched, so onDismiss cannot run before the sheet has
    // opened.
    var flag by remember { mutableStateOf(false) }
    var visible by remember { mutableStateOf(false) }
    var trigger by remember { mutableStateOf<DismissReason?>(null) }
    val state = rememberModalTopSheetState(
        initialValue = ModalTopSheetValue.Hidden,
        skipHalfExpanded = true
    ) { newValue ->
        if (newValue == ModalTopSheetValue.Hidden && flag && trigger == null) {
            trigger = DismissReason.GESTURE
        }
        // Every state change is accepted; the check above only records a reason.
        true
    }
    // Reruns each time the settled value changes; hidden means either first composition or a
    // completed close.
    LaunchedEffect(state.currentValue) {
        if (!state.isVisible) {
            if (!flag) {
                flag = true
                state.show()
            } else {
                onDismiss.invoke(trigger)
            }
        }
    }
    val scope = rememberCoroutineScope()

    // Blocks further back presses while the sheet animates out
    fun hide() {
        visible = true
        scope.launch { state.hide() }
    }

    // Active only while shown and before a close has begun.
    BackHandler(enabled = state.isVisible && !visible) {
        trigger = DismissReason.BACK_PRESS
        hide()
    }
    val scrimColor: Color = Color.Black.copy(alpha = 0.32f)
    ModalTopSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.defaultMinSize(minHeight = 1.dp)) {
                val callback = object : ActionCallback {
                    override fun perform() {
                        hide()
                    }
                }
                // Calling perform() starts the same close as a back press but records no reason
                // itself.
                content(callback)
            }
        },
        modifier = modifier,
        sheetState = state,
        sheetShape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
        sheetBackgroundColor = Theme.colors.background,
        sheetContentColor = Theme.colors.onBackground,
        scrimColor = scrimColor,
        content = {}
    )
}
