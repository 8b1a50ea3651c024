/*
 * Handles the partner tree HTTP reply: on success the body overwrites the tree file and then
 * onNewDataReady is invoked with the stored context. Failed calls and unsuccessful replies change
 * nothing and skip the callback.
 */
package app.partner;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.BufferedSink;
import okio.Okio;

public final class PartnerTreeCallback implements  Callback {
	final Function1 onNewDataReady;
	final Context context;
	@Override
	public void onFailure(Call call, IOException e) {
		// Failed requests are ignored.
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		// Closing the response releases the connection even on early return or a failed write.
		try (Response closedResponse = response) {
			// Non-2xx replies leave the old file untouched and skip the callback.
			if (!response.isSuccessful()) {
				return;
			}
			File treeFile = TreeFiles.getTreeFile(this.context);
			treeFile.createNewFile();
			// The false argument means overwrite rather than append.
			try (BufferedSink sink = Okio.buffer(Okio.sink(treeFile, false))) {
				sink.writeAll(response.body().source());
			}
		}
		this.onNewDataReady.invoke(this.context);
	}


	PartnerTreeCallback(Function1<? super Context, ? extends Object> onNewDataReady, Context context) {
		this.onNewDataReady = onNewDataReady;
		this.context = context;
	}
}
