/*
 * Adds one education entry to the resume. The dates come from two lazily created date pickers and
 * the degree from an OptionPicker. The school and major names come from search screens that pass
 * their result back through AppCache: each search is opened with "trigger_id" 74 or 75, and
 * onPageResume reads "value" into the matching field. Saving validates the inputs, sends the
 * space-stripped school and major names to DescriptionApi for a keyword check, and only if that
 * succeeds posts the entry through ResumeApi. A successful post sets "flag_refresh" to 0 and
 * closes the screen; each server step shows its own LoadingDialog, which its callback dismisses.
 */
package com.pelratix.screen.dest.fragment.my;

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
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.WorkPositionInfo;
import com.pelratix.job.R;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchScroolName;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchlMajorName;

import java.util.Calendar;

/**
 * 添加一条教育经历。
 * 
 */
public class WAL_MyResumeAddOneEdu extends BaseActivity implements
		View.OnClickListener {
	private CommonTitleBar titleBar = null; // 标题
	private EditText schoolNameInput = null; // 学校名字
	TextView attendTimeView = null; // 入学时间
	TextView graduateTimeView = null; // 毕业时间
	private EditText majorInput = null; // 专业
	private Button saveButton = null;
	/**
	 * Holds the degree picked in DegreeClickListener.onPick, as a name and id; submitEducation
	 * sends its id.
	 */
	WorkPositionInfo timePicker;
	TextView degreeView = null; // 学历
	RelativeLayout attendTimeLayout = null;
	RelativeLayout graduateTimeLayout = null;
	RelativeLayout degreeLayout = null;
	private DatePickerDialog graduatePickerDialog = null;
	private DatePickerDialog attendPickerDialog = null;
	OptionPicker degreePicker = null;
	/**
	 * Set by submitEducation and dismissed by AddEducationCallback; the keyword-check step uses a
	 * separate local dialog.
	 */
	LoadingDialog loadingDialog = null;
	TextView attendTimeText = null;
	TextView graduateTimeLabel = null;
	TextView degreeLabel = null;
	ImageView schoolArrow = null;
	ImageView graduateArrow = null;
	ImageView degreeArrow = null;
	LinearLayout schoolNameLayout = null;
	LinearLayout majorLayout = null;

	/**
	 * 设置输入项选中或未选中时的样式
	 */
	final void highlightField(View layout, TextView label, ImageView arrow,
			TextView input, boolean isSelected) {
		// The selected style shows the pressed input box, the down arrow and the accent colour on
		// label, text and hint; the unselected style restores the normal box, arrow and greys. The
		// pickers use these as a pair, highlighting when shown and unhighlighting from their
		// dismiss listeners.
		if (isSelected) {
			layout.setBackgroundResource(R.drawable.inputbox_down);
			label.setTextColor(Color.parseColor("#1c9f6a"));
			arrow.setImageResource(R.drawable.search_arrow_down);
			input.setTextColor(Color.parseColor("#1c9f6a"));
			input.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			layout.setBackgroundResource(R.drawable.inputbox);
			label.setTextColor(Color.BLACK);
			arrow.setImageResource(R.drawable.search_arrow);
			input.setTextColor(Color.parseColor("#46484a"));
			input.setHintTextColor(Color.parseColor("#717171"));
		}
	}

	private void requestFocusView(View view) {
		// Making the view focusable first lets layout rows and the button take focus away from the
		// text fields, which fires their focus listeners and resets the input boxes.
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		schoolNameInput = (EditText) findViewById(R.id.wal_resume_edit_edu_scrool_name);
		attendTimeView = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool);
		graduateTimeView = (TextView) findViewById(R.id.wal_resume_edit_edu_graduate_time);
		majorInput = (EditText) findViewById(R.id.wal_resume_edit_edu_major);
		degreeView = (TextView) findViewById(R.id.wal_resume_edit_edu_background);
		attendTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout);
		graduateTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_graduate_time_layout);
		degreeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_background_layout);
		attendTimeText = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_txv);
		graduateTimeLabel = (TextView) findViewById(R.id.time_to_graduate);
		degreeLabel = (TextView) findViewById(R.id.edu_degree);
		schoolArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto);
		graduateArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto2);
		degreeArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto3);
		schoolNameLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_edu_scrool_name_layout);
		majorLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_edu_major_layout);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_edu_save_btn);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindListeners() {
		// Clicking the school or major field opens a search screen through onClick; the degree row
		// has its own listener and does not pass through onClick.
		schoolNameInput.setOnClickListener(this);
		attendTimeLayout.setOnClickListener(this);
		graduateTimeLayout.setOnClickListener(this);
		majorInput.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		schoolNameInput.setOnFocusChangeListener(new SchoolNameFocusListener(this));
		majorInput.setOnFocusChangeListener(new MajorFocusListener(this));
		degreeLayout.setOnClickListener(new DegreeClickListener(this));
	}

	/**
	 * 打开专业的搜索
	 */
	private void openMajorSearch() {
		// 75 tells onPageResume to put the returned value into the major field.
		AppCache.getInstance().put("trigger_id", Integer.valueOf(75));
		openActivity(WAL_SearchlMajorName.class);
	}

	/**
	 * 打开学校的搜索
	 */
	private void openSchoolSearch() {
		// 74 routes the returned value to the school field.
		AppCache.getInstance().put("trigger_id", Integer.valueOf(74));
		openActivity(WAL_SearchScroolName.class);
	}

	/**
	 * 提交教育经历
	 */
	final void submitEducation() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String graduateTime = graduateTimeView.getText().toString();
		// The "至今" text is sent as "-1" rather than as a date.
		if (graduateTime.equals("至今")) {
			graduateTime = "-1";
		}
		String startAt = attendTimeView.getText().toString();
		ResumeApi resumeApi = ResumeApi.getInstance();
		// timePicker is non-null here: validateInput requires degree text, and in this code
		// degreeView gets text only in onPick, which sets timePicker at the same moment.
		resumeApi.addEducation(startAt, graduateTime, timePicker.getId(),
				majorInput.getText().toString(), schoolNameInput.getText()
						.toString(), new AddEducationCallback(this));
	}

	/**
	 * 点击保存按钮之后进行的操作
	 */
	private void onSaveClicked() {
		// Moving focus onto the button ends editing in the text fields, so their boxes return to
		// normal before validation runs.
		requestFocusView(saveButton);
		if (validateInput()) {
			// The server is contacted only after the local checks pass; the entry itself is posted
			// later, from KeywordCheckCallback.
			submitNames();
		}
	}

	/**
	 * 提交学校和专业的名字
	 */
	private void submitNames() {
		LoadingDialog _loadingDialog = new LoadingDialog(this);
		_loadingDialog.show();
		// trim followed by replace removes every plain space, so " Foo College" and "Art" become
		// "FooCollegeArt"; the two names are checked as one string.
		String schoolName = schoolNameInput.getText().toString().trim()
				.replace(" ", "");
		String majorName = majorInput.getText().toString().trim()
				.replace(" ", "");
		String keywordString = schoolName + majorName;
		DescriptionApi descriptionApi = DescriptionApi.getInstance();
		// Only this step's dialog goes to the callback, which dismisses it before submitEducation
		// opens a new one.
		descriptionApi.checkKeyword(keywordString, new KeywordCheckCallback(this, _loadingDialog));
	}

	/**
	 * 判断输入项是否为空，或者是否符合了要求格式
	 * 
	 * @return 符合要求true;不符合要求false
	 */
	private boolean validateInput() {
		// The checks run in order and stop at the first failure, which shows its own toast; true
		// is returned only when all of them pass.
		boolean status = false;
		String startAt = attendTimeView.getText().toString();
		String endAt = graduateTimeView.getText().toString();
		String school = schoolNameInput.getText().toString();
		String major = majorInput.getText().toString();
		Calendar calendar = Calendar.getInstance();
		int yearInt = calendar.get(Calendar.YEAR);
		int monthInt = calendar.get(Calendar.MONTH) + 1;
		int dateInt = calendar.get(Calendar.DAY_OF_MONTH);
		// Today's date is built without zero padding, in the same year-month-day form that the
		// date listeners write.
		String now = yearInt + "-" + monthInt + "-" + dateInt;
		// An end date of "至今" is compared as today.
		if (endAt.equals("至今")) {
			endAt = now;
		}
		if (TextUtils.isEmpty(startAt)) {
			ToastHelper.show(this, "请选择入学时间", 3000);
		} else if(!DateUtils.isNotAfter(startAt, now)){
			ToastHelper.show(this, "入学时间不能晚于今天", 3000);
		} else if (TextUtils.isEmpty(endAt)) {
			ToastHelper.show(this, "请选择毕业时间", 3000);
		} else if (!DateUtils.isNotAfter(startAt, endAt)) {
			ToastHelper.show(this, "毕业时间不能早于入学时间", 3000);
		} else if (TextUtils.isEmpty(school)) {
			ToastHelper.show(this, "请输入学校名称", 3000);
		} else if (school.length() > 30) {
			ToastHelper.show(this, "学校名称不能多于30字", 3000);
		} else if (school.length() == 1) {
			ToastHelper.show(this, "学校名称不能为1个字", 3000);
		} else if (TextUtils.isEmpty(major)) {
			ToastHelper.show(this, "请输入专业名称", 3000);
		} else if (degreeView.getText().toString() == null
				|| TextUtils.isEmpty(degreeView.getText().toString())) {
			ToastHelper.show(this, "请选择您的学历", 3000);
		} else {
			status = true;
		}
		return status;
	}

	/**
	 * 弹出一个对话框，供用户选择入学时间期限
	 */
	private void showAttendDatePicker() {
		requestFocusView(attendTimeLayout);
		highlightField(attendTimeLayout, attendTimeText, schoolArrow,
				attendTimeView, true);
		// The dialog and its listeners are built once, then reused on later taps.
		if (attendPickerDialog == null) {
			attendPickerDialog = new DatePickerDialog(this, 2000, 1, 1,
					new AttendDateSetListener(this));
			attendPickerDialog
					.setOnDismissListener(new AttendDismissListener(this));
		}
		attendPickerDialog.show();
	}

	/**
	 * 打开一个对话框，供用户选择毕业时间
	 */
	private void showGraduateDatePicker() {
		requestFocusView(graduateTimeLayout);
		highlightField(graduateTimeLayout, graduateTimeLabel, graduateArrow,
				graduateTimeView, true);
		// Same lazy creation as the start-date picker.
		if (graduatePickerDialog == null) {
			graduatePickerDialog = new DatePickerDialog(this, 2000, 1, 1,
					new GraduateDateSetListener(this));
			graduatePickerDialog
					.setOnDismissListener(new GraduateDismissListener(this));
		}
		graduatePickerDialog.show();
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_education);
		initViews();
		bindListeners();
	}

	/**
	 * 判断日期是否在今天之后
	 * 
	 * @param date
	 *            年、月、日
	 * @return 在今天之后true;否则false
	 */
	protected boolean isAfterToday(int[] date) {
		// date holds the year, a 1-based month and the day, compared from the year down. A later
		// year gives true and an earlier one false; in the same year a later month gives true and
		// an earlier one false. In the same month only a later day gives true, so today itself
		// gives false: with today on day 10, day 11 gives true and day 10 gives false.
		boolean result = true;
		Calendar calendar = Calendar.getInstance();
		int yearInt = calendar.get(Calendar.YEAR);
		int monthInt = calendar.get(Calendar.MONTH) + 1;
		int dataInt = calendar.get(Calendar.DAY_OF_MONTH);
		if (yearInt >= date[0]) {
			if (yearInt == date[0]) {
				if (monthInt >= date[1]) {
					if (monthInt == date[1]) {
						result = dataInt < date[2];
					} else {
						result = false;
					}
				} else {
					result = true;
				}
			} else {
				result = false;
			}
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 重写基类中的方法，用户从搜索界面跳转过来时。需要把TextView中的文本传输过来。
	 */
	@Override
	protected void onPageResume() {
		super.onPageResume();
		// The trigger id is read on every resume and reset once read, so the cached "value"
		// fills the field only once after a search.
		int triggerId = AppCache.getInstance().getInt(
				"trigger_id");
		AppCache.getInstance().put("trigger_id", Integer.valueOf(0));
		// Any other id, including the 0 just written, leaves both fields untouched.
		if (triggerId == 74) {
			String value = AppCache.getInstance().getString("value");
			schoolNameInput.setText(value);
		} else if (triggerId == 75) {
			String value = AppCache.getInstance().getString("value");
			majorInput.setText(value);
		}
	}

	@Override
	public void onClick(View v) {
		// The degree row has no case here because DegreeClickListener handles its clicks.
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

	/** Tapping the school or major field opens its search; leaving it restores its box. */
	class SchoolNameFocusListener implements View.OnFocusChangeListener {
		SchoolNameFocusListener(WAL_MyResumeAddOneEdu s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			schoolNameLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	class MajorFocusListener implements View.OnFocusChangeListener {
		MajorFocusListener(WAL_MyResumeAddOneEdu s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			majorLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	/** The degrees, coded as the server's education list (1 大专 … 4 博士). */
	class DegreeClickListener implements View.OnClickListener, OptionPicker.OnPickCallback, android.content.DialogInterface.OnDismissListener {
		DegreeClickListener(WAL_MyResumeAddOneEdu s) {}

		public void onClick(View v) {
			requestFocusView(degreeLayout);
			highlightField(degreeLayout, degreeLabel, degreeArrow, degreeView, true);
			// The picker is built once, and later taps reopen the same instance.
			if (degreePicker == null) {
				degreePicker = new OptionPicker(WAL_MyResumeAddOneEdu.this, "\u5b66\u5386", new String[] {"\u5927\u4e13", "\u672c\u79d1", "\u7855\u58eb", "\u535a\u58eb"});
				degreePicker.setOnPickCallback(this);
				degreePicker.setOnDismissListener(this);
			}
			degreePicker.show();
		}

		public void onPick(String id, String name) {
			// The text and timePicker are set together, which submitEducation relies on.
			degreeView.setText(name);
			timePicker = new WorkPositionInfo(name, id);
		}

		public void onDismiss(android.content.DialogInterface d) {
			// Closing the picker by any means restores the row, whether or not a degree was
			// picked.
			highlightField(degreeLayout, degreeLabel, degreeArrow, degreeView, false);
		}
	}

	/** Saved: the list reloads (flag_refresh 0) and this screen closes. */
	class AddEducationCallback extends ReturnApiResult<String> {
		AddEducationCallback(WAL_MyResumeAddOneEdu s) {}

		protected void onSucceed(String id) {
			loadingDialog.dismiss();
			// Written before finish(); the failure branch instead keeps the screen open and shows
			// the server's message.
			AppCache.getInstance().put("flag_refresh", 0);
			finish();
		}

		protected void onFailed(String code, String message) {
			loadingDialog.dismiss();
			ToastHelper.show(WAL_MyResumeAddOneEdu.this, message, 3000);
		}
	}

	/** The names passed the text check: the entry is sent. */
	class KeywordCheckCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		KeywordCheckCallback(WAL_MyResumeAddOneEdu s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			// Dismissed first so that this dialog and the one submitEducation opens do not
			// overlap.
			dialog.dismiss();
			submitEducation();
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			// A failed check stops the save, and the entry is not posted.
			ToastHelper.show(WAL_MyResumeAddOneEdu.this, message, 3000);
		}
	}

	/** A picked date shows as year-month-day; closing the picker restores its row. */
	class AttendDateSetListener implements DatePickerDialog.OnDateSet {
		AttendDateSetListener(WAL_MyResumeAddOneEdu s) {}

		/**
		 * Month and day are written as received, without zero padding, which is the form
		 * validateInput compares against today.
		 */
		public void onDateSet(int year, int month, int day) { attendTimeView.setText(year + "-" + month + "-" + day); }
	}

	class AttendDismissListener implements android.content.DialogInterface.OnDismissListener {
		AttendDismissListener(WAL_MyResumeAddOneEdu s) {}

		public void onDismiss(android.content.DialogInterface d) {
			highlightField(attendTimeLayout, attendTimeText, schoolArrow, attendTimeView, false);
		}
	}

	class GraduateDateSetListener implements DatePickerDialog.OnDateSet {
		GraduateDateSetListener(WAL_MyResumeAddOneEdu s) {}

		/**
		 * The end date uses the same unpadded year-month-day format.
		 */
		public void onDateSet(int year, int month, int day) { graduateTimeView.setText(year + "-" + month + "-" + day); }
	}

	class GraduateDismissListener implements android.content.DialogInterface.OnDismissListener {
		GraduateDismissListener(WAL_MyResumeAddOneEdu s) {}

		public void onDismiss(android.content.DialogInterface d) {
			highlightField(graduateTimeLayout, graduateTimeLabel, graduateArrow, graduateTimeView, false);
		}
	}
}
