package app.partner;

import android.content.Context;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import stream.BufferedOutput;
import stream.Streams;

public final class PartnerTreeCallback implements  HttpCallback {
	final Function1 onNewDataReady;
	final Context context;
	@Override
	public void onFailure(HttpCall call, IOException e) {
		// Failed requests are ignored.
	}

	@Override
	public void onResponse(HttpCall call, HttpResponse response) throws IOException {
		try (HttpResponse closedResponse = response) {
			if (!response.isSuccessful()) {
				return;
			}
			File treeFile = TreeFiles.getTreeFile(this.context);
			treeFile.createNewFile();
			try (BufferedOutput sink = Streams.buffer(Streams.sink(treeFile, false))) {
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
