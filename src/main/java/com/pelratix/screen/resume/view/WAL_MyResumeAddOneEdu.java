/*
 * Lets the user add one education entry to a resume and send it to the server through
 * ResumeApi.saveEducation. Entry and graduation dates come from date dialogs that are built once
 * and refuse future dates. School and major text come from separate search screens: opening one
 * stores a trigger id (74 for school, 75 for major) and the current text in PrefsStore, and
 * onScreenResume later reads the trigger, resets it to 0 and copies PrefsStore "value" into the
 * matching field. Saving runs validateInput first and submits only if it passes; success closes
 * the screen and failure shows the server message.
 */
package com.pelratix.screen.resume.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.net.RequestCallback;
import com.android.common.util.CheckUtil;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DatePickDialog;
import com.android.screen.component.OptionItem;
import com.android.screen.component.OptionPicker;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.TipDialog;
import com.pelratix.job.R;
import com.pelratix.job.api.net.request.ResumeApi;
import com.pelratix.job.bean.WEL_Result;

import java.util.Calendar;

/**
 * 我的简历——教育经历编辑
 */
public class WAL_MyResumeAddOneEdu extends BaseActivity implements View.OnClickListener {

	private CommonTitleBar titleBar = null;
	private EditText schoolNameEdit = null;
	TextView attendTimeView = null;
	TextView graduateTimeView = null;
	private EditText majorEdit = null;
	private Button saveButton = null;
	TextView educationBackgroundView = null;

	private RelativeLayout attendTimeLayout = null;
	private RelativeLayout graduateTimeLayout = null;
	private RelativeLayout educationBackgroundLayout = null;

	private DatePickDialog graduateTimePicker = null;

	private DatePickDialog attendTimePicker = null;
	OptionPicker optionPicker = null;
	LoadingDialog loadingDialog = null;
	
