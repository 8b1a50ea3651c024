package favorite

import app.wallet2.Address
import app.wallet2.CoinType

/** An address book entry of the wallet (table `favorites`): a named [address] on [coinType]. */
data class Favorite(
    val name: String,
    val address: Address,
    val coinType: CoinType,
)
