/*
 * Lists the education records an earlier screen put in PrefsStore under "educations", one
 * EducationItemView per record showing its year-month span and school name. Taps, long taps, the
 * add row and the title bar back button are each handled by a separate listener object built with
 * this screen. deleteEducation and loadEducations call ResumeApi while a LoadingDialog shows, and
 * refreshEducations rebuilds the rows from new data. On resume the list reloads only when
 * "flag_refresh" is 0, and leaving by the back key stores importSuccess under "import_success".
 */
package com.pelratix.screen.resume.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.Education;
import com.pelratix.job.data.remote.api.ResumeApi;

import java.util.ArrayList;

public class WAL_MyResumeEditEduList extends BaseActivity {

	private CommonTitleBar titleBar = null;
	private RelativeLayout addButton = null;
	LinearLayout listContainer = null;
	/**
	 * Written to PrefsStore as "import_success" when the back key closes this screen.
	 */
	boolean importSuccess;

	/**
	 * Count of records at first load only; refreshEducations does not update it.
	 */
	int educationCount;

	private void addEducationViews(ArrayList<Education> educationList) {
		for (int i = 0; i < educationList.size(); i++) {
			final Education education = educationList.get(i);
			EducationItemView educationView = new EducationItemView(this);
			String s_date = education.getStart_date();
			String e_date = education.getEnd_date();
			// Dates are expected as "yyyy-MM-dd", and the first 7 characters keep year and month,
			// so "2012-09-01" to "0000-00-00" is shown as "2012-09-至今".
			String st_date = s_date.substring(0, 7);
			String et_date = e_date.substring(0, 7);
			if (et_date.substring(0, 4).equals("0000")) {
				et_date = "至今";
			}
			educationView.setTime(st_date + "-" + et_date);
			educationView.setScroolName(education.getSchool_name());
			listContainer.addView(educationView);

			// Each listener captures its own record, so a tap or long tap acts on the row it was
			// attached to.
			educationView.setOnClickListener(new EducationItemClickListener(this, education));

			educationView.setOnLongClickListener(new EducationItemLongClickListener(this, education, educationView));
		}
	}

	private void loadEducations() {
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		ResumeApi.getInstance().loadEducations(new LoadEducationsCallback(this, dialog));

	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_work_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBackVisable(true);

		((TextView) findViewById(R.id.text_resume_edit_add_work_hint))
				.setText("再添加一段教育经历");
		addButton = (RelativeLayout) findViewById(R.id.employee_my_resume_edit_work_list_add);
		listContainer = (LinearLayout) findViewById(R.id.employee_my_resume_edit_work_list_container);
	}

	private void bindListeners() {
		// 添加教育经历
		addButton.setOnClickListener(new AddEducationClickListener(this));

		titleBar.setLeftBtnClickEvent(new EducationListBackListener(this));
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {

		super.onInit(savedInstanceState);

		setContentView(R.layout.activity_resume_edit_work_list);

		initViews();
		@SuppressWarnings("unchecked")
		ArrayList<Education> educations = (ArrayList<Education>) PrefsStore
				.getInstance().get("educations");
		if (educations != null) {
			educationCount = educations.size();
			addEducationViews(educations);
		}
		bindListeners();
	}

	protected void deleteEducation(final Education education,
			final EducationItemView item) {
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		// The row view goes to the callback with the dialog, so the callback can act on that row.
		ResumeApi.getInstance().deleteEducation(education.getId(), new DeleteEducationCallback(this, dialog, item));
	}

	protected void refreshEducations(final ArrayList<Education> educations) {
		// Old rows are removed first, so the rebuilt list has no duplicates.
		listContainer.removeAllViews();
		addEducationViews(educations);
	}

	@Override
	public boolean onKeyPressed(int keyCode, KeyEvent event) {

		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The flag is stored before closing so that it is in PrefsStore when this screen is
			// gone; returning true consumes the back key.
			PrefsStore.getInstance().putBoolean("import_success", importSuccess);
			this.closeScreen();
		} else {
			result = super.onKeyPressed(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		// The default is -1 when the key is absent, so the list reloads only when the flag is
		// explicitly 0.
		int refreshFlag = PrefsStore.getInstance().getInt("flag_refresh", -1);
		if (refreshFlag == 0) {
			loadEducations();
		}
	}
}
