/*
 * Edits one education record of a resume. onInit loads the record an earlier screen stored in
 * PrefsStore under "education", fills the form and wires the clicks. Tapping the school or major
 * field writes a trigger id (74 or 75) and the current text to PrefsStore, then opens a search
 * screen; onScreenResume reads that trigger back to decide which field gets the returned text.
 * Dates come from two wheel dialogs built on first use. The save button runs validateInput, then
 * saveEducation sends the form through ResumeApi while a LoadingDialog shows.
 */
package com.pelratix.screen.resume.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.stat.StatAgent;
import com.android.common.util.DateUtil;
import com.android.common.util.LogUtil;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DateWheelDialog;
import com.android.screen.component.EndDateWheelDialog;
import com.android.screen.component.OptionItem;
import com.android.screen.component.OptionPickerDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.TipDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.Education;
import com.pelratix.job.data.remote.api.ResumeApi;

import java.util.Calendar;

/**
 * 教育经历编辑页面
 */
public class WAL_MyResumeEditEduDetail extends BaseActivity implements View.OnClickListener {

	private CommonTitleBar titleBar = null;

	// 教育经历
	private EditText schoolNameEdit = null;
	TextView startTimeText = null;
	TextView graduateTimeText = null;
	private EditText majorEdit = null;
	private Button saveButton = null;
	TextView degreeText = null;

	private RelativeLayout startTimeLayout = null;
	private RelativeLayout graduateTimeLayout = null;
	private RelativeLayout degreeLayout = null;
	
	/**
	 * Id of the record being edited, copied from the loaded Education and sent back with every
	 * save.
	 */
	private String educationId = "";

