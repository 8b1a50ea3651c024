/*
 * Builds the notifications tab in Compose inside a ComposeView, reading everything from
 * NotificationsViewModel. The list comes from the view model's notifications LiveData, turned into
 * a Flow and collected as state. While that state is null or empty, the animated placeholder shows
 * instead. A tap on a card opens nothing directly: it goes to selectNotification, and the
 * fragment's observer of getSelectedNotification then launches MainActivity with the page. The
 * trash button only opens a confirmation dialog, and only that dialog's Delete button calls
 * removeNotifications.
 */
package app.notifications.ui

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.viewModels
import app.theme.Theme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.notifications.models.NotificationType
import com.opera.cryptobrowser.notifications.models.SimpleNotification
import com.opera.cryptobrowser.notifications.uiModels.NotificationsViewModel
import com.opera.cryptobrowser.theme.AppTheme
import java.util.Date

/**
 * Kotlin form of the decompiled app/notifications/ui/NotificationsFragment.java with its lambdas and
 * NotificationsScreenKt.java ("com.opera.cryptobrowser.notifications.ui.NotificationsFragment (NotificationsFragment.kt)"):
 * the notifications tab. It lists the stored notifications (newest first), opens the page of a clicked one in a tab,
 * deletes them all after asking, and shows an animated empty state when there are none.
 */
class NotificationsFragment : InjectableFragment() {

    /**
     * Scoped to this fragment, so the same view model and its list outlive view recreation on
     * configuration changes.
     */
    private val viewModel: NotificationsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is the second half of the click round trip. Each notification the view model
        // reports as selected is handed to openNotification. The observer is tied to the view's
        // lifecycle, so it stops with the view.
        viewModel.getSelectedNotification().observe(viewLifecycleOwner) { openNotification(it) }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment view's lifecycle is destroyed, rather
            // than on every detach from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Scaffold(
                        topBar = { NotificationsTopAppBar(getString(R.string.notificationTitle), onDelete = { viewModel.removeNotifications() }) },
                        backgroundColor = Theme.colors.background,
                    ) {
                        // remember keeps a single LiveData-to-Flow conversion across
                        // recompositions. The initial value null stands for "not loaded yet".
                        val notifications by remember { viewModel.notifications.asFlow() }.collectAsState(null)
                        // Copied to a local value because a delegated property cannot be smart
                        // cast to non-null after the check.
                        val current = notifications
                        // Both a list that has not arrived and an empty list show the placeholder.
                        if (!current.isNullOrEmpty()) {
                            NotificationList(current, onSelected = { viewModel.selectNotification(it) })
                        } else {
                            NoNotificationsPlaceholder()
                        }
                    }
                }
            }
        }
    }

    private fun openNotification(notification: SimpleNotification) {
        // A notification without a page opens nothing.
        if (notification.url.isEmpty()) return
        // The same navigate intent that tray notifications use, here without their notification
        // extras.
        startActivity(MainActivity.createNavigateIntent(requireContext(), notification.url))
    }
}

@Composable
fun NotificationsTopAppBar(title: String, onDelete: () -> Unit) {
    // The dialog's visibility lives in this composition and starts hidden again if the bar leaves
    // composition.
    var showDialog by remember { mutableStateOf(false) }
    TopAppBar(
        title = { Text(title, color = Theme.colors.onSurface, style = Theme.typography.h6) },
        actions = {
            IconButton(onClick = { showDialog = true }) {
                Icon(painterResource(R.drawable.ic_trash), contentDescription = "", tint = Theme.colors.onSurface)
            }
        },
        backgroundColor = Theme.colors.background,
        elevation = 0.dp,
    )
    // onDelete reaches the caller only through the dialog's Delete button. Cancel, back or a tap
    // outside just hides the dialog.
    if (showDialog) {
        DeleteDialog(
            onCancel = { showDialog = false },
            onDelete = {
                showDialog = false
                onDelete()
            }
        )
    }
}

@Composable
fun DeleteDialog(onCancel: () -> Unit, onDelete: () -> Unit, modifier: Modifier = Modifier) {
    // Dismissing the dialog by back or by tapping outside counts as Cancel.
    Dialog(onDismissRequest = onCancel) {
        // Clip comes before background so that the surface colour is painted with the rounded
        // corners.
        Box(modifier.clip(RoundedCornerShape(8.dp)).background(Theme.colors.surface)) {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painterResource(R.drawable.ic_warning), contentDescription = null,
                    colorFilter = ColorFilter.tint(Theme.colors.primary)
                )
                Spacer(Modifier.height(16.dp))
                Text(stringResource(R.string.delete), color = Theme.colors.onSurface, style = Theme.typography.h6)
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.deleteDialogContent), color = Theme.colors.onSurface,
                    style = Theme.typography.body2, textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(24.dp))
                // Each button has weight 1, so the two split the row's width equally.
                Row(Modifier.fillMaxWidth()) {
                    TextButton(onClick = onCancel, modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.buttonLabelCancel), color = Theme.colors.primary)
                    }
                    TextButton(onClick = onDelete, modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.delete), color = Theme.colors.primary)
                    }
                }
            }
        }
    }
}

