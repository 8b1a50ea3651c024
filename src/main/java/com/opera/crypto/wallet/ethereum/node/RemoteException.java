/*
 * A WalletException built from a message alone, passing null as the superclass's second argument.
 */
package com.opera.crypto.wallet.ethereum.node;

import com.opera.crypto.wallet.WalletException;

public final class RemoteException extends WalletException {
	public RemoteException(String message) {
		super(message, null);
	}
}
