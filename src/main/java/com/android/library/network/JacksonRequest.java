package com.android.library.network;

import com.android.net.toolbox.j;
import com.android.a.af;
import com.android.a.ag;
import com.android.a.f;
import com.android.a.n;
import com.android.a.p;
import com.android.a.r;
import com.android.a.y;
import com.android.library.util.WLog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * Request whose body is parsed by Jackson into the type given by the listener's TypeReference.
 */
public class JacksonRequest<T> extends r<T> {

    private final JsonResponseListener<T> listener;
    private Map<String, String> params;

    /**
     * Shared by all requests; JSON fields with no matching property are ignored rather than
     * failing the parse.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    static {
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public JacksonRequest(int timeoutMs,
                          int method,
                          String url,
                          Map<String, String> params,
                          JsonResponseListener<T> responseListener) {
        super(method, url, null);
        a(false);
        this.listener = responseListener;
        f retryPolicy =
                new f(timeoutMs, 1, 1f);
        this.a(retryPolicy);

        // params are only kept for methods 1 and 2
        if (method == 1 || method == 2) {
            this.params = params;
        }
    }

    public JacksonRequest(int method,
                          String url,
                          Map<String, String> params,
                          JsonResponseListener<T> responseListener) {
        // Uses a default timeout of 30000 ms.
        this(30000, method, url, params, responseListener);
    }
    @Override
    protected y<T> a(n response) {
        TypeReference<T> type = listener.getTypeReference();
        // A null body is not an error: it succeeds with a null value, which onResponse passes on
        // to onSuccess.
        T value = null;
        try {
            if(response.b != null) {
                WLog.info("Response data:" + new String(response.b));
                value = mapper.readValue(response.b, type);
            }
        } catch (Exception e) {
            ag.a(e, "An error occurred while parsing network response:");
            return y.a(new p(response));
        }
        return y.a(value, j.a(response));

    }

    @Override
    protected Map<String, String> a() {
        // Null for every method other than 1 and 2, because the constructor keeps params only for
        // those.
        return params;
    }

    @Override
    protected void a(T response) {
        listener.onResponse(response);
    }


    @Override
    public void a(af error) {
        // The status code is only logged, and stays 0 when no response is attached; onFailure
        // always receives -1 plus a message from ErrorMessages.
        int code = 0;
        if(error != null && error.a != null){
            code = error.a.a;
        }
        WLog.error("JacksonRequest", "response: netError, code : %d ; msg : %s", code, error.getMessage());
        listener.onFailure(-1, ErrorMessages.getErrorMessage(error));
    }

    @Override
    public void b() {
        super.b();
        WLog.info("request tag:"+d()+" is cancel");
    }
}