@Composable
fun NotificationList(notifications: List<SimpleNotification>, onSelected: (SimpleNotification) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(modifier) {
        // Keying by id keeps each row's identity when the list changes. Ids must be unique, since
        // LazyColumn rejects duplicate keys.
        items(notifications, key = { it.id }) { notification ->
            Box(Modifier.fillMaxWidth().clickable { onSelected(notification) }) {
                NotificationCard(notification)
            }
            // A divider follows every row, including the last.
            Divider(color = Theme.colors.onBackgroundAlt)
        }
    }
}

@Composable
fun NotificationCard(notification: SimpleNotification, modifier: Modifier = Modifier) {
    // A notification counts as unread until its metaData is marked seen. Unread rows get a bold
    // title and date plus a dot.
    val unread = !notification.metaData.seen
    val style = if (unread) Theme.typography.body2.copy(fontWeight = FontWeight.Bold) else Theme.typography.body2
    // Screen readers read the whole row by the notification's title.
    Row(modifier.fillMaxWidth().padding(16.dp).semantics { contentDescription = notification.title.text }) {
        Icon(
            painterResource(alertIcon(notification.type)), contentDescription = notification.title.text,
            modifier = Modifier.padding(end = 16.dp), tint = alertColor(notification.type)
        )
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes the width left over, so the date and the dot keep their natural
                // size at the end.
                SecondaryText(notification.title, Modifier.weight(1f), style)
                // The relative time is worked out when the card composes and does not tick on by
                // itself.
                SecondaryText(formatDate(notification.date, LocalContext.current), Modifier.padding(start = 8.dp), style)
                if (unread) {
                    Box(
                        Modifier.padding(start = 8.dp).size(6.dp).clip(CircleShape).background(Theme.colors.primary)
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            Text(notification.content, color = Theme.colors.onSurface, style = Theme.typography.body2)
        }
    }
}

@Composable
fun NoNotificationsPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxSize().padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The animation is 96dp square, with 160dp above it and 32dp below.
        LottieEmptyPlaceholder(Modifier.padding(top = 160.dp, bottom = 32.dp).size(96.dp))
        SecondaryText(AnnotatedString(stringResource(R.string.notificationsNothingHere)), style = Theme.typography.h6)
        SecondaryText(
            AnnotatedString(stringResource(R.string.notificationsEmptyMessage)), Modifier.padding(top = 8.dp),
            style = Theme.typography.body2, textAlign = TextAlign.Center
        )
    }
}

@Composable
fun LottieEmptyPlaceholder(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_notifications_placeholder))
    // With Int.MAX_VALUE iterations the empty-state animation keeps looping while it is on screen.
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    Box(modifier) {
        // Progress is passed as a lambda so each frame reads it at draw time, without recomposing
        // this Box.
        LottieAnimation(composition, { progress })
    }
}

@Composable
fun SecondaryText(text: AnnotatedString, modifier: Modifier = Modifier, style: TextStyle = Theme.typography.body2, textAlign: TextAlign? = null) {
    // All secondary text shares the onSurfaceMedium colour. Callers choose only the style and the
    // alignment.
    Text(text, modifier, color = Theme.colors.onSurfaceMedium, style = style, textAlign = textAlign)
}

@Composable
private fun alertColor(type: NotificationType): Color = when (type) {
    NotificationType.PriceIncreaseAlert, NotificationType.PriceDecreaseAlert -> Theme.colors.primary
    NotificationType.TransactionReceive -> Theme.colors.secondary
    NotificationType.TransactionSend -> Theme.colors.error
    NotificationType.TransactionSwap -> Theme.colors.tertiary
    else -> Theme.colors.onSurfaceMedium
}

/**
 * Mirrors alertColor case for case. Unlisted types get the generic notification icon.
 */
private fun alertIcon(type: NotificationType): Int = when (type) {
    NotificationType.PriceIncreaseAlert, NotificationType.PriceDecreaseAlert -> R.drawable.ic_price_alert
    NotificationType.TransactionReceive -> R.drawable.ic_transaction_receive
    NotificationType.TransactionSend -> R.drawable.ic_transaction_send
    NotificationType.TransactionSwap -> R.drawable.ic_transaction_swap
    else -> R.drawable.ic_notification
}

/**
 * Rounds to whole minutes: a notification 90 000 ms old gives 90 000 / 60 000 = 1, shown as "1
 * minute ago". Anything under a minute shows as 0 minutes.
 */
private fun formatDate(date: Date, context: Context): AnnotatedString =
    AnnotatedString(DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString())
