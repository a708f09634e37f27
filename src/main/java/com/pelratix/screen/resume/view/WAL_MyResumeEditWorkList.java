/*
 * Lists the resume's work experiences, taken from the list stored under "work_experience" in
 * PrefsStore. Each entry becomes an EducationItemView showing the company name and a year-month
 * range, with its own click and long-click listeners. Loading, deleting and refreshing go through
 * ResumeApi callbacks that receive this screen and a loading dialog. On resume, flag_refresh equal
 * to 0 triggers a reload. The back key stores importSuccess under "import_success" before closing.
 */
package com.pelratix.screen.resume.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.Experience;

import java.util.ArrayList;

public class WAL_MyResumeEditWorkList extends BaseActivity {
	
	private CommonTitleBar titleBar = null;
	private RelativeLayout addButtonLayout = null;
	ArrayList<Experience> experiences = new ArrayList<Experience>();
	LinearLayout container = null;
	//初始的工作经历条数
	int count;
	//是否完成导入步骤
	boolean importSuccess;
	
	
	/**
	 * Sends the experience id to ResumeApi.requestWorkExperience. DeleteCallback receives this
	 * screen and the already-shown loading dialog.
	 */
	private void deleteExperience(Experience experience){
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		com.pelratix.job.net.http.api.ResumeApi.getInstance().requestWorkExperience(
				experience.getId(), new DeleteCallback(this, loadingDialog));
	}
	
	/**
	 * The item view is passed to DeleteWithViewCallback along with the dialog, so the callback has
	 * the row that belongs to the deleted entry.
	 */
	private void deleteExperienceItem(Experience experience,
			final EducationItemView itemView) {
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		com.pelratix.job.net.http.api.ResumeApi.getInstance().deleteWorkExperience
			(experience.getId(), new DeleteWithViewCallback(this, loadingDialog, itemView));
	}
	
	
	private void showExperiences(ArrayList<Experience> experiences) {//将工作经历依次展示在屏幕上
		for (int i = 0; i < experiences.size(); i++) {
			EducationItemView itemView = new EducationItemView(this);
			Experience experience = experiences.get(i);
			// Keeps the first seven characters, so a date like "yyyy-MM-dd" shows as year and
			// month. Both dates need at least seven characters.
			String startDate = experience.getStart_date().substring(0, 7);
			String endDate = experience.getEnd_date().substring(0,7);
			// An end date beginning with "0000" means the job is ongoing and is shown as the
			// present marker.
			if (endDate.substring(0,4).equals("0000")) {
				endDate = "至今";
			}
			itemView.setScroolName(experience.getCompany_name());
			itemView.setTime(startDate + "-" + endDate);
			container.addView(itemView);
			// Each listener captures its own Experience, so a tap acts on that row's entry.
			itemView.setOnClickListener(new ItemClickListener(this, experience));
			itemView.setOnLongClickListener
				(new ItemLongClickListener(this, experience, itemView));
		}
	}
	
	private void loadExperiences(){//获取工作经历
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		com.pelratix.job.net.http.api.ResumeApi.getInstance().loadWorkExperiences(new LoadCallback(this, loadingDialog));
	}
	
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_work_bar);
		titleBar.setBarTitle("工作经历20%");
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBackVisable(true);
		
		addButtonLayout = (RelativeLayout) findViewById(R.id.employee_my_resume_edit_work_list_add);
		container = (LinearLayout) findViewById(
				R.id.employee_my_resume_edit_work_list_container);
	}
	
	private void bindListeners(){
		addButtonLayout.setOnClickListener(new AddClickListener(this));
		titleBar.setLeftBtnClickEvent(new BackClickListener(this));
	}

	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		setContentView(R.layout.activity_resume_edit_work_list);
		@SuppressWarnings("unchecked")
		ArrayList<Experience> exps = (
				(ArrayList<Experience>) PrefsStore.getInstance().getObject(
						"work_experience"));
		// The stored list may be null. In that case nothing is shown, count stays 0, and the field
		// stays null.
		experiences = exps;
		initViews();
		if (experiences != null) {
			count = experiences.size();
			showExperiences(experiences);
		}
		
		bindListeners();
	}
	
	//清空后重新展示工作经历
	protected void refreshExperiences(ArrayList<Experience> experiences) {
		// Old rows are cleared first so that a refresh replaces the list rather than appending to
		// it.
		this.container.removeAllViews();
		showExperiences(experiences);
	}
	
	@Override
	public boolean onKeyPressed(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK){//返回键：记录导入状态后关闭页面
			
				// The value is written before closeScreen, so the next screen can read whether the
				// import finished. Returning true consumes the key.
				PrefsStore.getInstance().putBoolean("import_success", importSuccess);
				closeScreen();
			
			return true;
		} else{
			return super.onKeyPressed(paramInt, paramKeyEvent);
		}
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		
		// A missing key reads as -1, so a reload happens only when flag_refresh was explicitly set
		// to 0.
		if ((PrefsStore.getInstance().getInt("flag_refresh", -1) == 0)) {//需要刷新时重新获取工作经历
			loadExperiences();
		}
	}
	
	
}
