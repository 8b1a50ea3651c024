package app.wallet2

/**
 * Versions of a wallet record (the `version` column of `wallets`): a new wallet, or a regenerated one, gets a version
 * that is later than any earlier one.
 */
object WalletVersioning {
    private var last = 0L

    @JvmStatic
    @Synchronized
    fun newVersion(): Long {
        last = maxOf(last + 1, System.currentTimeMillis())
        return last
    }
}
