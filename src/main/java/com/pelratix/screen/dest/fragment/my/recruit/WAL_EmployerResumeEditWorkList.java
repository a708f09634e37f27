package com.pelratix.screen.dest.fragment.my.recruit;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.a.a.WorkExperience2;
import com.pelratix.job.b.d.a.ResumeApi;
import com.pelratix.screen.dest.fragment.my.WorkExperienceItem;

import java.util.ArrayList;

/**
 * 简历工作经验列表
 */
public class WAL_EmployerResumeEditWorkList extends BaseActivity {

    private CommonTitleBar titleBar = null;
    private RelativeLayout addButton = null;
    LinearLayout container = null;

    @Override
    protected void a(Bundle savedInstanceState) {

        super.a(savedInstanceState);
        this.setContentView(R.layout.wal_my_resume_edit_work_list);
        ArrayList<WorkExperience2> workList = (ArrayList<WorkExperience2>)
                AppCache.getInstance().getObject("work_experience");
        initViews();
        setupAddButton(workList);
        addWorkItems(workList);
    }

    @Override
    protected void h() {

        super.h();
        int flag = AppCache.getInstance().getInt("flag_refresh", -1);
        if (flag == 0) {
            fetchWorkList();
        }
    }

    protected void deleteWork(WorkExperience2 workExperience, final WorkExperienceItem item) {

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ResumeApi.getInstance().deleteWorkExperience(workExperience.h(),
                new DeleteWorkCallback(this, dialog, item));
    }

    protected void refreshWorkList(ArrayList workList) {

        container.removeAllViews();
        addWorkItems(workList);

    }

    private void initViews() {

        titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_work_bar);
        titleBar.setBarTitle("");
        titleBar.setRightBtnVisiblity(false);
        addButton = (RelativeLayout) findViewById(R.id.employee_my_resume_edit_work_list_add);
        container = (LinearLayout) findViewById(R.id.employee_my_resume_edit_work_list_container);
    }

    private void setupAddButton(ArrayList<WorkExperience2> workList) {

        addButton.setOnClickListener(new AddButtonClickListener(this, workList));
    }

    private void addWorkItems(ArrayList<WorkExperience2> workList) {

        for (int i = 0; i < workList.size(); i++) {
            WorkExperienceItem item = new WorkExperienceItem(WAL_EmployerResumeEditWorkList.this);
            WorkExperience2 workExperience = workList.get(i);
            String start = workExperience.f();
            start = start.substring(0, 7);
            String end = workExperience.g();
            end = end.substring(0, 7);
            if (end.substring(0, 4).equals("0000")) {
                end = "";
            }
            if (i == 0) {
                item.setLine1(R.drawable.fullline1);
            }
            if (i == workList.size() - 1) {
                item.setLine2(R.drawable.fullline1);
            } else {
                item.setLine2(R.drawable.line);
            }
            item.setScroolName(workExperience.n());
            item.setTime(start + "-" + end);
            container.addView(item);
            item.setOnClickListener(new WorkItemClickListener(WAL_EmployerResumeEditWorkList.this, workExperience));
            item.setOnLongClickListener(new WorkItemLongClickListener(WAL_EmployerResumeEditWorkList.this,
                                                                      workExperience, item));
        }

    }

    private void fetchWorkList() {

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ResumeApi.getInstance().fetchWorkExperience(new WorkListCallback(this, dialog));
    }
}
