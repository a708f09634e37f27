/*
 * Edits one education entry of the profile. onActivityCreate fills the form from an Education
 * cached under "education" and keeps its educationId for the save. Tapping the school or major
 * field stores a trigger_id of 74 or 75 in AppCache and opens a search screen; on return,
 * onScreenResume reads and clears that id and copies the cached "value" into the matching field.
 * Entry and graduation dates come from a date picker and a date-range picker whose listeners write
 * into the time views. Saving runs validate, then a school-and-major check through DescriptionApi;
 * only when that succeeds does SchoolCheckCallback call saveEducation, which sends the entry
 * through ResumeApi and finishes the screen.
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
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.WorkPositionInfo;
import com.pelratix.job.R;
import com.pelratix.job.bean.Education;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchScroolName;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchlMajorName;

import java.util.Calendar;

/**
 * 
 * 个人档案教育经历
 * 
 */
public class WAL_EmployerResumeEditEduDetail extends BaseActivity implements View.OnClickListener {
	// 教育经历id
	private String educationId = "";
	// 标题栏
	private CommonTitleBar titleBar = null;
	// 学校名称
	private EditText schoolNameEdit = null;
	// 入学时间
	TextView attendTimeText = null;
	// 毕业时间
	TextView graduateTimeText = null;
	// 专业
	private EditText majorEdit = null;
	// 保存按钮
	private Button saveButton = null;
	// 学历
	TextView backgroundText = null;
	// 入学时间布局
	RelativeLayout attendTimeLayout = null;
	// 毕业时间布局
	RelativeLayout graduateTimeLayout = null;
	// 学历布局
	RelativeLayout backgroundLayout = null;
	// 时间选择器
	private DateRangePicker graduateTimePicker = null;
	// 入学时间选择器
	private DatePickerDialog attendTimePicker = null;
	// 学历选择器
	OptionPicker backgroundPicker = null;
	// 入学时间前面的text
	TextView attendTimeTextView = null;
	// 毕业时间前面的text
	TextView graduateTimeTextView = null;
	// 入学时间判断用图片
	ImageView attendTimeArrow = null;
	// 毕业时间判断用图片
	ImageView graduateTimeArrow = null;
	// 学校名称判断用布局
	LinearLayout schoolNameLayout = null;
	// 学校专业布局判断用
	LinearLayout majorLayout = null;
	// 选择器实体类
	WorkPositionInfo educationPicker;
	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		// Must precede initViews, which looks up views in this layout.
		setContentView(R.layout.wal_my_resume_edit_education);
		initViews();
		bindListeners();
		// The screen expects an Education cached under "education"; fillForm reads it and
		// graduateTime without null checks.
		Education education = (Education)AppCache.getInstance().getObject("education");
		fillForm(education);
	}
	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		// trigger_id is read and reset to 0 on every resume. This applies a search result once, so
		// a later resume after returning from another screen does not copy "value" again.
		int triggerId = AppCache.getInstance().getInt("trigger_id");
		AppCache.getInstance().put("trigger_id", 0);
		// 74 is the id openSchoolSearch stores and 75 the one openMajorSearch stores; any other
		// value leaves both fields alone.
		if (triggerId == 74) {
			String value = AppCache.getInstance().getString("value");
			schoolNameEdit.setText(value);
		} else if (triggerId == 75) {
			String value = AppCache.getInstance().getString("value");
			majorEdit.setText(value);
		}
	}
	/**
	 * 把后台返回的数据填充到界面上
	 */
	private void fillForm(Education education) {
		String attendTime = education.getAttendTime();
		String graduateTime = education.getGraduateTime();
		String scroolName = education.getSchoolName();
		String major = education.getMajor();
		String backgroundCode = education.getBackgroundCode();
		String background = education.getBackground();
		String backgroundId = education.getBackgroundId();
		educationId = education.getEducationId();
		attendTimeText.setText(attendTime);
		// The stored date "0000-00-00" marks an ongoing course and shows as 至今. saveEducation
		// turns 至今 into "-1", so an unchanged open entry is sent as "-1", not as the stored date.
		if(graduateTime.equals("0000-00-00")){
			graduateTimeText.setText("至今");
		}else{
			graduateTimeText.setText(graduateTime);
		}
		schoolNameEdit.setText(scroolName);
		majorEdit.setText(major);
		backgroundText.setText(background);
		// educationPicker starts as the cached degree, built as (name, id) like the picker
		// callback builds it. Since initViews hides the degree row, this is normally the value
		// saveEducation reads.
		educationPicker =new WorkPositionInfo(background, backgroundId);
	}
	/**
	 * 获取视图的焦点
	 * 
	 * @param view
	 */
	private void focusView(View view) {
		// Making the view focusable first lets requestFocus succeed on layouts that are not
		// focusable by default.
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();// 保证view同时可以获得焦点
	}
	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		schoolNameEdit = (EditText) findViewById(R.id.wal_resume_edit_edu_scrool_name);
		attendTimeText = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool);
		graduateTimeText = (TextView) findViewById(R.id.wal_resume_edit_edu_graduate_time);
		majorEdit = (EditText) findViewById(R.id.wal_resume_edit_edu_major);
		backgroundText = (TextView) findViewById(R.id.wal_resume_edit_edu_background);
		attendTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout);
		graduateTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_graduate_time_layout);
		backgroundLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_background_layout);
		attendTimeTextView = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_txv);
		graduateTimeTextView = (TextView) findViewById(R.id.time_to_graduate);
		attendTimeArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto);
		graduateTimeArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto2);
		schoolNameLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_edu_scrool_name_layout);
		majorLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_edu_major_layout);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_edu_save_btn);
		// With the degree row hidden, BackgroundClickListener cannot be reached by touch, and
		// educationPicker keeps what fillForm set.
		backgroundLayout.setVisibility(View.GONE);
	}
	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		// Clicks on the school and major inputs open search screens through onClick; their focus
		// listeners only restyle the frames.
		schoolNameEdit.setOnClickListener(this);
		attendTimeLayout.setOnClickListener(this);
		graduateTimeLayout.setOnClickListener(this);
		majorEdit.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		schoolNameEdit.setOnFocusChangeListener(new SchoolNameFocusListener(this));
		majorEdit.setOnFocusChangeListener(new MajorFocusListener(this));
		backgroundLayout.setOnClickListener(new BackgroundClickListener(this));
}
	/**
	 * 获取焦点的回调函数
	 */
	final void applyFocusStyle(View bg, final TextView txv,
			final ImageView icon, final TextView value, boolean isInputing) {
		// Called with true when a date picker opens and with false from its dismiss listener. The
		// four views are the row, its label, its arrow and its value.
		if (isInputing) {
			bg.setBackgroundResource(R.drawable.inputbox_down);
			txv.setTextColor(Color.parseColor("#1c9f6a"));
			icon.setImageResource(R.drawable.search_arrow_down);
			value.setTextColor(Color.parseColor("#1c9f6a"));
			value.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			bg.setBackgroundResource(R.drawable.inputbox);
			txv.setTextColor(Color.BLACK);
			icon.setImageResource(R.drawable.search_arrow);
			value.setTextColor(Color.parseColor("#46484a"));
			value.setHintTextColor(Color.parseColor("#717171"));
		}
	}
	/**
	 * 判断给定日期是否晚于今天
	 * 
	 * @param dateInts 年、月、日
	 */
	protected boolean isBeforeDate(int[] dateInts) {

		// Returns true only when the given year-month-day, with a month of 1 to 12, is strictly
		// later than today, comparing year first, then month, then day. With today 2024-3-5,
		// {2024,3,6} and {2025,1,1} give true, while {2024,3,5} and {2023,12,31} give false.
		Calendar now = Calendar.getInstance();
		int nowYear = now.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH) + 1;
		int nowDay = now.get(Calendar.DAY_OF_MONTH);
		if (nowYear < dateInts[0]) {
			return true;
		} else if (nowYear == dateInts[0]) {
			if (nowMonth < dateInts[1]) {
				return true;
			} else if (nowMonth == dateInts[1]) {
				if (nowDay < dateInts[2]) {
					return true;
				} else if (nowDay == dateInts[2]) {
					return false;
				} else if (nowDay > dateInts[2]) {
					return false;
				}
			} else if (nowMonth > dateInts[1]) {
				return false;
			}
		} else if (nowYear > dateInts[0]) {
			return false;
		}

		return false;

	}
	/**
	 * 打开学校搜索
	 */
	private void openSchoolSearch() {
		// The id must be stored before the search screen opens, because onScreenResume uses it on
		// return to decide which field receives the cached "value".
		AppCache.getInstance().put("trigger_id",
				74);
		openActivity(WAL_SearchScroolName.class);
	}
	/**
	 * 打开专业搜索
	 */
	private void openMajorSearch() {
		AppCache.getInstance().put("trigger_id",
				75);
		openActivity(WAL_SearchlMajorName.class);

	}
	/**
	 * 提交教育经历数据
	 */
	final void saveEducation() {
		// Opens its own loading dialog; the one from checkEducation has already been dismissed by
		// SchoolCheckCallback.
		LoadingDialog dlg = new LoadingDialog(this);
		dlg.show();
		String graduateTime=graduateTimeText.getText().toString();
		// 至今 is sent as "-1"; any other text is sent as shown, e.g. "2014-6-30".
		String endTime =graduateTime.equals("至今")?"-1":graduateTime;
		// The educationId from the cached entry goes back with the save; every other argument is
		// read from the form at this moment.
		ResumeApi
				.getInstance()
				.saveEducation(educationId, attendTimeText.getText().toString(),
						endTime, educationPicker.getId(),
						majorEdit.getText().toString(),
						schoolNameEdit.getText().toString(),
						new SaveEducationCallback(this, dlg));
		
	}
	/**
	 * 验证数据后检查学校
	 */
	private void submit() {
		// Focus moves to the save button so that an input losing focus resets its frame before any
		// toast or dialog appears.
		focusView(saveButton);
		// 验证输入
		if (!validate())
			return;
		// Validation is local; checkEducation then asks the server, and only its success leads to
		// saveEducation.
		checkEducation();
	}
	/**
	 * 检查学校是否存在
	 */
	private void checkEducation() {
		LoadingDialog dlg = new LoadingDialog(this);
		dlg.show();
		// Both inputs are trimmed and stripped of every space, then joined with no separator, so
		// "ab c " and " d e" become "abcde".
		String schoolName = schoolNameEdit.getText().toString().trim().replace(" ", "");
		String major = majorEdit.getText().toString().trim().replace(" ", "");
		// SchoolCheckCallback owns dlg and dismisses it on either outcome.
		DescriptionApi.getInstance().checkSchool(schoolName + major, new SchoolCheckCallback(this, dlg));

	}

	/**
	 * 验证表单
	 */
	private boolean validate() {

		// Checks run in order and stop at the first failure with one toast: entry date present,
		// entry date not after today, graduation date present, graduation not before entry, school
		// name, then major.
		String startTime = attendTimeText.getText().toString();
		String endTime = graduateTimeText.getText().toString();
		String schoolName = schoolNameEdit.getText().toString();
		String major = majorEdit.getText().toString();
		Calendar now = Calendar.getInstance(); 
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH) +1;
		int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
		// Month and day are not zero-padded, e.g. "2024-3-5", so DateUtils.isNotAfter must
		// accept this form too.
		String todayTime = year+"-"+month+"-"+dayOfMonth;
		if (TextUtils.isEmpty(startTime)) {
			ToastHelper.show(this,
					"请选择入学时间",
					3000);
			return false;
		} else {
			// An ongoing course (至今) is compared as today, so it passes whenever the entry date is
			// not after today. For example, entry "2020-9-1" with 至今 on 2024-3-5 is checked
			// against "2024-3-5".
			endTime = endTime.equals("至今") ? todayTime : endTime;
			if (!DateUtils.isNotAfter(startTime,todayTime)) {
				ToastHelper.show(this,
						"入学时间不能晚于今天", 3000);
				return false;
			} else if (TextUtils.isEmpty(endTime)) {
				ToastHelper.show(this, "请选择毕业时间", 3000);
				return false;
			} else if (!DateUtils.isNotAfter(startTime,endTime)) {
				ToastHelper.show(this, "毕业时间不能早于入学时间", 3000);
				return false;
			}
		}
		if (TextUtils.isEmpty(schoolName)) {
			ToastHelper.show(this, "请输入学校名称",
					3000);
			return false;
		} else if (schoolName.length() > 30) {
			ToastHelper.show(this, "学校名称不能多于30字",
					3000);
			return false;
		} else if(schoolName.length() == 1) {
			ToastHelper.show(this, "学校名称不能为1个字",
					3000);
			return false;
		}
		// The major only has to be non-empty; no length limit applies.
		if (TextUtils.isEmpty(major)) {
			ToastHelper.show(this, "请输入专业名称",
					3000);
			return false;
		}
		return true;
	}

	/**
	 * 点击入学时间
	 */
	private void showAttendTimePicker() {
		focusView(attendTimeLayout);
		applyFocusStyle(attendTimeLayout, attendTimeTextView, attendTimeArrow, attendTimeText, true);
		// Built on first use starting at 2000-1-1 and reused afterwards, so its listeners are set
		// once. The dismiss listener restores the row's plain style however the dialog closes.
		if (attendTimePicker == null) {
			attendTimePicker = new DatePickerDialog(this, 2000, 1, 1, new AttendTimeSelectListener(this));
			attendTimePicker.setOnDismissListener(new AttendTimeDismissListener(this));	
		}
		attendTimePicker.show();
	}
	/**
	 * 点击毕业时间
	 */
	private void showGraduateTimePicker() {
		focusView(graduateTimeLayout);
		applyFocusStyle(graduateTimeLayout, graduateTimeTextView,graduateTimeArrow,graduateTimeText, true);		
		// The range picker adds an ongoing choice, for which GraduateTimeSelectListener writes 至今
		// whatever range or month is picked.
		if (graduateTimePicker == null) {
			graduateTimePicker = new DateRangePicker(this, 2000, 1, 1,new GraduateTimeSelectListener(this));
			graduateTimePicker.setOnDismissListener(new GraduateTimeDismissListener(this));
		}
		graduateTimePicker.show();
	}
	
	@Override
	public void onClick(View v) {
		// The degree row is not handled here; BackgroundClickListener handles it on its own.
		switch (v.getId()) {
		case R.id.wal_resume_edit_edu_time_to_attend_scrool_layout:
			showAttendTimePicker();// 点击入学时间
			break;
		case R.id.wal_resume_edit_edu_graduate_time_layout:
			showGraduateTimePicker();// 点击毕业时间
			break;
		case R.id.wal_resume_edit_edu_scrool_name:// 点击学校
			openSchoolSearch();// 打开搜索学校
			break;
		case R.id.wal_resume_edit_edu_major:// 点击专业搜索
			openMajorSearch();// 打开专业搜索
			break;
		case R.id.employee_my_resume_edit_edu_save_btn:
			submit();// 点击保存按钮
			break;
		}
	}

	class SchoolNameFocusListener implements View.OnFocusChangeListener {
		SchoolNameFocusListener(WAL_EmployerResumeEditEduDetail s) {}

		/**
		 * Only restyles the frame around the school input: focus gained shows inputbox_down, focus
		 * lost shows inputbox.
		 */
		public void onFocusChange(View v, boolean hasFocus) {
			schoolNameLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	class MajorFocusListener implements View.OnFocusChangeListener {
		MajorFocusListener(WAL_EmployerResumeEditEduDetail s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			// Same frame switch for the major input.
			majorLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	/** The degree, coded as the server's education list (1 大专 … 4 博士). */
	class BackgroundClickListener implements View.OnClickListener, OptionPicker.OnPickCallback {
		BackgroundClickListener(WAL_EmployerResumeEditEduDetail s) {}

		public void onClick(View v) {
			// The option picker is built on the first tap with four labels and reused afterwards.
			if (backgroundPicker == null) {
				backgroundPicker = new OptionPicker(WAL_EmployerResumeEditEduDetail.this, "学历", new String[] {"大专", "本科", "硕士", "博士"});
				backgroundPicker.setOnPickCallback(this);
			}
			backgroundPicker.show();
		}

		public void onPick(String id, String name) {
			// The shown text and educationPicker change together, so the value saveEducation reads
			// follows the pick.
			backgroundText.setText(name);
			educationPicker = new WorkPositionInfo(name, id);
		}
	}

	/** A picked date shows as year-month-day; a graduation still to come shows as 至今. */
	class AttendTimeSelectListener implements DatePickerDialog.DatePickerCallBack {
		AttendTimeSelectListener(WAL_EmployerResumeEditEduDetail s) {}

		/**
		 * Parts are joined without zero-padding, e.g. {2010, 9, 1} gives "2010-9-1", the same form
		 * validate builds for today.
		 */
		public void onDateSeleted(int[] date) { attendTimeText.setText(date[0] + "-" + date[1] + "-" + date[2]); }
	}

	class GraduateTimeSelectListener implements DatePickerDialog.DatePickerCallBack {
		GraduateTimeSelectListener(WAL_EmployerResumeEditEduDetail s) {}

		/**
		 * Uses the same unpadded format as the entry date, so validate compares dates written the
		 * same way.
		 */
		public void onDateSeleted(int[] date) { graduateTimeText.setText(date[0] + "-" + date[1] + "-" + date[2]); }

		public void onRangeSelected(int rangeIndex, int monthSelected) { graduateTimeText.setText("至今"); }
	}

	class AttendTimeDismissListener implements android.content.DialogInterface.OnDismissListener {
		AttendTimeDismissListener(WAL_EmployerResumeEditEduDetail s) {}

		/**
		 * Runs on every close, picked or cancelled, undoing the highlight set in
		 * showAttendTimePicker.
		 */
		public void onDismiss(android.content.DialogInterface d) {
			applyFocusStyle(attendTimeLayout, attendTimeTextView, attendTimeArrow, attendTimeText, false);
		}
	}

	class GraduateTimeDismissListener implements android.content.DialogInterface.OnDismissListener {
		GraduateTimeDismissListener(WAL_EmployerResumeEditEduDetail s) {}

		public void onDismiss(android.content.DialogInterface d) {
			// Undoes the highlight set in showGraduateTimePicker whenever that picker closes.
			applyFocusStyle(graduateTimeLayout, graduateTimeTextView, graduateTimeArrow, graduateTimeText, false);
		}
	}

	/** Saved: the list reloads (flag_refresh 0) and this screen closes. */
	class SaveEducationCallback extends ReturnApiResult<Void> {
		/**
		 * The dialog that each outcome dismisses; SchoolCheckCallback reuses this field.
		 */
		final LoadingDialog dialog;

		SaveEducationCallback(WAL_EmployerResumeEditEduDetail s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			// The flag is put in AppCache before finish, so it is already there when the previous
			// screen resumes.
			AppCache.getInstance().put("flag_refresh", 0);
			finish();
		}

		/**
		 * Failure keeps the screen open with the form as entered. SchoolCheckCallback inherits
		 * this, so a failed school check shows the server's message and saves nothing.
		 */
		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditEduDetail.this, message, 3000);
		}
	}

	/** The school and major passed the check: the entry is saved. */
	class SchoolCheckCallback extends SaveEducationCallback {
		SchoolCheckCallback(WAL_EmployerResumeEditEduDetail s, LoadingDialog dialog) { super(s, dialog); }

		/**
		 * Dismisses the check dialog before saveEducation opens a second one. It does not finish
		 * the screen; that is left to the save's own callback.
		 */
		protected void onSucceed(Void v) {
			dialog.dismiss();
			saveEducation();
		}
	}
}
