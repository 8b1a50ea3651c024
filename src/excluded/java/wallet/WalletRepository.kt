/*
 * Fetches an account's transaction history and an address balance from a remote scanning service,
 * and registers notification tokens with it. Each call builds a fresh RequestFactory from the
 * network's base URL and API key. The account data is encrypted through XpubConverter before it
 * goes into the request. The request is sent via JsonHttpClient with a wallet-id header built from
 * the unencrypted address. Nested parsers turn JSON responses into domain objects, and ErrorParser
 * maps error bodies to exceptions. The lazily created DataProvider gives the notification layer
 * the same encryption and token registration.
 */
package wallet

import app.callback.Account
import app.log.AppLog
import app.wallet.transactions.AccountBalance
import app.wallet.transactions.Network
import app.wallet.transactions.TransactionRepository
import app.wallet2.Logger
import app.wallet2.WalletId
import com.opera.crypto.wallet.bitcoin.BitcoinException
import http.Headers
import java.io.IOException
import notification.Balance
import notification.NotificationDataSource
import notification.TokenRegistration
import org.json.JSONException
import org.json.JSONObject
import params.NetworkParameters
import scanner.JsonHttpClient
import scanner.RequestFactory
import scanner.JsonHttpClient.ErrorResponseParser
import scanner.JsonHttpClient.ResponseParser
import transaction.Transaction

internal class WalletRepository(
    private val httpHelper: JsonHttpClient,
    private val net: Network,
    private val notificationDataReader: Balance.Reader,
    private val networkParameters: () -> NetworkParameters
) : TransactionRepository {

    /**
     * One converter per repository, so its cache of encrypted xpubs is shared by every request
     * made through this instance.
     */
    private val xpubConverter = XpubConverter.create()
    /**
     * Created on the first getUpdates call and reused afterwards.
     */
    private val dataProvider by lazy { DataProvider() }

    override suspend fun getTransactions(account: Account): List<Transaction> {
        // The raw account data goes into the wallet header, while only its encrypted form goes
        // into the request URL.
        return fetchParsed(
            account.data,
            requestFactory().getTransactionList(encryptXpub(account.data)).build(),
            TransactionListParser(account)
        )
    }

    /**
     * Same flow as getTransactions, but BalanceParser reads the response into unconfirmed and
     * confirmed amounts.
     */
    override suspend fun loadAddress(address: String) = fetchParsed(
        address,
        requestFactory().getAddressBalance(encryptXpub(address)).build(),
        BalanceParser()
    )

    override fun getUpdates(): NotificationDataSource = dataProvider

    private fun encryptXpub(xpub: String) = xpubConverter.encryptXpub(xpub)

    /**
     * Every GET carries the wallet-id header derived from the unencrypted address, not from the
     * encrypted one used in the URL.
     */
    private suspend fun <E> fetchParsed(address: String, url: String, parser: ResponseParser<E>): E {
        return httpHelper.get(url, parser, walletHeader(address))
    }

    private suspend fun <E> postParsed(address: String, url: String, body: String, parser: ResponseParser<E>): E {
        return httpHelper.post(url, body, parser, walletHeader(address))
    }

    /**
     * Rebuilt on each call from net's base URL and API key rather than held in a field.
     */
    private fun requestFactory(): RequestFactory = RequestFactory.create(net.baseUrl, net.apiKey)

    private inner class DataProvider : NotificationDataSource {
        override fun readNotificationData(data: Map<String, String>): Balance {
            return notificationDataReader.read(data)
        }

        // Always reports zero as the last sync time.
        override fun getLastSync(): Long = 0L

        override suspend fun clearNotification(key: TokenRegistration.Key) {
            // No-op.
        }

        override fun getEncryptedXpub(account: Account): String {
            return encryptXpub(account.data)
        }

        // Posts the registration's second value as the body to the auth endpoint, using its first
        // value for the wallet header; the parsed result is discarded.
        override suspend fun registerToken(registration: TokenRegistration) {
            postParsed(
                registration.first,
                requestFactory().auth.build(),
                registration.second,
                ResponseParser.identityParser()
            )
        }
    }

    /**
     * Both fields are required longs; a missing field, or one that cannot be read as a number,
     * throws JSONException out of parse.
     */
    private class BalanceParser : ResponseParser<AccountBalance> {
        @Throws(JSONException::class)
        override fun parse(json: JSONObject): AccountBalance {
            val unconfirmed = json.getLong("unconfirmed")
            val confirmed = json.getLong("confirmed")
            return AccountBalance(unconfirmed, confirmed)
        }
    }

    internal class ErrorParser : ErrorResponseParser {

        /**
         * A body without a code field yields null and is not treated as an error. AMOUNT_TOO_SMALL
         * and INSUFFICIENT_FUNDS both become the same IOException. Any other code becomes a
         * BitcoinException, carrying message when present and null otherwise. A code that cannot
         * be read as an int yields an IOException wrapping the JSONException and the whole body.
         */
        override fun findError(json: JSONObject): Exception? {
            if (json.has("code")) {
                try {
                    val code = json.getInt("code")
                    return when (code) {
                        BitcoinException.ErrorCode.AMOUNT_TOO_SMALL.code -> IOException("Not enough funds")
                        BitcoinException.ErrorCode.INSUFFICIENT_FUNDS.code -> IOException("Not enough funds")
                        else -> if (json.has("message")) BitcoinException(code, json.getString("message")) else BitcoinException(code, null)
                    }
                } catch (e1: JSONException) {
                    return IOException("Malformed error json from server: $json", e1)
                }
            }
            return null
        }
    }

    /**
     * Keeps transactions in first-occurrence order, dropping entries Transaction.parse rejects and
     * any entry equal to one already kept.
     */
    private class TransactionListParser(private val account: Account) : ResponseParser<List<Transaction>> {

        init {
            if (Logger.isEnabled()) {
                Logger.log(account.coinType.name)
            }
        }

        @Throws(JSONException::class)
        override fun parse(json: JSONObject): List<Transaction> {
            // A missing transactions array throws JSONException out of parse, unlike a bad single
            // entry.
            val transactions = json.getJSONArray("transactions")
            val transactionList = mutableListOf<Transaction>()
            for (i in 0 until transactions.length()) {
                // This call sits outside the try, so a non-object element throws JSONException out
                // of parse and aborts the whole list.
                val transactionJson = transactions.getJSONObject(i)
                try {
                    val tx = Transaction.parse(account, transactionJson)
                    // Uses Transaction's equals; with three entries where the third equals the
                    // first, two are returned.
                    if (transactionList.contains(tx)) {
                        if (Logger.isEnabled()) {
                            Logger.debug("Duplicate tx:" + tx)
                        }
                    } else {
                        transactionList.add(tx)
                    }
                } catch (e1: IllegalArgumentException) {
                    // Only IllegalArgumentException from Transaction.parse is caught; the entry is
                    // logged and skipped, and the loop continues.
                    AppLog.tag("CW/Bitcoin").e(e1, "Couldn't parse the history")
                }
            }
            return transactionList
        }
    }

    companion object {
        /**
         * Wraps the address with WalletId.of and unwraps it again to get the header value.
         */
        private fun walletHeader(address: String): Headers =
            Headers.of("x-opera-wid", WalletId.unwrap(WalletId.of(address)))
    }
}
