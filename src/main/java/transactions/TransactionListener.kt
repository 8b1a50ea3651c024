package transactions

import notification.Balance

/**
 * Is told about the wallet transactions that pushes report (see [app.transaction.TransactionNotifier]).
 */
interface TransactionListener {

    /** A transaction of the wallet completed on its chain. */
    fun onCompleted(data: Balance)

    /** The chain's own coin (or a stable token that counts as one) moved to or from an account of the wallet. */
    fun onMoneyReceived(data: Balance)

    /** A token moved to or from an account of the wallet. */
    fun onTokenReceived(data: Balance)
}
