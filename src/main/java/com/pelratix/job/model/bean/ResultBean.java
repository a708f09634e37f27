/*
 * Pairs one page of any type T with total as a long. total reads 0 until set, so a missing total
 * looks like an empty result.
 */
package com.pelratix.job.model.bean;

/**
 * One page of a list: the rows and the total count of all pages.
 */
public class ResultBean<T> {

    private T data;
    private long total;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