	/**
	 * Its value is sent as the education level in submitEducation, while the background check in
	 * validateInput looks at educationBackgroundView's text rather than at this field.
	 */
	OptionItem educationLevel;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_education);
		initViews();
		bindListeners();
	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBackVisable(true);
		schoolNameEdit = (EditText) findViewById(R.id.wal_resume_edit_edu_scrool_name);
		attendTimeView = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool);
		graduateTimeView = (TextView) findViewById(R.id.wal_resume_edit_edu_graduate_time);
		majorEdit = (EditText) findViewById(R.id.wal_resume_edit_edu_major);
		educationBackgroundView = (TextView) findViewById(R.id.wal_resume_edit_edu_background);
		attendTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout);
		graduateTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_graduate_time_layout);
		educationBackgroundLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_background_layout);

		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_edu_save_btn);
	}

	private void bindListeners() {
		schoolNameEdit.setOnClickListener(this);
		attendTimeLayout.setOnClickListener(this);
		graduateTimeLayout.setOnClickListener(this);
		majorEdit.setOnClickListener(this);
		saveButton.setOnClickListener(this);

           educationBackgroundLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		// The trigger is reset to 0 right after it is read, so a later resume from any other
		// screen does not copy "value" into a field a second time.
		int trigger_id = PrefsStore.getInstance().getInt("trigger_id");
		PrefsStore.getInstance().put("trigger_id", 0);

		// 74 is written by openSchoolSearch and 75 by openMajorSearch; any other id, including the
		// reset 0, leaves both fields untouched.
		if (trigger_id == 74) {
			String searchName = PrefsStore.getInstance().getString("value");
			schoolNameEdit.setText(searchName);
		} else if (trigger_id == 75) {
			String searchName = PrefsStore.getInstance().getString("value");
			majorEdit.setText(searchName);
		}
	}

	private void openSchoolSearch() {
		// The trigger must be stored before the search screen starts, because onScreenResume uses
		// it on return to pick which field receives the result.
		PrefsStore.getInstance().put("trigger_id", 74);
		String schoolName = schoolNameEdit.getText().toString();
		// Only non-empty text is passed on as "name"; an empty field leaves any earlier "name"
		// entry in PrefsStore as it was.
		if (schoolName != null && !schoolName.isEmpty()) {
			PrefsStore.getInstance().put("name", schoolName);
		}
		startScreen(WAL_SearchScroolName.class);
	}

	private void openMajorSearch() {
		// Same hand-off as openSchoolSearch, but with trigger 75 so that the result lands in
		// majorEdit.
		PrefsStore.getInstance().put("trigger_id", 75);
		String scrool_name = majorEdit.getText().toString();
		if (scrool_name != null && !scrool_name.isEmpty()) {
			PrefsStore.getInstance().put("name", scrool_name);
		}
		startScreen(WAL_SearchlMajorName.class);
	}

	private void validateAndSubmit() {
		if (validateInput()) {
			submitEducation();
		}
	}
	
	private void submitEducation(){
		// A new loading dialog is made for each submit, and both callbacks dismiss it before they
		// react.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String str5 = graduateTimeView.getText().toString();
		// "至今" (until now) is sent as -1
		if (str5.equals("至今")) {
			str5 = "-1";
		}
		// Passes false and an empty string first, then the entry time, graduation time, education
		// level value, major and school name, in that order; the dates are the pickers' unpadded
		// y-m-d text.
		ResumeApi.getInstance().saveEducation(false, "",
				attendTimeView.getText().toString(), str5,
				educationLevel.getValue(), majorEdit.getText().toString(),
				schoolNameEdit.getText().toString(),
				new RequestCallback<String>() {

					@Override
					protected void onFailure(String str) {
						loadingDialog.dismiss();
						TipDialog.show(WAL_MyResumeAddOneEdu.this, str, 3000);
					}

					@Override
					protected void onSuccess(WEL_Result<String> wel_result) {
						loadingDialog.dismiss();
						finish();
					}
				});
	}

	private boolean validateInput() {
		String startTime = attendTimeView.getText().toString();
		String graduateTime = graduateTimeView.getText().toString();
		String schoolName = schoolNameEdit.getText().toString();
		String major = majorEdit.getText().toString();
		
		// Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and DAY_OF_MONTH, so str is
		// today as unpadded y-m-d, the same shape the pickers write; on the seventh day of month
		// index 2 the last two parts read "3" and "7".
		Calendar calendar = Calendar.getInstance();
		String str = calendar.get(1) + "-" + (calendar.get(2)+1)
				+ "-" + calendar.get(5);
		// Here "至今" stands for today, so it passes the empty check and is compared as today's
		// date, while submitEducation sends it as "-1".
		if(graduateTime.equals("至今")){
			graduateTime = str;
		}
		// The checks run in a fixed order and stop at the first failure, so only one tip shows:
		// entry date set and not after today, graduation date set and passing isDateNotAfter
		// against the entry date, school name 2 to 30 characters, major set, education level text
		// set.
		if (TextUtils.isEmpty(startTime)) {
			TipDialog.show(this, "请选择入学时间", 3000);
			return false;
		} else if(!CheckUtil.isDateNotAfter(startTime, str)){
			TipDialog.show(this, "入学时间不能晚于今天",
					3000);
			return false;
		}else if (TextUtils.isEmpty(graduateTime)) {
			TipDialog.show(this, "请选择毕业时间", 3000);
			return false;
		}else if(!CheckUtil.isDateNotAfter(startTime, graduateTime)){
			TipDialog.show(this, "毕业时间不能早于入学时间",
					3000);
			return false;
		}else if (TextUtils.isEmpty(schoolName)) {
			TipDialog.show(this, "请输入学校名称", 3000);
			return false;
		}else if(schoolName.length()>30) {
			TipDialog.show(this, "学校名称不能多于30字", 3000);
			return false;
		} else if(schoolName.length()==1) {
			TipDialog.show(this, "学校名称不能为1个字", 3000);
			return false;
		}else if (TextUtils.isEmpty(major)) {
			TipDialog.show(this, "请输入专业名称", 3000);
			return false;
		}else if (educationBackgroundView.getText().toString() == null
               || TextUtils.isEmpty(educationBackgroundView.getText().toString())) {
			TipDialog.show(this, "请选择您的学历", 3000);
           return false;
       }

		return true;
	}

	private void showGraduateTimePicker() {
		if (graduateTimePicker == null) {
			// Built on the first tap only, so every later tap shows the same dialog instance;
			// 2000, 1, 1 are passed to DatePickDialog as given.
			graduateTimePicker = new DatePickDialog(
					this, 2000, 1, 1, new android.app.DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							// The platform listener's monthOfYear is zero-based, hence the +1 in
							// both the array and the text; the twelfth month arrives as 11 and is
							// written as "12".
							int[] dateFields = new int[] { year, monthOfYear + 1, dayOfMonth };
							String time = year + "-"
									+ (monthOfYear + 1) + "-"
									+ dayOfMonth;

							// A future date is rejected with a tip and the field keeps its
							// previous text; today itself is accepted.
							if (checkDateNotReached(dateFields)) {
								TipDialog.show(WAL_MyResumeAddOneEdu.this,
										"毕业时间不能晚于当前时间",
										3000);
								return;
							}

							graduateTimeView.setText(time);
						}
					});
		}
		graduateTimePicker.show();
	}

	private void showAttendTimePicker() {
		if (attendTimePicker == null) {
	  	    // Same build-once pattern and the same future-date check as the graduation picker, but
	  	    // it writes to attendTimeView.
	  	    attendTimePicker= new DatePickDialog(
					this, 2000, 1, 1, new android.app.DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							int[] dateFields = new int[] { year,
									monthOfYear + 1, dayOfMonth };
							String time = year + "-"
									+ (monthOfYear + 1) + "-"
									+ dayOfMonth;

							if (checkDateNotReached(dateFields)) {
								TipDialog.show(WAL_MyResumeAddOneEdu.this,
										"入学时间不能晚于当前时间",
										3000);
								return;
							}

							attendTimeView.setText(time);
						}
					});
		}
		attendTimePicker.show();

	}

	/**
	 * Returns true if the given {year, month, day} lies after today.
	 */
	protected boolean checkDateNotReached(int[] date) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1; // January is 0.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Compares the year, then the month, then the day, and answers true only when the given
		// date is strictly later; with today at month 5 day 10 of some year, {that year, 5, 11}
		// gives true, {that year, 5, 10} and {that year, 4, 30} give false, and any later year
		// gives true whatever the month.
		if (year < date[0]) {
			return true;
		} else if (year == date[0]) {
			if (month < date[1]) {
				return true;
			} else if (month == date[1]) {
				if (day < date[2]) {
					return true;
				} else if (day == date[2]) {
					return false;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the five views registered with this listener in bindListeners reach this switch;
		// the education background row has its own listener.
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
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

}
