package app.converters;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import com.opera.cryptbrowser.rpc.RpcJson;

import app.wallet2.Account;
import app.wallet2.CoinType;

import transactions.TransactionId;

import java.math.BigInteger;

import internals.Intrinsics;

public final class ValueConverter {
    public final String addressToString(Account account) {
        if(account != null) return account.serialize();
        return Account.DEFAULT.serialize();
    }
    public final String bigIntegerToString(BigInteger value) {
        Intrinsics.h(value, "value");
        String string = value.toString();
        Intrinsics.g(string, "value.toString()");
        return string;
    }
    public final String chainToJson(Chain chain) {
        if(chain != null) return RpcJson.toJson(chain);
        return null;
    }
    public final int typeToInt(CoinType type) {
        Intrinsics.h(type, "type");
        return type.getIndex();
    }

    public final CoinType intToType(int value) {
        return CoinType.Companion.fromIndex(value);
    }

    public final Account stringToAddress(String value) {
        Intrinsics.h(value,"value");
        return Account.Companion.parse(value);
    }
    public final BigInteger stringToBigInteger(String value) {
        Intrinsics.h(value,"value");
        return new BigInteger(value);
    }
    public final Chain jsonToChain(String json) {
        if(json != null) return RpcJson.getJsonParser().i(json, Chain.class);
        return null;
    }
    public final TransactionId stringToTransactionId(String value) {
        Intrinsics.h(value,"value");
        return TransactionId.Companion.parse(value);
    }
    public final String transactionIdToString(TransactionId value) {
        Intrinsics.h(value,"value");
        return value.serialize();
    }
}
