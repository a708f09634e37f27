/*
 * Form for posting an interview experience for the company of the ExperienceInfo cached in
 * AppCache under "info". The activity is its own click listener: the succeed and fail buttons set
 * result, the time row opens a reusable date picker, and the send button runs submit. The location
 * row has its own LocationClickListener instead. submit moves focus and runs validate, and only on
 * success shows a loading dialog and calls CompanyApi.publishExperience, handing the dialog and
 * this activity to PublishExperienceHandler.
 */
package com.pelratix.screen.dest.fragment.consultion.detaillist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DatePickerDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.PickerItem;
import com.pelratix.job.R;
import com.pelratix.job.b.d.a.CompanyApi;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.ExperienceInfo;

public class WAL_PublishNewExperience extends BaseActivity implements
		View.OnClickListener {
	private TextView succeedBtn;
	private TextView failBtn;
	private TextView sendBtn;
	private TextView companyName;
	
	TextView companyLocation;
	TextView attendTime;
	private TextView position;
	private TextView questionEdit;
	private TextView processEdit;
	
	RelativeLayout companyLocationLayout;
	RelativeLayout attendTimeLayout;
	
	private CommonTitleBar titleBar;
	/**
	 * Starts null and is not assigned in this class. submit reads its value field, so it must hold
	 * a PickerItem by the time a form passes validate, or submit throws.
	 */
	PickerItem resultHolder;
	private DatePickerDialog datePicker = null;
	private ExperienceInfo experience = null;
	/**
	 * Starts at 3, so validate blocks posting until a result button is tapped. submit sends it as
	 * text, for example "1".
	 */
	private int result = 3;
	TextView companyLocationText = null;
	TextView attendTimeText = null;
	ImageView companyLocationArrow = null;
	ImageView attendTimeArrow = null;
	LinearLayout positionLayout = null;
	LinearLayout questionLayout = null;
	LinearLayout processLayout = null;
	
	/**
	 * Switches a picker row between highlighted and normal styling. showDatePicker calls it with
	 * true on the attend-time row before opening the dialog.
	 */
	final void setFocusStyle(View companyLayout, TextView companyText,ImageView arrowImg, TextView companyName, boolean hasFocus){
		if(hasFocus)
		{
			companyLayout.setBackgroundResource(R.drawable.inputbox_down);
			companyText.setTextColor(Color.parseColor("#1c9f6a"));
			arrowImg.setImageResource(R.drawable.search_arrow_down);
			companyName.setTextColor(Color.parseColor("#1c9f6a"));
			companyName.setHintTextColor(Color.parseColor("#1c9f6a"));
		}
		else
		{
			companyLayout.setBackgroundResource(R.drawable.inputbox);
			companyText.setTextColor(Color.BLACK);
			arrowImg.setImageResource(R.drawable.search_arrow);
			companyName.setTextColor(Color.parseColor("#46484a"));
			companyName.setHintTextColor(Color.parseColor("#717171"));
		}
	}
	
	private void showExperienceInfo(ExperienceInfo experience) {
		titleBar.setBarTitle("发新面经");
		companyName.setText(experience.getCompanyName());
	}

	/**
	 * Making the view focusable first lets requestFocus succeed on buttons and layouts. submit and
	 * selectResult use this to pull focus off the text fields, so their focus listeners restore
	 * the plain box.
	 */
	private void focusView(View view) {
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	// 1 = succeeded, 2 = failed, 3 = nothing selected
	private void selectResult(int status) {
		
		// Any status other than 1 or 3 selects the fail button, and onClick only ever passes 1 or
		// 2. Clearing with 3 leaves focus where it is.
		result = status;
		if (status == 1) {
			focusView(succeedBtn);
			succeedBtn.setSelected(true);
			failBtn.setSelected(false);
		} else if (status == 3) {
			succeedBtn.setSelected(false);
			failBtn.setSelected(false);
		} else {
			focusView(failBtn);
			succeedBtn.setSelected(false);
			failBtn.setSelected(true);
		}

	}

	/**
	 * Must run after setContentView, because every view bound here is later used by bindListeners,
	 * validate or submit.
	 */
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_publish_new_experience_bar);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setCollectBtnVisiblity(false);
		titleBar.setRightBtnVisiblity(false);
		succeedBtn = (TextView) findViewById(R.id.employee_interview_experience_result_succeed);
		failBtn = (TextView) findViewById(R.id.employee_interview_experience_result_fail);
		companyName = (TextView) findViewById(R.id.employee_interview_experience_company_name);
		attendTimeLayout = (RelativeLayout) findViewById(R.id.employee_interview_experience_attend_time_layout);
		attendTime = (TextView)findViewById(R.id.employee_interview_experience_attend_time);
		companyLocationLayout = (RelativeLayout) findViewById(R.id.employee_interview_experience_company_location_layout);
		companyLocation = (TextView) findViewById(R.id.employee_interview_experience_company_location);
		position = (TextView) findViewById(R.id.employee_interview_experience_position);
		questionEdit = (TextView) findViewById(R.id.employee_interview_experience_question_edit);
		processEdit = (TextView) findViewById(R.id.employee_interview_experience_process_edit);
		companyLocationText = (TextView)findViewById(R.id.employee_interview_experience_company_location_txv);
		attendTimeText = (TextView)findViewById(R.id.employee_interview_experience_attend_time_txv);
		companyLocationArrow = (ImageView)findViewById(R.id.employee_interview_experience_company_location_goto);
		attendTimeArrow = (ImageView)findViewById(R.id.employee_interview_experience_attend_time_goto);
		positionLayout = (LinearLayout)findViewById(R.id.employee_interview_experience_position_layout);
		questionLayout = (LinearLayout)findViewById(R.id.employee_interview_experience_question_edit_layout);
		processLayout = (LinearLayout)findViewById(R.id.employee_interview_experience_process_edit_layout);
		sendBtn = (TextView) findViewById(R.id.wal_resume_edit_basic_info_send_btn);
	}

	private void bindListeners() {
		// Each text field's box turns green while it is focused and plain otherwise. The position
		// box uses the short green box, and the question and process boxes use the long one.
		position.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			    if(hasFocus)
			    {
			    	positionLayout.setBackgroundResource(R.drawable.green_box);
			    }
			    else
			    {
			    	positionLayout.setBackgroundResource(R.drawable.inputbox);
			    }
			}
		});
		questionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			    if(hasFocus)
			    {
			    	questionLayout.setBackgroundResource(R.drawable.green_box_long);
			    }
			    else
			    {
			    	questionLayout.setBackgroundResource(R.drawable.inputbox);
			    }
			}
		});
		processEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			    if(hasFocus)
			    {
			    	processLayout.setBackgroundResource(R.drawable.green_box_long);
			    }
			    else
			    {
			    	processLayout.setBackgroundResource(R.drawable.inputbox);
			    }
			}
		});	
		succeedBtn.setOnClickListener(this);
		failBtn.setOnClickListener(this);
		companyLocationLayout.setOnClickListener(new LocationClickListener(this));
		// The attend-time row, the two result buttons and the send button share this activity's
		// onClick, which tells them apart by view id.
		attendTimeLayout.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
	}

	private void submit() {
		
		// Focus moves to the send button first, so any edit field loses focus and its box reverts
		// before validation runs.
		focusView(sendBtn);
		if (validate()) {
			// Shown only when validation passes, and handed to PublishExperienceHandler along with
			// this activity.
			final LoadingDialog progressDialog = new LoadingDialog(this);
			progressDialog.show();
			// The company name comes from the cached experience, not from the on-screen text. The
			// arguments in order are company name, time text, resultHolder's value, position,
			// result code as text, questions and process.
			CompanyApi.getInstance().publishExperience(experience.getCompanyName(),
					attendTime.getText().toString(), resultHolder.value,
					position.getText().toString(), result + "", questionEdit.getText().toString(), processEdit.getText().toString(),
					new PublishExperienceHandler(this, progressDialog));
		}
	}

	private void showDatePicker() {
		focusView(attendTimeLayout);
		setFocusStyle(attendTimeLayout, attendTimeText, attendTimeArrow, attendTime, true);
		// Created once with its set and dismiss listeners and reused on later taps, so the
		// listeners are not attached again.
		if (datePicker == null) {
			datePicker = new DatePickerDialog(this, 2014, 1, 1,
					new AttendTimeSetListener(this));
			datePicker.setOnDismissListener(new AttendTimeDismissListener(this));
		}
		datePicker.show();
	}



	/**
	 * Checks the fields top to bottom and stops at the first failure with a toast: time, location,
	 * position, result, questions, process. Position length works like this: "A" fails as too
	 * short, 2 to 15 characters pass, and 16 fails. Questions need at least 10 characters and the
	 * process at least 50.
	 */
	private boolean validate() {
		String company = companyName.getText().toString();
		String time = attendTime.getText().toString();
		if (TextUtils.isEmpty(time)) {
			ToastHelper.show(WAL_PublishNewExperience.this, "请选择面试时间", 3000);
			return false;
		}
		String location = companyLocation.getText().toString();
		if (TextUtils.isEmpty(location)) {
			ToastHelper.show(WAL_PublishNewExperience.this, "请选择面试地点", 3000);
			return false;
		}
		// This local shadows the position field, which is why the right-hand side uses
		// this.position.
		String position = this.position.getText().toString();
		if (TextUtils.isEmpty(position)) {
			ToastHelper.show(WAL_PublishNewExperience.this, "请输入面试职位", 3000);
			return false;
		}
		if (position.length() > 15) {
			ToastHelper.show(WAL_PublishNewExperience.this, "面试职位字数不能大于15个字", 3000);
			return false;
		}
		if(position.length() == 1){
			ToastHelper.show(WAL_PublishNewExperience.this, "请输入正确的面试职位", 3000);
			return false;
		}
		if (result == 3) {
			ToastHelper.show(WAL_PublishNewExperience.this, "请选择面试结果", 3000);
			return false;
		}
		String edit = questionEdit.getText().toString();
		if (TextUtils.isEmpty(edit)) {
			ToastHelper.show(WAL_PublishNewExperience.this, "请输入面试问题", 3000);
			return false;
		}
		if (edit.length() < 10) {
			ToastHelper.show(WAL_PublishNewExperience.this, "面试问题不能少于10个字", 3000);
			return false;
		}
		String process = this.processEdit.getText().toString();
		if (TextUtils.isEmpty(process)) {
			ToastHelper.show(WAL_PublishNewExperience.this, "请输入面试过程", 3000);
			return false;
		}
		if (process.length() < 50) {
			ToastHelper.show(WAL_PublishNewExperience.this, "面试过程不能少于50个字", 3000);
			return false;
		}
		return true;

	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.frg_interview_experience_to_publish);
		// The cast throws if the cached object is not an ExperienceInfo, and showExperienceInfo
		// and submit both dereference it.
		experience = (ExperienceInfo) AppCache.getInstance()
				.getObject("info");

		initViews();
		bindListeners();

		showExperienceInfo(experience);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. Ids with no case, such as any view not registered to this
		// listener, are ignored.
		switch (v.getId()) {

		case R.id.employee_interview_experience_result_succeed:
			selectResult(1);
			break;
		case R.id.employee_interview_experience_result_fail:
			selectResult(2);
			break;
		case R.id.employee_interview_experience_attend_time_layout:
			showDatePicker();
			break;
		case R.id.wal_resume_edit_basic_info_send_btn:
			submit();
			break;
		default:
			break;
		}
	}
}
