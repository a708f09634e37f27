/*
 * Shows the user's education entries as a vertical list of rows and lets the user open, add or
 * delete one. onCreateContent builds the rows from the list cached under "educations".
 * onResumeContent reloads that list through ResumeApi when the cached "flag_refresh" int is 0,
 * then recaches it and rebuilds the rows. Tapping a row hands its Education to the detail screen.
 * A long press deletes the entry on the server, then drops its row and its cached entry.
 */
package com.pelratix.screen.dest.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.ActionDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.Education;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.data.remote.api.ResumeApi;

import java.util.ArrayList;

/**
 * 教育经历主页
 * */
public class WAL_MyResumeEditEduList extends BaseActivity {

	private CommonTitleBar titleBar = null;

	private RelativeLayout addLayout = null;

	LinearLayout educationContainer = null;

	/**
	 * Appends one WorkExperienceItem per entry to educationContainer without clearing it first, so
	 * any rebuild must remove the old rows beforehand, as refreshEducations does. Both dates must
	 * be at least seven characters long, because substring(0, 7) throws otherwise.
	 */
	private void populateEducations(ArrayList eduList) {
		for (int i = 0; i < eduList.size(); i++) {
			final Education edu = (Education) eduList.get(i);
			final WorkExperienceItem item = new WorkExperienceItem(this);
			// Keeps the first seven characters: "2015-09-01" becomes "2015-09". With an end year
			// of "0000" the label reads "2015-09-至今".
			String start = edu.getStartDate().substring(0, 7);
			String end = edu.getEndDate().substring(0, 7);
			if (end.substring(0, 4).equals("0000")) {
				end = "至今";
			}
			String timelong = start + "-" + end;
			item.setTime(timelong);
			item.setName(edu.getSchoolName());

			// The first row gets the fullline1 top edge and the last row gets the fullline1 bottom
			// edge; every other row gets the line bottom edge. A one-entry list gets fullline1 on
			// both edges.
			if (i == 0) {
				item.setTopLine(R.drawable.fullline1);
			}
			if (i == eduList.size() - 1) {
				item.setBottomLine(R.drawable.fullline1);
			} else {
				item.setBottomLine(R.drawable.line);
			}

			educationContainer.addView(item);

			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转到编辑教育经历页
					Intent intent = new Intent(WAL_MyResumeEditEduList.this,
							WAL_MyResumeEditEduDetail.class);
					Bundle b = new Bundle();
					// The same Education goes into the intent extras and into AppCache, both under
					// the key "education".
					b.putSerializable("education", edu);
					intent.putExtras(b);
					AppCache.getInstance().put("education", edu);
					startActivity(intent);
				}
			});

			item.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// 长点击删除 dialog阻隔式事件
					final ActionDialog dialog = new ActionDialog(
							WAL_MyResumeEditEduList.this);
					// Only the left-2 button deletes; the right-2 and center-2 buttons just close
					// the dialog.
					dialog.setOnRight2ClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

						}
					});
					dialog.setOnCenter2ClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

						}
					});
					dialog.setOnLeft2ClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// 删除经历
							dialog.dismiss();
							deleteEducation(edu, item);
						}
					});
					dialog.show("删除教育经历", "取消", "", "删除");
					// 告诉系统此事件已经处理，不要往上传递了

					return true;
				}
			});

		}

	}

	/**
	 * Tapping addLayout opens the add-education screen.
	 */
	private void bindAddButton(final ArrayList list) {
		addLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到新增教育经历页
				Intent intent = new Intent(WAL_MyResumeEditEduList.this,
						WAL_MyResumeAddOneEdu.class);
				startActivity(intent);

			}
		});
	}

	private void loadEducations() {

		// The loading dialog is dismissed in both callbacks. If the response carries no list, the
		// rows and the cache stay as they were.
		final LoadingDialog d = new LoadingDialog(this);
		d.show();
		ResumeApi.getInstance()
				.getEducations(new ReturnApiResult<ArrayList<Education>>() {
					@Override
					protected void onSucceed(ArrayList<Education> data) {
						if (d.isShowing())
							d.dismiss();
						if (data == null) {
							return;
						}
                        // Each entry gets isUniversity "1" when its school name contains "大学" or
                        // "学院", and "0" otherwise, before the list is cached and shown.
                        for(Education editEdu:data ){
                            if(editEdu.getSchoolName().contains("大学") ||editEdu.getSchoolName().contains("学院")){
                                editEdu.setIsUniversity("1");
                            }else {
                                editEdu.setIsUniversity("0");
                            }
                        }
						AppCache.getInstance().put("educations", data);
						refreshEducations(data);
					}

					@Override
					protected void onFailed(String responseCode, String message) {
						if (d.isShowing())
							d.dismiss();
					}
				});
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		addLayout = (RelativeLayout) findViewById(R.id.employee_my_resume_edit_edu_list_add);
		educationContainer = (LinearLayout) findViewById(R.id.employee_my_resume_edit_edu_list_container);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_education_list);
		initViews();
		ArrayList list = (ArrayList) AppCache.getInstance().get("educations");
		bindAddButton(list);
		populateEducations(list);
	}

	/**
	 * The row and the cached entry are removed only after the server confirms the delete; on
	 * failure the row stays and only the loading dialog closes.
	 */
	protected void deleteEducation(final Education edu,final WorkExperienceItem item) {
		final LoadingDialog d = new LoadingDialog(this);
		d.show();
		ResumeApi.getInstance()
				.deleteEducation(edu.getId(), new ReturnApiResult<Void>() {
					@Override
					protected void onSucceed(Void data) {
						if (d.isShowing())
							d.dismiss();
                        educationContainer.removeView(item);
                        // Removing the same Education object from the cached list keeps that list
                        // matching the rows on screen.
                        ArrayList cached = (ArrayList) AppCache.getInstance().get("educations");
                        if (cached != null)
                            cached.remove(edu);

					}

					@Override
					protected void onFailed(String responseCode, String message) {
						if (d.isShowing())
							d.dismiss();
					}
				});
	}

	protected void refreshEducations(ArrayList eduList) {
		educationContainer.removeAllViews();
		populateEducations(eduList);
	}

	@Override
	protected void onResumeContent() {
		super.onResumeContent();
		// A missing flag reads as -1, so only an explicit 0 triggers a reload, such as the one
		// saveJobIntent in WAL_MyResumeEditJobIntent stores.
		int flagRefresh = AppCache.getInstance().getInt("flag_refresh", -1);
		if (flagRefresh == 0)
			loadEducations();
	}

}
