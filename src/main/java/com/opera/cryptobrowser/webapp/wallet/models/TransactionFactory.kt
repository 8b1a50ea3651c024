package com.opera.cryptobrowser.webapp.wallet.models

import com.opera.cryptobrowser.webapp.rpc.models.Chain
import com.opera.cryptobrowser.webapp.rpc.models.EvmTransaction
import com.opera.cryptobrowser.webapp.rpc.models.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.Response
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import wallet.WalletSaver
import wallet2.WalletUtils
import java.math.BigInteger
import org.web3j.protocol.core.methods.request.Transaction as CallTransaction

/**
 * Prepares the wallet web app's EVM transactions for [WalletRpcModule]: estimates their gas on the chain and signs and
 * sends them with the wallet's key. The chain is reached through its JSON-RPC endpoint, [endpoint] (the setting
 * `cryptobrowser.chain.rpc`, see WalletUrls).
 */
class TransactionFactory(
    private val walletUtils: WalletUtils,
    private val endpoint: () -> String?,
) {
    fun prepare(transaction: EvmTransaction) = PreparedTransaction(transaction, null)

    /** The result of [PreparedTransaction.estimate]: the transaction as it will be sent, with its gas limit and price. */
    data class Estimate(
        val from: String,
        val to: String,
        val value: BigInteger,
        val data: String?,
        val gas: BigInteger,
        val gasPrice: BigInteger,
    )

    inner class PreparedTransaction(private val transaction: EvmTransaction, private val token: Token?) {

        /** The transfer of [token] (an ERC-20 contract) instead of the chain's coin: [transaction]'s value is its amount. */
        fun forToken(token: Token) = PreparedTransaction(transaction, token)

        @Throws(TransactionException::class)
        suspend fun estimate(): Estimate = withContext(Dispatchers.IO) {
            val web3j = web3j()
            val amount = amountOf(transaction.value)
            val (to, value, data) = if (token == null) {
                Triple(transaction.to, amount, transaction.data)
            } else {
                val contract = token.address ?: throw TransactionException("Token ${token.symbol} has no contract address")
                val transfer = Function("transfer", listOf(Address(transaction.to), Uint256(amount)), emptyList())
                Triple(contract, BigInteger.ZERO, FunctionEncoder.encode(transfer))
            }
            val gasPrice = transaction.gasPrice?.toBigInteger() ?: checked(web3j.ethGasPrice().send()).gasPrice
            val gas = transaction.gas?.toBigInteger() ?: checked(web3j.ethEstimateGas(
                CallTransaction.createFunctionCallTransaction(transaction.from, null, null, null, to, value, data)
            ).send()).amountUsed
            Estimate(transaction.from, to, value, data, gas, gasPrice)
        }

        /** Signs the transaction with the wallet's key and sends it; the transaction's hash. */
        @Throws(TransactionException::class)
        suspend fun send(): String {
            val estimate = estimate()
            val credentials = WalletSaver.credentialsOf(walletUtils.getBackupPhrase())
            return withContext(Dispatchers.IO) {
                val web3j = web3j()
                val nonce = checked(web3j.ethGetTransactionCount(estimate.from, DefaultBlockParameterName.PENDING).send()).transactionCount
                val raw = RawTransaction.createTransaction(nonce, estimate.gasPrice, estimate.gas, estimate.to, estimate.value, estimate.data.orEmpty())
                val chainId = transaction.chain.chainId
                val signed = if (chainId > 0) TransactionEncoder.signMessage(raw, chainId, credentials) else TransactionEncoder.signMessage(raw, credentials)
                checked(web3j.ethSendRawTransaction(Numeric.toHexString(signed)).send()).transactionHash
            }
        }
    }

    private fun web3j(): Web3j =
        Web3j.build(HttpService(endpoint() ?: throw TransactionException("No chain endpoint set (cryptobrowser.chain.rpc)")))

    private fun <T : Response<*>> checked(response: T): T {
        response.error?.let { throw TransactionException(it.message) }
        return response
    }

    private fun amountOf(value: String?): BigInteger = when {
        value.isNullOrEmpty() -> BigInteger.ZERO
        value.startsWith("0x") -> Numeric.toBigInt(value)
        else -> BigInteger(value)
    }
}

/** The estimated transaction as the web app's model, to be kept until it is sent. */
fun toEvmTransaction(estimate: TransactionFactory.Estimate, chain: Chain) = EvmTransaction(
    to = estimate.to,
    from = estimate.from,
    value = estimate.value.toString(),
    chain = chain,
    data = estimate.data,
    gas = estimate.gas.toLong(),
    gasPrice = estimate.gasPrice.toLong(),
)
