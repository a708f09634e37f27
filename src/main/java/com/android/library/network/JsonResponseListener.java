/*
 * Base callback for JacksonRequest, which reads getTypeReference to parse and calls onResponse or
 * onFailure. onResponse splits parsed results: a BaseBean carrying an ErrorBean goes to onError
 * with its code and message. Anything else, null included, goes to onSuccess.
 */
package com.android.library.network;

import com.android.library.util.WLog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pelratix.job.model.bean.BaseBean;
import com.pelratix.job.model.bean.ErrorBean;

public abstract class JsonResponseListener<T> {

    public JsonResponseListener(){
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(int errorCode, String errorMessage);

    public abstract void onError(int errorCode, String errorMessage);


    public abstract TypeReference getTypeReference();

    public void onResponse(T response) {
        if (response instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) response;
            ErrorBean errorBean = baseBean.getError();
            if (null != errorBean) {
                WLog.error("JacksonRequest", "response: error, code : %d ; msg : %s", errorBean.getCode(), errorBean.getMessage());
                onError(errorBean.getCode(), errorBean.getMessage());
                return;
            }
        }
        onSuccess(response);
    }

}
