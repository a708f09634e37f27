package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.R;
import com.pelratix.job.core.mvp.BasePresenter;
import com.pelratix.job.model.bean.JobIntentionBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

/**
 * Job intention screen; every input passes the check and filling shows nothing.
 */
public class IntentionActivity extends BaseActivity {

    @Override
    public boolean checkInput() {
        // Always passes, as no field is checked here.
        return true;
    }

    public void fillIntention(JobIntentionBean intention, boolean refresh) {}

    @Override
    public void loadData(boolean simulate) {}

    @Override
    public void showData(Object data, boolean refresh) {
        // The unchecked cast assumes a JobIntentionBean.
        fillIntention((JobIntentionBean)data, refresh);
    }

    public ResumeEditPresenter
            <JobIntentionBean, ResumeModel<JobIntentionBean>> createPresenter() {
        // Returns null, so getPresenter also yields null for this screen.
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("求职意向20%");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_job_intention;
    }
}
