/*
 * Shows the resume's work experiences as a column of rows and lets the user open, add or delete
 * them, starting from the list cached in AppCache under "work_experience". initScreen builds the
 * rows from that cached list through addWorkItems. A tap caches the entry under "work" and opens
 * the detail screen; a long press asks through an ActionDialog and then calls deleteWork. When
 * refreshScreen finds "flag_refresh" at 0 it fetches the list again, and WorkListCallback stores
 * the reply in the cache and rebuilds all rows. DeleteWorkCallback removes one row and the same
 * entry from the cached list.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.android.core.app.ActivityNavigator;
import com.android.screen.component.dialog.ActionDialog;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.network.request.ReturnApiResult;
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
    protected void initScreen(Bundle savedInstanceState) {

        super.initScreen(savedInstanceState);
        this.setContentView(R.layout.wal_my_resume_edit_work_list);
        // The cached list must be present, because addWorkItems reads its size right away.
        // initViews has to run before setupAddButton and addWorkItems, since both use the views it
        // looks up.
        ArrayList<Experience> workList = (ArrayList<Experience>)
                AppCache.getInstance().getObject("work_experience");
        initViews();
        setupAddButton(workList);
        addWorkItems(workList);
    }

    @Override
    protected void refreshScreen() {

        super.refreshScreen();
        // -1 is passed as the fallback. Only a cached 0 starts a fetch; any other value leaves the
        // rows as they are.
        int flag = AppCache.getInstance().getInt("flag_refresh", -1);
        if (flag == 0) {
            fetchWorkList();
        }
    }

    /**
     * A loading dialog covers the server call. The dialog, the row and the entry go to
     * DeleteWorkCallback, which dismisses the dialog on either outcome and removes the row only on
     * success.
     */
    protected void deleteWork(Experience workExperience, final WorkExperienceItem item) {

        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ResumeApi.getInstance().deleteWorkExperience(workExperience.getId(),
                new DeleteWorkCallback(this, dialog, item, workExperience));
    }

    /**
     * Every row is cleared before adding, since addWorkItems only appends; without removeAllViews
     * each refresh would show the entries twice.
     */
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

    private void setupAddButton(ArrayList<Experience> workList) {

        addButton.setOnClickListener(new AddButtonClickListener(this, workList));
    }

    /**
     * Adds one WorkExperienceItem per entry, in list order; an empty list adds no rows.
     */
    private void addWorkItems(ArrayList<Experience> workList) {

        for (int i = 0; i < workList.size(); i++) {
            WorkExperienceItem item = new WorkExperienceItem(WAL_EmployerResumeEditWorkList.this);
            Experience workExperience = workList.get(i);
            // Both dates are cut to their first seven characters, so each must be at least that
            // long. Example: a start of "2015-03-01" becomes "2015-03". An end of "0000-00-00"
            // becomes "0000-00", its year "0000" matches, the end turns empty, and the row reads
            // "2015-03-".
            String start = workExperience.getStart_date();
            start = start.substring(0, 7);
            String end = workExperience.getEnd_date();
            end = end.substring(0, 7);
            if (end.substring(0, 4).equals("0000")) {
                end = "";
            }
            // Only the first row gets a top line. The last row gets the full bottom line and every
            // other row the plain one, so a single entry gets both full lines.
            if (i == 0) {
                item.setTopLine(R.drawable.fullline1);
            }
            if (i == workList.size() - 1) {
                item.setBottomLine(R.drawable.fullline1);
            } else {
                item.setBottomLine(R.drawable.line);
            }
            item.setName(workExperience.getCompany_name());
            item.setTime(start + "-" + end);
            container.addView(item);
            // Each row's listeners keep their own entry. The long-press listener also keeps the
            // row, so a delete removes exactly that row.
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

    /** A tap edits the entry (AppCache "work"). */
    class WorkItemClickListener implements View.OnClickListener {
        final Experience work;

        WorkItemClickListener(WAL_EmployerResumeEditWorkList s, Experience work) { this.work = work; }

        public void onClick(View v) {
            AppCache.getInstance().put("work", work);
            ActivityNavigator.getInstance().start(WAL_EmployerResumeEditWorkDetail.class);
        }
    }

    /** A long press offers to delete the entry. */
    class WorkItemLongClickListener implements View.OnLongClickListener, View.OnClickListener {
        final Experience work;
        final WorkExperienceItem item;
        ActionDialog dialog;

        WorkItemLongClickListener(WAL_EmployerResumeEditWorkList s, Experience work, WorkExperienceItem item) {
            this.work = work;
            this.item = item;
        }

        /**
         * A new dialog is built on each long press and kept in the field, so onClick dismisses the
         * one that is showing. Returning true consumes the press, so the row's tap listener does
         * not also fire.
         */
        public boolean onLongClick(View v) {
            dialog = new ActionDialog(WAL_EmployerResumeEditWorkList.this);
            // The same listener serves both dialog buttons, and onClick tells them apart by their
            // text.
            dialog.setOnLeft2ClickListener(this);
            dialog.setOnRight2ClickListener(this);
            dialog.show("删除工作经历", "取消", "", "删除");
            return true;
        }

        public void onClick(View button) {
            dialog.dismiss();
            // Only the button labelled "删除" deletes; "取消" just closes the dialog.
            if ("删除".contentEquals(((android.widget.Button) button).getText())) {
                deleteWork(work, item);
            }
        }
    }

    class AddButtonClickListener implements View.OnClickListener {
        AddButtonClickListener(WAL_EmployerResumeEditWorkList s, ArrayList<Experience> list) {}

        public void onClick(View v) { ActivityNavigator.getInstance().start(WAL_EmployerResumeAddOneWork.class); }
    }

    /** The entries again, also for the next screens (AppCache "work_experience"). */
    class WorkListCallback extends ReturnApiResult<ArrayList<Experience>> {
        final LoadingDialog dialog;

        WorkListCallback(WAL_EmployerResumeEditWorkList s, LoadingDialog dialog) { this.dialog = dialog; }

        protected void onSucceed(ArrayList<Experience> list) {
            dialog.dismiss();
            // The fresh list replaces the cached one before the rows are rebuilt, so later deletes
            // and the next screens work on it.
            AppCache.getInstance().put("work_experience", list);
            refreshWorkList(list);
        }

        protected void onFailed(String code, String message) {
            dialog.dismiss();
            ToastHelper.show(WAL_EmployerResumeEditWorkList.this, message, 3000);
        }
    }

    /** The row goes once the server has deleted the entry. */
    class DeleteWorkCallback extends ReturnApiResult<Void> {
        final LoadingDialog dialog;
        final WorkExperienceItem item;
        final Experience work;

        DeleteWorkCallback(WAL_EmployerResumeEditWorkList s, LoadingDialog dialog, WorkExperienceItem item, Experience work) {
            this.dialog = dialog;
            this.item = item;
            this.work = work;
        }

        protected void onSucceed(Void v) {
            dialog.dismiss();
            // The row leaves the container and the entry leaves the cached list, which keeps
            // screen and cache in step without a new fetch. The cached list must exist at this
            // point.
            container.removeView(item);
            ((ArrayList) AppCache.getInstance().getObject("work_experience")).remove(work);
        }

        protected void onFailed(String code, String message) {
            dialog.dismiss();
            ToastHelper.show(WAL_EmployerResumeEditWorkList.this, message, 3000);
        }
    }
}
