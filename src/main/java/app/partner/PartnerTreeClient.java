/*
 * Posts a JSON body with the SIM country and platform to the partner tree endpoint and hands the
 * reply to PartnerTreeCallback asynchronously. The HTTP client is built lazily through
 * ClientFactory on first fetch and reused for later calls.
 */
package app.partner;

import android.content.Context;

import android.telephony.TelephonyManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;
import org.json.JSONObject;

final class PartnerTreeClient {
	private final Lazy<OkHttpClient> client;

	private final String apiKey;


	public PartnerTreeClient(String apiKey) {
		this.apiKey = apiKey;
		this.client = LazyKt.lazy(ClientFactory.INSTANCE);
	}

	private String buildRequestBody(Context context) {
		JSONObject body = new JSONObject();
		try {
			// getSimCountryIso may return null, in which case no uppercasing is done.
			String countryCode = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
			if (countryCode != null) {
				// Locale.ROOT keeps the result independent of the device locale, e.g. "us" becomes
				// "US".
				countryCode = countryCode.toUpperCase(Locale.ROOT);
			}
			body.put("countryCode", countryCode);

			body.put("platform", "mobile");
		} catch (JSONException ignore) {
			// On a JSON error an empty string is sent as the request body.
			return "";
		}

		String string = body.toString();


		return string;
	}

	public final void fetch(Context context, Function1<? super Context, ? extends Object> onNewDataReady) {
		RequestBody requestBody = RequestBody.create(this.buildRequestBody(context), MediaType.parse("application/json"));


		// A system property named by PartnerTreeManager.SERVER_PROPERTY overrides the default
		// endpoint URL; the Api-Key header carries the key given at construction.
		Request request = new Request.Builder().url(System.getProperty(PartnerTreeManager.SERVER_PROPERTY, "https://partners.service.example/v1/tree")).post(requestBody).header("Api-Key", this.apiKey).build();
		// enqueue returns at once; the callback runs later on an OkHttp thread.
		this.getClient().newCall(request).enqueue(new PartnerTreeCallback(onNewDataReady, context));
	}
	private final OkHttpClient getClient() {
		return this.client.getValue();
	}


}
