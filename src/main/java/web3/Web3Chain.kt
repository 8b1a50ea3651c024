package web3

/** The chains that a dapp's providers are injected for (Web3JsBridge's name for [DappChain]). */
typealias Web3Chain = DappChain
