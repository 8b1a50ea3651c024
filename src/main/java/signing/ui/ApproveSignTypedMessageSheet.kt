/*
 * Renders EIP-712 typed data for signing: the domain name centred above a recursive walk of the
 * message map. typedMessage dispatches on each value's runtime type. Strings, Doubles and Ints
 * become label-value rows through pairedText, nested maps go to labelAndMapValues and lists go to
 * listText, and each of these calls back into the others. Every level of nesting adds 8dp of start
 * padding, so depth shows as indentation.
 */
package signing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.opera.cryptobrowser.R
import permission.PermissionRequest2
import ui.components.elements.CryptoDivider

// Kotlin form of the decompiled ApproveSignTypedMessageSheet.java (ApproveSignTypedMessageSheet.kt): the typed data
// (EIP-712) to sign, shown as a tree of labelled values.

@Composable
fun approveSheet(
    request: PermissionRequest2.SignTypedMessage,
    callback: PermissionRequest2.RequestHandler,
    modifier: Modifier = Modifier,
) {
    // Uses the same title as the plain message sheet and passes the modifier on to the frame.
    approveSignDataSheetContainer(R.string.sign_message_title, callback, modifier) {
        typedMessageSummary(request)
    }
}

@Composable
fun typedMessageSummary(message: PermissionRequest2.SignTypedMessage, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(stringResource(R.string.message_summary_title), Modifier.padding(vertical = 10.dp))
        CryptoDivider()
        Text(stringResource(R.string.message_summary_subtitle), Modifier.padding(top = 10.dp))
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // wrapContentWidth lets the centred column place the label and the bold domain name as
            // one centred unit.
            Row(Modifier.wrapContentWidth(), horizontalArrangement = Arrangement.Center) {
                Text(
                    stringResource(R.string.message_domain_name),
                    Modifier.align(Alignment.CenterVertically).padding(horizontal = 4.dp),
                    color = Theme.colors.onSurface
                )
                Text(
                    message.domainName,
                    Modifier.align(Alignment.CenterVertically).wrapContentWidth(),
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The message map is drawn after the domain, and a divider closes the summary.
        typedMessage(message.message)
        CryptoDivider(Modifier.padding(top = 10.dp))
    }
}

/** Each entry by the type of its value: text and numbers as pairs, maps and lists nested; other types show nothing. */
@Composable
fun typedMessage(message: LinkedHashMap<*, *>, modifier: Modifier = Modifier) {
    Column(modifier) {
        // Entries appear in the map's iteration order, which for a LinkedHashMap is insertion
        // order.
        for ((key, value) in message) {
            // Values of other types, such as Long, Boolean or null, match no branch below and
            // render nothing, not even their key.
            val label = key.toString()
            when (value) {
                is String, is Double, is Int -> pairedText(label, value.toString())
                is LinkedHashMap<*, *> -> labelAndMapValues(label, value)
                is List<*> -> listText(label, value)
            }
        }
    }
}

@Composable
fun labelAndMapValues(label: String, value: LinkedHashMap<*, *>, modifier: Modifier = Modifier) {
    Column(modifier) {
        labelWithPostfix(label)
        // Nested map values sit in a box indented by 8dp.
        Box(Modifier.padding(start = 8.dp)) {
            typedMessage(value)
        }
    }
}

@Composable
fun labelWithPostfix(label: String, modifier: Modifier = Modifier, postfix: String? = ":") {
    // A null postfix shows the bare label. The default appends a colon, so "name" becomes "name:".
    Text(
        if (postfix == null) label else label + postfix,
        modifier.padding(horizontal = 8.dp),
        color = Theme.colors.onSurface
    )
}

/** The list's elements, each labelled with its index; unsupported element types show nothing. */
@Composable
fun listText(label: String, value: List<*>, modifier: Modifier = Modifier) {
    Column(modifier.padding(start = 0.dp)) {
        labelWithPostfix(label)
        Column(Modifier.padding(start = 8.dp)) {
            // Elements are labelled with their zero-based index, so ["a", 5] shows "0: a" and "1:
            // 5". A nested list recurses with its index as label, while a nested map is drawn
            // through typedMessage with no label of its own.
            value.forEachIndexed { i, next ->
                when (next) {
                    is String -> pairedText(i.toString(), next)
                    is Int -> pairedText(i.toString(), next.toString())
                    is Double -> pairedText(i.toString(), next.toString())
                    is List<*> -> listText(i.toString(), next)
                    is LinkedHashMap<*, *> -> typedMessage(next)
                }
            }
        }
    }
}

@Composable
fun pairedText(label: String, value: String, modifier: Modifier = Modifier) {
    // The label gets its colon and 8dp horizontal padding from labelWithPostfix, and the value
    // follows it in bold on the same row.
    Row(modifier) {
        labelWithPostfix(label)
        valueText(value)
    }
}

@Composable
fun valueText(value: String, modifier: Modifier = Modifier) {
    Text(value, modifier, fontWeight = FontWeight.Bold)
}
