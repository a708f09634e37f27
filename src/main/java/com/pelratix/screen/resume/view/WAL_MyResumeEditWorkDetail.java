/*
 * Edits one work-experience entry of a resume: it shows the entry time, leave time, company,
 * industry, position and description, then checks them and saves them through ResumeApi. When
 * PrefsStore holds flag 1, onCreateScreen fills the form from a stored Experience, and that
 * entry's id marks the save as an edit. Row clicks open the date pickers, selectors and company
 * lookup. Each is a separate listener class that calls back into this screen. A company name
 * chosen on another screen comes back through PrefsStore in onScreenResume. Saving runs
 * validateInput first and then submit, which shows a loading dialog and hands it to the response
 * callback.
 */
package com.pelratix.screen.resume.view;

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

import com.android.common.analytics.EventTracker;
import com.android.common.util.DateUtils;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DateSelectDialog;
import com.android.screen.component.EndDateSelectDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.TipDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.Experience;
import com.pelratix.job.bean.Resume;

import java.util.Calendar;

public class WAL_MyResumeEditWorkDetail extends BaseActivity {

	private CommonTitleBar titleBar = null;
	TextView entryTimeView = null, leaveTimeView = null,companyNameView = null,
			industryView = null,positionView = null;
	private EditText describeEdit = null;
	RelativeLayout entryTimeLayout = null,leaveTimeLayout = null,
			positionLayout = null,industryLayout = null;
	private Button saveButton = null;
	private DateSelectDialog entryDatePicker = null;
	private EndDateSelectDialog leaveDatePicker = null;
	com.android.screen.component.OptionSelector workTypeSelector = null;
	com.android.screen.component.OptionSelector jobTypeSelector = null;
	/**
	 * Stays empty for a new entry and is set by fillExperience when editing. A non-empty id makes
	 * submit log the save event, and it is sent as the first argument of saveWorkExperience.
	 */
	private String experienceId = "";//工作经历的id
	com.android.screen.component.PositionInfo positionSelection =
			new com.android.screen.component.PositionInfo();//职位
	com.android.screen.component.IndustryInfo industrySelection =
			new com.android.screen.component.IndustryInfo();//所属行业
	private Resume resume = null;
	EditText positionEdit = null;
	/**
	 * While false, validateInput also requires the free-text position field to be non-blank.
	 * Nothing in this class sets it to true.
	 */
	boolean positionOptional = false;
	TextView entryTimeTextView = null,graduateTimeView = null,
			workPositionView = null, workIndustryView = null;
	
	ImageView entryArrow,leaveArrow,positionArrow,industryArrow;
	private LinearLayout describeLayout = null;
	 
	
	/**
	 * Setting focusable first lets requestFocus take effect on a view that was not focusable. The
	 * touch variant also moves focus when the screen is in touch mode.
	 */
	private void focusView(View view){
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}
	
