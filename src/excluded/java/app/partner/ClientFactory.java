package app.partner;

import http.HttpClient;

import kotlin.jvm.functions.Function0;

/**
 * Creates the HTTP client used for partner tree requests.
 */
final class ClientFactory implements Function0<HttpClient> {
	   public static final ClientFactory INSTANCE = new ClientFactory();

		@Override
		public final HttpClient invoke() {
			HttpClient client = new HttpClient();
			client.dispatcher().setMaxRequests(1);
			return client;
	   }

	   ClientFactory() {
		}

}
