package app.wallet2

import app.callback.Account as WalletAccount

/**
 * `app.wallet2.Account` is the name that WalletId and Token give to an account's [Address] (e.g. `WalletId.deriveAddress`
 * builds the address of a bitcoin account); the account record itself is `app.callback.Account`.
 */
typealias Account = Address

/** The address of an account on its chain: its stored address, or for bitcoin the one derived from its wallet id. */
fun WalletAccount.resolveAddress(): Address = address
