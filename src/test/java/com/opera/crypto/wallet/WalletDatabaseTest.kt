/*
 * Checks a round trip through the wallet DAO on Robolectric's application: one wallet and one
 * active Ethereum account are inserted, then read back through the first value of the observed
 * wallet-with-accounts flow, and after the wallet is deleted that flow's first value must be null.
 */
package com.opera.crypto.wallet

import app.callback.Account
import app.wallet2.CoinType
import app.wallet2.Wallet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.opera.cryptobrowser.WorkManagerReset
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet's stored data: a wallet with its accounts is kept in the wallet database and read back, until deleted. */
@RunWith(RobolectricTestRunner::class)
class WalletDatabaseTest {
    @get:Rule
    val workManager = WorkManagerReset()

    @Test
    fun walletWithAccountsIsStoredReadBackAndDeleted() = runBlocking {
        // The DAO is called inside runBlocking, on the test's own thread, so main-thread queries
        // must be allowed.
        val db = WalletDatabase.create(RuntimeEnvironment.getApplication(), "wallet-test") { it.allowMainThreadQueries() }
        val dao = db.walletDao()

        // The returned id ties the account below to this wallet.
        val walletId = dao.insertWallet(Wallet(secret = Wallet.Secret(byteArrayOf(1, 2, 3)), isImported = true))
        dao.insertAccount(Account(walletId = walletId, coinType = CoinType.ETH, data = "0x52908400098527886e0f7030069857d2e4169ee7", isActive = true))

        // The `!!` fails the test when no wallet comes back.
        val stored = dao.observeWalletWithAccounts().first()!!
        assertArrayEquals(byteArrayOf(1, 2, 3), stored.wallet.secret.bytes)
        // Only the single ETH account was inserted, so exactly one ETH coin type is expected.
        assertEquals(listOf(CoinType.ETH), stored.visibleAccounts.map { it.account.coinType })

        dao.deleteWallet(stored.wallet)
        assertNull(dao.observeWalletWithAccounts().first())
        db.close()
    }
}
