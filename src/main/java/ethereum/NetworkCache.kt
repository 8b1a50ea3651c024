package ethereum

/** A network's cache of fetched chain data; [EthereumNetwork] keeps one, but fetches afresh on each refresh. */
class NetworkCache
