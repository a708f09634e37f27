/*
 * Lets the user edit one work-experience entry that was placed in AppCache under "work". The form
 * is filled from that Experience and then changed through date pickers, industry and position
 * pickers, a company search screen and free text. Saving runs validate first, then sends the
 * company name plus the description to DescriptionApi for a text check, and calls
 * ResumeApi.saveWorkExperience only when that check succeeds. A successful save writes
 * flag_refresh 0 so the list screen reloads, and then closes this screen. The workIndustryInfo and
 * workPositionInfo fields carry the chosen names and codes from fillFields, through the picker
 * callbacks, to the save call.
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
import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DateRangePicker;
import com.android.screen.component.DatePickerDialog;
import com.android.screen.component.picker.WorkIndustryInfo;
import com.android.screen.component.picker.WorkPositionInfo;
import com.android.screen.component.picker.chooser.ListChooser;
import com.android.screen.component.picker.chooser.OptionChooser;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.network.request.ReturnApiResult;
import com.android.core.app.ActivityNavigator;
import com.android.screen.component.picker.IndustryPickerDialog;
import com.android.screen.component.picker.PositionPickerDialog;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchCompanyName;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.bean.Experience;

import java.util.Calendar;

/**
 * 简历完善--添加工作经历--添加工作经历表单
 */
public class WAL_MyResumeEditWorkDetail extends BaseActivity {

	/**
	 * Set from the entry in fillFields and replaced whole when a position is picked; it is passed
	 * unchanged to saveWorkExperience.
	 */
	WorkPositionInfo workPositionInfo;
	/**
	 * Created in fillFields, and the industry picker callback writes its name and code in place,
	 * so fillFields must run before that picker is used; only its code is sent on save.
	 */
	WorkIndustryInfo workIndustryInfo;

	private CommonTitleBar titleBar = null;

	TextView attendTimeText = null;// 入职时间
	TextView departureTimeText = null;// 离职时间
	TextView companyNameText = null;// 公司名称
	TextView industryText = null;// 行业
	TextView positionText = null;// 工作职务
	private EditText describeEdit = null;// 工作描述

	RelativeLayout attendTimeLayout = null;
	RelativeLayout departureTimeLayout = null;
	RelativeLayout positionLayout = null;
	RelativeLayout industryLayout = null;

	Button saveButton = null;

	private DatePickerDialog attendDatePicker = null;
	private DateRangePicker departureDatePicker = null;

	OptionChooser industryChooser = null;

	ListChooser positionChooser = null;

	/**
	 * Taken from the loaded entry in fillFields and sent with the save call, so the server updates
	 * that entry.
	 */
	private String workId = "";// 工作经历id
	private ResumeData resumeData = null;

	EditText positionEdit = null;

	boolean positionOptional = false;// 为true时不校验职务输入框

	TextView attendTimeLabel = null;
	TextView departureTimeLabel = null;
	TextView positionLabel = null;
	TextView industryLabel = null;

	ImageView attendArrow = null;
	ImageView departureArrow = null;
	ImageView positionArrow = null;
	ImageView industryArrow = null;

	LinearLayout describeLayout = null;

	/**
	 * Switches one picker row between its highlighted look (pressed box, green label, value and
	 * hint, down arrow) and its normal look; callers pass true when a picker opens and false when
	 * it is dismissed or a choice comes back.
	 */
	final void setFieldStyle(View layout, TextView textView, ImageView imageView, TextView valueView, boolean focus) {
		if (focus) {
			layout.setBackgroundResource(R.drawable.inputbox_down);
			textView.setTextColor(Color.parseColor("#1c9f6a"));
			imageView.setImageResource(R.drawable.search_arrow_down);

			valueView.setTextColor(Color.parseColor("#1c9f6a")); // 字体颜色跟着框框变
			valueView.setHintTextColor(Color.parseColor("#1c9f6a"));// 字体颜色跟着框框变
		} else {
			layout.setBackgroundResource(R.drawable.inputbox);
			textView.setTextColor(Color.BLACK);
			imageView.setImageResource(R.drawable.search_arrow);

			valueView.setTextColor(Color.parseColor("#46484a")); // 字体颜色跟着框框变
			valueView.setHintTextColor(Color.parseColor("#717171"));// 字体颜色跟着框框变

		}
	}

