package com.opera.cryptobrowser.webapp.wallet.models;

import hm.r_2;

public final class TransactionException extends Exception {
    public TransactionException(String msg) {
        r_2.g(msg, "msg");
        super( msg);
    }
}
