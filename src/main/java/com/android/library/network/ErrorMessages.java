package com.android.library.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;

public class ErrorMessages {
    /**
     * Checked in order: TimeoutError, then ParseError (fixed parse-error text), then ServerError or
     * AuthFailureError, then NetworkError or NoConnectionError, and otherwise the generic_error string.
     */
    public static String getErrorMessage(Object error) {
        return error instanceof TimeoutError ? MyApplication.getInstance().getResources().getString(R.string.no_network) : error instanceof ParseError ? "解析错误" : isServerOrAuthError(error) ? getResponseErrorMessage(error) : (isNetworkError(error) ? MyApplication.getInstance().getResources().getString(R.string.bad_network) : MyApplication.getInstance().getResources().getString(R.string.generic_error));
    }

    private static boolean isNetworkError(Object error) {
        return error instanceof NetworkError || error instanceof NoConnectionError;
    }

    private static boolean isServerOrAuthError(Object error) {
        return error instanceof ServerError || error instanceof AuthFailureError;
    }

    private static String getResponseErrorMessage(Object error) {
        String errorStr;
        // Reached only for ServerError or AuthFailureError, both a VolleyError. With a response
        // attached it yields no_network, otherwise generic_error.
        NetworkResponse response = ((VolleyError) error).networkResponse;
        if (response != null) {
            int responseCode = response.statusCode;

            errorStr = MyApplication.getInstance().getResources().getString(R.string.no_network);
        } else {
            errorStr = MyApplication.getInstance().getResources().getString(R.string.generic_error);
        }
        return errorStr;
    }
}