	/**
	 * 将已有工作经历数据填充到表单中
	 * 
	 * @param workExperience
	 *            工作经历数据
	 */
	private void fillFields(Experience workExperience) {
		// Start and end times must be non-null, and the end time needs at least four characters
		// for the substring below.
		String sTime = workExperience.getStartTime();
		String eTime = workExperience.getEndTime();
		String es = eTime.substring(0, 4);
		// A year of 0000 marks a job still held; it is shown with the same marker that
		// submitWorkExperience turns into -1 on save.
		if (es.equals("0000")) {
			eTime = "至今";
		}

		String sName = workExperience.getCompanyName();
		String sDes = workExperience.getDescription();

		String dName = workExperience.getIndustryName();
		String pName = workExperience.getPositionName();
		String dCode = workExperience.getIndustryCode();
		String pCode = workExperience.getPositionCode();

		// Keeping the stored names and codes means a save that leaves industry and position
		// untouched sends the original codes.
		workPositionInfo = new WorkPositionInfo(pName, pCode);

		workIndustryInfo = new WorkIndustryInfo();
		workIndustryInfo.code = dCode;
		workIndustryInfo.name = dName;

		attendTimeText.setText(sTime);
		departureTimeText.setText(eTime);
		companyNameText.setText(sName);
		industryText.setText(dName);
		// The title goes in first: PositionTextWatcher fills only an empty title with the function's name.
		positionEdit.setText(workExperience.getPosition());
		positionText.setText(pName);

		// A description stored as the text "null" leaves the box empty; getDescription must not
		// return null, or equals throws.
		if (!sDes.equals("null")) {
			describeEdit.setText(sDes);
		}

		workId = workExperience.getId();
	}

