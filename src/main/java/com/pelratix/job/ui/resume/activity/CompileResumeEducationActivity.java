/*
 * Shows a resume's education entries as a list of rows and offers an add button. The
 * ResumeListPresenter bound to this activity loads the entries, and the result comes back through
 * showData. showData casts the result and hands it to showEducations, which builds one row per
 * entry. initView sets the title and button label and then starts the first load.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.component.ResumeItemView;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.EducationBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.List;

public class CompileResumeEducationActivity extends BaseListActivity {

    /**
     * Builds a new presenter bound to this activity on each call, typed for a list of
     * EducationBean.
     */
    public ResumeListPresenter
        <List<EducationBean>, DataCallback<List<EducationBean>>>createPresenter() {
        return new ResumeListPresenter<>(this);
    }
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showData(Object data, boolean refresh) {
        // The unchecked cast expects a List of EducationBean; any other type fails here with
        // ClassCastException.
        showEducations((List<EducationBean>)data, refresh);
    }

    public void showEducations(List<EducationBean> list, boolean refresh) {
        super.showData(list, refresh);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            EducationBean education = list.get(i);
            ResumeItemView itemView = new ResumeItemView(this);
            // The first text is start and end joined by a hyphen, so start 2010 and end 2014 show
            // as 2010-2014; the school is the second text.
            itemView.setContent(education.getStartTime() + "-" + education.getEndTime(), education.getSchool());
            itemView.setTag(education.getEducationId());
            // The listener keeps the bean itself, while the tag holds only its id.
            itemView.setOnClickListener(new EducationItemClickListener(this, education));
            itemContainer.addView(itemView);
        }
    }

    // Fills the list from the server
    @Override
    public void loadData(boolean simulate) {
        ((ResumeListPresenter) myPresenter).load(simulate);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("教育经历20%");
        addButton.setText("+  添加教育经历");
        loadData(false);
    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(new EducationAddClickListener(this));
    }
}
