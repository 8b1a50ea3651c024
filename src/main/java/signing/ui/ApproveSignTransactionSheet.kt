/*
 * Lays out a transaction to sign in four stacked parts read from the request's TransactionSummary.
 * First comes the amount with its symbol and optional currency value, then the shortened recipient
 * with a warning when the first malicious-info entry flags it. Next are the network fee with
 * optional gas details, and last the total when one is present. Everything sits inside the shared
 * signing frame, so Confirm still waits for authentication. The composables only position and
 * style strings the summary already holds and compute no amounts.
 */
package signing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Theme
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.signing.models.MaliciousInfo
import com.opera.cryptobrowser.signing.models.TransactionSummary
import permission.PermissionRequest2

// Kotlin form of the decompiled ApproveSignTransactionSheet.java (ApproveSignTransactionSheet.kt): the amount, the
// recipient (with a warning when it is known to be malicious), the network fee and the total of a transaction to sign.
// Rows and columns stand in for the original constraint layouts; the token icon and the recipient's avatar were
// loaded with Coil (not on the classpath): the default network icon and a plain circle stand in.

@Composable
fun ApproveSignTransactionSheet(request: PermissionRequest2.SignTransaction, callback: PermissionRequest2.RequestHandler) {
    // The frame supplies the title, the buttons and the authentication step, and the lambda adds
    // only the transaction parts.
    approveSignDataSheetContainer(R.string.sign_transaction_title, callback) {
        TransactionSummaryContent(request)
    }
}

/** The name PermissionRequestHandlerUI calls the sheet by. */
@Composable
fun ApproveSignTransactionScreen(request: PermissionRequest2.SignTransaction, callback: PermissionRequest2.RequestHandler) =
    ApproveSignTransactionSheet(request, callback)

/**
 * Dividers separate the amount from the recipient and the recipient from the fee. The total has no
 * divider of its own and is left out when totalAmount is null.
 */
@Composable
fun TransactionSummaryContent(request: PermissionRequest2.SignTransaction, modifier: Modifier = Modifier) {
    val transactionSummary = request.transactionSummary
    Column(modifier) {
        TransactionAmountHeader(transactionSummary)
        Divider()
        TransactionRecipientContent(transactionSummary.recipient, request.maliciousInfo)
        Divider()
        NetFee(transactionSummary)
        transactionSummary.totalAmount?.let { AmountSummary(it) }
    }
}

@Composable
fun TransactionAmountHeader(summary: TransactionSummary, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 10.dp)) {
        BoldText(stringResource(R.string.transaction_summary_amount_title))
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Every token shows the same default network icon, clipped to a circle, with
            // amountSymbol as its content description.
            Image(
                painterResource(R.drawable.network_icon_default), summary.amountSymbol,
                Modifier.size(40.dp).clip(CircleShape)
            )
            // The outlined box is 40dp high, the same as the icon, so the amount lines up with it
            // in the row.
            Box(
                Modifier.padding(start = 8.dp)
                    .border(2.dp, Theme.colors.outline, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp)
                    .height(40.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(summary.amount, style = MaterialTheme.typography.h5.copy(fontSize = 28.sp))
            }
            Spacer(Modifier.width(8.dp))
            Column {
                Text(summary.amountSymbol, style = MaterialTheme.typography.body1)
                // The currency value is optional. Without it the symbol stands alone beside the
                // amount.
                summary.amountAsCurrency?.let { Text(it, style = MaterialTheme.typography.body1) }
            }
        }
    }
}

@Composable
fun TransactionRecipientContent(recipient: String, maliciousInfo: List<MaliciousInfo>, modifier: Modifier = Modifier) {
    // Keeps the first 10 and the last 8 characters around an ellipsis. For example, a 42-character
    // address of 0x plus 40 hex digits becomes 19 characters.
    val shortAddress = recipient.take(10) + "\u2026" + recipient.takeLast(8)
    Column(modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        BoldText(stringResource(R.string.transaction_summary_recipient_title))
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A plain circle in the raised surface colour fills the avatar slot.
            Box(Modifier.size(40.dp).clip(CircleShape).background(Theme.colors.surfaceRaised))
            Text(shortAddress, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.h6)
        }
        // Only the first entry is checked. An empty list, or a first entry not marked malicious,
        // shows no warning.
        if (maliciousInfo.isNotEmpty() && maliciousInfo[0].malicious) {
            Text(stringResource(R.string.malicious_address_title), Modifier.padding(top = 8.dp), color = Color.Red)
        }
    }
}

@Composable
fun NetFee(summary: TransactionSummary, modifier: Modifier = Modifier) {
    Column(modifier.padding(top = 10.dp)) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            BoldText(stringResource(R.string.transaction_summary_network_fee))
            // The weighted spacer takes all free width, which pushes the fee amount to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            Text(summary.feeAmount)
        }
        // The gas price and amount rows appear only when the summary carries gas data.
        summary.gas?.let { gas ->
            NetFeeDetailTextPair(stringResource(R.string.transaction_summary_gas_price), gas.price)
            NetFeeDetailTextPair(stringResource(R.string.transaction_summary_gas_amount), gas.amount)
        }
    }
}

@Composable
fun NetFeeDetailTextPair(label: String, value: String, modifier: Modifier = Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The 16dp spacer indents the gas rows under the fee line, and the weighted spacer after
        // the label right-aligns the value.
        Spacer(Modifier.width(16.dp))
        Text(label)
        Spacer(Modifier.weight(1f))
        Text(value)
    }
}

@Composable
fun AmountSummary(totalAmount: String, modifier: Modifier = Modifier) {
    // This uses the same label-spacer-value pattern as the fee row, so the total lines up at the
    // end.
    Row(modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        BoldText(stringResource(R.string.transaction_summary_total_amount))
        Spacer(Modifier.weight(1f))
        Text(totalAmount)
    }
}

@Composable
fun BoldText(text: String, modifier: Modifier = Modifier) {
    // This is the bold subtitle style used for each section heading and for the fee and total
    // labels.
    Text(text, modifier, style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold))
}
