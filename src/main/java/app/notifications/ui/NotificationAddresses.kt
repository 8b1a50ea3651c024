package app.notifications.ui

import app.wallet2.Address
import app.wallet2.CoinType
import wallet.token.Token

/** The text form of this address on [coinType]'s chain, as the notifications show and ENS resolves it. */
internal fun Address.addressFor(@Suppress("UNUSED_PARAMETER") coinType: CoinType): String = serialize()

/** The chain's own coin, the token of a transaction that names no token contract. */
internal val CoinType.defaultToken: Token
    get() = getBlockchain()
