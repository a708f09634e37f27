/*
 * Edits the employer's recruiting summary: a hiring status, an industry and a job function chosen
 * with pickers, plus a free-text brief. The form is filled from the ResumePersonalInfo cached
 * under AppCache "hire_info". Each pick shows its name in the row and keeps its id in the matching
 * code field. Save checks that all four values are present, then sends the brief (with spaces
 * removed) to DescriptionApi's text check. Only when that check succeeds are the three codes and
 * the brief, as typed, sent through EmployerResumeApi, after which the screen closes. While a
 * picker is open its row is drawn highlighted, and its dismiss listener restores the normal look.
 */
package com.pelratix.screen.dest.fragment.my.recruit;

import android.content.DialogInterface;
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

import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.picker.IndustryPicker;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.PositionPicker;
import com.android.screen.component.picker.StatusPicker;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.resume.ResumePersonalInfo;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.net.employer.api.EmployerResumeApi;
import com.pelratix.job.network.request.ReturnApiResult;

public class WAL_EmployerResumeEditHireBrief extends BaseActivity implements View.OnClickListener
{

	private CommonTitleBar titleBar = null;
	TextView statusText = null;
	TextView industryText = null;
	TextView positionText = null;
	RelativeLayout statusLayout = null;
	RelativeLayout industryLayout = null;
	RelativeLayout positionLayout = null;
	private EditText briefEdit = null;
	private Button saveButton = null;
	private StatusPicker statusPicker = null;
	private PositionPicker positionPicker = null;
	private IndustryPicker industryPicker = null;
	ResumePersonalInfo hireInfo;
	/**
	 * These codes, not the visible names, are what submitHireInfo sends. They start empty and are
	 * replaced by fillForm and then by each pick.
	 */
	String industryCode = "";
	String positionCode = "";
	String statusCode = "";

	TextView statusTxv = null;
	TextView industryTxv = null;
	TextView positionTxv = null;
	ImageView statusArrow = null;
	ImageView industryArrow = null;
	ImageView positionArrow = null;
	LinearLayout briefLayout = null;

	/**
	 * Switches a row between the highlighted look (green text and the down arrow) and the normal
	 * look. The show methods call it with true, and the dismiss callbacks call it with false.
	 */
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

	private void fillForm(ResumePersonalInfo hireInfo)
	{
		// The status row stays blank when the stored name is the text "null". getStatusName must
		// not return null here, because equals is called on its result.
		if ( !hireInfo.getStatusName().equals("null") )
		{
			statusText.setText(hireInfo.getStatusName());
		}
		
		industryText.setText(hireInfo.getIndustryName());
		positionText.setText(hireInfo.getPositionName());
		briefEdit.setText(hireInfo.getBrief());

		// The stored codes are copied so that a field the user never re-picks still submits its
		// existing code.
		industryCode = hireInfo.getIndustryCode();
		positionCode = hireInfo.getPositionCode();
		statusCode = hireInfo.getStatusCode();
	}

