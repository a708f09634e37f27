/*
 * Lists a resume's training entries in three-text rows and offers an add button. The
 * ResumeListPresenter bound to this activity loads the data, and showData passes it to showTrains.
 * showTrains calls the base showData with the list and then adds one ResumeDetailItemView per
 * entry. initView labels the screen and triggers the load.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.component.ResumeDetailItemView;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.TrainBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.List;

public class CompileResumeTrainActivity extends BaseListActivity {
    /**
     * Returns a fresh presenter on every call, typed for a list of TrainBean.
     */
    public ResumeListPresenter
        <List<TrainBean>, DataCallback<List<TrainBean>>> createPresenter() {
        return new ResumeListPresenter<>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showData(Object data, boolean refresh) {
        // A payload that is not a List of TrainBean fails on this cast.
        showTrains((List<TrainBean>)data, refresh);
    }

    public void showTrains(List<TrainBean> list, boolean refresh) {
        super.showData(list, refresh);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            TrainBean train = list.get(i);
            ResumeDetailItemView itemView = new ResumeDetailItemView(this);
            // The row shows the period as start-end, then the course name, then the organization;
            // start 2020 and end 2021 give 2020-2021.
            itemView.setContent(train.getStartTime() + "-" + train.getEndTime(),
                    train.getName(), train.getOrganization());
            itemView.setTag(train.getTrainId());
            // Clicks carry the TrainBean of that row to its listener, while the tag keeps only the
            // id.
            itemView.setOnClickListener(new TrainItemClickListener(this, train));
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
        titleBar.setTitleBar("培训经历2%");
        addButton.setText("+  添加培训经历");
        loadData(false);
    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(new TrainAddClickListener(this));
    }
}
