/*
 * Edits the job intention part of a resume: job status, industry, position, area, salary and ready
 * time. onInit fills six OptionItem name/value pairs and their text views from a JobIntention
 * stored in PrefsStore under "jobIntent". Each row opens its own picker dialog, built on first tap
 * and reused, whose listener objects receive this screen. Saving checks the OptionItem values, not
 * the shown text, so a choice counts only once its value is set. It then sends the six values
 * through ResumeApi while a LoadingDialog shows.
 */
package com.pelratix.screen.resume.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.stat.StatAgent;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.android.screen.component.CascadePickerDialog;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.OptionItem;
import com.android.screen.component.OptionPickerDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.TipDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.JobIntention;
import com.pelratix.job.data.remote.api.ResumeApi;

/**
 * 工作状态求职意向编辑页面
 */
public class WAL_MyResumeEditJobIntent extends BaseActivity implements
		View.OnClickListener {

	private CommonTitleBar titleBar = null;

	TextView jobStatusText = null;
	TextView industryText = null;
	TextView positionText = null;
	TextView areaText = null;
	TextView salaryText = null;
	TextView readyTimeText = null;
	private Button saveButton = null;

	RelativeLayout jobStatusLayout = null;
	RelativeLayout industryLayout = null;
	RelativeLayout positionLayout = null;
	RelativeLayout areaLayout = null;
	RelativeLayout salaryLayout = null;
	RelativeLayout readyTimeLayout = null;

	String positionIds = null;
	String areaIds = null;
	private CascadePickerDialog areaPicker = null;
	private CascadePickerDialog positionPicker = null;
	private CascadePickerDialog industryPicker = null;
	// 目前状态
	private OptionPickerDialog jobStatusPicker = null;
	// 期望月薪
	private OptionPickerDialog salaryPicker = null;
	private OptionPickerDialog readyTimePicker = null;

	/**
	 * Each item pairs a shown name with the value sent on save. They start empty, so with no
	 * stored intention the first validation check fails.
	 */
	OptionItem jobStatus = new OptionItem();
	OptionItem salary = new OptionItem();
	OptionItem area = new OptionItem();
	OptionItem industry = new OptionItem();
	OptionItem position = new OptionItem();
	OptionItem readyTime = new OptionItem();

	/**
	 * Created anew on each valid save and kept in this field.
	 */
	LoadingDialog progressDialog = null;// 数据加载缓冲提示对话框
	private JobIntention jobIntention = null;
	TextView jobStatusValueText = null;
	TextView industryValueText = null;
	TextView positionValueText = null;
	TextView areaValueText = null;
	TextView salaryValueText = null;
	TextView readyTimeValueText = null;

	ImageView jobStatusArrow = null;
	ImageView industryArrow = null;
	ImageView positionArrow = null;
	ImageView areaArrow = null;
	ImageView salaryArrow = null;
	ImageView readyTimeArrow = null;
	
	/**
	 * Highlighting paints both labels green, including the hint color of valueLabel; clearing
	 * restores black for titleLabel and grey for valueLabel. Each show method passes its row's
	 * value TextView as titleLabel and the row text view that bindJobIntention fills as
	 * valueLabel.
	 */
	final void highlightRow(View container, TextView titleLabel,
							ImageView arrow, TextView valueLabel, boolean highlighted) {
		if (highlighted) {
			titleLabel.setTextColor(Color.parseColor("#1c9f6a"));
			valueLabel.setTextColor(Color.parseColor("#1c9f6a"));
			valueLabel.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			titleLabel.setTextColor(Color.BLACK);
			valueLabel.setTextColor(Color.parseColor("#8c8b8a"));
			valueLabel.setHintTextColor(Color.parseColor("#8c8b8a"));
		}

	}

	/**
	 * Each name goes to its OptionItem and its text view, but each id or code goes only to the
	 * OptionItem value, so the screen shows names while saving sends values.
	 */
	private void bindJobIntention(JobIntention jobIntention) {

		String intention_text = jobIntention.getIntention_text();
		String intention = jobIntention.getIntention();
		String industry_name = jobIntention.getIndustry_name();
		String industry_id = jobIntention.getIndustry();
		String location_name = jobIntention.getLocation_name();
		String location = jobIntention.getLocation();
		String salary_tip = jobIntention.getSalary_tip();
		String salary_range = jobIntention.getSalary_range();
		String category_name = jobIntention.getCategory_name();
		String category = jobIntention.getCategory();
		String readytime_name = jobIntention.getReadytime_name();
		String readytime = jobIntention.getReadytime();

		jobStatus.setName(intention_text);
		jobStatus.setValue(intention);
		salary.setName(salary_tip);
		salary.setValue(salary_range);
		area.setName(location_name);
		area.setValue(location);
		industry.setName(industry_name);
		industry.setValue(industry_id);
		position.setName(category_name);
		position.setValue(category);
		readyTime.setName(readytime_name);
		readyTime.setValue(readytime);

		jobStatusText.setText(intention_text);
		industryText.setText(industry_name);
		positionText.setText(category_name);
		areaText.setText(location_name);
		salaryText.setText(salary_tip);
		readyTimeText.setText(readytime_name);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_job_intent_bar);
		titleBar.setBarTitle("求职意向20%");
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBackVisable(true);

		jobStatusText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_job_status);
		industryText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_industry);
		positionText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_position);
		areaText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_area);
		salaryText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_salary);
		readyTimeText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_ready_time_txv);

		jobStatusLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_job_status_layout);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_industry_layout);
		positionLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_position_layout);
		areaLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_area_layout);
		salaryLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_salary_layout);
		readyTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_ready_time_layout);
		
		jobStatusValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_job_status_txv);
		industryValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_industry_txv);
		positionValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_position_txv);
		areaValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_area_txv);
		salaryValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_salary_txv);
		readyTimeValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_ready_time);
		jobStatusArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto1);
		industryArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto2);
		positionArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto3);
		areaArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto4);
		salaryArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto5);
		readyTimeArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto6);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_job_intent_save_btn);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		jobStatusLayout.setOnClickListener(this);
		industryLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		salaryLayout.setOnClickListener(this);
		readyTimeLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	/**
	 * 保存简历表单
	 */
	private void saveJobIntention() {
		// The stat event is sent before validation, so every tap on save is counted, including
		// ones that fail.
		StatAgent.onEvent(WAL_MyResumeEditJobIntent.this, "click_save",
				"jobintensionpage");
		if (validateInput()) {
			progressDialog = new LoadingDialog(WAL_MyResumeEditJobIntent.this);
			progressDialog.show();

			String jobStatusValue = jobStatus.getValue();
			String industryValue = industry.getValue();
			String positionValue = position.getValue();
			String areaValue = area.getValue();
			String salaryValue = salary.getValue();
			String readyImeValue = readyTime.getValue();
			// The six values are taken from the OptionItems in the order the API call lists them,
			// and the callback gets this screen.
			ResumeApi.getInstance().saveJobIntention(jobStatusValue,industryValue, positionValue,
					areaValue, salaryValue, readyImeValue, new SaveJobIntentionCallback(this));
		}

	}

	/**
	 * 验证表单输入
	 */
	private boolean validateInput() {

		boolean isFormValid = true;
		String jobStatusValue = jobStatus.getValue();
		String industryValue = industry.getValue();
		String positionValue = position.getValue();
		String areaValue = area.getValue();
		String salaryValue = salary.getValue();
		String readyImeValue = readyTime.getValue();

		// Checks follow the row order, stop at the first failure and show one tip for 1000.
		if (TextUtils.isEmpty(jobStatusValue)) { // 工作状态
			isFormValid = false;
			TipDialog.showTip(WAL_MyResumeEditJobIntent.this, "请选择求职状态", 1000);
		} else if (TextUtils.isEmpty(industryValue)) { // 期望行业
			isFormValid = false;
			TipDialog.showTip(WAL_MyResumeEditJobIntent.this, "请选择期望行业", 1000);
		} else if (TextUtils.isEmpty(positionValue) || positionValue == null
				|| positionValue.equals("null")) { // 期望职位
			isFormValid = false;
			TipDialog.showTip(WAL_MyResumeEditJobIntent.this, "请选择期望职能", 1000);
		} else if (TextUtils.isEmpty(areaValue) || areaValue == null
				|| areaValue.equals("null")) { // 期望地点
			isFormValid = false;
			TipDialog.showTip(WAL_MyResumeEditJobIntent.this, "请选择期望地点", 1000);
		} else if (TextUtils.isEmpty(salaryValue)
				|| salaryValue.equals("null")) { // 期望月薪
			isFormValid = false;
			TipDialog.showTip(WAL_MyResumeEditJobIntent.this, "请选择期望月薪", 1000);
		} else if (TextUtils.isEmpty(readyImeValue)) { // 到岗时间
			isFormValid = false;
			TipDialog.showTip(WAL_MyResumeEditJobIntent.this, "请选择到岗时间", 1000);
		}

		return isFormValid;
	}

	/**
	 * 展示到岗时间选择器
	 */
	private void showReadyTimePicker() {
		// The row is highlighted before the dialog shows. The dialog is built only once, so its
		// option and dismiss listeners stay attached for later taps.
		highlightRow(readyTimeLayout, readyTimeValueText, readyTimeArrow, readyTimeText, true);
		if (readyTimePicker == null) {
			readyTimePicker = new OptionPickerDialog(WAL_MyResumeEditJobIntent.this, "",
					6);

			// 设置选择处理器
			readyTimePicker.setOnOptionClickListener(new ReadyTimeOptionListener(this));

			readyTimePicker.setOnDismissListener(new ReadyTimeDismissListener(this));
		}

		readyTimePicker.show();
	}

	/**
	 * 展示期望月薪
	 */
	private void showSalaryPicker() {
		highlightRow(salaryLayout, salaryValueText, salaryArrow, salaryText, true);
		if (salaryPicker == null) {
			salaryPicker = new OptionPickerDialog(WAL_MyResumeEditJobIntent.this, "",
					0);
			// Only the salary picker calls initOptions after it is constructed.
			salaryPicker.initOptions();

			// 设置选择处理器
			salaryPicker.setOnOptionClickListener(new SalaryOptionListener(this));
			
			salaryPicker.setOnDismissListener(new SalaryDismissListener(this));
		}

		salaryPicker.show();
	}

	/**
	 * 展示期望行业
	 */
	private void showIndustryPicker() {
		highlightRow(industryLayout, industryValueText, industryArrow, industryText, true);
		if (industryPicker == null) {
			// Industry, position and area use the cascade picker, each created with its own type
			// argument, with confirm and dismiss handled by separate listener objects.
			industryPicker = new CascadePickerDialog(
					WAL_MyResumeEditJobIntent.this, 1);
			industryPicker.setOnConfirmListener(new IndustryConfirmListener(this));

			industryPicker.setOnDismissListener(new IndustryDismissListener(this));
		}

		industryPicker.show();
	}

	/**
	 * 展示期望职位
	 */
	private void showPositionPicker() {
		highlightRow(positionLayout, positionValueText, positionArrow, positionText, true);
		if (positionPicker == null) {
			positionPicker = new CascadePickerDialog(
					WAL_MyResumeEditJobIntent.this, 2);
			positionPicker.setOnConfirmListener(new PositionConfirmListener(this));

			positionPicker.setOnDismissListener(new PositionDismissListener(this));
		}

		positionPicker.show();
	}

	/**
	 * 展示目前状态选择器
	 */
	private void showJobStatusPicker() {
		highlightRow(jobStatusLayout, jobStatusValueText, jobStatusArrow, jobStatusText, true);
		if (jobStatusPicker == null) {
			// 实例化选择器
			jobStatusPicker = new OptionPickerDialog(WAL_MyResumeEditJobIntent.this, "",
					7);

			// 设置选择处理器
			jobStatusPicker.setOnOptionClickListener(new JobStatusOptionListener(this));

			jobStatusPicker.setOnDismissListener(new JobStatusDismissListener(this));
		}

		// 展示选择器
		jobStatusPicker.show();
	}

	/**
	 * 展示期望地点选择器
	 */
	private void showAreaPicker() {
		highlightRow(areaLayout, areaValueText, areaArrow, areaText, true);
		if (areaPicker == null) {
			areaPicker = new CascadePickerDialog(
					WAL_MyResumeEditJobIntent.this, 0);
			// 设置选择处理器
			areaPicker.setOnConfirmListener(new AreaConfirmListener(this));

			areaPicker.setOnDismissListener(new AreaDismissListener(this));
		}
		areaPicker.show();
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_job_intent);
		// Any exception while binding views or the stored intention is printed, and the screen
		// stays open with whatever was set before the exception.
		try {
			initViews();
			bindClickListeners();
			jobIntention = (JobIntention) PrefsStore.getInstance().get("jobIntent");
			// Without a stored intention the rows stay blank and the OptionItems keep no values.
			if (jobIntention != null) {
				bindJobIntention(jobIntention);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		// Each row layout opens its own picker, and the save button validates and sends.
		switch (v.getId()) {
		case R.id.wal_resume_edit_job_intent_job_status_layout:// 目前状态
			this.showJobStatusPicker();
			break;
		case R.id.wal_resume_edit_job_intent_industry_layout:
			this.showIndustryPicker();
			break;
		case R.id.wal_resume_edit_job_intent_position_layout:
			this.showPositionPicker();
			break;
		case R.id.wal_resume_edit_job_intent_area_layout:
			this.showAreaPicker();
			break;
		case R.id.wal_resume_edit_job_intent_salary_layout:
			this.showSalaryPicker();
			break;
		case R.id.wal_resume_edit_job_intent_ready_time_layout: // 到岗时间
			this.showReadyTimePicker();
			break;
		case R.id.employee_my_resume_edit_job_intent_save_btn:
			this.saveJobIntention();
			break;
		default:
			break;

		}
	}
}
