/*
 * Models every kind of permission request that a page can raise for user approval as one sealed
 * hierarchy: message and typed-message signing, transaction signing, chain switching or adding,
 * token adding, and an empty request. The nested handler interface carries the user's yes or no
 * back to whoever raised the request.
 */
package permission

import com.opera.cryptobrowser.signing.models.MaliciousInfo
import com.opera.cryptobrowser.signing.models.TransactionSummary
import com.opera.cryptobrowser.webapp.customTokens.TokenWithInformation
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo

sealed class PermissionRequest2 {
    object NoneRequest : PermissionRequest2()

    data class SignMessage(val message: String) : PermissionRequest2()

    data class SignTypedMessage(
        val domainName: String,
        val message: LinkedHashMap<*, *>
    ) : PermissionRequest2()

    data class SignTransaction(
        val transactionSummary: TransactionSummary,
        val maliciousInfo: List<MaliciousInfo>
    ) : PermissionRequest2()

    /**
     * Both chain subtypes expose hostName and chainInfo here, so callers can read them without
     * checking which one they hold.
     */
    sealed class ChainRequest : PermissionRequest2() {
        abstract val hostName: String
        abstract val chainInfo: ChainInfo

        data class SwitchChainRequest(
            override val hostName: String,
            override val chainInfo: ChainInfo
        ) : ChainRequest()

        data class AddChainRequest(
            override val hostName: String,
            override val chainInfo: ChainInfo
        ) : ChainRequest()
    }

    data class AddTokenRequest(
        val hostName: String,
        val token: TokenWithInformation,
    ) : PermissionRequest2()

    interface RequestHandler {
        /**
         * Called with true for approval and false for refusal.
         */
        fun onResponse(result: Boolean)
    }
}
