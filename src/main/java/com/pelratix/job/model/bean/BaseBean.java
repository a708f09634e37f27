/*
 * Pairs a result of any type T with an ErrorBean. Nothing here requires that only one of them is
 * set, so both getters can return null.
 */
package com.pelratix.job.model.bean;

/**
 * The answer envelope: {"result": ..., "error": null} or {"result": null, "error": {code, message}}.
 */
public class BaseBean<T> {

    private T result;
    private ErrorBean error;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }
}
