/*
 * Collects one work-experience entry for the user's resume and posts it to the server. Each field
 * row opens a picker or the company search screen and writes the choice into a TextView, and the
 * industry and position pickers also keep the chosen id in a WorkIndustryInfo. Pressing save runs
 * validateInput, then a server text check of the company name plus description, and only a passing
 * check calls saveWork. The company search hands its answer back through AppCache ("trigger_id" 70
 * and "value"), which onResumed reads. A successful save sets "flag_refresh" to 0 in AppCache and
 * closes the screen.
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
import com.android.screen.component.DatePickerDialog;
import com.android.screen.component.DateRangePicker;
import com.android.screen.component.picker.WorkIndustryInfo;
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
import com.android.screen.component.picker.WorkPositionInfo;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchCompanyName;
import com.pelratix.job.data.remote.api.ResumeApi;

import java.util.Calendar;

public class WAL_MyResumeAddOneWork extends BaseActivity {   
	private CommonTitleBar titleBar=null;
	TextView attendTimeView=null;
	TextView departureTimeView=null; 
	TextView companyNameView=null; 
	TextView industryView=null;
	TextView positionView=null;
	private EditText describeEdit = null; 
	RelativeLayout attendTimeLayout=null;
	RelativeLayout departureTimeLayout=null;
	RelativeLayout positionLayout=null; 
	RelativeLayout industryLayout=null; 
	Button saveButton=null;  
	/**
	 * Built on the first tap of the attendance row and reused after that, so its listeners are
	 * attached only once.
	 */
	private DatePickerDialog attendDatePicker=null;
	private DateRangePicker departureDatePicker=null; 
	/**
	 * Null until the user picks an industry; each pick replaces it with a new instance holding
	 * only the chosen id, which saveWork sends.
	 */
	WorkIndustryInfo industryPicker; // 行业选择器
	WorkIndustryInfo positionPicker; // 职务选择器
	OptionChooser selectorDialog=null;
	ListChooser selectorPopup=null;
	/**
	 * Set by saveWork and dismissed by AddWorkCallback, so it must be assigned before the save
	 * request can answer.
	 */
	LoadingDialog loadingDialog=null;
	EditText positionEdit=null;
	/**
	 * Only ever false in the shown code, so validateInput always requires the typed position
	 * title.
	 */
	boolean positionOptional=false;
	TextView attendTimeText=null;
	TextView departureTimeText=null;
	TextView positionText=null;
	TextView industryText=null;
	ImageView attendArrow=null;
	ImageView departureArrow=null;
	ImageView industryArrow=null;
	ImageView positionArrow=null;
	LinearLayout describeLayout=null;
	
	/**
	 * Switches one field row between its highlighted look (pressed background, green caption,
	 * value and hint, downward arrow) and its normal look. Each picker sets true when it opens and
	 * false when it closes or delivers a choice.
	 */
	final void setFieldFocused(View container,TextView caption,ImageView arrow,TextView value,boolean focused)
	{
		if(focused)
		{
			container.setBackgroundResource(R.drawable.inputbox_down);
			caption.setTextColor(Color.parseColor("#1c9f6a"));
			arrow.setImageResource(R.drawable.search_arrow_down);
			value.setTextColor(Color.parseColor("#1c9f6a")); // 绿色字
			value.setHintTextColor(Color.parseColor("#1c9f6a")); // 绿色字
		
		}
		else
		{
			container.setBackgroundResource(R.drawable.inputbox);
			caption.setTextColor(Color.BLACK); // 黑色
			arrow.setImageResource(R.drawable.search_arrow);
			value.setTextColor(Color.parseColor("#46484a"));
			value.setHintTextColor(Color.parseColor("#717171")); // 灰色字
		}
	}

	/**
	 * Moves focus to the given view even in touch mode, which takes focus away from the
	 * description box and so resets its background through DescribeFocusListener.
	 */
	private void requestViewFocus(View view)
	{
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	private void bindViews()
	{
		
		titleBar=(CommonTitleBar)findViewById(R.id.wal_my_employee_edit_work_bar);
		// The title bar has no right button here; only the left (back) button is wired, in
		// bindListeners.
		titleBar.setBarTitle("工作经历20%");
		titleBar.setRightBtnVisiblity(false);
		
		attendTimeView=(TextView)findViewById(R.id.wal_resume_edit_work_time_to_attend_company);
		departureTimeView=(TextView)findViewById(R.id.wal_resume_edit_work_departure_time);
		companyNameView=(TextView)findViewById(R.id.wal_resume_edit_work_company_name);
		industryView=(TextView)findViewById(R.id.wal_resume_edit_work_industry);
		positionView=(TextView)findViewById(R.id.wal_resume_edit_work_position);
		describeEdit=(EditText)findViewById(R.id.wal_resume_edit_work_describe);
		
		
		attendTimeLayout=(RelativeLayout)findViewById(R.id.wal_resume_edit_work_time_to_attend_company_layout);
		departureTimeLayout=(RelativeLayout)findViewById(R.id.wal_resume_edit_work_departure_time_layout);
		positionLayout=(RelativeLayout)findViewById(R.id.wal_resume_edit_work_position_layout);
		industryLayout=(RelativeLayout)findViewById(R.id.wal_resume_edit_work_industry_layout);
		saveButton=(Button)findViewById(R.id.employee_my_resume_edit_work_save_btn);
		attendTimeText=(TextView)findViewById(R.id.wal_resume_edit_work_time_to_attend_company_txv);
		departureTimeText=(TextView)findViewById(R.id.time_to_graduate);
		positionText=(TextView)findViewById(R.id.work_position);
		industryText=(TextView)findViewById(R.id.work_industry);
		positionEdit=(EditText)findViewById(R.id.wal_resume_edit_work_position_edit);
		attendArrow=(ImageView)findViewById(R.id.wal_resume_goto);
		departureArrow=(ImageView)findViewById(R.id.wal_resume_goto2); 
		industryArrow=(ImageView)findViewById(R.id.wal_resume_goto4); 
		positionArrow=(ImageView)findViewById(R.id.wal_resume_goto3); 
		describeLayout=(LinearLayout)findViewById(R.id.wal_resume_edit_work_des_layout); 
	}
	
	/**
	 * First step of the save: spaces are removed from the company name and description, the two
	 * are joined and sent to DescriptionApi.checkText. The entry itself is posted only from the
	 * check's success callback.
	 */
	private void submitWork()
	{
		final  LoadingDialog dialog=new LoadingDialog(this);
		dialog.show();
		String common_work_1=this.companyNameView.getText().toString().trim().replace(" ", "");
		String common_work_2=this.describeEdit.getText().toString().trim().replace(" ", "");
		DescriptionApi.getInstance().checkText(common_work_1+common_work_2,
				new WorkTextCheckCallback(this, dialog)); 
	}  
	
	/**
	 * Posts the entry with the displayed dates, the company name, the ids held by both pickers,
	 * the typed title and the description. Both pickers are non-null here only because
	 * validateInput rejected empty industry and position texts, which the shown code fills only in
	 * the picker callbacks.
	 */
	final void saveWork()
	{
		loadingDialog=new LoadingDialog(this);
		loadingDialog.show();
		String timeOut=departureTimeView.getText().toString();
		// An ongoing job reaches the server as "-1" instead of the display text.
		if(timeOut.equals("至今"))
		{
			timeOut="-1";
		}
		ResumeApi.getInstance().addWorkExperience(
				attendTimeView.getText().toString(),
				timeOut,
				companyNameView.getText().toString(), 
				industryPicker.selectedId, 
				positionPicker.selectedId,
				positionEdit.getText().toString().trim(),
				describeEdit.getText().toString(),
				new AddWorkCallback(this));
	}
	/**
	 * Checks fields in a fixed order and stops at the first failure with a three-second toast, so
	 * the user sees one message per save attempt.
	 */
	private boolean validateInput()
	{
		String strAttendTime = attendTimeView.getText().toString();
		String strDepartureTime = departureTimeView.getText().toString();
		String strCompanyName = companyNameView.getText().toString();
		String strIndustry = industryView.getText().toString();
		String strPosition = positionView.getText().toString();
		String strDescribe = describeEdit.getText().toString();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Today is built as year-month-day without zero padding, the same form the date pickers
		// write, so DateUtils compares like with like.
		String strCurDate = year+"-"+month+"-"+day;
		// An ongoing job is checked as ending today, so the end-after-start test below passes for
		// any start date up to today.
		if(strDepartureTime.equals("至今"))
		{
			strDepartureTime = strCurDate;
		}

		if (TextUtils.isEmpty(strAttendTime))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "请选择入职时间", 3000);
			return false;
		}
		if (!DateUtils.isNotAfter(strAttendTime, strCurDate))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "入职时间不能晚于今天", 3000);
			return false;
		}
		if (TextUtils.isEmpty(strDepartureTime))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "请选择离职时间", 3000);
			return false;
		}
		// The end date may equal the start date; only an end strictly before the start is
		// rejected.
		if (!DateUtils.isNotAfter(strAttendTime, strDepartureTime))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "离职时间不能早于入职时间", 3000);
			return false;
		}
		if (TextUtils.isEmpty(strCompanyName))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "请输入公司名称", 3000);
			return false;
		}
		// Together with the next check this allows names of 2 to 20 characters; empty was caught
		// above.
		if (strCompanyName.length() > 20)
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "公司名称不能多余20字", 3000);
			return false;
		}
		if (strCompanyName.length() == 1)
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "公司名称不能为1个字", 3000);
			return false;
		}
		if (TextUtils.isEmpty(strIndustry))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "请选择公司行业", 3000);
			return false;
		}
		if (TextUtils.isEmpty(strPosition))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "请选择担任职务", 3000);
			return false;
		}
		// 本地校验
		if (!positionOptional && TextUtils.isEmpty(positionEdit.getText().toString().trim()))
		{
			// Reached when the position was picked but the free-text title is blank after
			// trimming.
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "请输入担任职务", 3000);
			return false;
		}
		if (TextUtils.isEmpty(strDescribe))
		{
			ToastHelper.show(WAL_MyResumeAddOneWork.this, "请填写工作描述", 3000);
			return false;
		}
		return true;
	}
	
	/**
	 * Each row gets its own small listener class; every one acts on this screen through its
	 * enclosing instance, not through the constructor argument.
	 */
	private void bindListeners()
	{ 
		positionView.addTextChangedListener(new PositionTextWatcher(this));
		
		describeEdit.setOnFocusChangeListener(new DescribeFocusListener(this));
		
		titleBar.setLeftBtnClickEvent(new WorkTitleBackListener(this));
		
		companyNameView.setOnClickListener(new CompanyNameClickListener(this));
		// 入职时间
		attendTimeLayout.setOnClickListener(new AttendTimeClickListener(this));
		
		// 离职时间
		departureTimeLayout.setOnClickListener(new DepartureTimeClickListener(this));
		industryLayout.setOnClickListener(new IndustryClickListener(this));
		this.saveButton.setOnClickListener(new SaveWorkClickListener(this));
		
		this.positionLayout.setOnClickListener(new PositionClickListener(this));
	}
	
	/**
	 * Highlights the attendance row before showing the dialog; AttendDateDismissListener removes
	 * the highlight however the dialog closes.
	 */
	final void showAttendDatePicker()
	{
		setFieldFocused(attendTimeLayout,attendTimeText,attendArrow,attendTimeView, true);
		if(attendDatePicker==null)
		{
			attendDatePicker=new DatePickerDialog(WAL_MyResumeAddOneWork.this, 2010, 1, 1,
					new AttendDatePickedListener(this));
			attendDatePicker.setOnDismissListener(new AttendDateDismissListener(this));
		}
		
		attendDatePicker.show();
	}
	
	final void showDepartureDatePicker()
	{
		setFieldFocused(departureTimeLayout,departureTimeText,departureArrow,departureTimeView, true);
		// Created once, with the same starting year, month and day as the attendance picker; later
		// taps only show it again.
		if(departureDatePicker==null)
		{
			departureDatePicker=new DateRangePicker(this, 
					2010, 1, 1, new DepartureDatePickedListener(this));
			departureDatePicker.setOnDismissListener(new DepartureDateDismissListener(this)); 
		}
		departureDatePicker.show();
	}

	
	/**
	 * Views must be bound before bindListeners, which calls methods on them.
	 */
	@Override
	protected void onCreated(Bundle savedInstanceState)
	{
		super.onCreated(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_work);
		bindViews();
		bindListeners();
	}

	/**
	 * Returns true exactly when compareDate (year, 1-based month, day) is strictly later than
	 * today, comparing year, then month, then day. For example, with compareDate[0] equal to this
	 * year and compareDate[1] greater than this month, the month test is reached and gives true;
	 * any equal or earlier date ends in false.
	 */
	protected boolean isFutureDate(int[] compareDate)
	{
		boolean setColorBlack = true;
		Calendar calendar=Calendar.getInstance(); 
		int year=calendar.get(Calendar.YEAR); 
		int month=calendar.get(Calendar.MONTH)+1;// 月是从0开始，所以要加一。 
		int date=calendar.get(Calendar.DAY_OF_MONTH);
		WLog.debug("xxx", "year = " + year + " month = " + month + " date = " + date);
		if(!(year>=compareDate[0]))
		{
			setColorBlack=true;
		}
		else
		{
			if(year==compareDate[0])
			{
				if(!(month>=compareDate[1]))
				{
					setColorBlack=true;
				}
				else
				{
					if(month==compareDate[1])
					{
						if(!(date>=compareDate[2]))
						{
							setColorBlack=true;
						}
						else
						{
							if(date==compareDate[2])
							{
								setColorBlack=false;
							}
							else
							{
								setColorBlack=false;
							}
						}
					}
					else
					{
						setColorBlack=false;
					}
				}
			}
			else
			{
				setColorBlack=false;
			} 
		}
		return setColorBlack;
	}

	@Override
	protected void onResumed()
	{
		super.onResumed();
		
		// Trigger 70 is set only by CompanyNameClickListener, so the cached "value" is applied
		// only on return from the company search. Resetting the trigger to 0 keeps later resumes
		// from applying it again.
		if(AppCache.getInstance().getInt("trigger_id")==70)
		{
			String str=AppCache.getInstance().getString("value");
			companyNameView.setText(str);
			AppCache.getInstance().put("trigger_id", 0);
		}
		
		
	}
	/**
	 * Nothing is sent unless every local check passes.
	 */
	protected void trySubmit()
	{
		if(validateInput())
		{
			submitWork();
		}
	}

	/** The company name and description passed the text check: the entry is sent. */
	class WorkTextCheckCallback extends ReturnApiResult<Void> {
		/**
		 * The loading dialog opened by submitWork; both outcomes close it.
		 */
		final LoadingDialog dialog;

		WorkTextCheckCallback(WAL_MyResumeAddOneWork s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * The save request opens its own loading dialog in saveWork.
		 */
		protected void onSucceed(Void v) {
			dialog.dismiss();
			saveWork();
		}

		/**
		 * The server's message is shown and the entry stays on screen for editing.
		 */
		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeAddOneWork.this, message, 3000);
		}
	}

	/** Saved: the list reloads (flag_refresh 0) and this screen closes. */
	class AddWorkCallback extends ReturnApiResult<String> {
		AddWorkCallback(WAL_MyResumeAddOneWork s) {}

		/**
		 * The returned id is not used; the flag tells the work list to reload before this screen
		 * closes.
		 */
		protected void onSucceed(String id) {
			loadingDialog.dismiss();
			AppCache.getInstance().put("flag_refresh", 0);
			finish();
		}

		protected void onFailed(String code, String message) {
			loadingDialog.dismiss();
			ToastHelper.show(WAL_MyResumeAddOneWork.this, message, 3000);
		}
	}

	/** A picked function fills an empty title field with its name. */
	class PositionTextWatcher implements android.text.TextWatcher {
		PositionTextWatcher(WAL_MyResumeAddOneWork s) {}

		/**
		 * A typed title is never overwritten: the picked position name is copied into the title
		 * box only while that box is empty.
		 */
		public void afterTextChanged(android.text.Editable e) {
			if (TextUtils.isEmpty(positionEdit.getText().toString())) {
				positionEdit.setText(e.toString());
			}
		}

		public void beforeTextChanged(CharSequence c, int a, int b, int d) {}

		public void onTextChanged(CharSequence c, int a, int b, int d) {}
	}

	class DescribeFocusListener implements View.OnFocusChangeListener {
		DescribeFocusListener(WAL_MyResumeAddOneWork s) {}

		/**
		 * Uses its own pair of background drawables, unlike the rows styled by setFieldFocused.
		 */
		public void onFocusChange(View v, boolean hasFocus) {
			describeLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down2 : R.drawable.inputbox2);
		}
	}

	class WorkTitleBackListener implements View.OnClickListener {
		WorkTitleBackListener(WAL_MyResumeAddOneWork s) {}

		public void onClick(View v) { finish(); }
	}

	/** The company search answers through trigger 70 and "value". */
	class CompanyNameClickListener implements View.OnClickListener {
		CompanyNameClickListener(WAL_MyResumeAddOneWork s) {}

		public void onClick(View v) {
			// Must be set before the search screen starts, since onResumed only reads "value"
			// while the trigger is 70.
			AppCache.getInstance().put("trigger_id", 70);
			ActivityNavigator.getInstance().start(WAL_SearchCompanyName.class);
		}
	}

	class AttendTimeClickListener implements View.OnClickListener {
		AttendTimeClickListener(WAL_MyResumeAddOneWork s) {}

		public void onClick(View v) { showAttendDatePicker(); }
	}

	class DepartureTimeClickListener implements View.OnClickListener {
		DepartureTimeClickListener(WAL_MyResumeAddOneWork s) {}

		public void onClick(View v) { showDepartureDatePicker(); }
	}

	class IndustryClickListener implements View.OnClickListener, IndustryPickerDialog.OnRightButtonCallback {
		IndustryClickListener(WAL_MyResumeAddOneWork s) {}

		/**
		 * A fresh picker dialog is built on every tap, with this listener as its result callback.
		 */
		public void onClick(View v) {
			setFieldFocused(industryLayout, industryText, industryArrow, industryView, true);
			IndustryPickerDialog picker = new IndustryPickerDialog(WAL_MyResumeAddOneWork.this);
			picker.setOnRightButtonCallback(this);
			picker.show();
		}

		/**
		 * Called with the chosen entry: the row loses its highlight, shows the name, and a new
		 * WorkIndustryInfo keeps the id for saveWork.
		 */
		public void onClickWorkPosition(WorkPositionInfo option) {
			setFieldFocused(industryLayout, industryText, industryArrow, industryView, false);
			industryView.setText(option.getName());
			industryPicker = new WorkIndustryInfo();
			industryPicker.selectedId = option.getId();
		}
	}

	class PositionClickListener implements View.OnClickListener, PositionPickerDialog.OnRightButtonCallback {
		PositionClickListener(WAL_MyResumeAddOneWork s) {}

		public void onClick(View v) {
			setFieldFocused(positionLayout, positionText, positionArrow, positionView, true);
			PositionPickerDialog picker = new PositionPickerDialog(WAL_MyResumeAddOneWork.this);
			picker.setOnRightButtonCallback(this);
			picker.show();
		}

		/**
		 * Writing positionView here also fires PositionTextWatcher, which may fill the title box.
		 */
		public void onClick(WorkPositionInfo option) {
			setFieldFocused(positionLayout, positionText, positionArrow, positionView, false);
			positionView.setText(option.getName());
			positionPicker = new WorkIndustryInfo();
			positionPicker.selectedId = option.getId();
		}
	}

	class SaveWorkClickListener implements View.OnClickListener {
		SaveWorkClickListener(WAL_MyResumeAddOneWork s) {}

		public void onClick(View v) {
			// Taking focus first commits the look of the field being edited before validation
			// runs.
			requestViewFocus(saveButton);
			trySubmit();
		}
	}

	class AttendDatePickedListener implements DatePickerDialog.OnDateSet {
		AttendDatePickedListener(WAL_MyResumeAddOneWork s) {}

		/**
		 * Writes the date unpadded, for example year-3-7 rather than year-03-07, the form
		 * validateInput expects.
		 */
		public void onDateSet(int year, int month, int day) { attendTimeView.setText(year + "-" + month + "-" + day); }
	}

	class AttendDateDismissListener implements android.content.DialogInterface.OnDismissListener {
		AttendDateDismissListener(WAL_MyResumeAddOneWork s) {}

		/**
		 * Fires on any close of the dialog, with or without a chosen date.
		 */
		public void onDismiss(android.content.DialogInterface d) {
			setFieldFocused(attendTimeLayout, attendTimeText, attendArrow, attendTimeView, false);
		}
	}

	/** An end date, or "至今" for a job still held. */
	class DepartureDatePickedListener implements DatePickerDialog.OnDateSet {
		DepartureDatePickedListener(WAL_MyResumeAddOneWork s) {}

		/**
		 * A specific end date is written in the same unpadded form as the start date.
		 */
		public void onDateSet(int year, int month, int day) { departureTimeView.setText(year + "-" + month + "-" + day); }

		/**
		 * The range arguments are ignored; choosing a range always shows the ongoing-job text.
		 */
		public void onRangeSelected(int rangeIndex, int monthSelected) { departureTimeView.setText("\u81f3\u4eca"); }
	}

	class DepartureDateDismissListener implements android.content.DialogInterface.OnDismissListener {
		DepartureDateDismissListener(WAL_MyResumeAddOneWork s) {}

		/**
		 * Fires on any close of the departure dialog, with or without a choice.
		 */
		public void onDismiss(android.content.DialogInterface d) {
			setFieldFocused(departureTimeLayout, departureTimeText, departureArrow, departureTimeView, false);
		}
	}
}
