/*
 * Edits the job intention as four free-text fields: position, industry, city and salary. showData
 * fills them from a JobIntentionBean through fillIntention. getBean builds a new bean from the
 * current text on every call. loadData does nothing, and each getPresenter call creates a new
 * ResumeEditPresenter bound to this activity.
 */
package com.pelratix.job.ui.resume.activity;

import android.widget.EditText;

import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.JobIntentionBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

/**
 * Job intention screen: the position, industry, city and salary sought; every input passes the
 * check.
 */
public class IntentionActivity extends BaseActivity {
    /**
     * Bound in initView; fillIntention and getBean both use them, so calling either earlier hits
     * null views.
     */
    private EditText positionEdit, industryEdit, cityEdit, salaryEdit;

    @Override
    public boolean checkInput() {
        return true;
    }

    /**
     * refresh is unused. The passed bean is not kept, only its four values are copied into the
     * views.
     */
    public void fillIntention(JobIntentionBean intention, boolean refresh) {
        positionEdit.setText(intention.getPosition());
        industryEdit.setText(intention.getIndustry());
        cityEdit.setText(intention.getCity());
        salaryEdit.setText(intention.getSalary());
    }

    @Override
    protected Object getBean() {
        // A new bean on each call means any data of a bean loaded through showData, other than
        // these four texts, is not carried over.
        JobIntentionBean intention = new JobIntentionBean();
        // Empty fields give empty strings, never null, since the text is always converted with
        // toString.
        intention.setPosition(positionEdit.getText().toString());
        intention.setIndustry(industryEdit.getText().toString());
        intention.setCity(cityEdit.getText().toString());
        intention.setSalary(salaryEdit.getText().toString());
        return intention;
    }

    @Override
    public void loadData(boolean simulate) {}

    @Override
    public void showData(Object data, boolean refresh) {
        fillIntention((JobIntentionBean)data, refresh);
    }

    public ResumeEditPresenter
            <JobIntentionBean, ResumeModel<JobIntentionBean>> createPresenter() {
        return new ResumeEditPresenter<JobIntentionBean, ResumeModel<JobIntentionBean>>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("求职意向20%");
        // These lookups must finish before showData delivers a bean, because fillIntention writes
        // straight into these views.
        positionEdit = findView(R.id.edit_intention_position);
        industryEdit = findView(R.id.edit_intention_industry);
        cityEdit = findView(R.id.edit_intention_city);
        salaryEdit = findView(R.id.edit_intention_salary);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_job_intention;
    }
}
