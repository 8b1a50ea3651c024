package app.partner;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

/**
 * Creates the HTTP client used for partner tree requests.
 */
final class ClientFactory implements Function0<OkHttpClient> {
	   public static final ClientFactory INSTANCE = new ClientFactory();

		@Override
		public final OkHttpClient invoke() {
			OkHttpClient client = new OkHttpClient();
			// Only one request runs at a time, and further enqueued calls wait in the dispatcher
			// queue.
			client.dispatcher().setMaxRequests(1);
			return client;
	   }

	   ClientFactory() {
		}

}
