/*
 * Locates the cached partner tree file in the app's private files directory and exposes a
 * seven-day cache lifetime in milliseconds.
 */
package app.partner;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class TreeFiles {
	/**
	 * 7 days = 7 × 86,400,000 = 604,800,000 ms.
	 */
	private static final long CACHE_TTL_MILLIS = TimeUnit.DAYS.toMillis(7L);
	
	public static File getTreeFile(Context context) {
		return treeFileIn(context);
	}

	public static long getCacheTtl() {
		return CACHE_TTL_MILLIS;
	}

	private static File treeFileIn(Context context) {
		return new File(context.getFilesDir(), "partner_tree");
	}
}
