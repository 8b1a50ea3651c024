/*
 * Checked exception whose message is cause; a Kotlin null check rejects a null cause.
 */
package com.opera.cryptobrowser.pageView;

import kotlin.jvm.internal.Intrinsics;

public final class FaviconException extends Exception {
	public FaviconException(String cause) {
		super(cause);
		Intrinsics.checkNotNullParameter(cause, "cause");
	}
}
