package app.speeddial

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.buttons.ListMenuItem

internal class SpeedDialMenuItemContent(
  private val onAlternateAction: () -> Unit,
  private val onDelete: () -> Unit,
  // Change flags captured from the creating composable; not read here.
  private val changed: Int,
  private val onAction: () -> Unit,
) : @Composable (t0.n_2) -> Unit {

  @Composable
  override fun invoke(scope: t0.n_2) {
    ListMenuItem(
      SpeedDialIcons.alternateAction,
      SpeedDialTitles.alternateAction,
      onClick = remember(onAlternateAction, onDelete) {
        {
          onAlternateAction()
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
          onDelete()
        }
      },
    )
  }
}
