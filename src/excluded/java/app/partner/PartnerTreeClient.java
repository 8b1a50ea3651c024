package app.partner;

import android.content.Context;

import device.Deps;

import http.ContentType;
import http.HttpBody;
import http.HttpClient;
import http.HttpRequest;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import lazyinit.LazyValue;
import lazyinit.LazyValues;

import org.json.JSONException;
import org.json.JSONObject;

final class PartnerTreeClient {
	private final LazyValue client;

	private final String apiKey;


	public PartnerTreeClient(String apiKey) {
		this.apiKey = apiKey;
		this.client = LazyValues.of(ClientFactory.INSTANCE);
	}

	private String buildRequestBody(Context context) {
		JSONObject body = new JSONObject();
		try {
			String countryCode = Deps.instance.getSimInfo(context).getCountryCode();
			if (countryCode != null) {
				countryCode = countryCode.toUpperCase(Locale.ROOT);
			}
			body.put("countryCode", countryCode);

			body.put("platform", "mobile");
		} catch (JSONException ignore) {
			return "";
		}

		String string = body.toString();


		return string;
	}

	public final void fetch(Context context, Function1<? super Context, ? extends Object> onNewDataReady) {
		HttpBody requestBody = HttpBody.Companion.create(this.buildRequestBody(context), ContentType.Companion.parse("application/json"));


		HttpRequest request = new HttpRequest.Builder().url("https://partners.service.example/v1/tree").post(requestBody).header("Api-Key", this.apiKey).build();
		this.getClient().newCall(request).enqueue(new PartnerTreeCallback(onNewDataReady, context));
	}
	private final HttpClient getClient() {
		return (HttpClient)this.client.getValue();
	}


}
