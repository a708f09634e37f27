/*
 * Runs a Volley request whose body Jackson maps into the type named by the listener's
 * TypeReference. Parsed values go to the listener's onResponse, which may still route them to
 * onError. Transport and parse failures go to onFailure with a message from ErrorMessages. The
 * shared mapper ignores unknown JSON properties, responses are never cached, and form params are
 * kept only for body-carrying methods.
 */
package com.android.library.network;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.library.util.WLog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

public class JacksonRequest<T> extends Request<T> {

    private final JsonResponseListener<T> listener;
    private Map<String, String> params;

    private static final ObjectMapper mapper = new ObjectMapper();

    static {
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public JacksonRequest(int timeoutMs,
                          int method,
                          String url,
                          Map<String, String> params,
                          JsonResponseListener<T> responseListener) {
        // No Volley error listener is passed; failures are handled by the deliverError override
        // instead.
        super(method, url, null);
        setShouldCache(false);
        this.listener = responseListener;
        DefaultRetryPolicy retryPolicy =
                new DefaultRetryPolicy(timeoutMs, 1, 1f);
        this.setRetryPolicy(retryPolicy);

        // params are only kept for methods 1 and 2
        if (method == 1 || method == 2) {
            this.params = params;
        }
    }

    public JacksonRequest(int method,
                          String url,
                          Map<String, String> params,
                          JsonResponseListener<T> responseListener) {
        this(30000, method, url, params, responseListener);
    }
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        TypeReference<T> type = listener.getTypeReference();
        T value = null;
        try {
            // A null body yields a success carrying a null value rather than an error; any mapping
            // exception becomes a ParseError delivered through deliverError.
            if(response.data != null) {
                WLog.info("Response data:" + new String(response.data));
                value = mapper.readValue(response.data, type);
            }
        } catch (Exception e) {
            VolleyLog.e(e, "An error occurred while parsing network response:");
            return Response.error(new ParseError(response));
        }
        return Response.success(value, HttpHeaderParser.parseCacheHeaders(response));

    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }


    @Override
    public void deliverError(VolleyError error) {
        int code = 0;
        // The status code is read only for the log; the listener always receives -1 as its code.
        if(error != null && error.networkResponse != null){
            code = error.networkResponse.statusCode;
        }
        WLog.error("JacksonRequest", "response: netError, code : %d ; msg : %s", code, error.getMessage());
        listener.onFailure(-1, ErrorMessages.getErrorMessage(error));
    }

    @Override
    public void cancel() {
        super.cancel();
        WLog.info("request tag:"+getTag()+" is cancel");
    }
}
