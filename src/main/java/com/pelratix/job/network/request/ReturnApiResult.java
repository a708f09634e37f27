package com.pelratix.job.network.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelratix.job.net.api.WalClient;

/**
 * The answer of one request of the older screens: the envelope's result read as T (beans by their field names; Void
 * gives null; String gives the text, or the JSON text of an object), or the error's code and message.
 */
public abstract class ReturnApiResult<T> implements WalClient.Answer {
	public static final ObjectMapper MAPPER = new ObjectMapper()
			.setVisibility(PropertyAccessor.ALL, Visibility.NONE).setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	protected abstract void onSucceed(T data);

	protected abstract void onFailed(String responseCode, String message);

	/** Posts key, value pairs (null values left out) to /wal/api/method; the query may carry more "&key=value" parts. */
	public void post(String api, String method, String query, Object... form) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i + 1 < form.length; i += 2) {
			if (form[i + 1] != null) {
				m.put((String) form[i], String.valueOf(form[i + 1]));
			}
		}
		WalClient.post(WalClient.url(api, method) + (query == null ? "" : query), m, this);
	}

	@SuppressWarnings("unchecked")
	public void onAnswer(String body, int code, String message) {
		final String[] error = new String[2];
		Object result = WalClient.result(body, code, message, new WalClient.Answer() {
			public void onAnswer(String b, int c, String m) {
				error[0] = String.valueOf(c);
				error[1] = m;
			}
		});
		if (error[0] != null) {
			onFailed(error[0], error[1]);
			return;
		}
		JavaType type = MAPPER.getTypeFactory().constructType(getClass()).findTypeParameters(ReturnApiResult.class)[0];
		try {
			if (result == null || result == JSONObject.NULL || type.getRawClass() == Void.class) {
				onSucceed(null);
			} else if (type.getRawClass() == String.class) {
				onSucceed((T) result.toString());
			} else {
				onSucceed((T) MAPPER.readValue(result.toString(), type));
			}
		} catch (java.io.IOException e) {
			onFailed("-1", "bad answer");
		}
	}
}
