package ui.components.elements

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Theme

// Kotlin form of the decompiled CryptoDivider.java (CryptoDivider.kt): a 1dp divider in the theme's divider colour.
@Composable
fun CryptoDivider(
    modifier: Modifier = Modifier,
    color: Color = Theme.colors.outlineFaint,
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) {
    Divider(modifier, color, thickness, startIndent)
}
