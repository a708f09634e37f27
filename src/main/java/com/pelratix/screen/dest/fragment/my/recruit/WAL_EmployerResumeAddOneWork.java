/*
 * Collects one work-experience entry (start date, end date or the "至今" marker, company name and
 * position) and checks it locally. It then has the server check the company name and description
 * text before submitting the entry. Save runs validateInput, then checkCompanyName, whose success
 * callback calls saveWork; each network step shows its own LoadingDialog, and the screen returns
 * to WAL_EmployerResumeEdit only after a successful add. The company name comes from a separate
 * search screen through AppCache and is read back in onScreenResume. Pickers are built on first
 * tap and reused, and positionOptional links the position list to the free-text position box.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.WorkIndustryInfo;
import com.android.screen.component.picker.chooser.ListChooser;
import com.android.screen.component.picker.chooser.OptionChooser;
import com.pelratix.job.R;
import com.pelratix.job.api.UICallBack;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.screen.dest.fragment.my.topublish.WAL_SearchCompanyName;

import java.util.Calendar;

public class WAL_EmployerResumeAddOneWork extends BaseActivity{
	// The industry row is hidden, so no industry code is picked and none is sent.
	WorkIndustryInfo workStartPicker = new WorkIndustryInfo();
	WorkIndustryInfo workEndPicker;

	private CommonTitleBar titleBar = null;
	
	TextView attendTimeView = null;
	TextView departureTimeView = null;
	private TextView companyNameView = null;
	TextView industryView = null;
	TextView positionView = null;
	private EditText describeEdit = null;
	
	RelativeLayout attendTimeLayout = null;
	RelativeLayout departureTimeLayout = null;
	RelativeLayout positionLayout = null;
	private RelativeLayout industryLayout = null;
	private LinearLayout describeLayout = null;
	
	private Button saveButton = null;
	
	private DatePickerDialog attendDatePicker = null;
	private DateRangePicker departureDatePicker = null;
	
	OptionChooser industrySelector = null;
	ListChooser positionSelector = null;
	
	EditText positionEdit = null;
	/**
	 * True while positionView holds a value that the watcher matched or that was picked from the
	 * list. validateInput then skips the typed-position requirement; while it is false,
	 * positionEdit must hold non-blank text.
	 */
	boolean positionOptional = false;
	
	TextView attendTimeLabel = null;
	TextView departureTimeLabel = null;
	TextView positionLabel = null;
	
	ImageView attendArrow = null;
	ImageView departureArrow = null;
	ImageView positionArrow = null;
	
	/**
	 * 抽取出样式逻辑,同时对3个公用
	 * @param layout
	 * @param label
	 * @param arrow
	 * @param textVew
	 * @param isChosen
	 */
	 final void styleField(View layout,TextView label,ImageView arrow,TextView textVew,boolean isChosen)
	{
		// true gives the green highlighted look used while a picker is open, and false restores
		// the resting look. Each picker path calls this with true on open and with false on select
		// or dismiss, so a row stays highlighted only while its dialog is up.
		if(isChosen)
		{
			layout.setBackgroundResource(R.drawable.inputbox_down);
			label.setTextColor(Color.parseColor("#1c9f6a"));
			arrow.setImageResource(R.drawable.search_arrow_down);
			textVew.setTextColor(Color.parseColor("#1c9f6a"));
			textVew.setHintTextColor(Color.parseColor("#1c9f6a"));
		}else
		{
			layout.setBackgroundResource(R.drawable.inputbox);
			label.setTextColor(Color.BLACK);
			arrow.setImageResource(R.drawable.search_arrow);
			textVew.setTextColor(Color.parseColor("#46484a"));
			textVew.setHintTextColor(Color.parseColor("#717171"));
		}
	}
	 
	private void initViews() 
	{
		titleBar = (CommonTitleBar)findViewById(R.id.wal_my_employee_edit_work_bar);
		titleBar.setBarTitle("工作经历20%");
		titleBar.setRightBtnVisiblity(false);
		attendTimeView = (TextView)findViewById(R.id.wal_resume_edit_work_time_to_attend_company);
		departureTimeView = (TextView)findViewById(R.id.wal_resume_edit_work_departure_time);
		companyNameView = (TextView)findViewById(R.id.wal_resume_edit_work_company_name);
		industryView = (TextView)findViewById(R.id.wal_resume_edit_work_industry);
		positionView = (TextView)findViewById(R.id.wal_resume_edit_work_position);
		describeEdit = (EditText)findViewById(R.id.wal_resume_edit_work_describe);
		
		attendTimeLayout = (RelativeLayout)findViewById(R.id.wal_resume_edit_work_time_to_attend_company_layout);
		departureTimeLayout = (RelativeLayout)findViewById(R.id.wal_resume_edit_work_departure_time_layout);
		positionLayout = (RelativeLayout)findViewById(R.id.wal_resume_edit_work_position_layout);
		industryLayout = (RelativeLayout)findViewById(R.id.wal_resume_edit_work_industry_layout);
		saveButton = (Button)findViewById(R.id.employee_my_resume_edit_work_save_btn);
		describeLayout =(LinearLayout)findViewById(R.id.wal_resume_edit_work_des_layout);
		positionEdit = (EditText)findViewById(R.id.wal_resume_edit_work_position_edit);
		
		// Both rows start hidden, and nothing in this class makes them visible again.
		describeLayout.setVisibility(View.GONE);
		industryLayout.setVisibility(View.GONE);
		
		 attendTimeLabel = (TextView)findViewById(R.id.wal_resume_edit_work_time_to_attend_company_txv);
		 departureTimeLabel = (TextView)findViewById(R.id.time_to_graduate);
		 positionLabel = (TextView)findViewById(R.id.work_position);
		 
		 attendArrow = (ImageView)findViewById(R.id.wal_resume_goto);
		 departureArrow = (ImageView)findViewById(R.id.wal_resume_goto2);
		 positionArrow = (ImageView)findViewById(R.id.wal_resume_goto4);
	}
	
	/**
	 * 真正的保存工作经验的代码
	 */
	final void saveWork()
	{
		// The dialog is dismissed in both callbacks, so a failed request leaves the form filled in
		// for another try.
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		
		String endTime = departureTimeView.getText().toString();
		// Only the "至今" text written by the range picker is replaced, and it is sent as "-1"; a
		// picked date is sent as the same unpadded year-month-day text shown on screen.
		if(endTime.equals("至今"))
		{
			endTime = "-1";
		}
		
		// Argument order is start, end, company, industry code, position, description. The
		// position is read from positionEdit, not positionView, so it carries what the watcher
		// copied or what the user typed.
		ResumeApi.getInstance().addWorkExperience(attendTimeView.getText().toString(),
				endTime,
				companyNameView.getText().toString(),
				workStartPicker.code,
				positionEdit.getText().toString().trim(), 
				describeEdit.getText().toString(), 
				new UICallBack<String>() {

					@Override
					public void onSuccess(String t) {
					dialog.dismiss();
					// On success the screen returns to the resume hub, whose onScreenResume
					// reloads the resume and so refreshes its status labels.
					jumpTo(WAL_EmployerResumeEdit.class);
					}

					@Override
					public void onError(int httpCode, int errorCode,
							String error) {
					dialog.dismiss();
					ToastHelper.show(WAL_EmployerResumeAddOneWork.this,"添加工作经验失败,请稍候重试",3000);
					}
				});
	}
	
	private void checkCompanyName() 
	{
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.show();
		
		//过滤空格
		String companyName = companyNameView.getText().toString().trim();
		// Only plain space characters are removed, after the trim. For example, " Big Co " and a
		// description "a b" become "BigCo" and "ab", and they are sent together as "BigCoab".
		companyName = companyName.replace(" ", "");
		String description = describeEdit.getText().toString().trim();
		description = description.replace(" ", "");
		description = companyName+description;
		
		// Success is the only path to saveWork, so a failed check blocks the save. This dialog is
		// dismissed before saveWork shows its own.
		DescriptionApi.getInstance().check(description, new UICallBack<String>() {

			@Override
			public void onSuccess(String t) {
				dialog.dismiss();
				saveWork();
			}

			@Override
			public void onError(int httpCode, int errorCode,
					String error) {
				dialog.dismiss();
				ToastHelper.show(WAL_EmployerResumeAddOneWork.this, "校验公司名称及描述失败,请稍后重试", 3000);
			}
		});
	}

	
	/**
	 * 验证输入,不全或者不合法时提示并返回false
	 * @return
	 */
	private boolean validateInput() 
	{
		   
			// Checks run in a fixed order and stop at the first failure, which shows one toast and
			// returns false; later fields are not examined.
			String companyName = companyNameView.getText().toString();
			String description = describeEdit.getText().toString();
			String attendTime = attendTimeView.getText().toString();
			String departureTime = departureTimeView.getText().toString();
			String industry = industryView.getText().toString();
			String position = positionView.getText().toString();
			
			Calendar calendar = Calendar.getInstance(); 
			int year = calendar.get(Calendar.YEAR); 
			int month = calendar.get(Calendar.MONTH) + 1; 
			int date = calendar.get(Calendar.DATE);
			// Month and day are not zero-padded (month 3, day 5 gives "...-3-5"). This matches the
			// text the pickers write, so DateUtils.isNotAfter always compares the same format.
			String nowTime = year+"-"+month+"-"+date;
			
			// "至今" is replaced by today's text, so an ongoing job is compared as ending today in
			// the start-versus-end check.
			if(departureTime.equals("至今"))
			{
				departureTime = nowTime;
			}
			
			if(TextUtils.isEmpty(attendTime))
			{
				ToastHelper.show(this, "请选择入职时间", 3000);
				return false;
			}else if(!DateUtils.isNotAfter(attendTime, nowTime))
			{
				ToastHelper.show(this, "入职时间不能晚于今天", 3000);
				return false;
			}
			else if(TextUtils.isEmpty(departureTime))
			{
				ToastHelper.show(this, "请选择离职时间", 3000);
				return false;
			}else if(!DateUtils.isNotAfter(attendTime, departureTime))
			{
				ToastHelper.show(this, "离职时间不能早于入职时间", 3000);
				return false;
			}else if(TextUtils.isEmpty(companyName))
			{
				ToastHelper.show(this, "请输入公司名称", 3000);
				return false;
			}else if(companyName.length()>20)
			{
				ToastHelper.show(this, "公司名称不能多于20字", 3000);
				return false;
			}else if(companyName.length() == 1)
			{
				ToastHelper.show(this, "公司名称不能为1个字", 3000);
				return false;
			}
			else if(TextUtils.isEmpty(position))
			{
				ToastHelper.show(this, "请选择担任职务", 3000);
				return false;
			}else if(!positionOptional && TextUtils.isEmpty(positionEdit.getText().toString().trim()))
			{
				ToastHelper.show(this, "请输入担任职务", 3000);
				return false;
			}else
			{
				return true;
			}
	    
	}
	
	private void bindListeners() 
	{
		
		// Runs on every change to positionView's text, including changes made by the list
		// chooser's callback.
		positionView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				String position = s.toString();
				// Linear scan with exact string matching. The first match copies the text into
				// positionEdit, hides the box, marks the position as optional and stops. No match
				// shows the box again and requires typed input.
				for(int i=0;i<PositionOptionDatap.optionalPositions.length;i++)
				{
					if(PositionOptionDatap.optionalPositions[i].equals(position))
					{
						positionEdit.setText(position);
						positionEdit.setVisibility(View.GONE);
						positionOptional = true;
						return;
					}
				}
				
				positionEdit.setVisibility(View.VISIBLE);
				positionOptional = false;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// The back button in the title bar leaves without saving; nothing typed is kept.
		titleBar.setLeftBtnClickEvent(new CommonTitleBar.TitleBarClickListener() {
			@Override
			public void onTitleBartBarClick(View view) 
			{
				jumpTo(WAL_EmployerResumeEdit.class);
			}
		});

		companyNameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// These cache keys set up the company search. Its result comes back through
				// trigger_id 72 in onScreenResume.
				AppCache.getInstance().putString("company_name", "");
				AppCache.getInstance().putInt("current_work_num", 0);
				AppCache.getInstance().putString("cache_flag", "company_name");
				AppCache.getInstance().putInt("type", 10);
				AppCache.getInstance().putString("fromaddwork", "1");
				AppCache.getInstance().putString("can_add_or_edit", "1");
				AppCache.getInstance().putInt("trigger_id", 72);
				jumpTo(WAL_SearchCompanyName.class);
			}
		});

		attendTimeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				showAttendDatePicker();
			}
		});
		
		departureTimeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				showDepartureDatePicker();
			}
		});

		// The chooser is built on the first tap and kept in the field. Its callback only writes
		// the chosen text into industryView.
		industryLayout.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (industrySelector == null) 
				{
					industrySelector = new OptionChooser(WAL_EmployerResumeAddOneWork.this,
							new String[] { 
									"请选择工作岗位",
									"大专",
									"本科",
									"研究生",
									"博士"
							});
					industrySelector.bind(industryLayout, industryView,
							new OptionChooser.InputSelectCallBack() {

								@Override
								public void onSelect(TextView view, String selected,
										int optionId) {
									view.setText(selected);
								}
							});
				}
				industrySelector.show();
			}
		});
		
		saveButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				saveIfValid();
			}
		});
		
		positionLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Built once and reused, so later taps reopen the same list bound to positionView.
				if(positionSelector == null)
				{
					positionSelector = new ListChooser(
							WAL_EmployerResumeAddOneWork.this, 
							new String[] { 
									"请选择工作岗位",
									"大专",
									"本科",
									"研究生",
									"博士",
							}, positionView,new ListChooser.InputSelectCallBack() {
								
								@Override
								public void onSelect(TextView view,
										String text, int value) {
									// Order matters here. view.setText fires the watcher
									// synchronously, which may show positionEdit and clear
									// positionOptional; the two lines after it override that, so
									// any list choice ends with the box hidden and
									// positionOptional true.
									if(!(TextUtils.isEmpty(positionEdit.getText().toString())))
									{
										positionEdit.setText("");
									}
									view.setText(text);
									positionEdit.setVisibility(View.GONE);
									positionOptional = true;
								}
							});
					positionSelector.setTargetView(positionView);
					positionSelector.getWindow().setWindowAnimations(R.style.my_alphaAnimation);
				}
				positionSelector.show();
			}
		});
	}

	/**
	 * 显示入职时间选择
	 */
	final void showAttendDatePicker()
	{
		// The highlight is applied before the lazy build, so it takes effect on the first open and
		// on every later open.
		styleField(attendTimeLayout, attendTimeLabel, attendArrow, attendTimeView, true);
		if (attendDatePicker == null) {
			attendDatePicker = new DatePickerDialog(this, 2010, 1, 1,
					new DatePickerDialog.DatePickerCallBack() {

						@Override
						public void onDateSeleted(int[] date) {
							// The picked date is written unpadded as year-month-day, the same
							// shape validateInput builds for today.
							attendTimeView.setText(date[0] + "-" + date[1] + "-"
									+ date[2]);
							styleField(attendTimeLayout, attendTimeLabel, attendArrow, attendTimeView, false);
						}
					});
			// Dismissing without a pick also restores the resting style, so the row never stays
			// highlighted after the dialog closes.
			attendDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					styleField(attendTimeLayout, attendTimeLabel, attendArrow, attendTimeView, false);
					
				}
			});
		}
		attendDatePicker.show();
	}

	/**
	 * 显示离职时间选择
	 */
	final void showDepartureDatePicker()
	{
		// Follows the same highlight, lazy-build and reuse pattern as the start-date picker. This
		// picker can also report a range instead of a date.
		styleField(departureTimeLayout, departureTimeLabel, departureArrow, departureTimeView, true);
		if (departureDatePicker == null) {
			departureDatePicker = new DateRangePicker(this, 2010, 1, 1,
					new DateRangePicker.DatePickerCallBack() {

						@Override
						public void onDateSeleted(int[] date) {
							departureTimeView.setText(date[0] + "-" + date[1] + "-"
									+ date[2]);
							styleField(departureTimeLayout, departureTimeLabel, departureArrow, departureTimeView, false);
						}

						@Override
						public void onRangeSelected(int rangeIndex,
								int monthSelected) {
							// Any range choice is stored as the "至今" text, whatever rangeIndex or
							// monthSelected are. validateInput treats that text as today, and
							// saveWork sends it as "-1".
							departureTimeView.setText("至今");
							styleField(departureTimeLayout, departureTimeLabel, departureArrow, departureTimeView, false);
						}
					});
			
			//取消时恢复样式
			departureDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					styleField(departureTimeLayout, departureTimeLabel, departureArrow, departureTimeView, false);
				}
			});
		}
		departureDatePicker.show();
	}

	@Override
	protected void onInit(Bundle savedInstanceState) 
	{
		// setContentView must come before initViews because findViewById needs the layout.
		// bindListeners must come after initViews because it attaches listeners to the fields
		// initViews fills.
		super.onInit(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_work);
		
		initViews();
		bindListeners();
	}
	
	@Override
	public boolean onKeyPressed(int keyCode, KeyEvent event) 
	{
		return super.onKeyPressed(keyCode, event);
	}
	
	/**
	 * 确定传入的日期是否在今天之后
	 * @return 在今天之后返回true,今天或者今天之前返回false
	 */
	protected boolean isOnOrAfterToday(int[] date)
	{
		// date holds year, 1-based month and day at indices 0 to 2. The result starts true and
		// becomes false when the date is earlier than today in year, month or day, or equal to
		// today in all three, so only a date strictly after today returns true. Example: same year
		// and month with date[2] one above today's day keeps true.
		boolean result = true;
		
		Calendar calendar = Calendar.getInstance(); 
		
		int year = calendar.get(Calendar.YEAR); 
		int month = calendar.get(Calendar.MONTH) + 1; 
		int day = calendar.get(Calendar.DATE) ;

		if(year>date[0])
		{
			result = false;
		}else if(year == date[0])
		{
			if(month>date[1])
			{
				result = false;
			}else if(month == date[1])
			{
				if(day>date[2])
				{
					result = false;
				}else if(day == date[2])
				{
					result = false;
				}
			}
		}
		
		return result;
	}
	
	@Override
	protected void onScreenResume() 
	{
		super.onScreenResume();
		// The trigger is cleared once read, so the company name is applied only once after a search.
		if(AppCache.getInstance().getInt("trigger_id") == 72)
		{
			String newCompanyName = AppCache.getInstance().getString("value");
			companyNameView.setText(newCompanyName);
			AppCache.getInstance().put("trigger_id", 0);
		}
	}
	
	/**
	 * 验证输入是否合法并且根据合法性提交或者提示
	 */
	protected void saveIfValid()
	{
		// Validation is local and shows its own toast. Only a pass leads to the server text check,
		// and only that check's success leads to the save.
		if(validateInput())
		{
			checkCompanyName();
		}
	}
}
