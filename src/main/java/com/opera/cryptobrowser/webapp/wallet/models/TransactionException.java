/*
 * Checked exception carrying only a message, passed unchanged to Exception.
 */
package com.opera.cryptobrowser.webapp.wallet.models;

public final class TransactionException extends Exception {
    public TransactionException(String msg) {
        super( msg);
    }
}
