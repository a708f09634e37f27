/*
 * View contract for screens that switch between content, empty and error states. It adds a
 * showError overload that takes a lastPage flag.
 */
package com.pelratix.job.base2;

public interface MvpStatusView<T> extends BaseView<T> {

    /**
     * 接口调用失败时回调
     */
    void showError(int errorCode, String errorMsg, boolean lastPage);
}
