/*
 * Stores an account's transactions through four abstract writes, with default methods that set
 * their order: updateTransactions resets blocks, then routes each transaction by whether a block
 * is assigned to saveConfirmed or savePending, and each of those writes first and inserts last.
 */
package crypto.transaction

import app.wallet2.Logger

interface TransactionDao {

    suspend fun saveConfirmed(transaction: Transaction) {
        Logger.log(transaction.isBlockAssigned())
        updateBlock(transaction.accountId, transaction.blockNumber, transaction.hash)
        insertTransaction(transaction)
    }

    suspend fun savePending(transaction: Transaction) {
        Logger.log(!transaction.isBlockAssigned())
        replaceTransaction(transaction.accountId, transaction.hash, transaction.index)
        insertTransaction(transaction)
    }

    fun updateBlock(accountId: Long, blockNumber: Long, hash: TransactionId)

    fun resetBlocks(accountId: Long, upToBlockNumber: Long)

    fun insertTransaction(transaction: Transaction)

    fun replaceTransaction(accountId: Long, txHash: TransactionId, index: Int)

    suspend fun updateTransactions(accountId: Long, transactions: List<Transaction>) {

        // Runs once before the loop, so every save in the loop follows the reset.
        resetBlocks(accountId, -1)

        for (transaction in transactions) {

            if (transaction.isBlockAssigned()) {
                saveConfirmed(transaction)
            } else {
                savePending(transaction)
            }
        }
    }
}
