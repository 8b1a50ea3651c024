/*
 * Converts wallet and chain types to and from storable primitives. Addresses and transaction ids
 * become strings, BigInteger values become decimal strings, CoinType becomes its index, and Chain
 * becomes JSON through RpcJson. Each outgoing method has a matching incoming one.
 */
package app.converters;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import com.opera.cryptbrowser.rpc.RpcJson;

import app.wallet2.Address;
import app.wallet2.CoinType;

import transaction.TransactionId;

import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;

public final class ValueConverter {
    public final String addressToString(Address account) {
        // A null account serializes as Address.DEFAULT, so reading it back yields the default
        // address rather than null.
        if(account != null) return account.serialize();
        return Address.DEFAULT.serialize();
    }
    public final String bigIntegerToString(BigInteger value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // BigInteger.toString gives base-10 digits with a leading minus for negatives, which
        // stringToBigInteger parses back, so -42 round-trips.
        String string = value.toString();
        Intrinsics.checkNotNullExpressionValue(string, "value.toString()");
        return string;
    }
    public final String chainToJson(Chain chain) {
        // Null maps to null in both directions, here and in jsonToChain.
        if(chain != null) return RpcJson.toJson(chain);
        return null;
    }
    public final int typeToInt(CoinType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return type.getIndex();
    }

    public final CoinType intToType(int value) {
        return CoinType.Companion.requireByIndex(value);
    }

    public final Address stringToAddress(String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        return Address.deserialize(value);
    }
    public final BigInteger stringToBigInteger(String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        // new BigInteger throws NumberFormatException on text that is not a base-10 integer, such
        // as "12a".
        return new BigInteger(value);
    }
    public final Chain jsonToChain(String json) {
        if(json != null) return RpcJson.getJsonParser().fromJson(json, Chain.class);
        return null;
    }
    public final TransactionId stringToTransactionId(String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        return TransactionId.Companion.parse(value);
    }
    public final String transactionIdToString(TransactionId value) {
        Intrinsics.checkNotNullParameter(value,"value");
        return value.getValue();
    }
}
