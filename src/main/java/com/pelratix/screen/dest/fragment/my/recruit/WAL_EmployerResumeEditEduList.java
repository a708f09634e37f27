/*
 * Shows the résumé's education entries as a list of rows built from the list cached under AppCache
 * "educations", with a button that opens the add screen. A tap on a row caches that entry under
 * "education" and opens the detail screen. A long press offers to delete the entry; once the
 * server confirms, the row is removed and the entry is dropped from the cached list. On each
 * resume, if AppCache "flag_refresh" is 0, the list is fetched again through ResumeApi, re-cached
 * and redrawn, so the rows and the cached list stay the same objects the listeners hold.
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
import com.pelratix.job.bean.Education;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.screen.dest.fragment.my.WorkExperienceItem;

import java.util.ArrayList;

public class WAL_EmployerResumeEditEduList extends BaseActivity {

	private CommonTitleBar titleBar = null;
	private RelativeLayout addLayout = null;
	LinearLayout educationContainer = null;

	/**
	 * Appends one row per entry, in list order. The first row gets the full top line. The last row
	 * gets the full bottom line and every other row the plain divider. For three entries: row 0
	 * gets the top line and a divider, row 1 a divider, row 2 the full bottom line. A single entry
	 * gets both full lines. An empty list adds nothing, and a null list throws at size().
	 */
	private void addEducationViews(ArrayList<Education> educations) {
		for (int i = 0; i < educations.size(); i++) 
		{
			Education education = educations.get(i);
			WorkExperienceItem item = new WorkExperienceItem(this);
			// Keeps the first seven characters, so "2015-09-01" becomes "2015-09". A date shorter
			// than seven characters throws StringIndexOutOfBoundsException.
			String startDate = education.getStartDate().substring(0, 7);
			String endDate = education.getEndDate().substring(0, 7);
			// an end year of 0000 marks an education that is still ongoing
			if (endDate.substring(0, 4).equals("0000")) {
				endDate = "至今";
			}

			// For a start of "2012-09-01" and an end of "0000-00-00" the row reads "2012-09-至今".
			item.setTime(startDate + "-" + endDate);
			item.setName(education.getSchoolName());
			if (i == 0) {
				item.setTopLine(R.drawable.fullline1);
			}

			if (i == educations.size() - 1) {
				item.setBottomLine(R.drawable.fullline1);
			} else {
				item.setBottomLine(R.drawable.line);
			}

			educationContainer.addView(item);
			// Each listener captures this entry, and the long-press listener also captures this
			// row, so a later delete removes exactly this row and entry.
			item.setOnClickListener(new EducationClickListener(this, education));
			item.setOnLongClickListener(new EducationLongClickListener(this, education, item));
		}
	}

	private void setAddClickListener(ArrayList<Education> educations) {
		addLayout.setOnClickListener(new AddClickListener(this, educations));
	}

	private void fetchEducations() {
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ResumeApi.getInstance().getEducations(new FetchEducationsCallback(this, loadingDialog));
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		addLayout = (RelativeLayout) findViewById(R.id.employee_my_resume_edit_edu_list_add);
		educationContainer = (LinearLayout) findViewById(R.id.employee_my_resume_edit_edu_list_container);
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_education_list);
		// initViews must run before addEducationViews, because the container field is only set
		// there.
		ArrayList<Education> educations = (ArrayList<Education>) AppCache.getInstance().getObject("educations");
		initViews();
		setAddClickListener(educations);
		addEducationViews(educations);
	}

	protected void deleteEducation(Education education, WorkExperienceItem item) {
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ResumeApi.getInstance().deleteEducation(education.getId(), new DeleteEducationCallback(this, loadingDialog, item, education));
	}

	protected void refreshList(ArrayList<Education> educations) {
		// Old rows are cleared first; otherwise the rebuilt rows would be appended after them.
		educationContainer.removeAllViews();
		addEducationViews(educations);
	}

	@Override
	protected void onResumeActivity() {
		super.onResumeActivity();
		// -1 is the default when the key is absent, and only 0 triggers a reload. This method does
		// not reset the flag.
		int action = AppCache.getInstance().getInt("flag_refresh", -1);
		if (action == 0) {
			fetchEducations();
		}
	}
	/** A tap edits the entry (AppCache "education"). */
	class EducationClickListener implements View.OnClickListener {
		final Education education;

		EducationClickListener(WAL_EmployerResumeEditEduList s, Education education) { this.education = education; }

		public void onClick(View v) {
			AppCache.getInstance().put("education", education);
			ActivityNavigator.getInstance().start(WAL_EmployerResumeEditEduDetail.class);
		}
	}

	/** A long press offers to delete the entry. */
	class EducationLongClickListener implements View.OnLongClickListener, View.OnClickListener {
		final Education education;
		final WorkExperienceItem item;
		ActionDialog dialog;

		EducationLongClickListener(WAL_EmployerResumeEditEduList s, Education education, WorkExperienceItem item) {
			this.education = education;
			this.item = item;
		}

		public boolean onLongClick(View v) {
			dialog = new ActionDialog(WAL_EmployerResumeEditEduList.this);
			dialog.setOnLeft2ClickListener(this);
			dialog.setOnRight2ClickListener(this);
			dialog.show("删除教育经历", "取消", "", "删除");
			// Returning true consumes the long press, so the row's click listener does not also
			// open the detail screen.
			return true;
		}

		/**
		 * Both dialog buttons report here and are told apart by their text; only the button
		 * reading "删除" deletes, and any other button just closes the dialog.
		 */
		public void onClick(View button) {
			dialog.dismiss();
			if ("删除".contentEquals(((android.widget.Button) button).getText())) {
				deleteEducation(education, item);
			}
		}
	}

	class AddClickListener implements View.OnClickListener {
		/**
		 * The list argument is not kept; a click only opens the add screen.
		 */
		AddClickListener(WAL_EmployerResumeEditEduList s, ArrayList<Education> educations) {}

		public void onClick(View v) { ActivityNavigator.getInstance().start(WAL_EmployerResumeAddOneEdu.class); }
	}

	/** The entries again, also for the next screens (AppCache "educations"). */
	class FetchEducationsCallback extends ReturnApiResult<ArrayList<Education>> {
		final LoadingDialog dialog;

		FetchEducationsCallback(WAL_EmployerResumeEditEduList s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(ArrayList<Education> list) {
			dialog.dismiss();
			// The fetched list is cached before the redraw, so the detail screens and later
			// deletes work on the same list as the rows.
			AppCache.getInstance().put("educations", list);
			refreshList(list);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditEduList.this, message, 3000);
		}
	}

	/** The row goes once the server has deleted the entry. */
	class DeleteEducationCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;
		final WorkExperienceItem item;
		final Education education;

		DeleteEducationCallback(WAL_EmployerResumeEditEduList s, LoadingDialog dialog, WorkExperienceItem item, Education education) {
			this.dialog = dialog;
			this.item = item;
			this.education = education;
		}

		protected void onSucceed(Void v) {
			dialog.dismiss();
			educationContainer.removeView(item);
			((ArrayList) AppCache.getInstance().getObject("educations")).remove(education);
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditEduList.this, message, 3000);
		}
	}
}
