/*
 * Resolves the token a balance notification refers to: the stored token's metadata for the
 * balance's account, or the wallet's default token when there is no account or no stored metadata.
 */
package app.notifications.ui

import notification.Balance
import wallet.token.Token
import app.wallet2.AccountDao as TokenDao
import wallet.token.AddressId
import kotlinx.coroutines.flow.first

class NotificationTokenLoader(
    private val tokenDao: TokenDao
) {

    suspend fun getToken(balance: Balance): Token {
        return balance.account?.let { account ->
            tokenDao.observeToken(AddressId(account)).first()?.meta
        } ?: balance.wallet.defaultToken
    }
}
