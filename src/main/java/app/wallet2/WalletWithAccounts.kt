/*
 * Pairs a wallet with its accounts. When DebugAssert is enabled, it checks that each account has a
 * nonzero id and belongs to this wallet. Accounts are sorted by position, then by coin type
 * declaration order. visibleAccounts keeps only active accounts, while the lookups search all
 * sorted accounts.
 */
package app.wallet2

import app.callback.Account
import app.callback.AccountWithWallet

class WalletWithAccounts(val wallet: Wallet, val accounts: List<Account>) {

    init {
        accounts
            .forEach {
                if (DebugAssert.isEnabled) DebugAssert.assertTrue(it.id != 0L)
                if (DebugAssert.isEnabled) DebugAssert.assertTrue(it.walletId == wallet.id)
            }
    }

    // sorted & with wallets
    private val sortedAccounts: List<AccountWithWallet> = sortAccounts(accounts.map { AccountWithWallet(it, wallet) })
    /**
     * For example, positions 2 and 1 put the position-1 account first. Two accounts at the same
     * position are ordered by CoinType ordinal, so ETH comes before BTC.
     */
    val visibleAccounts: List<AccountWithWallet> = sortedAccounts.filter { it.account.isActive }

    fun findByCoinType(type: CoinType): AccountWithWallet? {
        return sortedAccounts.find { it.account.coinType == type }
    }

    fun findByCoinTypeAndAddress(coinType: CoinType, address: Address) =
        findByCoinType(coinType)?.takeIf { it.account.resolveAddress() == address }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletWithAccounts) return false

        if (wallet != other.wallet) return false
        // Compares the accounts in the order given, so the same accounts in another order are
        // unequal.
        if (accounts != other.accounts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wallet.hashCode()
        result = 31 * result + accounts.hashCode()
        return result
    }

    override fun toString(): String {
        return "WalletWithAccounts(wallet=$wallet, accounts=$accounts)"
    }

    private object PositionKey : (AccountWithWallet) -> Comparable<*> {
        override fun invoke(it: AccountWithWallet): Comparable<*> {
            return it.account.position
        }
    }

    private object CoinTypeOrdinalKey : (AccountWithWallet) -> Comparable<*> {
        override fun invoke(it: AccountWithWallet): Comparable<*> = it.account.coinType.ordinal
    }

    companion object {

        private fun sortAccounts(list: List<AccountWithWallet>) =
            list.sortedWith(compareBy(PositionKey, CoinTypeOrdinalKey))
    }

}
