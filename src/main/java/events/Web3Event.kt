package events

/**
 * The data of an event of a web3 session (accountsChanged, chainChanged...) that the wallet reports for a dapp: kept
 * as the JSON the wallet sent, and emitted to the page as it is (Web3Controller.onWeb3Event).
 */
typealias Web3Event = com.google.gson.JsonElement
