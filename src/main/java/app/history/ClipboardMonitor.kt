/*
 * Watches the clipboard and reports whether its text is a wallet address according to
 * classifyAddress. After reset(), the next clipboard change is classified once: a match is stored
 * in lastAddress and reported through statusCallback, while a non-match silently detaches the
 * listener. Later changes to other text drop the address and report UNCLASSIFIED.
 */
package app.history

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import app.history.WalletAddressClassifierKt.classifyAddress

class ClipboardMonitor(

    private val context: Context,

    private val statusCallback: (ClipStatus) -> Unit,

    private val pasteCallback: (Boolean) -> Unit,


) {

    /**
     * Looked up on first use, so constructing the monitor does not touch the clipboard service.
     */
    private val clipboardLazy by lazy {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    private fun getClipboardManager(): ClipboardManager = clipboardLazy

    enum class ClipStatus {
        UNCLASSIFIED,
        WALLET_ADDRESS,
    }

    private val primaryClipListener = ClipboardManager.OnPrimaryClipChangedListener {
        onPrimaryClipChanged()
    }

    private var clipListenerAttached = false
    /** Hält die zuletzt als WALLET_ADDRESS erkannte Adresse. */
    private var lastAddress: String? = null
    /** True direkt nach reset(), bis die erste frische Clip-Prüfung abgeschlossen ist. */
    private var pendingReset = false
    private var status = ClipStatus.UNCLASSIFIED

    private fun onPrimaryClipChanged() { checkClipboard() }

    // Liest den aktuellen Clipboard-Inhalt (nur text/plain oder text/html) als nullable CharSequence.
    private fun readClipText(): CharSequence? {
        return getClipboardManager().primaryClipDescription?.let { description ->
            if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)
            ) {
                // Only the first clip item is read, and coerceToText turns its content into text.
                getClipboardManager().primaryClip?.getItemAt(0)?.coerceToText(context)
            } else {
                null
            }
        }
    }

    private fun checkClipboard() {
        val clipText: CharSequence? = readClipText()

        // Nach reset() wird der erste gelesene Inhalt klassifiziert.

        val clipStr = clipText?.trim()?.toString()
        // Captured before the branch below clears pendingReset, because the WALLET_ADDRESS report
        // at the end still depends on it.
        val wasPendingReset = pendingReset
        if (wasPendingReset && lastAddress == null) {
            pendingReset = false
            status = if (clipStr == null) {
                ClipStatus.UNCLASSIFIED
            } else {
                classifyAddress(clipStr)
            }
            when (status) {
                ClipStatus.UNCLASSIFIED -> {
                    lastAddress = null
                    // A non-address after reset() ends observation without calling statusCallback,
                    // and only a new reset() reattaches the listener.
                    stopListening()
                    return
                }
                ClipStatus.WALLET_ADDRESS -> {
                    lastAddress = clipStr
                }
            }
        }

        // TextUtils.equals akzeptiert null-Parameter: equals(null, null) == true.
        if (!TextUtils.equals(lastAddress, clipStr)) {
            // Clipboard hat sich geändert → Adresse verwerfen.
            lastAddress = null
            // This also fires on each later change while lastAddress is already null, unless the
            // clipboard is empty or non-text, since null equals null.
            statusCallback(ClipStatus.UNCLASSIFIED)
            return
        }

        // Clipboard passt zur bekannten Adresse → WALLET_ADDRESS melden.
        if (wasPendingReset) {
            pendingReset = false
            // For clip text "  abc  " classified as an address, lastAddress becomes "abc", which
            // matches the trimmed clip, so WALLET_ADDRESS is sent once.
            statusCallback(ClipStatus.WALLET_ADDRESS)
        }
    }

    private fun startListening() {
        if (!clipListenerAttached) {
            getClipboardManager().addPrimaryClipChangedListener(primaryClipListener)
            clipListenerAttached = true
        }
    }

    private fun stopListening() {
        if (clipListenerAttached) {
            getClipboardManager().removePrimaryClipChangedListener(primaryClipListener)
            clipListenerAttached = false
        }
    }

    fun resume() {
        // Nur mit bekannter Adresse weiter beobachten und sofort prüfen.
        if (lastAddress != null) {
            startListening()
            // Runs the check at once so that a change made while paused is caught.
            primaryClipListener.onPrimaryClipChanged()
        }
    }

    fun reportPasteAvailable() {
        // status is not cleared when the address is dropped, so after a later change this reports
        // false instead of staying silent.
        if (pendingReset || status == ClipStatus.UNCLASSIFIED) return
        pasteCallback(lastAddress != null)
    }

    fun reset() {
        // Vergisst die Adresse; der nächste gelesene Inhalt wird neu klassifiziert.
        lastAddress = null
        pendingReset = true
        status = ClipStatus.UNCLASSIFIED
        startListening()
    }

    fun stop() {
        stopListening()
    }
}
