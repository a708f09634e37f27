/*
 * Lets a recruiter enter one education entry and save it through two chained server calls. Tapping
 * the school or major input opens a search screen after a trigger id, 74 or 75, is put in
 * AppCache. onScreenResume reads that id back, resets it to 0, and copies the cached "value"
 * string into the matching input. Saving validates the fields, sends school plus major to
 * DescriptionApi, and only after that succeeds calls EducationApi, which on success sets
 * flag_refresh and closes the screen. Each date field is highlighted while its picker is open and
 * reset by that picker's dismiss listener.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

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
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DatePickerDialog;
import com.android.screen.component.DateRangePicker;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.WorkPositionInfo;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.net.education.api.EducationApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchScroolName;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchlMajorName;

import java.util.Calendar;

/**
 * 
 * 招聘_教育经历
 * 
 * */
public class WAL_EmployerResumeAddOneEdu extends BaseActivity implements View.OnClickListener {
	private CommonTitleBar titleBar = null;
	
	private EditText schoolNameInput = null;
	
	/**
	 * Holds the start date as year-month-day text written by AttendDatePickCallback.
	 */
	TextView attendTimeText = null;
	
	/**
	 * Holds either a year-month-day text or 至今 for an entry still in progress.
	 */
	TextView graduateTimeText = null;
	
	private EditText majorInput = null;
	
	private Button saveButton = null;
	
	TextView backgroundText = null;
	RelativeLayout attendTimeLayout = null;
	RelativeLayout graduateTimeLayout = null;
	RelativeLayout backgroundLayout = null;
	
	private DateRangePicker graduatePicker = null;
	private DatePickerDialog attendPicker = null;
	/**
	 * Created on first use and then reused.
	 */
	OptionPicker backgroundPicker = null;
	
	TextView attendHintText = null;
	TextView graduateHintText = null;
	ImageView attendArrowImage = null;
	ImageView graduateArrowImage = null;
	LinearLayout schoolNameLayout = null;
	LinearLayout majorLayout = null;
	

