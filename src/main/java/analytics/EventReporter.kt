package analytics

/** Reports the wallet's events (a wallet made or restored) to the app's [Analytics], as wallet events. */
class EventReporter(private val analytics: Analytics) {

    fun report(event: WalletEvent) = analytics.logEvent(CustomEvent(event.eventName), true)

    enum class WalletEvent(val eventName: String) {
        NEW("wallet_created"),
        RESTORED("wallet_restored"),
    }
}