	// 选择教育经历时间
	private EndDateWheelDialog graduateDatePicker = null;
	private DateWheelDialog startDatePicker = null;
	// 学历选择
	OptionPickerDialog optionPicker = null;
	/**
	 * Holds the chosen degree. bindEducation seeds it from the record, and saveEducation sends its
	 * value, not the label shown in degreeText.
	 */
	OptionItem degree;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_education);
		initViews();
		bindClickListeners();
		// The cast expects PrefsStore to hold an Education under this key, so this screen must be
		// opened only after that key is set.
		Education education = (Education) PrefsStore.getInstance().get("education");
		bindEducation(education);
	}

	/**
	 * 显示教育经历
	 */
	private void bindEducation(Education education) {
		String s_date = education.getStart_date();
		String e_date = education.getEnd_date();
		String s_name = education.getSchool_name();
		String m_name = education.getMajor_name();
		String m_id = education.getMajor_id();
		String d_name = education.getDegree_name();
		String d_id = education.getDegree();
		educationId = education.getId();
		startTimeText.setText(s_date);
		// An end date of "0000-00-00" marks an ongoing education and is shown as "至今";
		// saveEducation and validateInput both recognise that label again.
		if (e_date.equals("0000-00-00")) {
			graduateTimeText.setText("至今");
		} else {
			graduateTimeText.setText(e_date);
		}
		
		schoolNameEdit.setText(s_name);
		majorEdit.setText(m_name);
		degreeText.setText(d_name);
		// The degree label and id are paired here so that a save without a new degree choice
		// resends the stored id.
		degree = new OptionItem(d_name, d_id);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_edu_bar);
		titleBar.setBarTitle("教育经历20%");
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBackVisable(true);

		schoolNameEdit = (EditText) findViewById(R.id.wal_resume_edit_edu_scrool_name);
		startTimeText = (TextView) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool);
		graduateTimeText = (TextView) findViewById(R.id.wal_resume_edit_edu_graduate_time);
		majorEdit = (EditText) findViewById(R.id.wal_resume_edit_edu_major);
		degreeText = (TextView) findViewById(R.id.wal_resume_edit_edu_background);
		startTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_time_to_attend_scrool_layout);
		graduateTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_graduate_time_layout);
		degreeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_edu_background_layout);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_edu_save_btn);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		// 按钮列表
		schoolNameEdit.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		graduateTimeLayout.setOnClickListener(this);
		majorEdit.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// The degree row has its own listener object instead of going through onClick, which is
		// why onClick has no case for it.
		degreeLayout.setOnClickListener(new DegreeLayoutClickListener(this));
	}

	// 打开专业搜索页面
	private void openMajorSearch() {
		// Id 75 tells onScreenResume to put the returned text into the major field when this
		// screen comes back.
		PrefsStore.getInstance().put("trigger_id", 75);
		String majorName = majorEdit.getText().toString();
		// The current text is stored only when it is non-empty, so an empty field leaves whatever
		// "name" already held in PrefsStore.
		if (majorName != null && !majorName.isEmpty()) {
			PrefsStore.getInstance().put("name", majorName);
		}
		startScreen(WAL_SearchlMajorName.class);
	}

	// 打开学校名称搜索页面
	private void openSchoolSearch() {
		// Id 74 routes the returned text to the school field in onScreenResume.
		PrefsStore.getInstance().put("trigger_id", 74);
		String schoolWord = schoolNameEdit.getText().toString();
		if (schoolWord != null && !schoolWord.isEmpty()) {
			PrefsStore.getInstance().put("name", schoolWord);
		}
		startScreen(WAL_SearchScroolName.class);
	}

	// ************************操作用户事件和逻辑***************************
	private void saveEducation() {
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		String startDate = startTimeText.getText().toString();
		String endDate = graduateTimeText.getText().toString();
		// The "至今" label is sent as "-1", so an ongoing education reaches the API as -1 and not as
		// the label text.
		if (endDate.equals("至今")) {
			endDate = "-1";
		}

		String degree_id = degree.getValue();
		// The major argument carries the typed major text from majorEdit.
		String major_id = majorEdit.getText().toString();
		String school_name = schoolNameEdit.getText().toString();
		// The dialog is shown before the request starts and is handed to the callback together
		// with this screen.
		ResumeApi.getInstance().saveEducation(true, educationId,
				startDate, endDate, degree_id, major_id, school_name,
				new SaveEducationCallback(this, dialog));

	}

	/**
	 * 保存简历表单
	 */
	private void onSaveClicked() {
		StatAgent.onEvent(WAL_MyResumeEditEduDetail.this, "click_save",
				"educationeditpage");
		if (validateInput()) {
			saveEducation();
		}
	}

	/**
	 * 验证表单输入
	 */
	private boolean validateInput() {
		// Today is built as year-month-day without zero padding, e.g. 5 March 2024 gives
		// "2024-3-5", and DateUtil.isNotAfter compares it with the picked dates.
		Calendar calendar = Calendar.getInstance();
		String today = calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DATE);

		boolean isFormValid = true;
		String start_time = startTimeText.getText().toString();

		String end_time = graduateTimeText.getText().toString();
		// An ongoing end date is checked as today, so any start date up to today also passes the
		// start-before-end test.
		if (end_time.equals("至今")) {
			end_time = today;
		}

		String school_name = schoolNameEdit.getText().toString();
		String major_name = majorEdit.getText().toString();

		// Checks run in order and stop at the first failure, showing one tip for 3000. With a
		// start after today, only "入学时间不能晚于今天" appears even if the school name is also empty.
		if (TextUtils.isEmpty(start_time)) {
			isFormValid = false;
			TipDialog.showTip(this, "请选择入学时间",3000);
		} else if (!DateUtil.isNotAfter(start_time, today)) {
			isFormValid = false;
			TipDialog.showTip(this, "入学时间不能晚于今天",3000);
		} else if (TextUtils.isEmpty(end_time)) {
			isFormValid = false;
			TipDialog.showTip(this, "请选择毕业时间",3000);
		} else if (!DateUtil.isNotAfter(start_time, end_time)) {
			isFormValid = false;
			TipDialog.showTip(this, "毕业时间不能早于入学时间",3000);
		} else if (TextUtils.isEmpty(school_name)) {
			isFormValid = false;
			TipDialog.showTip(this, "请输入学校名称",3000);
		} else if (school_name.length() > 30) {
			isFormValid = false;
			TipDialog.showTip(this, "学校名称不能多于30字",3000);
		} else if (school_name.length() == 1) {
			isFormValid = false;
			TipDialog.showTip(this, "学校名称不能为1个字",3000);
		} else if (TextUtils.isEmpty(major_name)) {
			isFormValid = false;
			TipDialog.showTip(this, "请输入专业名称",3000);
		} else {
			// This check reads the shown degree label, not the value in the degree item.
			String degree = degreeText.getText().toString();
			if (TextUtils.isEmpty(degree)) {
				isFormValid = false;
				TipDialog.showTip(this, "请选择您的学历",3000);
			}
		}
		return isFormValid;
	}

	/**
	 * 展示入学时间选择器
	 */
	private void showStartDatePicker() {
		// Created on first tap with 2000-01-01 as its date and reused afterwards, so later taps
		// show the same dialog instance.
		if (startDatePicker == null) {
			startDatePicker = new DateWheelDialog(this, 2000, 1, 1,
					new StartDateSetListener(this));
		}
		startDatePicker.show();
	}

	/**
	 * 展示毕业时间选择器
	 */
	private void showGraduateDatePicker() {
		// Same lazy creation as the start picker, but using the end-date dialog type.
		if (graduateDatePicker == null) {
			graduateDatePicker = new EndDateWheelDialog(this, 2000, 1, 1,
					new GraduateDateSetListener(this));
		}
		graduateDatePicker.show();
	}

	@Override
	public void onClick(View v) {

		// The date row layouts are the click targets for dates, while the school and major edit
		// texts themselves open the search screens.
		switch (v.getId()) {
		case R.id.wal_resume_edit_edu_time_to_attend_scrool_layout:// 入学时间
			showStartDatePicker();
			break;
		case R.id.wal_resume_edit_edu_graduate_time_layout:// 毕业日期
			showGraduateDatePicker();
			break;
		case R.id.wal_resume_edit_edu_scrool_name: // 进入学校名称搜索页
			this.openSchoolSearch();
			break;
		case R.id.wal_resume_edit_edu_major: // 进入专业搜索页
			this.openMajorSearch();
			break;
		case R.id.employee_my_resume_edit_edu_save_btn:
			this.onSaveClicked();
			break;
		default:
			break;
		}
	}

	// 今天是否早于给定日期(年、月、日)
	protected boolean isBeforeDate(int[] date) {
		// date must hold year, 1-based month and day. Equal dates give false, so the result is
		// true only when today is strictly earlier: today 2024-3-5 with {2024,3,6} gives true, and
		// with {2024,3,5} gives false.
		boolean isBefore = true;

		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added to match the 1-based month in date[1].
		int currentMonth = c.get(Calendar.MONTH) + 1;
		int currentDate = c.get(Calendar.DATE);
		LogUtil.log("xxx", "year = " + currentYear + " month = " + currentMonth
				+ " date = " + currentDate);
		if (currentYear > date[0]) {
			isBefore = false;
		} else if (currentYear == date[0]) {
			if (currentMonth > date[1]) {
				isBefore = false;
			} else if (currentMonth == date[1]) {
				if (currentDate > date[2]) {
					isBefore = false;
				} else if (currentDate == date[2]) {
					isBefore = false;
				}
			}
		}
		return isBefore;
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		int trigger = PrefsStore.getInstance().getInt("trigger_id");

		// 74 and 75 match the ids written by openSchoolSearch and openMajorSearch; any other value
		// leaves both fields unchanged.
		if (trigger == 74) {
			// 学校名称
			String name = PrefsStore.getInstance().getString("value");
			schoolNameEdit.setText(name);
			// Reset to 0 after use, so a later resume does not apply the same returned text again.
			PrefsStore.getInstance().put("trigger_id", 0);
		} else if (trigger == 75) {
			// 专业名称
			String pro_name = PrefsStore.getInstance().getString("value");
			majorEdit.setText(pro_name);
			PrefsStore.getInstance().put("trigger_id", 0);
		}
	}

}
