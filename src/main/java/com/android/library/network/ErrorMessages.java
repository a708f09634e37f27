package com.android.library.network;

import com.android.a.ad;
import com.android.a.ae;
import com.android.a.af;
import com.android.a.m;
import com.android.a.n;
import com.android.a.o;
import com.android.a.p;
import com.pelratix.job.R;
import com.pelratix.job.app.MyApplication;

public class ErrorMessages {
    /**
     * Checked in order: ae, then p (fixed parse-error text), then ad or a_2, then m or o, and
     * otherwise the generic_error string.
     */
    public static String getErrorMessage(Object error) {
        return error instanceof ae ? MyApplication.getInstance().getResources().getString(R.string.no_network) : error instanceof p ? "解析错误" : isTimeoutError(error) ? getResponseErrorMessage(error) : (isNetworkError(error) ? MyApplication.getInstance().getResources().getString(R.string.bad_network) : MyApplication.getInstance().getResources().getString(R.string.generic_error));
    }

    private static boolean isNetworkError(Object error) {
        return error instanceof m || error instanceof o;
    }

    private static boolean isTimeoutError(Object error) {
        return error instanceof ad || error instanceof com.android.a.a_2;
    }

    private static String getResponseErrorMessage(Object error) {
        String errorStr;
        // Reached only for ad or a_2 errors, which the cast treats as af. With a response attached
        // it yields no_network, otherwise generic_error.
        n response = ((af) error).a;
        if (response != null) {
            int responseCode = response.a;

            errorStr = MyApplication.getInstance().getResources().getString(R.string.no_network);
        } else {
            errorStr = MyApplication.getInstance().getResources().getString(R.string.generic_error);
        }
        return errorStr;
    }
}
