/*
 * Composes two menu entries for a speed-dial item. Each entry runs its own action and then calls
 * onDelete, so choosing either entry triggers both calls in that order.
 */
package app.speeddial

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.buttons.ListMenuItem

internal class SpeedDialMenuItemContent(
  private val onAlternateAction: () -> Unit,
  private val onDelete: () -> Unit,
  // Change flags captured from the creating composable; not read here.
  private val onAction: () -> Unit,
) : @Composable (androidx.compose.foundation.layout.ColumnScope) -> Unit {

  @Composable
  override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
    // The click lambda is remembered against both callbacks, so it is rebuilt only when one of
    // them changes.
    ListMenuItem(
      SpeedDialIcons.alternateAction,
      SpeedDialTitles.alternateAction,
      onClick = remember(onAlternateAction, onDelete) {
        {
          onAlternateAction()
          // If onAlternateAction throws, onDelete is not reached.
          onDelete()
        }
      },
    )
    ListMenuItem(
      SpeedDialIcons.action,
      SpeedDialTitles.action,
      onClick = remember(onAction, onDelete) {
        {
          onAction()
          // Same ordering as above: onDelete runs only after onAction returns.
          onDelete()
        }
      },
    )
  }
}