	/**
	 * Only textview and txtView are recolored: the fixed highlight color when highlighted is true,
	 * otherwise black for the label and grey "#b4b4b4" for the value text and hint. The background
	 * and arrow arguments are accepted but left unchanged.
	 */
	final void highlightRow(View background, TextView textview,
			ImageView arrow, TextView txtView, boolean highlighted){
		if(highlighted){
			textview.setTextColor(Color.parseColor("#1c9f6a"));
			txtView.setTextColor(Color.parseColor("#1c9f6a"));
			txtView.setHintTextColor(Color.parseColor("#1c9f6a"));
		}else{
			textview.setTextColor(Color.BLACK);
			txtView.setTextColor(Color.parseColor("#b4b4b4"));
			txtView.setHintTextColor(Color.parseColor("#b4b4b4"));
		}
					
	}
	
	
	private void fillExperience(Experience experience){//将获取到的工作经验信息填入表框
		String startDate = experience.getStart_date();
		String endDate = experience.getEnd_date();
		// An end date whose first four characters are "0000" stands for an ongoing job and is
		// shown as the present marker. submit turns that marker into "-1" when saving. The end
		// date must have at least four characters, or substring throws.
		if (endDate.substring(0,4).equals("0000")) {//如果没有离开时间，离开时间设为“至今”
			endDate = "至今";
		}
		String companyName = experience.getCompany_name();
		String description = experience.getDescription();
		String industry = experience.getCategory();
		String position = experience.getPosition();
		String industryId = experience.getCategory_id();
		String positionId = experience.getPosition_id();
		// The selected ids are kept in positionSelection and industrySelection so submit can send
		// the ids, not just the displayed names.
		positionSelection.setName(position);
		positionSelection.setId(positionId);
		industrySelection.id = industryId;
		industrySelection.name = industry;
		entryTimeView.setText(startDate);
		leaveTimeView.setText(endDate);
		companyNameView.setText(companyName);
		industryView.setText(industry);
		positionView.setText(position);
		// A description stored as the literal text "null" leaves the field empty, so that word
		// never shows as the user's description.
		if (!description.equals("null")) {
			describeEdit.setText(description);
		}
		experienceId = experience.getId();
	}
	
	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_work_bar);
		titleBar.setBarTitle("工作经历20%");
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBackVisable(true);
		
		entryTimeView = (TextView) findViewById(R.id.wal_resume_edit_work_time_to_attend_company);
		leaveTimeView = (TextView) findViewById(R.id.wal_resume_edit_work_departure_time);
		companyNameView = (TextView) findViewById(R.id.wal_resume_edit_work_company_name);
		industryView = (TextView)findViewById(R.id.wal_resume_edit_work_industry);
		positionView = (TextView)findViewById(R.id.wal_resume_edit_work_position);
		describeEdit = (EditText)findViewById(R.id.wal_resume_edit_work_describe);
		entryTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_time_to_attend_company_layout);
		leaveTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_departure_time_layout);
		positionLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_position_layout);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_work_industry_layout);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_work_save_btn);
		entryTimeTextView = (TextView) findViewById(R.id.wal_resume_edit_work_time_to_attend_company_txv);
		graduateTimeView = (TextView) findViewById(R.id.time_to_graduate);
		workPositionView = (TextView) findViewById(R.id.work_position);
		workIndustryView = (TextView) findViewById(R.id.work_industry);
		positionEdit = (EditText) findViewById(R.id.wal_resume_edit_work_position_edit);
		entryArrow = (ImageView) findViewById(R.id.wal_resume_goto);
		leaveArrow = (ImageView) findViewById(R.id.wal_resume_goto2);
		positionArrow = (ImageView) findViewById(R.id.wal_resume_goto4);
		industryArrow = (ImageView) findViewById(R.id.wal_resume_goto3);
		describeLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_work_des_layout);
	}
	
	
	private void submit(){
		// The save event is logged only when editing an existing entry, because a new entry has an
		// empty id.
		if (experienceId != null && ! experienceId.isEmpty()) {
			EventTracker.onEvent(this, "click_save", "workeditpage");
		}
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		
		String endDate = leaveTimeView.getText().toString();
		// The present marker is sent as "-1". Any picked date is sent as the displayed text.
		if (endDate.equals("至今")) {//如果至今，离职时间传-1
			endDate = "-1";
		}
		
		com.pelratix.job.net.http.api.ResumeApi.getInstance().saveWorkExperience(
				experienceId, entryTimeView.getText().toString(),
				endDate, companyNameView.getText().toString(),
				industrySelection.id, positionSelection,
				positionEdit.getText().toString().trim(), describeEdit.getText().toString(),
				new SaveResponseCallback(this, loadingDialog));
	}
	
	/**
	 * Checks run in a fixed order, and only the first failure shows a tip (duration argument 3000)
	 * and returns false. A company name must be 2 to 20 characters, so a 1-character or
	 * 21-character name is rejected. If the leave time is the present marker, it is replaced by
	 * today's date before the order checks. Today's date is built as year-month-day without zero
	 * padding, so the month and day can be single digits. The entry date is compared with today
	 * and then with the leave date, both through DateUtils.isInOrder.
	 */
	private boolean validateInput(){
		String startDate = entryTimeView.getText().toString();
		String endDate = leaveTimeView.getText().toString();
		String companyName = companyNameView.getText().toString();
		String industry = industryView.getText().toString();
		String position = positionView.getText().toString();
		String describe = describeEdit.getText().toString();
		//离职时间为“至今”时按今天计算
		Calendar cal = Calendar.getInstance();
		String currentTimeStr = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
		if (endDate.equals("至今")) {
			endDate = currentTimeStr;
		}
		
		if (TextUtils.isEmpty(companyName)) {
			TipDialog.show(this, "请输入公司名称", 3000);
			return false;
		}else if(companyName.length() > 20){
			TipDialog.show(this, "公司名称不能多余20字", 3000);
			return false;
		}else if(companyName.length() == 1){
			TipDialog.show(this, "公司名称不能为1个字", 3000);
			return false;
		}else if(TextUtils.isEmpty(industry)){
			TipDialog.show(this, "请选择公司行业", 3000);
			return false;
		}else if(TextUtils.isEmpty(startDate)){
			TipDialog.show(this, "请选择入职时间", 3000);
			return false;
		}else if(TextUtils.isEmpty(endDate)){
			TipDialog.show(this, "请选择离职时间", 3000);
			return false;
		}else if (!DateUtils.isInOrder(startDate, currentTimeStr)){//开始时间不能晚于今天
			TipDialog.show(this, "入职时间不能晚于今天", 3000);
			return false;
		}else if (!DateUtils.isInOrder(startDate, endDate)) {
			TipDialog.show(this, "离职时间不能早于入职时间", 3000);
			return false;
		}else if (TextUtils.isEmpty(position)) {
			TipDialog.show(this, "请选择担任职务", 3000);
			return false;
		}else if(!positionOptional && TextUtils.isEmpty(positionEdit.getText().toString().trim())){
			TipDialog.show(this, "请输入担任职务", 3000);
			return false;
		}else if(TextUtils.isEmpty(describe)){
			TipDialog.show(this, "请填写工作描述", 3000);
			return false;
		}else{
			return true;
		}
	}
	
	private void bindListeners(){
		positionView.addTextChangedListener(new PositionTextWatcher(this));//职务改变监听
		companyNameView.setOnClickListener(new CompanyNameClickListener(this));
		entryTimeLayout.setOnClickListener(new EntryTimeClickListener(this));//日期选择器
		leaveTimeLayout.setOnClickListener(new LeaveTimeClickListener(this));
		industryLayout.setOnClickListener(new IndustryClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));//保存按钮
		positionLayout.setOnClickListener(new PositionClickListener(this));//岗位选择
	}
	
	//入职时间选择器，显示
	final void showEntryDatePicker(){
		highlightRow(entryTimeLayout, entryTimeTextView, entryArrow ,entryTimeView, true);
		if (entryDatePicker == null) {
			entryDatePicker = new DateSelectDialog(this, 2010, 1, 1,
					new EntryDateSetListener(this));
			entryDatePicker.setOnDismissListener(new EntryDismissListener(this));
		}
		entryDatePicker.show();
	}
	//离职时间选择器，显示
	final void showLeaveDatePicker(){
		highlightRow(leaveTimeLayout, graduateTimeView, leaveArrow, leaveTimeView, true);
		if (leaveDatePicker == null) {
			leaveDatePicker = new EndDateSelectDialog(this, 2010, 1, 1, new LeaveDateSetListener(this));
			leaveDatePicker.setOnDismissListener(new LeaveDismissListener(this));
		}
		leaveDatePicker.show();
	}
	
	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);
		// The layout must be set before initViews looks up views. Views must exist before
		// bindListeners and fillExperience use them.
		setContentView(R.layout.wal_my_resume_edit_work);
		initViews();
		bindListeners();
		
		
		// Flag 1 means an existing entry is being edited: the Experience stored under "work" fills
		// the form.
		if (PrefsStore.getInstance().getInt("flag", 0) == 1) {//编辑状态，原有数据
			Experience experience = (Experience) PrefsStore.getInstance().getObject("work");
			fillExperience(experience);
		}
	}
	
	//所给日期晚于今天时返回true
	protected boolean isBeforeToday(int[] intervalTime) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;//月份从0开始，需加1
		int day = cal.get(Calendar.DAY_OF_MONTH);
		com.android.common.util.LogUtils.debug("xxx", "year = " + year + " month = " + month + " date = " + day);
		if (year < intervalTime[0]) {
			return true;
		}else if(year > intervalTime[0]){
			return false;
		}else if(month < intervalTime[1]){
			return true;
		}else if(month > intervalTime[1]){
			return false;
		}else if(day < intervalTime[2]){
			return true;
		}else if(day > intervalTime[2]){
			return false;
		}else{
			return false;
		}
	}
	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		// Trigger id 71 marks a company name returned from another screen under "value". Resetting
		// it to 0 means the name is copied only on the first resume after that.
		if ((PrefsStore.getInstance().readInt("trigger_id") == 71)) {//回填选中的公司名称
			String companyName = PrefsStore.getInstance().getString("value");
			companyNameView.setText(companyName);
			PrefsStore.getInstance().put("trigger_id", 0);
			focusView(companyNameView);//聚焦
		}
	}
	
	/**
	 * Entry point for the save button: submit runs only if every check in validateInput passes.
	 */
	protected void submitIfValid(){
		if (validateInput()) {
			submit();
		}
	}

}