	/**
	 * Makes the view focusable and takes focus both normally and in touch mode, so focus leaves
	 * whichever input held it.
	 */
	private void focusView(View view) {
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	/**
	 * Must run before bindListeners and fillFields, which use the views looked up here.
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_work_bar);
		titleBar.setBarTitle("工作经历20%");
		titleBar.setRightBtnVisiblity(false);
		attendTimeText = (TextView) findViewById(R.id.wal_resume_edit_work_time_to_attend_company);
		departureTimeText = (TextView) findViewById(R.id.wal_resume_edit_work_departure_time);
		companyNameText = (TextView) findViewById(R.id.wal_resume_edit_work_company_name);
		industryText = (TextView) findViewById(R.id.wal_resume_edit_work_industry);
		positionText = (TextView) findViewById(R.id.wal_resume_edit_work_position);
		describeEdit = (EditText) findViewById(R.id.wal_resume_edit_work_describe);

		attendTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_time_to_attend_company_layout);
		departureTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_departure_time_layout);
		positionLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_position_layout);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_industry_layout);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_work_save_btn);

		attendTimeLabel = (TextView) findViewById(R.id.wal_resume_edit_work_time_to_attend_company_txv);
		departureTimeLabel = (TextView) findViewById(R.id.time_to_graduate);
		positionLabel = (TextView) findViewById(R.id.work_position);
		industryLabel = (TextView) findViewById(R.id.work_industry);
		positionEdit = (EditText) findViewById(R.id.wal_resume_edit_work_position_edit);

		attendArrow = (ImageView) findViewById(R.id.wal_resume_goto);
		departureArrow = (ImageView) findViewById(R.id.wal_resume_goto2);
		positionArrow = (ImageView) findViewById(R.id.wal_resume_goto4);
		industryArrow = (ImageView) findViewById(R.id.wal_resume_goto3);

		describeLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_work_des_layout);
	}

	/**
	 * 提交工作经历
	 */
	final void submitWorkExperience() {
		// SubmitCallback owns this dialog and dismisses it on both success and failure.
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String etime = departureTimeText.getText().toString();
		// The ongoing marker, set by the departure picker or by fillFields, is sent to the server
		// as -1.
		if (etime.equals("至今")) {
			etime = "-1";
		}

		// Arguments in order: entry id, start text, end text, company name, the industry code
		// only, the whole position info, the trimmed title text and the raw description.
		ResumeApi.getInstance().saveWorkExperience(workId, attendTimeText.getText().toString(), etime,
				companyNameText.getText().toString(), workIndustryInfo.code, workPositionInfo,
				positionEdit.getText().toString().trim(), describeEdit.getText().toString(),
				new SubmitCallback(this, loadingDialog));
	}

	/**
	 * 将公司名称与描述拼接后提交
	 */
	private void generateDescription() {

		// Shown here and dismissed by DescriptionCallback whether the check passes or fails.
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String companyName = companyNameText.getText().toString().trim();
		String content = describeEdit.getText().toString().trim();
		// All ASCII spaces are removed after trimming, and the two parts are joined with nothing
		// between them; for example "Ab Co" and "did x" become "AbCodidx".
		companyName = companyName.replace(" ", "");
		content = content.replace(" ", "");
		DescriptionApi.getInstance().checkContent(companyName + content,
				new DescriptionCallback(this, loadingDialog));
	}

	/**
	 * 验证用户输入，如果验证失败则用Toast提示用户
	 * 
	 * @return true成功，false失败
	 */
	private boolean validate() {
		// Checks run in this order and only the first failure is shown; result stays false unless
		// every check passes.
		String attendTime = attendTimeText.getText().toString();
		String departureTime = departureTimeText.getText().toString();
		String companyName = companyNameText.getText().toString();
		String industry = industryText.getText().toString();
		String position = positionText.getText().toString();
		String describe = describeEdit.getText().toString();

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);

		// Not zero-padded, so month 3 and day 5 give "-3-5"; the date callbacks write their text
		// in the same form.
		String today = year + "-" + month + "-" + date;

		boolean result = false;

		// An ongoing job is compared as if it ended today, so it passes the end-not-before-start
		// check once the start date has passed.
		if (departureTime.equals("至今")) {
			departureTime = today;
		}

		if (TextUtils.isEmpty(attendTime)) {
			ToastHelper.show(this, "请选择入职时间", 3000);

		} else if (!DateUtils.isNotAfter(attendTime, today)) {
			ToastHelper.show(this, "入职时间不能晚于今天", 3000);

		} else if (TextUtils.isEmpty(departureTime)) {
			ToastHelper.show(this, "请选择离职时间", 3000);

		} else if (!DateUtils.isNotAfter(attendTime, departureTime)) {
			ToastHelper.show(this, "离职时间不能早于入职时间", 3000);

		} else if (TextUtils.isEmpty(companyName)) {
			ToastHelper.show(this, "请输入公司名称", 3000);

		} else if (companyName.length() > 20) {

			ToastHelper.show(this, "公司名称不能多于20字", 3000);

		} else if (companyName.length() == 1) {
			ToastHelper.show(this, "公司名称不能为1个字", 3000);
		} else if (TextUtils.isEmpty(industry)) {
			ToastHelper.show(this, "请选择公司行业", 3000);

		} else if (TextUtils.isEmpty(position)) {
			ToastHelper.show(this, "请选择担任职务", 3000);
		} else if (!positionOptional && TextUtils.isEmpty(positionEdit.getText().toString().trim())) {
			ToastHelper.show(this, "请输入担任职务", 3000);

		} else if (TextUtils.isEmpty(describe)) {
			ToastHelper.show(this, "请填写工作描述", 3000);

		} else {
			result = true;
		}

		return result;
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {

		// Picking a position changes positionText, and the watcher then copies that text into an
		// empty title box.
		positionText.addTextChangedListener(new PositionTextWatcher(this));

		describeEdit.setOnFocusChangeListener(new DescribeFocusListener(this));

		// 公司名称
		companyNameText.setOnClickListener(new CompanyClickListener(this));

		// 入职时间
		attendTimeLayout.setOnClickListener(new AttendTimeClickListener(this));

		// 离职
		departureTimeLayout.setOnClickListener(new DepartureTimeClickListener(this));

		// 所属行业
		industryLayout.setOnClickListener(new IndustryClickListener(this));

		saveButton.setOnClickListener(new SaveClickListener(this));

		positionLayout.setOnClickListener(new PositionClickListener(this));

	}

	/**
	 * 显示一个入职时间选择窗口
	 */
	final void showAttendDatePicker() {

		// The row stays highlighted until the picker is dismissed, when AttendDismissListener
		// restores it.
		setFieldStyle(attendTimeLayout, attendTimeLabel, attendArrow, attendTimeText, true);

		// The picker is built on first use and reused afterwards, so its callback and dismiss
		// listener are attached only once.
		if (attendDatePicker == null) {

			attendDatePicker = new DatePickerDialog(this, 2010, 1, 1, new AttendDateCallback(this));

			attendDatePicker.setOnDismissListener(new AttendDismissListener(this));
		}

		attendDatePicker.show();
	}

	/**
	 * 显示一个离职时间选择窗口
	 */
	final void showDepartureDatePicker() {
		// Same pattern as showAttendDatePicker, but with a DateRangePicker whose range choice sets
		// the ongoing marker.
		setFieldStyle(departureTimeLayout, departureTimeLabel, departureArrow, departureTimeText, true);
		if (departureDatePicker == null) {

			departureDatePicker = new DateRangePicker(this, 2010, 1, 1, new DepartureDateCallback(this));

			departureDatePicker.setOnDismissListener(new DepartureDismissListener(this));
		}

		departureDatePicker.show();
	}

	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {

		super.onScreenCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.wal_my_resume_edit_work);

		// 初始化View对象
		this.initViews();

		// 绑定View的监听器和事件处理器
		this.bindListeners();

		// 将工作经历的数据填充到控件
		Experience workExperience = (Experience) AppCache.getInstance().getObject("work");
		// Expects the list screen to have stored an Experience under "work"; fillFields uses it
		// without a null check.
		this.fillFields(workExperience);

	}

