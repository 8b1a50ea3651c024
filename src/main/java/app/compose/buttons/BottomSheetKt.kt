package app.compose.buttons

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.Theme

/**
 * A modal bottom sheet that shows itself once composed.
 *
 * [content] receives an [ActionCallback] that hides the sheet. Once the sheet is hidden again,
 * [onAction] is called with the reason of the dismissal, or null if it was hidden through the callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun BottomSheet(
  content: @Composable (ActionCallback) -> Unit,
  modifier: Modifier = Modifier,
  onAction: (DismissReason?) -> Unit = {},
) {
  // Whether the sheet was already shown, whether hiding was requested, and why it was dismissed
  val shown = remember { mutableStateOf(false) }
  val sheeted = remember { mutableStateOf(false) }
  val dismissAction = remember { mutableStateOf<DismissReason?>(null) }

  // Sheet state that drives the visibility
  val sheetState = rememberModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    confirmValueChange = {
      if(it == ModalBottomSheetValue.Hidden && isSheetVisible(shown) && readPendingAction(dismissAction) == null ) {
        // Only the first reason is kept, so a back press recorded before the sheet settles is not
        // overwritten by this gesture.
        writePendingAction(dismissAction, DismissReason.GESTURE)
      }
      true
    },
  )

  // Shows the sheet the first time; once it has been hidden again, reports the dismissal reason
  LaunchedEffect(sheetState.currentValue) {
    // This runs on every settled value change. The first Hidden value shows the sheet, and any
    // later Hidden value is a dismissal.
    if(!sheetState.isVisible) {
      if(!isSheetVisible(shown)) {
        // This is set before show() suspends, so the next Hidden value is reported instead of
        // reopening the sheet.
        setSheetVisible(shown, true)
        sheetState.show()
      } else {
        // The reason is null when only the callback hid the sheet, because that path records no
        // reason.
        onAction(readPendingAction(dismissAction))
      }
    }
  }

  // Scope for animating the hiding that is bound to the composable
  val scope = rememberCoroutineScope()

  // Handler that hides the sheet on back press and registers it as a hide reason
  BackHandler(enabled = sheetState.isVisible && !isSheetExpanded(sheeted)) {
    // The reason is written before hiding starts, so it is already set when the effect sees
    // Hidden.
    writePendingAction(dismissAction, DismissReason.BACK_PRESS)
    hideSheet(scope, sheeted, sheetState)
  }

  // Design values used by the sheet
  val corner = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
  val scrim = Color.Black.copy(alpha = 0.32f)
  val themeColors = Theme.colors

  ModalBottomSheetLayout(
    sheetContent = {
      Box(
        modifier = Modifier.defaultMinSize(minHeight = 1.dp)
      ) {
        content(
          object : ActionCallback {
            override fun perform() {
              hideSheet(scope, sheeted, sheetState)
            }
          }
        )
      }
    },
    modifier = modifier,
    sheetState = sheetState,
    sheetShape = corner,
    sheetBackgroundColor = themeColors.surface,
    sheetContentColor = themeColors.onSurfaceStrong,
    scrimColor = scrim,
    content = {}
  )
}

private fun hideSheet(
  scope: CoroutineScope,
  sheeted: MutableState<Boolean>,
  sheetState: ModalBottomSheetState
) {
  // This is never reset to false. Once a hide is requested, the back handler stays disabled, so
  // repeated presses launch no further hides.
  setSheetHidden(sheeted, true)
  scope.launch { sheetState.hide() }
}

private fun isSheetVisible(shown: MutableState<Boolean>): Boolean = shown.value
private fun setSheetVisible(shown: MutableState<Boolean>, value: Boolean) { shown.value = value }
private fun setSheetHidden(sheeted: MutableState<Boolean>, value: Boolean) { sheeted.value = value }
private fun isSheetExpanded(sheeted: MutableState<Boolean>): Boolean = sheeted.value
private fun readPendingAction(dismissAction: MutableState<DismissReason?>): DismissReason? = dismissAction.value
private fun writePendingAction(dismissAction: MutableState<DismissReason?>, value: DismissReason?) { dismissAction.value = value }
