/*
 * Loading callback for the interview feedback request. When loading is dismissed, it runs the base
 * dismissal first and then asks the presenter's view to show interviews.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.base2.LoadingCallback;

/**
 * 面试刷新任务
 *
 */
class InterviewRefreshTask extends LoadingCallback {
    final InterviewPresenter interviewPresenter;

    InterviewRefreshTask(InterviewPresenter interviewPresenter) {
        super(interviewPresenter);
        this.interviewPresenter = interviewPresenter;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        interviewPresenter.getView().showInterviews();
    }

}
