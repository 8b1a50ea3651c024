package tokens

import app.notifications.ui.BalanceFormatKt
import java.math.BigDecimal
import notification.Balance
import wallet.token.Token

/** The amount of [token] that this moved, in whole tokens to [scale] decimals (BalanceFormat's formatBalance). */
fun Balance.amount(token: Token, scale: Int): BigDecimal = BalanceFormatKt.formatBalance(this, token, scale)
