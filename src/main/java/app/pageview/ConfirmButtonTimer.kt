package app.pageview

import android.os.CountDownTimer
import android.widget.Button

/**
 * Keeps the confirm button of a risky permission prompt (a dapp flagged as dangerous) disabled for a few seconds,
 * counting down in its label, then enables it with its own label in the accent colour again.
 */
class ConfirmButtonTimer(
    private val button: Button?,
    private val message: CharSequence?,
    private val chromeClient: PageViewChromeClient,
) : CountDownTimer(DELAY_MS, TICK_MS) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished + TICK_MS - 1) / TICK_MS
        button?.text = "$message ($seconds)"
    }

    override fun onFinish() {
        val button = button ?: return
        button.text = message
        button.isEnabled = true
        button.isClickable = true
        button.setTextColor(chromeClient.activity.currentTheme.colors().accent())
    }

    companion object {
        private const val DELAY_MS = 3000L
        private const val TICK_MS = 1000L
    }
}