	protected boolean isFutureDate(int date[]) {
		boolean result = true;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date1 = calendar.get(Calendar.DATE);

		WLog.debug("xxx", "year = " + year + " month = " + month + " date = " + date1);

		if (year >= date[0]) {

			if (year == date[0]) {
				if (month >= date[1]) {

					if (month == date[1]) {
						if (date1 >= date[2]) {
							result = date1 == date[2] ? false : false;

						}

					} else {
						result = false;
					}

				}

			} else {
				result = false;
			}
		}

		return result;

	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();

		// 71 flags a return from the company-name input screen; its text is read from "value". The
		// flag is cleared once read, so later resumes keep the name shown.
		if (AppCache.getInstance().getInt("trigger_id") == 71) {
			AppCache.getInstance().put("trigger_id", 0);
			String value = AppCache.getInstance().getString("value");
			companyNameText.setText(value);
		}
	}

	/**
	 * Invoked by the save button; an invalid form stops here after validate has shown its message.
	 */
	protected void submit() {
		if (validate()) {
			generateDescription();
		}

	}

	/** Saved: the list reloads (flag_refresh 0) and this screen closes. */
	class SubmitCallback extends ReturnApiResult<Void> {
		/**
		 * Dismissed in both outcomes, so the loading dialog closes once the reply arrives.
		 */
		final LoadingDialog dialog;

		SubmitCallback(WAL_MyResumeEditWorkDetail s, LoadingDialog dialog) { this.dialog = dialog; }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			AppCache.getInstance().put("flag_refresh", 0);
			finish();
		}

