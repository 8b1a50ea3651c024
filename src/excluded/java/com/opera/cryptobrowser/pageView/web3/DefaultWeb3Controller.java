/*
 * Stateless Web3Outcome singleton; the private constructor leaves INSTANCE as the only instance.
 */
package com.opera.cryptobrowser.pageView.web3;

public final class DefaultWeb3Controller implements Web3Controller.Web3Outcome {
	public static final DefaultWeb3Controller INSTANCE = new DefaultWeb3Controller();

	private DefaultWeb3Controller() {
	}
}
