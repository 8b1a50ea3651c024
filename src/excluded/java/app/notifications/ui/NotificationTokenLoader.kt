package app.notifications.ui

import notification.Balance
import wallet.token.Token
import wallet.token.TokenDao
import wallet.token.TokenId
import kotlinx.coroutines.flow.first

internal class NotificationTokenLoader(
    private val tokenDao: TokenDao
) {

    suspend fun getToken(balance: Balance): Token {
        return balance.account?.let { account ->
            tokenDao.observe(TokenId.of(account.walletId)).first()?.token
        } ?: balance.wallet.defaultToken
    }
}
