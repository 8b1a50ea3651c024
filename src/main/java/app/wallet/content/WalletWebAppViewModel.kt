package app.wallet.content

import app.rpc2.BaseViewModel
import app.wallet.rpc.WalletRpcRepository
import app.webapp.ui.AssetWebViewClient
import app.webview.WebViewRpcInterface

/**
 * The wallet web app of the wallet tab: where it is loaded from ([url], see [WalletUrls]), its web view client and the
 * RPC interface that joins it to the RPC bus through the [WalletRpcRepository].
 */
class WalletWebAppViewModel(
    rpcInterface: WebViewRpcInterface,
    webViewClient: AssetWebViewClient,
    walletRpcRepository: WalletRpcRepository,
    url: String,
) : BaseViewModel(rpcInterface, webViewClient, walletRpcRepository, url)
