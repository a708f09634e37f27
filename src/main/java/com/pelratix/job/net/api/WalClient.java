/*
 * Builds wal urls, sends string requests through one lazily created Volley queue and turns each
 * answer into a single Answer call. result then reads the JSON envelope, so API classes see either
 * a result or an error code and message.
 */
package com.pelratix.job.net.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import android.content.Context;

import com.android.core.util.UserSession;
import com.android.framework.app.BaseViewManager;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelratix.job.R;

/**
 * Requests of the older program's API classes: {@code <base>/wal/<ClassName>/<methodName>} with the
 * session as sessid, plus the query fragments a screen appends. The base is the string
 * api_base_url unless the system property pelratix.api.base names another. Answers arrive on the
 * main thread; a failed request answers a null body with code -1 (no answer) or the HTTP status.
 */
public class WalClient {
	/** The answer to one request: the body, or null with an error code and message. */
	public interface Answer {
		void onAnswer(String body, int code, String message);
	}

	/**
	 * Created on first use by queue() and shared by every request after that.
	 */
	private static RequestQueue queue;

	private static Context context() {
		return BaseViewManager.getBaseInstance().getApplicationContext();
	}

	public static String base() {
		// The system property wins when set; otherwise the api_base_url string from the app's
		// resources is used.
		return System.getProperty("pelratix.api.base", context().getString(R.string.api_base_url));
	}

	/** The url of one API method with the session id; callers append their "&key=value" parts. */
	public static String url(String api, String method) {
		// A null session id is encoded as "", giving "?sessid=" with no value.
		return base() + "/wal/" + api + "/" + method + "?sessid=" + encode(UserSession.current.getSessid());
	}

	public static String encode(String value) {
		try {
			// URLEncoder writes spaces as '+', e.g. "a b&c" becomes "a+b%26c". UTF-8 is always
			// available, so the catch only wraps a checked exception.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void get(String url, Answer answer) {
		send(Request.Method.GET, url, null, answer);
	}

	public static void post(String url, Map<String, String> form, Answer answer) {
		send(Request.Method.POST, url, form, answer);
	}

	/**
	 * Reads the envelope {"result": ..., "error": {"code", "message"}}: the result (null when the
	 * answer is not an envelope), or the error through the answer.
	 */
	public static Object result(String body, int code, String message, Answer onError) {
		if (body == null) {
			// Transport failure: the code and message from send are passed on unchanged.
			onError.onAnswer(null, code, message);
			return null;
		}
		try {
			JSONObject json = new JSONObject(body);
			JSONObject error = json.optJSONObject("error");
			if (error != null) {
				// Envelope error: e.g. {"error":{"code":5,"message":"x"}} answers code 5 and "x";
				// a missing code reads as 0.
				onError.onAnswer(null, error.optInt("code"), error.optString("message"));
				return null;
			}
			return json.opt("result");
		} catch (Exception e) {
			// A body that is not a JSON object answers code -1 with a fixed message.
			onError.onAnswer(null, -1, "bad answer");
			return null;
		}
	}

	/**
	 * Synchronized so that two first calls on different threads cannot create two queues.
	 */
	private static synchronized RequestQueue queue() {
		if (queue == null) {
			queue = Volley.newRequestQueue(context());
		}
		return queue;
	}

	private static void send(int method, String url, final Map<String, String> form, final Answer answer) {
		StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
			public void onResponse(String body) {
				// A successful body always comes with code 0 and a null message.
				answer.onAnswer(body, 0, null);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				// Gives -1 when no HTTP response arrived at all, such as on a timeout; otherwise
				// the status, such as 404 or 500. The message is the same fixed text either way.
				int code = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
				answer.onAnswer(null, code, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return form;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				try {
					// Decodes the body as UTF-8, whatever charset the headers name.
					return Response.success(new String(response.data, "UTF-8"),
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		// Every request goes to the network; answers are never served from Volley's cache.
		request.setShouldCache(false);
		queue().add(request);
	}
}
