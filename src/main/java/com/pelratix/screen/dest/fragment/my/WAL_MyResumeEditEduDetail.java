/*
 * Edits one education entry cached in AppCache under "education". initialize finds the views,
 * wires listeners, binds the entry and clears trigger_id. Tapping the school or major field opens
 * a search screen, which hands its result back through AppCache's "trigger_id" and "value";
 * onPageResume then copies it into the field. Dates come from dialogs that restyle their row while
 * open. Saving runs validateEducation, sends school plus major to DescriptionApi for a text check,
 * and SchoolMajorCheckCallback then calls saveEducation, whose callback stores flag_refresh and
 * closes the screen.
 */
package com.pelratix.screen.dest.fragment.my;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.DateUtils;
import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DatePickerDialog;
import com.android.screen.component.DateRangePicker;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.component.model.DegreeSelector;
import com.android.screen.component.picker.WorkPositionInfo;
import com.pelratix.job.R;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.bean.Education;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchScroolName;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchlMajorName;

import java.util.Calendar;

public class WAL_MyResumeEditEduDetail extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Id of the edited entry; bindEducation sets it, and it is passed first to saveEducation along
	 * with the fields.
	 */
	private String educationId = "";

	private CommonTitleBar titleBar = null;
	private EditText schoolInput = null;
	TextView attendTimeText = null;
	TextView graduateTimeText = null;
	private EditText majorInput = null;
	private Button saveButton = null;
	TextView degreeText = null;
	RelativeLayout attendTimeLayout = null;
	RelativeLayout graduateTimeLayout = null;
	RelativeLayout degreeLayout = null;
	private DateRangePicker graduatePicker = null;
	private DatePickerDialog attendPicker = null;
	/**
	 * Degree whose code saveEducation sends; bindEducation builds it from the stored name and
	 * code, and no handler on this screen replaces it.
	 */
	WorkPositionInfo degreeOption;
	DegreeSelector degreeSelector = null;

	TextView attendTimeHint = null;
	TextView graduateTimeHint = null;
	TextView degreeHint = null;
	ImageView attendTimeArrow = null;
	ImageView graduateTimeArrow = null;
	ImageView degreeArrow = null;
	LinearLayout schoolLayout = null;
	LinearLayout majorLayout = null;

	/**
	 * Turns a date or degree row to its open look when focused is true and back to normal
	 * otherwise; the date pickers pass false from their dismiss listeners.
	 */
	final void applyInputStyle(View container, TextView valueView,
			ImageView arrowView, TextView hintView, boolean focused) {
		if (focused) {
			container.setBackgroundResource(R.drawable.inputbox_down);
			valueView.setTextColor(Color.parseColor("#1c9f6a"));
			arrowView.setImageResource(R.drawable.search_arrow_down);
			hintView.setTextColor(Color.parseColor("#1c9f6a"));
			hintView.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			container.setBackgroundResource(R.drawable.inputbox);
			valueView.setTextColor(Color.BLACK);
			arrowView.setImageResource(R.drawable.search_arrow);
			hintView.setTextColor(Color.parseColor("#46484a"));
			hintView.setHintTextColor(Color.parseColor("#717171"));
		}
	}

	private void bindEducation(Education education) {
		String attendTime = education.getAttendTime();
		String graduateTime = education.getGraduateTime();
		String schoolName = education.getSchoolName();
		String major = education.getMajor();
		education.getDegree();
		String degreeName = education.getDegreeName();
		String degreeCode = education.getDegreeCode();
		this.educationId = education.getId();

		attendTimeText.setText(attendTime);
		// A stored "0000-00-00" is shown as 至今; saveEducation sends that label as "-1", and
		// validateEducation compares it as today.
		if (graduateTime.equals("0000-00-00")) {
			graduateTimeText.setText("至今");
		} else {
			graduateTimeText.setText(graduateTime);
		}
		schoolInput.setText(schoolName);
		majorInput.setText(major);
		degreeText.setText(degreeName);
		// Kept so that saving sends the stored degree code unchanged.
		degreeOption = new WorkPositionInfo(degreeName, degreeCode);
	}

	private void focusView(View view) {
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		// Every field found here is used by bindListeners and bindEducation, so initViews runs
		// first.
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		schoolInput = (EditText) findViewById(R.id.wal_resume_edit_edu_scrool_name);
		attendTimeText = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool);
		graduateTimeText = (TextView) findViewById(R.id.wal_resume_edit_edu_graduate_time);
		majorInput = (EditText) findViewById(R.id.wal_resume_edit_edu_major);
		degreeText = (TextView) findViewById(R.id.wal_resume_edit_edu_background);

		attendTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout);
		graduateTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_graduate_time_layout);

		degreeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_background_layout);
		attendTimeHint = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_txv);
		graduateTimeHint = (TextView) findViewById(R.id.time_to_graduate);
		degreeHint = (TextView) findViewById(R.id.edu_degree);
		attendTimeArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto);
		graduateTimeArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto2);
		degreeArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto3);

		schoolLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_edu_scrool_name_layout);
		majorLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_edu_major_layout);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_edu_save_btn);
	}

	/**
	 * 添加监听器
	 */
	private void bindListeners() {
		// Besides the focus listeners below, the school and major fields send taps to onClick,
		// which opens their search screens.
		schoolInput.setOnClickListener(this);
		attendTimeLayout.setOnClickListener(this);
		graduateTimeLayout.setOnClickListener(this);
		majorInput.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// Focus swaps each field's container between the pressed and normal box.
		schoolInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					schoolLayout.setBackgroundResource(R.drawable.inputbox_down);
				} else {
					schoolLayout.setBackgroundResource(R.drawable.inputbox);
				}
			}
		});

		majorInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					majorLayout.setBackgroundResource(R.drawable.inputbox_down);
				} else {
					majorLayout.setBackgroundResource(R.drawable.inputbox);
				}
			}
		});
		// Tapping the degree row only focuses and restyles it.
		degreeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				focusView(degreeLayout);
				applyInputStyle(degreeLayout, degreeHint, degreeArrow,
						degreeText, true);
			}
		});
	}

	private void openMajorSearch() {
		// 75 marks the major as the field that onPageResume fills on return.
		AppCache.getInstance().put("trigger_id", 75);
		openActivity(WAL_SearchlMajorName.class);
	}

	private void openSchoolSearch() {
		// 74 marks the school as the field that onPageResume fills on return.
		AppCache.getInstance().put("trigger_id", 74);
		openActivity(WAL_SearchScroolName.class);
	}

	/**
	 * 保存教育经历
	 */
	final void saveEducation() {
		// The dialog goes to SaveEducationCallback, which dismisses it on both outcomes.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String schoolName = schoolInput.getText().toString();
		String major = majorInput.getText().toString();
		String graduateTime = graduateTimeText.getText().toString();
		// 至今 goes out as "-1"; other dates go out as shown, for example "2010-9-1".
		if (graduateTime.equals("至今")) {
			graduateTime = "-1";
		}
		// degreeOption must be non-null here, which bindEducation ensures during initialize.
		ResumeApi.getInstance().saveEducation(educationId,
				attendTimeText.getText().toString(), graduateTime,
				degreeOption.getCode(), major, schoolName,
				new SaveEducationCallback(this, loadingDialog));
	}

	private void onSaveClick() {
		// Focus moves to the button first; the text check starts only when validateEducation
		// returns true.
		focusView(saveButton);
		if (validateEducation()) {
			checkSchoolAndMajor();
		}
	}

	private void checkSchoolAndMajor() {
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String school = schoolInput.getText().toString().trim();
		school = school.replace(" ", "");
		String major = majorInput.getText().toString().trim();
		major = major.replace(" ", "");
		// Both texts are stripped of spaces and joined into one, so school "A B" with major "C" is
		// checked as "ABC".
		DescriptionApi.getInstance().checkText(school + major,
				new SchoolMajorCheckCallback(this, loadingDialog));
	}

	private boolean validateEducation() {
		// Calendar months start at 0, hence the +1. Today is built unpadded, the same form the
		// pickers write, before DateUtils.isNotAfter compares it.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String today = year + "-" + month + "-" + day;
		boolean flag = false;
		String attendTime = attendTimeText.getText().toString();
		String graduateTime = graduateTimeText.getText().toString();
		// An open-ended 至今 is checked as today, so it passes the order check whenever the start is
		// not after today.
		if (graduateTime.equals("至今")) {
			graduateTime = today;
		}
		String schoolName = schoolInput.getText().toString();
		String major = majorInput.getText().toString();

		// Checks run in order and the first failure shows its toast; the result is true only when
		// all of them pass.
		if (TextUtils.isEmpty(attendTime)) {
			ToastHelper.show(this, "请选择入学时间", 3000);
		} else if (!DateUtils.isNotAfter(attendTime, today)) {
			ToastHelper.show(this, "入学时间不能晚于今天", 3000);
		} else if (TextUtils.isEmpty(graduateTime)) {
			ToastHelper.show(this, "请选择毕业时间", 3000);
		} else if (!DateUtils.isNotAfter(attendTime, graduateTime)) {
			ToastHelper.show(this, "毕业时间不能早于入学时间", 3000);
		} else if (TextUtils.isEmpty(schoolName)) {
			ToastHelper.show(this, "请输入学校名称", 3000);
		} else if (schoolName.length() > 30) {
			ToastHelper.show(this, "学校名称不能多于30字", 3000);
		} else if (schoolName.length() == 1) {
			ToastHelper.show(this, "学校名称不能为1个字", 3000);
		} else if (TextUtils.isEmpty(major)) {
			ToastHelper.show(this, "请输入专业名称", 3000);
		} else if (TextUtils.isEmpty(degreeText.getText().toString())) {
			ToastHelper.show(this, "请选择您的学历", 3000);
		} else {
			flag = true;
		}
		return flag;
	}

	private void showAttendTimePicker() {
		focusView(attendTimeLayout);
		applyInputStyle(attendTimeLayout, attendTimeHint, attendTimeArrow,
				attendTimeText, true);
		// Built once and reused so that its listeners attach only once. It opens at 2000-1-1 and
		// writes the pick unpadded, so 2003, 9 and 1 becomes "2003-9-1".
		if (attendPicker == null) {
			attendPicker = new DatePickerDialog(this, 2000, 1, 1,
					new DatePickerDialog.OnDateSet() {
						public void onDateSet(int year, int monthOfYear,
								int dayOfMonth) {
							StringBuilder builder = new StringBuilder();
							builder.append(year).append("-").append(monthOfYear)
									.append("-").append(dayOfMonth);
							attendTimeText.setText(builder.toString());
						}
					});
			attendPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					applyInputStyle(attendTimeLayout, attendTimeHint,
							attendTimeArrow, attendTimeText, false);
				}
			});
		}
		attendPicker.show();
	}

	private void showGraduateTimePicker() {
		focusView(graduateTimeLayout);
		applyInputStyle(graduateTimeLayout, graduateTimeHint, graduateTimeArrow,
				graduateTimeText, true);
		// Same pattern with a DateRangePicker; a pick replaces 至今 with the written date.
		if (graduatePicker == null) {
			graduatePicker = new DateRangePicker(this, 2000, 1, 1,
					new DateRangePicker.OnDateSet() {
						public void onDateSet(int year, int monthOfYear,
								int dayOfMonth) {
							StringBuilder builder = new StringBuilder();
							builder.append(year).append("-").append(monthOfYear)
									.append("-").append(dayOfMonth);
							graduateTimeText.setText(builder.toString());
						}
					});
			graduatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					applyInputStyle(graduateTimeLayout, graduateTimeHint,
							graduateTimeArrow, graduateTimeText, false);
				}
			});
		}
		graduatePicker.show();
	}

	/**
	 * Order matters here: the views are found and wired before bindEducation writes into them.
	 */
	@Override
	protected void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_education);
		initViews();
		bindListeners();
		// The entry must already be cached under "education", since bindEducation reads its fields
		// directly.
		bindEducation((Education) AppCache.getInstance().getObject("education"));
		// Clears any leftover id so that the next onPageResume does not copy a stale search value
		// over the bound fields.
		AppCache.getInstance().put("trigger_id", 0);
	}

	/**
	 * Takes {year, month, day} with a 1-based month and returns true only when that date is later
	 * than today. It compares year, then month, then day, so today itself and earlier dates give
	 * false. For example, the current year with a later month gives true.
	 */
	protected boolean isFutureDate(int[] date) {
		boolean flag = true;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		WLog.debug("xxx", "year = " + year + " month = " + month + " date = "
				+ day);
		if (year < date[0]) {
			flag = true;
		} else if (year == date[0]) {
			if (month < date[1]) {
				flag = true;
			} else if (month == date[1]) {
				if (day < date[2]) {
					flag = true;
				} else if (day == date[2]) {
					flag = false;
				} else {
					flag = false;
				}
			} else {
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		// Reads the id left by the last search screen. 74 fills the school and 75 the major from
		// the cached "value"; the id is cleared once read, so the value is applied only once.
		int trigger = AppCache.getInstance().getInt("trigger_id");
		AppCache.getInstance().put("trigger_id", 0);
		if (trigger == 74) {
			String schoolName = AppCache.getInstance().getString("value");
			schoolInput.setText(schoolName);
		} else if (trigger == 75) {
			String major = AppCache.getInstance().getString("value");
			majorInput.setText(major);
		}
	}

	@Override
	public void onClick(View v) {
		// The date rows open pickers, while taps on the school and major fields open search
		// screens.
		switch (v.getId()) {
		case R.id.wal_resume_edit_edu_time_to_attend_scrool_layout:
			showAttendTimePicker();
			break;
		case R.id.wal_resume_edit_edu_graduate_time_layout:
			showGraduateTimePicker();
			break;
		case R.id.wal_resume_edit_edu_scrool_name:
			openSchoolSearch();
			break;
		case R.id.wal_resume_edit_edu_major:
			openMajorSearch();
			break;
		case R.id.employee_my_resume_edit_edu_save_btn:
			onSaveClick();
			break;
		}
	}

	/** Saved: the list reloads (flag_refresh 0) and this screen closes. */
	class SaveEducationCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		/**
		 * The dialog is kept in a field so that SchoolMajorCheckCallback can dismiss it too.
		 */
		SaveEducationCallback(WAL_MyResumeEditEduDetail s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			AppCache.getInstance().put("flag_refresh", 0);
			finish();
		}

		/**
		 * On failure the screen stays open and the server message is shown in a toast.
		 */
		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeEditEduDetail.this, message, 3000);
		}
	}

	/** The school and major passed the text check: the entry is saved. */
	class SchoolMajorCheckCallback extends SaveEducationCallback {
		SchoolMajorCheckCallback(WAL_MyResumeEditEduDetail s, LoadingDialog dialog) { super(s, dialog); }

		/**
		 * Overrides only success: it closes the check dialog before saveEducation opens a new one,
		 * and it reuses the parent's onFailed toast.
		 */
		protected void onSucceed(Void v) {
			dialog.dismiss();
			saveEducation();
		}
	}
}
