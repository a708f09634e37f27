/*
 * Edits one work-experience entry, loaded from the Experience cached under AppCache "work". The
 * join and leave dates come from date pickers, the company name from a search screen that answers
 * through AppCache, and the function held from a picker plus a free-text title field. The
 * description and industry rows are hidden. The leave date shows 至今 for a job still held, and that
 * becomes "-1" when sent. Save validates the form, runs DescriptionApi's text check on the company
 * name and description, and only then submits through EmployerResumeApi. On success it sets
 * "flag_refresh" to 0 and closes.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.android.screen.component.picker.chooser.ListChooser;
import com.android.screen.component.picker.chooser.OptionChooser;
import com.android.screen.component.picker.WorkIndustryInfo;
import com.android.screen.component.picker.WorkPositionInfo;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.android.core.app.ActivityNavigator;
import com.android.screen.component.picker.IndustryPicker;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.PositionPicker;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchCompanyName;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.net.employer.api.EmployerResumeApi;

import java.util.Calendar;

public class WAL_EmployerResumeEditWorkDetail extends BaseActivity
{

	private CommonTitleBar titleBar = null;
	TextView joinDateText = null;
	TextView leaveDateText = null;
	private TextView companyText = null;
	TextView industryText = null;
	TextView positionText = null;
	private EditText describeEdit = null;
	
	RelativeLayout joinDateLayout = null;
	RelativeLayout leaveDateLayout = null;
	RelativeLayout positionLayout = null;
	private RelativeLayout industryLayout = null;
	private LinearLayout describeLayout = null;
	private Button saveButton = null;
	
	private DatePickerDialog joinDatePicker = null;
	private DateRangePicker leaveDatePicker = null;

	OptionChooser positionPicker = null;
	ListChooser industryPicker = null;
	
	/**
	 * Identifies the entry being edited. It is taken from the cached entry in fillForm and sent
	 * back with submitWork.
	 */
	private String recordId = "";
	Experience workInfo = null;
	EditText positionEdit = null;
	/**
	 * While this is false, save also requires the free-text title to be non-blank.
	 */
	boolean positionFree = false;
	
	/**
	 * These hold the code and name pairs that submitWork sends. fillForm seeds them from the
	 * stored entry, and the pickers replace or update them.
	 */
	WorkPositionInfo positionData;
	WorkIndustryInfo industryData;

	TextView joinDateArrow = null;
	TextView leaveDateArrow = null;
	TextView positionArrow = null;

	ImageView joinArrow = null;
	ImageView leaveArrow = null;
	ImageView industryArrow = null;

	final void setFocusStyle(View container, TextView label, ImageView arrow, TextView value, boolean focus)
	{
		if ( focus == true )
		{
			container.setBackgroundResource(R.drawable.inputbox_down);
			label.setTextColor(Color.parseColor ("#1c9f6a" ));
			arrow.setImageResource(R.drawable.search_arrow_down);
			value.setTextColor(Color.parseColor("#1c9f6a"));
			value.setHintTextColor(Color.parseColor("#1c9f6a"));
		}
		else
		{
			container.setBackgroundResource(R.drawable.inputbox);
			label.setTextColor(Color.parseColor ("#000000" ));
			arrow.setImageResource(R.drawable.search_arrow);
			value.setTextColor(Color.parseColor("#46484a"));
			value.setHintTextColor(Color.parseColor("#717171"));
		}
	}
	

	private void fillForm(Experience workExperience)
	{
		String joinDate = workExperience.getJoinDate();
		String leaveDate = workExperience.getLeaveDate();
		String company = workExperience.getCompanyName();
		String describe = workExperience.getDescription();
		String industry = workExperience.getIndustryName();
		String position = workExperience.getPositionName();
		
		String industryCode = workExperience.getIndustryCode();
		String positionCode = workExperience.getPositionCode();

		// Seeding from the stored entry means a save without new picks resends the entry's
		// existing codes.
		positionData = new WorkPositionInfo(position, positionCode);
		industryData = new WorkIndustryInfo();
		industryData.code = industryCode;
		industryData.name = industry;

		joinDateText.setText(joinDate);
		
		// A stored leave date of "0000-00-00" means the job is still held. It is shown as 至今,
		// which validateForm treats as today and submitWork turns into "-1".
		if ( leaveDate.equals("0000-00-00"))
		{
			leaveDateText.setText("至今");
		}
		else
		{
			leaveDateText.setText(leaveDate);
		}
		
		companyText.setText(company);
		industryText.setText(industry);
		positionText.setText(position);
		describeEdit.setText(describe);

		recordId = workExperience.getRecordId();
	}
	
	private void initViews()
	{
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_work_bar);
		titleBar.setBarTitle("工作经历20%");
		titleBar.setRightBtnVisiblity(false);
		joinDateText = (TextView) findViewById(R.id.wal_resume_edit_work_time_to_attend_company);

		leaveDateText = (TextView) findViewById(R.id.wal_resume_edit_work_departure_time);
		
		companyText = (TextView) findViewById(R.id.wal_resume_edit_work_company_name);
		industryText = (TextView) findViewById(R.id.wal_resume_edit_work_industry);

		positionText = (TextView) findViewById(R.id.wal_resume_edit_work_position);
		
		describeEdit = (EditText) findViewById(R.id.wal_resume_edit_work_describe);
		joinDateLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_time_to_attend_company_layout);
		leaveDateLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_departure_time_layout);
		
		positionLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_position_layout);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_industry_layout);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_work_save_btn);

		describeLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_work_des_layout);
		positionEdit = (EditText) findViewById(R.id.wal_resume_edit_work_position_edit);
		// With these rows hidden, the industry picker and description field cannot be reached from
		// the screen, though fillForm still fills both.
		describeLayout.setVisibility(View.GONE);
		industryLayout.setVisibility(View.GONE);

		joinDateArrow = (TextView) findViewById(R.id.wal_resume_edit_work_time_to_attend_company_txv);
		leaveDateArrow = (TextView) findViewById(R.id.time_to_graduate);
		positionArrow = (TextView) findViewById(R.id.work_position);

		joinArrow = (ImageView) findViewById(R.id.wal_resume_goto);
		leaveArrow = (ImageView) findViewById(R.id.wal_resume_goto2);
		industryArrow = (ImageView) findViewById(R.id.wal_resume_goto4);
	}
	
	final void submitWork( )
	{
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		String leaveDate = leaveDateText.getText().toString();
		// an open-ended job is sent as -1
		if (leaveDate.equals("至今"))
		{
			leaveDate = "-1";
		}
		
		// The industry is sent as its code only, the position as the WorkPositionInfo object plus
		// the trimmed free-text title. The description comes from the cached entry, not from the
		// edit field.
		EmployerResumeApi.getInstance().submitWork(recordId, 
				joinDateText.getText().toString(),
				leaveDate, 
				companyText.getText().toString(),
				industryData.code,
				positionData,
				positionEdit.getText().toString().trim(),
				workInfo.getDescription(),
				new SubmitWorkCallback(this, loadingDialog));
	}
	
	private void checkCompany()
	{
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		// The company name and description are each trimmed and stripped of all spaces, then
		// joined into one string for a single check. For example, "Acme Co" and "sales lead"
		// become "AcmeCosaleslead".
		String company = companyText.getText().toString().trim().replace(" ", "");
		String describe = describeEdit.getText().toString().trim().replace(" ", "");
		DescriptionApi.getInstance().checkText(company + describe, 
				new CheckCompanyCallback(this, loadingDialog));
	}

	private boolean validateForm()
	{
		String company = companyText.getText().toString();
		String describe = describeEdit.getText().toString();
		String joinDate = joinDateText.getText().toString();
		String departureDate = leaveDateText.getText().toString();
		String industry = industryText.getText().toString();
		String position = positionText.getText().toString();

		// Today is formatted with the month and day unpadded, e.g. "-3-7" for March 7, the same
		// form the date picker callbacks write.
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DAY_OF_MONTH);
		String todayStr = year + "-" + month + "-" + day;
		// A job still held is validated as ending today, so the only requirement on it is that the
		// join date is not after today.
		if (departureDate.equals("至今"))
		{
			departureDate = todayStr;
		}

		if (TextUtils.isEmpty(joinDate)) 
		{
			ToastHelper.show(this, "请选择入职时间", 3000);	
			return false;
		}

		// The join date may be today but not later than today.
		if ( DateUtils.isNotAfter(joinDate, todayStr) == false )
		{
			ToastHelper.show(this, "入职时间不能晚于今天", 3000);	
			return false;
		}

		if (TextUtils.isEmpty(departureDate)) 
		{
			ToastHelper.show(this, "请选择离职时间", 3000);	
			return false;
		}
		else if ( DateUtils.isNotAfter(joinDate, departureDate) == false )
		{
			ToastHelper.show(this, "离职时间不能早于入职时间", 3000);	
			return false;
		}
		else if (TextUtils.isEmpty(company))
		{
			ToastHelper.show(this, "请输入公司名称", 3000);	
			return false;
		}
		else if ( company.length() > 20 )
		{
			ToastHelper.show(this, "公司名称不能多余20字", 3000);	
			return false;
		}
		else if ( company.length() == 1 )
		{
			ToastHelper.show(this, "公司名称不能为1个字", 3000);	
			return false;
		}
		else if (TextUtils.isEmpty(position)) 
		{
			ToastHelper.show(this, "请选择担任职务", 3000);	
			return false;
		}
		else if ( positionFree == false && TextUtils.isEmpty( positionEdit.getText().toString().trim() ) )
		{
			ToastHelper.show(this, "请输入担任职务", 3000);
			return false;
		}

		return true;
	}
	
	

	private void bindClicks()
	{
		// This watcher is attached before onCreateActivity calls fillForm. Loading the entry
		// therefore also copies its position name into the title field when that field is empty.
		positionText.addTextChangedListener(new PositionTextWatcher(this));
		titleBar.setLeftBtnClickEvent(new LeftBtnClickListener(this));
		companyText.setOnClickListener(new CompanyClickListener(this));
		joinDateLayout.setOnClickListener(new JoinDateClickListener(this));
		leaveDateLayout.setOnClickListener(new LeaveDateClickListener(this));
		industryLayout.setOnClickListener(new IndustryClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		positionLayout.setOnClickListener(new PositionClickListener(this));
	}
	
	final void showJoinDatePicker()
	{
		setFocusStyle(joinDateLayout, joinDateArrow, joinArrow, joinDateText, true);

		// Each picker is created once with fixed arguments and reused, and its callbacks are
		// attached only at creation.
		if (joinDatePicker == null)
		{
			joinDatePicker = new DatePickerDialog(this, 2010, 1, 1, new JoinDatePickCallback(this));
			joinDatePicker.setOnDismissListener(new JoinDatePickDismissCallback(this));
		}
		joinDatePicker.show();
	}

	final void showLeaveDatePicker()
	{
		setFocusStyle(leaveDateLayout, leaveDateArrow, leaveArrow, leaveDateText, true);

		if (leaveDatePicker == null) 
		{
			leaveDatePicker = new DateRangePicker(this, 2010, 1, 1, new LeaveDatePickCallback(this));
			leaveDatePicker.setOnDismissListener(new LeaveDatePickDismissCallback(this));
		}
		leaveDatePicker.show();
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState)
	{
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_work);
		initViews();
		bindClicks();
		
		// The cached entry must be present; fillForm dereferences it immediately. workInfo is kept
		// because submitWork later reads its description.
		workInfo = (Experience) AppCache.getInstance().getObject("work");
		fillForm(workInfo);
	}

	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event)
	{
			return super.handleKeyDown(keyCode, event);
	}
	
	// true while today is still earlier than the given {year, month, day}
	protected boolean isBeforeToday(int[] date)
	{
		boolean result = true;
		
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DAY_OF_MONTH);

		// The date is compared field by field: year, then month, then day. A year, month or day of
		// today greater than the given one makes the result false.
		if ( year > date[0] )
		{
			result = false;
		}
		else if ( year == date[0] )
		{
			if ( month > date[1] )
			{
				result = false;
			}
			else if (month == date[1])
			{
				if ( day > date[2] )
				{
					result = false;
				}
				else if (day == date[2]) 
				{
					// A date equal to today also gives false, so only a strictly later date keeps
					// the result true.
					result = false;
				}
			}
		}
		return result;
	}
	
	
	@Override
	protected void onResumeActivity()
	{
		super.onResumeActivity();
		// The value 73 is what CompanyClickListener stores before opening the company search. The
		// search's answer is read from "value" and applied to the company field.
		int uid = AppCache.getInstance().getInt("trigger_id");
		
		if ( uid == 73)
		{
			String company = AppCache.getInstance().getString("value");
			companyText.setText(company);
			// The trigger is reset after use, so later resumes do not overwrite the company field
			// again.
			AppCache.getInstance().put("trigger_id", 0);
		}
	}
	
	protected void save() {
		// Only validation runs here. The actual submit happens inside CheckCompanyCallback, and
		// only after the text check succeeds.
		if ( validateForm() == true )
		{
			checkCompany();
		}
	}

	/** Saved: the list reloads (flag_refresh 0) and this screen closes. */
	class SubmitWorkCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		SubmitWorkCallback(WAL_EmployerResumeEditWorkDetail s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			// 0 is the value WAL_EmployerResumeEditEduList.onResumeActivity treats as a reload
			// request. It is stored before finish.
			AppCache.getInstance().put("flag_refresh", 0);
			finish();
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditWorkDetail.this, message, 3000);
		}
	}

	/** The company name and description passed the text check: the entry is sent. */
	class CheckCompanyCallback extends SubmitWorkCallback {
		/**
		 * Inherits the dialog field and the failure toast. On success the check's dialog is
		 * dismissed before submitWork shows its own and sends the entry.
		 */
		CheckCompanyCallback(WAL_EmployerResumeEditWorkDetail s, LoadingDialog dialog) { super(s, dialog); }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			submitWork();
		}
	}

	/** A picked function fills an empty title field with its name. */
	class PositionTextWatcher implements android.text.TextWatcher {
		PositionTextWatcher(WAL_EmployerResumeEditWorkDetail s) {}

		public void afterTextChanged(android.text.Editable e) {
			// The title is filled only when empty, so a title the user typed is never overwritten
			// by a later pick.
			if (TextUtils.isEmpty(positionEdit.getText().toString())) {
				positionEdit.setText(e.toString());
			}
		}

		public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

		public void onTextChanged(CharSequence c, int a, int b, int d) {}
	}

	class LeftBtnClickListener implements View.OnClickListener {
		LeftBtnClickListener(WAL_EmployerResumeEditWorkDetail s) {}

		public void onClick(View v) { finish(); }
	}

	/** The company search answers through trigger 73 and "value". */
	class CompanyClickListener implements View.OnClickListener {
		CompanyClickListener(WAL_EmployerResumeEditWorkDetail s) {}

		public void onClick(View v) {
			AppCache.getInstance().put("trigger_id", 73);
			ActivityNavigator.getInstance().start(WAL_SearchCompanyName.class);
		}
	}

	class JoinDateClickListener implements View.OnClickListener {
		JoinDateClickListener(WAL_EmployerResumeEditWorkDetail s) {}

		public void onClick(View v) { showJoinDatePicker(); }
	}

	class LeaveDateClickListener implements View.OnClickListener {
		LeaveDateClickListener(WAL_EmployerResumeEditWorkDetail s) {}

		public void onClick(View v) { showLeaveDatePicker(); }
	}

	class SaveClickListener implements View.OnClickListener {
		SaveClickListener(WAL_EmployerResumeEditWorkDetail s) {}

		public void onClick(View v) { save(); }
	}

	/** The company's industry, from the industries; the form keeps its code. */
	class IndustryClickListener implements View.OnClickListener, OptionPicker.OnPickCallback {
		IndustryPicker picker;

		IndustryClickListener(WAL_EmployerResumeEditWorkDetail s) {}

		public void onClick(View v) {
			// The picker is created on first click and reused. This listener serves both as the
			// row's click handler and as the picker's pick callback.
			if (picker == null) {
				picker = new IndustryPicker(WAL_EmployerResumeEditWorkDetail.this);
				picker.setOnPickCallback(this);
			}
			picker.show();
		}

		public void onPick(String id, String name) {
			industryText.setText(name);
			// industryData is updated in place, so fillForm must already have created it.
			industryData.code = id;
			industryData.name = name;
		}
	}

	/** The function held, from the functions; the form keeps it as the entry's position. */
	class PositionClickListener implements View.OnClickListener, OptionPicker.OnPickCallback {
		PositionPicker picker;

		PositionClickListener(WAL_EmployerResumeEditWorkDetail s) {}

		public void onClick(View v) {
			if (picker == null) {
				picker = new PositionPicker(WAL_EmployerResumeEditWorkDetail.this);
				picker.setOnPickCallback(this);
			}
			picker.show();
		}

		public void onPick(String id, String name) {
			// The name and id go into WorkPositionInfo in the same order fillForm uses. The text
			// change then triggers PositionTextWatcher.
			positionData = new WorkPositionInfo(name, id);
			positionText.setText(name);
		}
	}

	/** A picked date shows as year-month-day; a job still held shows as 至今. */
	class JoinDatePickCallback implements DatePickerDialog.DatePickerCallBack {
		JoinDatePickCallback(WAL_EmployerResumeEditWorkDetail s) {}

		/**
		 * The picked {year, month, day} array is shown unpadded, e.g. "2019-6-30", the form
		 * validateForm compares.
		 */
		public void onDateSeleted(int[] date) { joinDateText.setText(date[0] + "-" + date[1] + "-" + date[2]); }
	}

	class LeaveDatePickCallback implements DatePickerDialog.DatePickerCallBack {
		LeaveDatePickCallback(WAL_EmployerResumeEditWorkDetail s) {}

		public void onDateSeleted(int[] date) { leaveDateText.setText(date[0] + "-" + date[1] + "-" + date[2]); }

		/**
		 * Choosing the range option ignores both arguments and marks the job as still held.
		 */
		public void onRangeSelected(int rangeIndex, int monthSelected) { leaveDateText.setText("至今"); }
	}

	class JoinDatePickDismissCallback implements android.content.DialogInterface.OnDismissListener {
		JoinDatePickDismissCallback(WAL_EmployerResumeEditWorkDetail s) {}

		/**
		 * Runs on any close of the picker and returns the join-date row to its normal look.
		 */
		public void onDismiss(android.content.DialogInterface d) { setFocusStyle(joinDateLayout, joinDateArrow, joinArrow, joinDateText, false); }
	}

	class LeaveDatePickDismissCallback implements android.content.DialogInterface.OnDismissListener {
		LeaveDatePickDismissCallback(WAL_EmployerResumeEditWorkDetail s) {}

		/**
		 * Likewise restores the leave-date row whether a date, the range option or nothing was
		 * chosen.
		 */
		public void onDismiss(android.content.DialogInterface d) { setFocusStyle(leaveDateLayout, leaveDateArrow, leaveArrow, leaveDateText, false); }
	}
}
