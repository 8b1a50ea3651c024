package ixnora.ui

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tabs.ui.PageBubbleView
import app.theme.Theme
import com.opera.cryptobrowser.R
import eldevia.EldeVia
import theme.AppTheme

/**
 * Shows one dapp in a row of the explore lists: its icon, title, address (or first category), and its 24-hour
 * transaction and user counts when the catalogue has them ("-" when [hideCounts]).
 */
fun bindDappsViewHolder(holder: MyDappsItemViewHolder, item: EldeVia, theme: AppTheme.Theme, hideCounts: Boolean) {
    val hasCategory = !item.categories.isNullOrEmpty()
    val view = holder.itemView
    view.setBackgroundColor(theme.colors().background())
    view.child<PageBubbleView>(R.id.icon).setUrlAndFavicon(item.url.toString(), item.faviconUrl?.toString())
    view.child<TextView>(R.id.title).apply {
        text = item.title
        setTextColor(theme.colors().textPrimary())
    }
    view.child<TextView>(R.id.url).apply {
        text = item.url.toString()
        setTextColor(theme.colors().textSecondary())
        visibility = if (hasCategory) View.GONE else View.VISIBLE
    }
    view.child<TextView>(R.id.category).apply {
        visibility = if (hasCategory) View.VISIBLE else View.GONE
        // hasCategory ensures the list is non-empty, so the !! holds.
        if (hasCategory) text = item.categories!![0]
    }
    // The info row stays hidden unless both counts are present.
    view.child<View>(R.id.infoContainer).visibility = View.GONE
    // With no transaction count the row stops here, with the info hidden.
    val transactions = item.transaction24h ?: return
    view.child<TextView>(R.id.currency).text = if (!hideCounts) formatCount(transactions) else "-"
    // With no user count the info stays hidden, even though the transaction text was set.
    val users = item.userCount24h ?: return
    view.child<View>(R.id.infoContainer).visibility = View.VISIBLE
    view.child<TextView>(R.id.contacts).text = if (!hideCounts) formatCount(users) else "-"
}

// A view of the row, by id.
private fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

// 1234 -> "1.2K", 2500000 -> "2.5M" (one decimal below 10, none above).
private fun formatCount(count: Int): String {
    if (count < 1000) return count.toString()
    var value = count.toFloat()
    var magnitude = 0
    // Each step divides by 1000 and truncates to one decimal, e.g. 1999 gives 1.9 (not 2.0) and
    // 2500000 gives 2500.0, then 2.5.
    while (value / 1000f >= 1f && magnitude < 3) {
        value = (value / 1000f * 10f).toInt() / 10f
        magnitude++
    }
    // Values of 10 or more drop the decimal, e.g. 12345 gives 12.3, shown as "12K", and 999999
    // gives "999K".
    val number = if (value < 10f) value.toString() else value.toInt().toString()
    // count is at least 1000 here, so the loop ran at least once and magnitude is 1 to 3.
    return number + "KMB"[magnitude - 1]
}

/**
 * The explore screen's top bar: a back button, the title, and (unless [onAddSdClick] is left out) a button that adds a
 * site of one's own to the speed dials.
 */
@Composable
fun DappsAppBar(
    text: String,
    onBackNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    onAddSdClick: () -> Unit = AddClickSentinel,
) {
    Row(modifier.height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackNavigation) {
            Icon(
                ImageVector.vectorResource(R.drawable.ic_arrow_back),
                stringResource(R.string.back),
                tint = Theme.colors.onSurface
            )
        }
        Text(text, color = Theme.colors.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        // Lambdas compare by identity, so only the default hides the button. Any other handler
        // shows it, even an empty one.
        if (onAddSdClick != AddClickSentinel) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onAddSdClick) {
                    Icon(
                        painterResource(R.drawable.ic_dapps_add),
                        stringResource(R.string.explore_add_icon_desc),
                        tint = Theme.colors.primary
                    )
                }
            }
        }
    }
}

// An add handler that does nothing.
private val DefaultAddClick: () -> Unit = {}

// The handler that means "no add button".
internal val AddClickSentinel: () -> Unit = {}