		/**
		 * The server message is shown and the form stays open for another try.
		 */
		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeEditWorkDetail.this, message, 3000);
		}
	}

	/** The company name and description passed the text check: the entry is saved. */
	class DescriptionCallback extends SubmitCallback {
		DescriptionCallback(WAL_MyResumeEditWorkDetail s, LoadingDialog dialog) { super(s, dialog); }

		/**
		 * The check's dialog is closed before submitWorkExperience opens its own; a failed check
		 * falls through to the inherited onFailed, which shows the message.
		 */
		protected void onSucceed(Void v) {
			dialog.dismiss();
			submitWorkExperience();
		}
	}

	/** A picked function fills an empty title field with its name. */
	class PositionTextWatcher implements android.text.TextWatcher {
		PositionTextWatcher(WAL_MyResumeEditWorkDetail s) {}

		public void afterTextChanged(android.text.Editable e) {
			// Only an empty title is filled, so a title that was typed or loaded by fillFields is
			// not overwritten.
			if (TextUtils.isEmpty(positionEdit.getText().toString())) {
				positionEdit.setText(e.toString());
			}
		}

		public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

		public void onTextChanged(CharSequence c, int a, int b, int d) {}
	}

	class DescribeFocusListener implements View.OnFocusChangeListener {
		DescribeFocusListener(WAL_MyResumeEditWorkDetail s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			// Keeps the description box's highlighted background in step with its focus.
			describeLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down2 : R.drawable.inputbox2);
		}
	}

	/** The company search answers through trigger 71 and "value". */
	class CompanyClickListener implements View.OnClickListener {
		CompanyClickListener(WAL_MyResumeEditWorkDetail s) {}

		public void onClick(View v) {
			AppCache.getInstance().put("trigger_id", 71);
			ActivityNavigator.getInstance().start(WAL_SearchCompanyName.class);
		}
	}

	class AttendTimeClickListener implements View.OnClickListener {
		AttendTimeClickListener(WAL_MyResumeEditWorkDetail s) {}

		public void onClick(View v) { showAttendDatePicker(); }
	}

	class DepartureTimeClickListener implements View.OnClickListener {
		DepartureTimeClickListener(WAL_MyResumeEditWorkDetail s) {}

		public void onClick(View v) { showDepartureDatePicker(); }
	}

	class IndustryClickListener implements View.OnClickListener, IndustryPickerDialog.OnRightButtonCallback {
		IndustryClickListener(WAL_MyResumeEditWorkDetail s) {}

		/**
		 * A new industry picker is built on each tap; the highlight is cleared only when a choice
		 * comes back through onClickWorkPosition.
		 */
		public void onClick(View v) {
			setFieldStyle(industryLayout, industryLabel, industryArrow, industryText, true);
			IndustryPickerDialog picker = new IndustryPickerDialog(WAL_MyResumeEditWorkDetail.this);
			picker.setOnRightButtonCallback(this);
			picker.show();
		}

		/**
		 * The industry picker reports its choice as a WorkPositionInfo, and its name and code are
		 * copied into workIndustryInfo.
		 */
		public void onClickWorkPosition(WorkPositionInfo option) {
			setFieldStyle(industryLayout, industryLabel, industryArrow, industryText, false);
			industryText.setText(option.getName());
			workIndustryInfo.name = option.getName();
			workIndustryInfo.code = option.getCode();
		}
	}

	class PositionClickListener implements View.OnClickListener, PositionPickerDialog.OnRightButtonCallback {
		PositionClickListener(WAL_MyResumeEditWorkDetail s) {}

		public void onClick(View v) {
			setFieldStyle(positionLayout, positionLabel, positionArrow, positionText, true);
			PositionPickerDialog picker = new PositionPickerDialog(WAL_MyResumeEditWorkDetail.this);
			picker.setOnRightButtonCallback(this);
			picker.show();
		}

		/**
		 * Replaces workPositionInfo with the picked option; setting positionText also triggers
		 * PositionTextWatcher.
		 */
		public void onClick(WorkPositionInfo option) {
			setFieldStyle(positionLayout, positionLabel, positionArrow, positionText, false);
			positionText.setText(option.getName());
			workPositionInfo = option;
		}
	}

	class SaveClickListener implements View.OnClickListener {
		SaveClickListener(WAL_MyResumeEditWorkDetail s) {}

		public void onClick(View v) {
			// If the description box had focus, moving focus to the button lets
			// DescribeFocusListener restore its plain background before validation runs.
			focusView(saveButton);
			submit();
		}
	}

	class AttendDateCallback implements DatePickerDialog.OnDateSet {
		AttendDateCallback(WAL_MyResumeEditWorkDetail s) {}

		/**
		 * Writes the same unpadded year-month-day form that validate builds for today.
		 */
		public void onDateSet(int year, int month, int day) { attendTimeText.setText(year + "-" + month + "-" + day); }
	}

	class AttendDismissListener implements android.content.DialogInterface.OnDismissListener {
		AttendDismissListener(WAL_MyResumeEditWorkDetail s) {}

		public void onDismiss(android.content.DialogInterface d) {
			// Runs on every dismissal, whether or not a date was chosen.
			setFieldStyle(attendTimeLayout, attendTimeLabel, attendArrow, attendTimeText, false);
		}
	}

	/** An end date, or "至今" for a job still held. */
	class DepartureDateCallback implements DatePickerDialog.OnDateSet {
		DepartureDateCallback(WAL_MyResumeEditWorkDetail s) {}

		public void onDateSet(int year, int month, int day) { departureTimeText.setText(year + "-" + month + "-" + day); }

		/**
		 * Both arguments are ignored, and any range choice sets the ongoing marker.
		 */
		public void onRangeSelected(int rangeIndex, int monthSelected) { departureTimeText.setText("\u81f3\u4eca"); }
	}

	class DepartureDismissListener implements android.content.DialogInterface.OnDismissListener {
		DepartureDismissListener(WAL_MyResumeEditWorkDetail s) {}

		public void onDismiss(android.content.DialogInterface d) {
			setFieldStyle(departureTimeLayout, departureTimeLabel, departureArrow, departureTimeText, false);
		}
	}
}