	/**
	 * Set from the degree picker's selection; holds the picked name and id.
	 */
	WorkPositionInfo eduPicker;
	
	
	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_education);
		initViews();
		initListeners();
	}
	
	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		
		// The id is consumed at once, so returning from any other screen does not reapply a stale
		// "value".
		int triggerId = AppCache.getInstance().getInt("trigger_id");
		AppCache.getInstance().put("trigger_id", 0);
		if (triggerId == 74) {
			String schoolName = AppCache.getInstance().getString("value");
			schoolNameInput.setText(schoolName);
		} else if (triggerId == 75) {
			String major = AppCache.getInstance().getString("value");
			majorInput.setText(major);
			
		}
	}
	

	/**
	 * With hightlight true, switches the box to inputbox_down and the hint, value and value hint
	 * to #1c9f6a with a down arrow. With false, restores inputbox, a black hint, #46484a value
	 * text, #717171 hint text and the plain arrow.
	 */
	final void highlightField(View field, TextView hint, ImageView arrow, TextView value, boolean hightlight) {
		
		if (hightlight) {
			field.setBackgroundResource(R.drawable.inputbox_down);
			hint.setTextColor(Color.parseColor("#1c9f6a"));
			arrow.setImageResource(R.drawable.search_arrow_down);
			value.setTextColor(Color.parseColor("#1c9f6a"));
			value.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			field.setBackgroundResource(R.drawable.inputbox);
			hint.setTextColor(Color.BLACK);
			arrow.setImageResource(R.drawable.search_arrow);
			value.setTextColor(Color.parseColor("#46484a"));
			value.setHintTextColor(Color.parseColor("#717171"));
		}
		
	}
	
	
	/**
	 * Pulls focus onto the given view, so an EditText that held focus loses it and its focus
	 * listener restores the plain box.
	 */
	private void focusView(View view) {
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}
	

	private void initViews() {
		titleBar = (CommonTitleBar)findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		
		schoolNameInput = (EditText)findViewById(R.id.wal_resume_edit_edu_scrool_name);
		attendTimeText = (TextView)findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool);
		graduateTimeText = (TextView)findViewById(R.id.wal_resume_edit_edu_graduate_time);
		majorInput = (EditText)findViewById(R.id.wal_resume_edit_edu_major);
		backgroundText = (TextView)findViewById(R.id.wal_resume_edit_edu_background);
		
		attendTimeLayout = (RelativeLayout)findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout);
		graduateTimeLayout = (RelativeLayout)findViewById(R.id.wal_resume_edit_edu_graduate_time_layout);
		backgroundLayout = (RelativeLayout)findViewById(R.id.wal_resume_edit_edu_background_layout);
		
		attendHintText = (TextView)findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_txv);
		graduateHintText = (TextView)findViewById(R.id.time_to_graduate);
		attendArrowImage = (ImageView)findViewById(R.id.wal_position_filter_indeustry_goto);
		graduateArrowImage = (ImageView)findViewById(R.id.wal_position_filter_indeustry_goto2);
		
		schoolNameLayout = (LinearLayout)findViewById(R.id.wal_resume_edit_edu_scrool_name_layout);
		majorLayout = (LinearLayout)findViewById(R.id.wal_resume_edit_edu_major_layout);
		
		saveButton = (Button)findViewById(R.id.employee_my_resume_edit_edu_save_btn);

		// The degree row starts hidden, so its click listener and picker are reached only if
		// something makes the row visible.
		backgroundLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Taps on the two EditTexts go to onClick and open the search screens, while the focus
	 * listeners only swap the surrounding box background.
	 */
	private void initListeners() {
		schoolNameInput.setOnClickListener(this);
		attendTimeLayout.setOnClickListener(this);
		graduateTimeLayout.setOnClickListener(this);
		majorInput.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
		schoolNameInput.setOnFocusChangeListener(new EmployerSchoolNameFocusListener(this));
		majorInput.setOnFocusChangeListener(new EmployerMajorFocusListener(this));
		backgroundLayout.setOnClickListener(new BackgroundLayoutClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.wal_resume_edit_edu_time_to_attend_scrool_layout:
				showAttendDatePicker();
				break;
			
			case R.id.wal_resume_edit_edu_graduate_time_layout:
				showGraduateDatePicker();
				break;
				
			case R.id.wal_resume_edit_edu_scrool_name:
				openSchoolSearch();
				break;
				
			case R.id.wal_resume_edit_edu_major:
				openMajorSearch();
				break;
				
			case R.id.employee_my_resume_edit_edu_save_btn:
				onSaveClicked();
				break;
	
			default:
				break;
		}
	}
	
	
	private void openMajorSearch() {
		AppCache.getInstance().put("trigger_id", Integer.valueOf(75));
		startActivity(WAL_SearchlMajorName.class);
	}
	
	
	private void openSchoolSearch() {
		AppCache.getInstance().put("trigger_id", Integer.valueOf(74));
		startActivity(WAL_SearchScroolName.class);
	}
	

	
	
	/**
	 * Runs only from SubmitEducationCallback.onSucceed, after the first loading dialog is
	 * dismissed, and shows a second one for the save call. Dates are sent as the text shown, and
	 * 至今 is sent as "-1". School and major are sent untrimmed here, unlike the space-free text
	 * used for the description check.
	 */
	final void saveEducation() {
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		String graduateTime = graduateTimeText.getText().toString();
		
		if (graduateTime.equals("至今")) {
			graduateTime = "-1";
		}
		String attendTime = attendTimeText.getText().toString();
		String majorName = majorInput.getText().toString();
		String schoolName = schoolNameInput.getText().toString();
		
		EducationApi.getInstance().save(attendTime, graduateTime, majorName, schoolName, new EmployerSaveEducationCallback(this, dialog));
	}
	
	
	
	/**
	 * Focus moves first so the active field's highlight resets before any toast or dialog appears.
	 */
	private void onSaveClicked() {
		focusView(saveButton);
		if (validateInput()) {
			submitEducation();
		}
	}
	
	/**
	 * Trims the inputs, removes every space, and concatenates school then major. For example,
	 * school "A B" and major "C " become "ABC". The save itself waits for this check to succeed.
	 */
	private void submitEducation() {
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		
		String schoolName = schoolNameInput.getText().toString().trim().replace(" ", "");
		String major = majorInput.getText().toString().trim().replace(" ", "");
		String description = schoolName + major;
		DescriptionApi.getInstance().submit(description, new SubmitEducationCallback(this, dialog));
	}
	
	
	/**
	 * Checks fields in a fixed order and stops at the first failure with a single toast: start
	 * date, start not after today, end date, start not after end, school name, then major. The
	 * result is true only when every check passes.
	 */
	private boolean validateInput() {
		boolean isValid = true;
		
		String attendTime = attendTimeText.getText().toString();
		String graduateTime = graduateTimeText.getText().toString();
		String schoolName = schoolNameInput.getText().toString();
		String major = majorInput.getText().toString();
		
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);
		// Calendar months are zero-based, hence the +1. Parts are not zero-padded, so month 3 and
		// day 5 give year-3-5, the same form the picker callbacks write.
		String currentDate = year + "-" + month + "-" + date;
		
		// An ongoing entry is compared as if it ended today, so a start date up to today passes
		// the ordering check.
		if (graduateTime.equals("至今")) {
			graduateTime = currentDate;
		}
		
		if (TextUtils.isEmpty(attendTime)) {
			ToastHelper.show(this, "请选择入学时间", 3000);
			isValid = false;
		} else if (!DateUtils.isNotAfter(attendTime, currentDate)) {
			ToastHelper.show(this, "入学时间不能晚于今天", 3000);
			isValid = false;
		} else if (TextUtils.isEmpty(graduateTime)) {
			ToastHelper.show(this, "请选择毕业时间", 3000);
			isValid = false;
		} else if (!DateUtils.isNotAfter(attendTime, graduateTime)) {
			ToastHelper.show(this, "毕业时间不能早于入学时间", 3000);
			isValid = false;
		} else if (TextUtils.isEmpty(schoolName)) {
			ToastHelper.show(this, "请输入学校名称", 3000);
			isValid = false;
		} else if (schoolName.length() > 30) {
			ToastHelper.show(this, "学校名称不能多于30字", 3000);
			isValid = false;
		} else if (schoolName.length() == 1) {
			ToastHelper.show(this, "学校名称不能为1个字", 3000);
			isValid = false;
		}  else if (TextUtils.isEmpty(major)) {
			ToastHelper.show(this, "请输入专业名称", 3000);
			isValid = false;
		}
		
		return isValid;
	}
	

	/**
	 * The dialog and its dismiss listener are created once and reused, so a repeat tap reshows the
	 * same picker.
	 */
	private void showAttendDatePicker() {
		focusView(attendTimeLayout);
		highlightField(attendTimeLayout, attendHintText, attendArrowImage, attendTimeText, true);
		
		if (attendPicker == null) {
			attendPicker = new DatePickerDialog(this, 2000, 1, 1, new AttendDatePickCallback(this));
			attendPicker.setOnDismissListener(new AttendDatePickDismissCallback(this));
		}
		attendPicker.show();
	}
	
	
	/**
	 * Uses DateRangePicker, whose range choice sets 至今 through
	 * GraduateDatePickCallback.onRangeSelected.
	 */
	private void showGraduateDatePicker() {
		focusView(graduateTimeLayout);
		highlightField(graduateTimeLayout, graduateHintText, graduateArrowImage, graduateTimeText, true);
		
		if (graduatePicker == null) {
			graduatePicker = new DateRangePicker(this, 2000, 1, 1, new GraduateDatePickCallback(this));
			graduatePicker.setOnDismissListener(new GraduateDatePickDismissCallback(this));
		}
		graduatePicker.show();
	}
	
	
	
	
	/**
	 * Expects date as {year, month 1-12, day}. It compares year, then month, then day against
	 * today and returns true only for a strictly later date. With today at month 6 day 10, {same
	 * year, 6, 11} gives true, {same year, 6, 10} gives false, and {next year, 1, 1} gives true.
	 */
	protected boolean isFutureDate(int[] date) {
		boolean isFuture = true;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH); 
		
		if (year < date[0]) {
			isFuture = true;
		} else if (year == date[0]) {
			if (month < date[1]) {
				isFuture = true;
			} else if (month == date[1]) {
				if (day < date[2]) {
					isFuture = true;
				} else if (day == date[2]) {
					isFuture = false;
				} else {
					isFuture = false;
				}
			} else {
				isFuture = false;
			}
		} else {
			isFuture = false;
		}
		
		return isFuture;
	}
	
	
	/**
	 * Only swaps the box background; clicks on the same input open the school search.
	 */
	class EmployerSchoolNameFocusListener implements View.OnFocusChangeListener {
		EmployerSchoolNameFocusListener(WAL_EmployerResumeAddOneEdu s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			schoolNameLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	class EmployerMajorFocusListener implements View.OnFocusChangeListener {
		EmployerMajorFocusListener(WAL_EmployerResumeAddOneEdu s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			majorLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	/** The degree, coded as the server's education list (1 大专 … 4 博士). */
	class BackgroundLayoutClickListener implements View.OnClickListener, OptionPicker.OnPickCallback {
		BackgroundLayoutClickListener(WAL_EmployerResumeAddOneEdu s) {}

		public void onClick(View v) {
			if (backgroundPicker == null) {
				backgroundPicker = new OptionPicker(WAL_EmployerResumeAddOneEdu.this, "学历", new String[] {"大专", "本科", "硕士", "博士"});
				backgroundPicker.setOnPickCallback(this);
			}
			backgroundPicker.show();
		}

		/**
		 * Shows the picked name and keeps both name and id in eduPicker.
		 */
		public void onPick(String id, String name) {
			backgroundText.setText(name);
			eduPicker = new WorkPositionInfo(name, id);
		}
	}

	/** A picked date shows as year-month-day; a graduation still to come shows as 至今. */
	class AttendDatePickCallback implements DatePickerDialog.DatePickerCallBack {
		AttendDatePickCallback(WAL_EmployerResumeAddOneEdu s) {}

		/**
		 * Parts are joined with "-" without padding, so {2010, 9, 1} becomes "2010-9-1".
		 */
		public void onDateSeleted(int[] date) { attendTimeText.setText(date[0] + "-" + date[1] + "-" + date[2]); }
	}

	class GraduateDatePickCallback implements DatePickerDialog.DatePickerCallBack {
		GraduateDatePickCallback(WAL_EmployerResumeAddOneEdu s) {}

		public void onDateSeleted(int[] date) { graduateTimeText.setText(date[0] + "-" + date[1] + "-" + date[2]); }

		/**
		 * Both arguments are ignored: any range choice becomes 至今, which validateInput treats as
		 * today and saveEducation sends as "-1".
		 */
		public void onRangeSelected(int rangeIndex, int monthSelected) { graduateTimeText.setText("至今"); }
	}

	/**
	 * Fires on every dismissal, including after a date is picked, so the field's highlight is
	 * always reset.
	 */
	class AttendDatePickDismissCallback implements android.content.DialogInterface.OnDismissListener {
		AttendDatePickDismissCallback(WAL_EmployerResumeAddOneEdu s) {}

		public void onDismiss(android.content.DialogInterface d) {
			highlightField(attendTimeLayout, attendHintText, attendArrowImage, attendTimeText, false);
		}
	}

	class GraduateDatePickDismissCallback implements android.content.DialogInterface.OnDismissListener {
		GraduateDatePickDismissCallback(WAL_EmployerResumeAddOneEdu s) {}

		public void onDismiss(android.content.DialogInterface d) {
			highlightField(graduateTimeLayout, graduateHintText, graduateArrowImage, graduateTimeText, false);
		}
	}

	/** The school and major passed the text check: the entry is saved. */
	class SubmitEducationCallback extends ReturnApiResult<Void> {
		/**
		 * The loading dialog shown by submitEducation; it is dismissed on both outcomes before
		 * anything else runs.
		 */
		final LoadingDialog dialog;

		SubmitEducationCallback(WAL_EmployerResumeAddOneEdu s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			saveEducation();
		}

		/**
		 * Shows the server's message and leaves every input as entered so the user can retry.
		 */
		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeAddOneEdu.this, message, 3000);
		}
	}

	/** Saved: the list reloads (flag_refresh 0) and this screen closes. */
	class EmployerSaveEducationCallback extends ReturnApiResult<String> {
		final LoadingDialog dialog;

		EmployerSaveEducationCallback(WAL_EmployerResumeAddOneEdu s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(String id) {
			dialog.dismiss();
			// flag_refresh is put before finish so it is already set when this screen closes.
			AppCache.getInstance().put("flag_refresh", 0);
			finish();
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeAddOneEdu.this, message, 3000);
		}
	}
}
