/*
 * Fetches an account's token balances and transaction history over HTTP and provides a
 * notification source for balance updates. Each request builds a Repository to get its URL, sends
 * it through JsonHttpClient and turns the returned JSON into model objects. Balances are parsed by
 * TokenBalanceParser and transactions by the parser from the companion object. The notification
 * source is created on first access and keeps the value read from network() at that moment. Its
 * subscribe call reads network() again on every call.
 */
package scanner

import app.blockchain.Blockchain
import app.callback.Account
import app.callback.AccountToken
import app.wallet2.Address
import app.wallet2.Amounts
import app.wallet2.CoinType
import app.wallet2.Logger
import notification.Balance
import notification.NotificationSource
import notification.SubscriptionRequest
import transaction.Transaction
import wallet.token.Token
import wallet.token.AddressId
import java.util.Locale
import kotlin.math.max
import org.json.JSONObject

class AccountDataSource(
    private val coinType: CoinType,
    private val network: () -> Blockchain,
    private val api: JsonHttpClient,
    private val notificationDataReader: Balance.Reader
) {

    /**
     * Created once on first access, so this chainId holds the value of network().blockHeight read
     * at that point and does not follow later changes to network().
     */
    val notificationSource: NotificationSource by lazy {
        NotificationHandler(api, network().blockHeight)
    }

    /**
     * Uses the repository for the current network() and passes the address without converting it.
     * Each token in the response is built with the account's own coin type.
     */
    suspend fun getTokens(account: Account): List<AccountToken> {

        val url = currentRepository().balance(account.address).build()

        return api.get(url, TokenBalanceParser(account.coinType))

    }

    /**
     * Unlike getTokens, the repository comes from the given Blockchain rather than network(), and
     * the address is converted to its ETH form before the URL is built.
     */
    suspend fun getTransactions(account: Account, supportedTokenContracts: Blockchain): List<Transaction> {

        val repository = createRepository(supportedTokenContracts)

        val url = repository.transactions(account.address.convertTo(CoinType.ETH)).build()
        return api.get(url, transactionParser(account))

    }

    /**
     * Each call builds a new Repository from the chain's coin type and symbol, and nothing is
     * cached between requests.
     */
    private fun createRepository(supportedTokenContracts: Blockchain): Repository {
        return Repository.create(supportedTokenContracts.coinType, supportedTokenContracts.symbol)
    }

    private fun currentRepository(): Repository {
        return createRepository(network())
    }

    /**
     * Declared inner so it can use the outer instance's notificationDataReader and
     * currentRepository().
     */
    private inner class NotificationHandler(
        private val api: JsonHttpClient,
        /**
         * The chain id this is for.
         */
        override val chainId: Long
    ) : NotificationSource {

        /**
         * Return a balance given the notification data.
         *
         * @param data The data received in the notification
         * @return The balance read from the notification data
         */
        override fun createBalance(data: Map<String, String>): Balance {
            return notificationDataReader.read(data)
        }

        /**
         * Return a string key for the address of [account].
         */
        override fun accountKey(account: Account): String {
            return account.address.keyFor(account.coinType)
        }

        /**
         * Unsubscribing sends no request.
         */
        override suspend fun unsubscribe(request: SubscriptionRequest.Builder) {
            // Nothing to do.
        }

        /**
         * The response is parsed with the identity parser and then discarded, so only errors
         * raised by JsonHttpClient reach the caller.
         */
        override suspend fun subscribe(request: SubscriptionRequest) {
            api.post(
                url = currentRepository().subscription().build(),
                body = request.body(),
                responseParser = JsonHttpClient.ResponseParser.identityParser
            )
        }
    }

    /**
     * Expects a root object with a "docs" array whose items have a "balance" string and a
     * "contract" object. A missing required key makes org.json throw, and that failure ends the
     * whole parse.
     */
    class TokenBalanceParser(private val mCoinType: CoinType) : JsonHttpClient.ResponseParser<List<AccountToken>> {

        override fun parse(json: JSONObject): List<AccountToken> {

            val tokenBalances = json.getJSONArray("docs")
            val accountTokens = ArrayList<AccountToken>(tokenBalances.length())

            for (i in 0 until tokenBalances.length()) {
                val tokenJson = tokenBalances.getJSONObject(i)

                val contract = tokenJson.getJSONObject("contract")

                val balance = Amounts.parseBalance(tokenJson.getString("balance"))
                val token = parseToken(contract, mCoinType)

                accountTokens.add(AccountToken(token, balance))
            }

            return accountTokens

        }

        /**
         * The "contract" and "transfer_method_id" keys are required. A missing decimals value
         * defaults to 0, and a negative one is clamped, so -2 becomes 0. A missing type falls back
         * to the ERC20 code. The symbol is uppercased with Locale.ENGLISH so the result does not
         * depend on the device locale.
         */
        private fun parseToken(json: JSONObject, coinType: CoinType): Token {
            return Token(
                id = AddressId(Address.fromString(json.getString("contract"), coinType)),
                name = json.optString("name"),
                symbol = json.optString("symbol").uppercase(Locale.ENGLISH),
                decimals = max(0, json.optInt("decimals", 0)),
                type = Token.TokenType.fromCode(code = json.optString("type", Token.TokenType.ERC20.getCode()), coinType = coinType),
                transferMethod = Token.TransferMethod.TransferMethodIds.fromId(json.getString("transfer_method_id"))
            )
        }
    }
    companion object {

        fun transactionParser(account: Account): JsonHttpClient.ResponseParser<List<Transaction>> {
            return JsonHttpClient.ResponseParser { json -> parseTransactions(account, json) }
        }

        /**
         * Entries that Transaction.parse rejects with IllegalArgumentException are skipped. An
         * entry that equals an earlier one is dropped, so only the first copy is kept. The
         * contains check scans the list, so the cost grows with the square of the entry count.
         */
        private fun parseTransactions(account: Account, json: JSONObject): List<Transaction> {
            val jsonTransactions = json.getJSONArray("transactions")
            val parsedTransactions = ArrayList<Transaction>(jsonTransactions.length())
            for (i in 0 until jsonTransactions.length()) {
                try {
                    val transaction = Transaction.parse(account, jsonTransactions.getJSONObject(i))
                    if (parsedTransactions.contains(transaction)) {
                        if (Logger.isEnabled()) {
                            Logger.debug("Duplicate tx:$transaction")
                        }
                    } else {
                        parsedTransactions.add(transaction)
                    }
                } catch (e: IllegalArgumentException) {
                    if (Logger.isEnabled()) {
                        Logger.error(e)
                    }
                }

            }
            return parsedTransactions
        }
    }

}
