/*
 * Shows the user's work-experience entries as rows built from the list cached in AppCache under
 * "work_experience", and lets the user add, edit or delete them. A tap stores that entry under
 * "work" and opens the edit screen. A long press opens a confirm dialog whose delete button calls
 * ResumeApi.deleteWorkExperience; on success the entry is removed from both the cached list and
 * the container. On resume, a flag_refresh of 0, which the edit screen writes after a save,
 * reloads the list from the server, replaces the cached list and rebuilds every row.
 */
package com.pelratix.screen.dest.fragment.my;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.android.core.app.ActivityNavigator;
import com.android.screen.component.dialog.ActionDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.bean.Experience;

import java.util.ArrayList;

public class WAL_MyResumeEditWorkList extends BaseActivity {

	private CommonTitleBar titleBar = null;// 导航条

	// 添加工作经历的按钮
	private RelativeLayout addLayout = null;

	// 可变的列表的容器
	LinearLayout listContainer = null;

	/**
	 * 添加工作经历项
	 * 
	 * @param workExperienceList
	 *            用于绑定数据的工作经历列表
	 */
	private void addWorkItems(final ArrayList workExperienceList) {
		// Expects a non-null list of Experience objects, which onScreenCreate reads from the
		// cache; each row gets new listeners bound to its own entry.
		int size = workExperienceList.size();
		for (int i = 0; i < size; i++) {
			WorkExperienceItem item = new WorkExperienceItem(this);

			// 从工作经历列表中取出数据
			Experience workExperience = (Experience) workExperienceList
					.get(i);
			// Start and end times are cut to their first seven characters, so both must be at
			// least that long.
			String sTime = workExperience.getStartTime().substring(0, 7);
			String eTime = workExperience.getEndTime().substring(0, 7);
			String es = eTime.substring(0, 4);
			// An end year of 0000 marks a job still held, and the row shows the ongoing marker
			// instead of a date.
			if (es.equals("0000")) {
				eTime = "至今";
			}

			// 设置首行的线
			if (i == 0) {
				// Only the first row gets a full top line; the last row gets a full bottom line
				// and every other row a thin one, so a single row gets full lines on both sides.
				item.setTopLine(R.drawable.fullline1);
			}

			// 设置后面的线
			if (i == size - 1) {
				item.setBottomLine(R.drawable.fullline1);
			} else {
				item.setBottomLine(R.drawable.line);
			}

			// 设置其他数据
			item.setName(workExperience.getCompanyName());
			item.setTime(sTime + "-" + eTime);

			// 添加到列表容器中
			listContainer.addView(item);

			// 绑定事件监听器
			item.setOnClickListener(new WorkItemClickListener(this,
					workExperience));

			// The row itself is passed too, so a delete can remove this exact row.
			item.setOnLongClickListener(new WorkItemLongClickListener(this,
					workExperience, item));

		}

	}

	/**
	 * 绑定添加按钮的点击监听器
	 * 
	 * @param workExperienceList
	 *            用于绑定数据的工作经历列表
	 */
	private void bindAddButton(ArrayList workExperienceList) {
		addLayout.setOnClickListener(new AddClickListener(this,
				workExperienceList));
	}

	/**
	 * 加载工作经历列表
	 */
	private void loadWorkList() {
		// 显示进度框
		LoadingDialog loadingDialog = new LoadingDialog(this);
		// WorkListCallback dismisses this dialog in both outcomes.
		loadingDialog.show();

		ResumeApi.getInstance().loadWorkExperiences(
				new WorkListCallback(this, loadingDialog));
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_work_bar);// 导航条
		titleBar.setBarTitle("工作经历20%");
		titleBar.setRightBtnVisiblity(false);

