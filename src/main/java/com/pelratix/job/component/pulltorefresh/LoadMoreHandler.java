/*
 * One-method callback for loading the next page once a list reaches its end.
 */
package com.pelratix.job.component.pulltorefresh;

/**
 * Told when the list has been scrolled to its end.
 */
public interface LoadMoreHandler {

    void onLoadMore();
}