	/**
	 * Making the view focusable and taking focus moves focus off the brief edit, so
	 * BriefFocusListener switches the brief back to its normal border.
	 */
	private void focusView ( View view )
	{
		view.setFocusable (true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	private void initViews()
	{
		titleBar = (CommonTitleBar) findViewById(R.id.wal_employer_edit_hire_intent_bar);
		titleBar.setBarTitle("招聘概要");
		titleBar.setRightBtnVisiblity(false);
		statusText = (TextView) findViewById(R.id.wal_employer_edit_hire_status);	
		industryText = (TextView) findViewById(R.id.wal_employer_edit_industry);
		positionText = (TextView) findViewById(R.id.wal_employer_edit_position);
		
		statusLayout = (RelativeLayout) findViewById(R.id.wal_employer_edit_hire_status_layout);
		industryLayout = (RelativeLayout) findViewById(R.id.wal_employer_edit_industry_layout);
		positionLayout = (RelativeLayout) findViewById(R.id.wal_employer_edit_position_layout);
		briefEdit = (EditText) findViewById(R.id.wal_employer_edit_hire_brief);
		saveButton = (Button) findViewById(R.id.wal_employer_edit_save_btn);

		statusTxv = (TextView) findViewById(R.id.wal_employer_edit_hire_status_txv);
		industryTxv = (TextView) findViewById(R.id.wal_employer_edit_industry_txv);
		positionTxv = (TextView) findViewById(R.id.wal_employer_edit_position_txv);

		statusArrow = (ImageView) findViewById(R.id.wal_employer_edit_hire_status_goto);
		industryArrow = (ImageView) findViewById(R.id.wal_employer_edit_industry_goto);
		positionArrow = (ImageView) findViewById(R.id.wal_employer_edit_position_goto);
		briefLayout = (LinearLayout) findViewById(R.id.wal_employer_edit_hire_brief_layout);
	}

	private void bindClicks()
	{
		statusLayout.setOnClickListener(this);
		industryLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		briefEdit.setOnFocusChangeListener(new BriefFocusListener(this));
	}

	private void showIndustryPicker()
	{
		focusView(industryLayout);
		setFocusStyle(industryLayout, industryTxv, industryArrow, industryText, true);

		// The picker is created once and reused, and its callbacks are attached only at creation.
		// Later opens just show it again, with the row highlighted first.
		if (industryPicker == null) 
		{
			industryPicker = new IndustryPicker(this);
			industryPicker.setOnPickCallback(new IndustryPickCallback(this));
			industryPicker.setOnDismissListener(new IndustryPickDismissCallback(this));
		}
		industryPicker.show();
	}

	private void showPositionPicker()
	{
		focusView(positionLayout);
		setFocusStyle(positionLayout, positionTxv, positionArrow, positionText, true);
		if (positionPicker == null)
		{
			positionPicker = new PositionPicker(this);
			positionPicker.setOnPickCallback(new PositionPickCallback(this));
			positionPicker.setOnDismissListener(new PositionPickDismissCallback(this));
		}
		positionPicker.show();
	}

	private void showStatusPicker()
	{
		focusView(statusLayout);
		setFocusStyle(statusLayout, statusTxv, statusArrow, statusText, true);
		if (statusPicker == null) {
			statusPicker = new StatusPicker(this);
			statusPicker.setOnPickCallback(new StatusPickCallback(this));
			statusPicker.setOnDismissListener(new StatusPickDismissCallback(this));
		}
		statusPicker.show();
	}

	private void save()
	{
		// Focus is taken off the brief before validating, so its border returns to normal.
		focusView(saveButton);
		if ( validateForm() == true)
		{
			LoadingDialog loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			
			// Trimming and removing every space applies only to the text sent for checking; for
			// example " hire  staff " becomes "hirestaff". submitHireInfo reads the edit field
			// again and sends it unchanged.
			final String briefText = briefEdit.getText().toString().trim().replace(" ", "");
			DescriptionApi.getInstance().checkText(briefText, new SaveHireCallback(this, loadingDialog));
		}
	}

	private boolean validateForm()
	{
		// These locals shadow the fields. The checks run in order (status, industry, function,
		// brief), and the first empty one shows its toast and stops. The brief is tested
		// untrimmed, so text made only of spaces counts as present.
		String statusText = this.statusText.getText().toString();
		String industryText = this.industryText.getText().toString();
		String positionText = this.positionText.getText().toString();
		String briefText = this.briefEdit.getText().toString();

		if (TextUtils.isEmpty(statusText))
		{
			ToastHelper.show(this, "请选择招聘状态", 3000);	
			return false;
		}
		else if (TextUtils.isEmpty(industryText))
		{
			ToastHelper.show(this, "请选择招聘行业", 3000);	
			return false;
		}
		else if (TextUtils.isEmpty(positionText))
		{
			ToastHelper.show(this, "请选择招聘职能", 3000);	
			return false;
		}
		else if (TextUtils.isEmpty(briefText))
		{
			ToastHelper.show(this, "请输入招聘简介", 3000);	
			return false;
		}
		return true;
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState)
	{
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.wal_employer_resume_edit_hire_intent);
		initViews();
		bindClicks();
		// The cached object must be present, since fillForm dereferences it straight away.
		// initViews runs first so that the views fillForm writes to already exist.
		hireInfo = (ResumePersonalInfo) AppCache.getInstance().getObject("hire_info");
		fillForm(hireInfo);
	}

	@Override
	protected void onResumeActivity()
	{
		super.onResumeActivity();
	}

	@Override
	public void onClick(View v)
	{
		// One listener serves the three picker rows and the save button, chosen by view id. Clicks
		// from any other view are ignored.
		switch (v.getId())
		{
		case R.id.wal_employer_edit_hire_status_layout: 
			showStatusPicker();
			break;

		case R.id.wal_employer_edit_industry_layout:
			showIndustryPicker();
			break;

		case R.id.wal_employer_edit_position_layout:
			showPositionPicker();
			break;

		case R.id.wal_employer_edit_save_btn:
			save();
			break;

		default:
			break;
		}
	}

	protected void submitHireInfo()
	{
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		
		// Logs the four submitted values joined by "&".
		WLog.info("hire post info", statusCode + "&" + industryCode + "&" + positionCode + "&" + briefEdit.getText().toString());

		EmployerResumeApi.getInstance().submitHireInfo
													(statusCode, 
															industryCode, 
															positionCode, 
															briefEdit.getText().toString(), 
															new SubmitHireCallback(this, loadingDialog));
	}
	

	/** The summary passed the text check: it is sent. */
	class SaveHireCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		SaveHireCallback(WAL_EmployerResumeEditHireBrief s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * The check's loading dialog is dismissed before submitHireInfo shows its own, so only one
		 * is visible at a time.
		 */
		protected void onSucceed(Void v) {
			dialog.dismiss();
			submitHireInfo();
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditHireBrief.this, message, 3000);
		}
	}