		addLayout = (RelativeLayout) findViewById(R.id.employee_my_resume_edit_work_list_add);
		listContainer = (LinearLayout) findViewById(R.id.employee_my_resume_edit_work_list_container);
	}

	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_work_list);

		// 初始化View
		this.initViews();

		// 获取工作经历数据
		ArrayList list = (ArrayList) AppCache.getInstance().getObject("work_experience");

		// 绑定添加按钮的监听器
		this.bindAddButton(list);

		// 添加工作经历项到容器中
		this.addWorkItems(list);
	}

	/**
	 * 删除一个工作经历
	 * 
	 * @param workExperience
	 *            工作经历对象
	 * @param item
	 *            对应的列表项
	 */
	protected void deleteWork(Experience workExperience,
			WorkExperienceItem item) {

		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		ResumeApi.getInstance().deleteWorkExperience(workExperience.getId(),
				new WorkDeleteCallback(this, loadingDialog, item, workExperience));

	}

	/**
	 * 刷新工作列表
	 * 
	 * @param workExperienceList
	 *            工作经历列表
	 */
	protected void refreshList(ArrayList workExperienceList) {

		// Old rows are cleared first; otherwise the rebuilt rows would be added after them.
		listContainer.removeAllViews();

		this.addWorkItems(workExperienceList);
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();

		// Defaults to -1 when the key is absent, so only an explicit 0, as written after a save,
		// triggers the reload.
		int from = AppCache.getInstance().getInt("flag_refresh", -1);

		// 需要刷新时重新加载列表
		if (from == 0) {
			this.loadWorkList();
		}
	}

	/** A tap edits the entry (AppCache "work"). */
	class WorkItemClickListener implements android.view.View.OnClickListener {
		final Experience work;

		WorkItemClickListener(WAL_MyResumeEditWorkList s, Experience work) { this.work = work; }

		public void onClick(android.view.View v) {
			// The edit screen reads this entry in its onScreenCreate, so it must be stored before
			// the screen starts.
			AppCache.getInstance().put("work", work);
			ActivityNavigator.getInstance().start(WAL_MyResumeEditWorkDetail.class);
		}
	}

	/** A long press offers to delete the entry. */
	class WorkItemLongClickListener implements android.view.View.OnLongClickListener, android.view.View.OnClickListener {
		final Experience work;
		final WorkExperienceItem item;
		ActionDialog dialog;

		WorkItemLongClickListener(WAL_MyResumeEditWorkList s, Experience work, WorkExperienceItem item) {
			this.work = work;
			this.item = item;
		}

		public boolean onLongClick(android.view.View v) {
			// A new dialog is built on each long press, and this one listener serves both of its
			// buttons.
			dialog = new ActionDialog(WAL_MyResumeEditWorkList.this);
			dialog.setOnLeft2ClickListener(this);
			dialog.setOnRight2ClickListener(this);
			dialog.show("\u5220\u9664\u5de5\u4f5c\u7ecf\u5386", "\u53d6\u6d88", "", "\u5220\u9664");
			// Returning true consumes the long press, so the row's tap listener does not also
			// fire.
			return true;
		}

		public void onClick(android.view.View button) {
			dialog.dismiss();
			// Only the button whose text equals the fourth label given to show starts the delete;
			// the other button just closes the dialog.
			if ("\u5220\u9664".contentEquals(((android.widget.Button) button).getText())) {
				deleteWork(work, item);
			}
		}
	}

	class AddClickListener implements android.view.View.OnClickListener {
		AddClickListener(WAL_MyResumeEditWorkList s, ArrayList list) {}

		public void onClick(android.view.View v) { ActivityNavigator.getInstance().start(WAL_MyResumeAddOneWork.class); }
	}

	class WorkListCallback extends ReturnApiResult<ArrayList<Experience>> {
		final LoadingDialog dialog;

		WorkListCallback(WAL_MyResumeEditWorkList s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(ArrayList<Experience> list) {
			dialog.dismiss();
			// The fresh list replaces the cached one, so later deletes remove entries from the
			// list now shown.
			AppCache.getInstance().put("work_experience", list);
			refreshList(list);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeEditWorkList.this, message, 3000);
		}
	}

	/** The row goes once the server has deleted the entry. */
	class WorkDeleteCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;
		final WorkExperienceItem item;
		final Experience work;

		WorkDeleteCallback(WAL_MyResumeEditWorkList s, LoadingDialog dialog, WorkExperienceItem item, Experience work) {
			this.dialog = dialog;
			this.item = item;
			this.work = work;
		}

		protected void onSucceed(Void v) {
			dialog.dismiss();
			((ArrayList) AppCache.getInstance().getObject("work_experience")).remove(work);
			// The entry is removed from the cached list by equals and its row from the container,
			// with no reload from the server.
			listContainer.removeView(item);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeEditWorkList.this, message, 3000);
		}
	}
}
