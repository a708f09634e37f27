/*
 * Lists a resume's work entries, one three-text row per job, and has an add button. The
 * ResumeListPresenter bound to this activity loads the list. showData forwards the list to
 * showWorks, which lets the base class handle it and then appends one row per entry. initView sets
 * the title and starts the load.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.component.ResumeDetailItemView;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.WorkBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.List;

public class CompileResumeWorkActivity extends BaseListActivity implements DataCallback<List<WorkBean>> {

    public ResumeListPresenter<List<WorkBean>, DataCallback<List<WorkBean>>> createPresenter() {
        // Each getPresenter call makes a new one.
        return new ResumeListPresenter<>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showData(Object data, boolean refresh) {
        // The unchecked cast assumes a List of WorkBean.
        showWorks((List<WorkBean>)data, refresh);
    }

    public void showWorks(List<WorkBean> list, boolean refresh) {
        super.showData(list, refresh);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            WorkBean work = list.get(i);
            ResumeDetailItemView itemView = new ResumeDetailItemView(this);
            // The row shows the period as start-end, then the company, then the position; 2015 to
            // 2019 shows as 2015-2019.
            itemView.setContent( work.getStartTime() + "-" + work.getEndTime(), work.getCompany(), work.getPosition());
            itemView.setTag(work.getWorkId());
            // The listener gets the WorkBean of its own row.
            itemView.setOnClickListener(new WorkItemClickListener(this, work));
            itemView.setTag(work.getWorkId());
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
        titleBar.setTitleBar("工作经历20%");
        // The add button's label is not set here, so it keeps whatever the base class or layout
        // gives it.
        loadData(false);
    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(new WorkAddClickListener(this));
    }
}
