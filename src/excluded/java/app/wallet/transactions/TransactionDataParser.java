/*
 * Turns a map of string fields into a Balance record. It reads the coin type, amount, transaction
 * id, wallet id and block height from fixed keys, then derives the wallet's address for that coin.
 * The paid, received and height fields decide the direction and the status.
 */
package app.wallet.transactions;

import java.math.BigInteger;
import java.util.Map;

import app.wallet2.Account;
import app.wallet2.CoinType;
import app.wallet2.WalletId;
import lg.Transaction;
import lg.TransactionId;
import notification.Balance;
import rm.Intrinsics;

public final class TransactionDataParser implements Balance.Parser {
    @Override
    public Balance parse(Map<String, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Balance.Parser.Helper helper = Balance.Parser.HELPER;
        // BTC is passed as the fallback coin type, and every later lookup (the transaction id, the
        // address and the network id) uses the value chosen here.
        CoinType coinType = helper.getCoinType(data, CoinType.BTC);
        BigInteger parseBigInteger = helper.parseBigInteger(helper.getString(data, "value"));
        TransactionId transactionId = TransactionId.Companion.of(helper.getString(data, "txid"), coinType);
        long sent = helper.getLong(helper.getString(data, "paid"), 0L);
        long received = helper.getLong(helper.getString(data, "received"), 0L);
        Account walletAddress = WalletId.deriveAddress(WalletId.Companion.of(helper.getString(data, "wid")), coinType);
        Account source;
        Account account;
        // A positive paid wins even when received is also positive: source becomes NONE and the
        // wallet address becomes the account. Only received > 0 puts the wallet address in source,
        // and with both at zero or absent the method throws.
        if (sent > 0L) {
            source = Account.NONE;
            account = walletAddress;
        } else {
            if (received <= 0L) {
                throw new IllegalArgumentException("Neither paid nor received was found");
            }
            account = Account.NONE;
            source = walletAddress;
        }
        // Here -1 is getLong's fallback and marks the transaction PENDING. Any other height,
        // including 0, gives SUCCESS.
        long blockId = helper.getLong(helper.getString(data, "height"), -1L);
        long localId = Network.Companion.forCoinType(coinType).getId();
        Transaction.TransactionStatus status = blockId == -1L ? Transaction.TransactionStatus.PENDING : Transaction.TransactionStatus.SUCCESS;
        return new Balance(coinType, transactionId, source, account, null, parseBigInteger, localId, status);
    }
}
