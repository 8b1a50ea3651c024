package ui.components.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The two buttons at the bottom of a sheet, side by side in equal widths: cancel (negative) then accept (positive).
@Composable
fun SheetButtons(
    acceptLabel: Int,
    cancelLabel: Int,
    onCancel: () -> Unit,
    onAccept: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        NegativeButton(cancelLabel, onCancel, Modifier.weight(1f).fillMaxWidth().padding(8.dp))
        PositiveButton(acceptLabel, onAccept, Modifier.weight(1f).fillMaxWidth().padding(8.dp))
    }
}
