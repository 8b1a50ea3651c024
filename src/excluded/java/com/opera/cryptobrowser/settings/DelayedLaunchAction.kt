package com.opera.cryptobrowser.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedLaunchAction(
  val action: () -> Unit,
  val scope: CoroutineScope,
  val sheetState: c1.e1_2
) : Function0<Unit> {
  override operator fun invoke() {
    action.invoke()
    scope.launch {
      delay(200)
      sheetState.M()
    }
  }
}
