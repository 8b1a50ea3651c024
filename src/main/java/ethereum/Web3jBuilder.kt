/*
 * Builds a Web3j client for a chain from the endpoint the resolver returns, choosing the transport
 * by URL prefix. A missing endpoint or an unknown prefix throws ConnectException.
 */
package ethereum

import app.blockchain.ChainNameResolver
import java.net.ConnectException
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.protocol.websocket.WebSocketService

class Web3jBuilder(private val ethereumEndpointProvider: ChainNameResolver) {
    suspend fun createWeb3j(chain: EthereumChain): Web3j {
        val endpointUrl = ethereumEndpointProvider.getChainName(chain)
            ?: throw ConnectException("No network endpoint found for ${chain.title}, cannot create resolver.")

        return Web3j.build(
            when {
                // wss and https URLs also match these prefixes, and the WebSocket is connected
                // before the client is returned.
                endpointUrl.startsWith("ws") -> WebSocketService(endpointUrl, false).also { it.connect() }
                endpointUrl.startsWith("http") -> HttpService(endpointUrl, false)
                else -> throw ConnectException("Bad url: $endpointUrl, unknown protocol.")
            }
        )
    }
}
