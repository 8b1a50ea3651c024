/*
 * Invokes action right away, then launches a coroutine on scope that waits 200 milliseconds and
 * hides sheetState; invoke returns without waiting for the hide.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.opera.cryptobrowser.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedLaunchAction(
  val action: () -> Unit,
  val scope: CoroutineScope,
  val sheetState: androidx.compose.material.ModalBottomSheetState
) : Function0<Unit> {
  override operator fun invoke() {
    action.invoke()
    scope.launch {
      delay(200)
      // hide() suspends, so it must run inside the launched coroutine rather than directly in
      // invoke.
      sheetState.hide()
    }
  }
}
