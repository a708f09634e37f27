/*
 * Lists a resume's project entries and offers a button to add one. The ResumeListPresenter bound
 * here loads the entries, and showData forwards them to showProjects. showProjects lets the base
 * class handle the list and then appends one ResumeItemView per project. initView sets the title
 * and label before the first load.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.component.ResumeItemView;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.ProjectBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.List;

public class CompileResumeProjectActivity extends BaseListActivity {
    /**
     * A new presenter bound to this activity is made on each call.
     */
    public ResumeListPresenter<List<ProjectBean>, DataCallback<List<ProjectBean>>> createPresenter() {
        return new ResumeListPresenter<>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showData(Object data, boolean refresh) {
        // The unchecked cast expects a List of ProjectBean.
        showProjects((List<ProjectBean>)data, refresh);
    }

    public void showProjects(List<ProjectBean> list, boolean refresh) {
        super.showData(list, refresh);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            ProjectBean project = list.get(i);
            ResumeItemView itemView = new ResumeItemView(this);
            // The period shows as start-end, for example 2018-2019, with the project name as the
            // second text.
            itemView.setContent(project.getStartTime() + "-" + project.getEndTime(), project.getName());
            itemView.setTag(project.getProjectId());
            // Each row's listener holds its own ProjectBean, so a click opens that entry.
            itemView.setOnClickListener(new ProjectItemClickListener(this, project));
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
        titleBar.setTitleBar("项目经验10%");
        addButton.setText("+  添加项目经验");
        loadData(false);
    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(new ProjectAddClickListener(this));
    }
}