	/** Saved: this screen closes. */
	class SubmitHireCallback extends SaveHireCallback {
		/**
		 * Reuses the parent's dialog field and its failure toast; only success differs, where it
		 * shows a confirmation and finishes instead of submitting again.
		 */
		SubmitHireCallback(WAL_EmployerResumeEditHireBrief s, LoadingDialog dialog) { super(s, dialog); }

		protected void onSucceed(Void v) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditHireBrief.this, "保存成功", 2000);
			finish();
		}
	}

	/**
	 * Gives the brief box the highlighted border while it has focus and the normal border when
	 * focus leaves.
	 */
	class BriefFocusListener implements View.OnFocusChangeListener {
		BriefFocusListener(WAL_EmployerResumeEditHireBrief s) {}

		public void onFocusChange(View v, boolean hasFocus) {
			briefLayout.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	/** A picked status, industry or function shows its name; the form keeps its code. */
	class StatusPickCallback implements OptionPicker.OnPickCallback {
		StatusPickCallback(WAL_EmployerResumeEditHireBrief s) {}

		public void onPick(String id, String name) {
			statusText.setText(name);
			statusCode = id;
		}
	}

	class IndustryPickCallback implements OptionPicker.OnPickCallback {
		IndustryPickCallback(WAL_EmployerResumeEditHireBrief s) {}

		public void onPick(String id, String name) {
			industryText.setText(name);
			industryCode = id;
		}
	}

	class PositionPickCallback implements OptionPicker.OnPickCallback {
		PositionPickCallback(WAL_EmployerResumeEditHireBrief s) {}

		public void onPick(String id, String name) {
			positionText.setText(name);
			positionCode = id;
		}
	}

	/** A closed picker gives its row back its normal look. */
	class StatusPickDismissCallback implements DialogInterface.OnDismissListener {
		StatusPickDismissCallback(WAL_EmployerResumeEditHireBrief s) {}

		/**
		 * A dismiss listener runs however the picker closes, whether after a pick or on cancel, so
		 * the row is always restored.
		 */
		public void onDismiss(DialogInterface d) { setFocusStyle(statusLayout, statusTxv, statusArrow, statusText, false); }
	}

	class IndustryPickDismissCallback implements DialogInterface.OnDismissListener {
		IndustryPickDismissCallback(WAL_EmployerResumeEditHireBrief s) {}

		public void onDismiss(DialogInterface d) { setFocusStyle(industryLayout, industryTxv, industryArrow, industryText, false); }
	}

	class PositionPickDismissCallback implements DialogInterface.OnDismissListener {
		PositionPickDismissCallback(WAL_EmployerResumeEditHireBrief s) {}

		public void onDismiss(DialogInterface d) { setFocusStyle(positionLayout, positionTxv, positionArrow, positionText, false); }
	}
}
