/*
 * Contract for a transaction source: suspend-style fetches of an account's transactions and of a
 * wallet address by string, plus notification updates.
 */
package app.wallet.transactions;

import java.util.List;

import app.callback.Account;
import kotlin.coroutines.Continuation;
import lg.Transaction;
import notification.NotificationUpdates;

public interface TransactionRepository {
    Object getTransactions(Account account, Continuation<? super List<Transaction>> continuation);

    Object loadAddress(String value, Continuation<? super WalletAddress> continuation);

    NotificationUpdates getUpdates();
}
