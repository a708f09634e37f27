/*
 * Edits the recruiter profile's basic information. onActivityCreate binds the views and listeners,
 * then fills the form from a ResumeBasicInfo cached in AppCache under "basic_info". Taps on the
 * gender and identity views go through selectGender and selectIdentity, which keep the selection
 * highlight and the genderCode and identityCode fields in step. The residence row opens an area
 * picker that replaces location. The save button runs submit, which checks the form with validate,
 * shows a loading dialog and sends the fields through ResumeApi.saveBasicInfo.
 * SaveBasicInfoCallback then closes the dialog and either finishes the screen or shows the
 * server's message.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.DateUtils;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.AreaInfo;
import com.android.screen.component.picker.AreaPickerDialog;
import com.android.screen.component.picker.WorkPositionInfo;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.model.resume.ResumeBasicInfo;
import com.pelratix.job.network.request.ReturnApiResult;

/**
 * 
 * 个人档案基本信息
 * 
 */

public class WAL_EmployerResumeEditBasicInfo extends BaseActivity implements
		View.OnClickListener {
	/***************************view start********************************/
	private CommonTitleBar titleBar = null;
	private EditText nameEdit = null;
	private TextView maleView;
	private TextView femaleView;
	private EditText mobileEdit = null;
	/**
	 * The three telephone inputs hold the dash-separated parts of the landline number: fillForm
	 * splits the stored number into them and submit joins them again with "-".
	 */
	private EditText telLeftEdit = null;
	private EditText telMiddleEdit = null;
	private EditText telRightEdit = null;
	private TextView hrView;
	private TextView hunterView;
	private TextView bossView;
	TextView livehoodText = null;
	RelativeLayout livehoodLayout = null;
	private Button saveButton = null;
	private PopupWindow popupWindow = null;
	/***************************view end********************************/
	// 地区选择器
	AreaPickerDialog areaPicker = null;
	// 身份
	String identityCode = "1";
	// 性别
	String genderCode = "N";

	/**
	 * Residence sent on save as location.code. It is set from the cache in fillForm and replaced
	 * by LivehoodClickListener's picker callback; validate checks the shown livehoodText, not this
	 * field.
	 */
	AreaInfo location;
	// 基本信息
	ResumeBasicInfo basicInfo;

	// 现住居
	TextView livehoodValue = null;
	// 现住居判断用图片
	ImageView livehoodArrow = null;
	// 姓名判断用
	LinearLayout nameLayout = null;
	// 手机判断用
	LinearLayout mobileLayout = null;
	// 电话判断用
	LinearLayout telLayout = null;
	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		// Must run before initViews, whose findViewById calls look up views in this layout.
		setContentView(R.layout.wal_employer_resume_edit_basic_info);
		initViews();
		// Runs after initViews because it attaches listeners to the view fields that initViews
		// assigns, and some listener constructors read layout fields at once.
		bindListeners();
		// The edit form depends on a ResumeBasicInfo put in AppCache under "basic_info" before this
		// screen opens; fillForm dereferences it and its name, gender, identity and tel fields
		// without null checks.
		basicInfo = (ResumeBasicInfo)AppCache.getInstance().getObject("basic_info");
		fillForm(basicInfo);
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
	}

	/**
	 * 获取焦点时切换输入框的样式
	 */
	final void applyFocusStyle(View bg, TextView txv,
			ImageView icon, TextView value, boolean isInputing) {
		// true gives the open-picker look: the inputbox_down frame, the down arrow, and label,
		// value and hint in the highlight colour. false restores the plain frame, the search_arrow
		// icon, a black label and the grey value and hint. LivehoodClickListener calls it with
		// true on open and false on dismiss.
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
	 * 把后台返回的数据填充到界面上
	 */
	private void fillForm(ResumeBasicInfo basicInfo) {
		String name = basicInfo.getName();
		String mobile = basicInfo.getMobile();
		basicInfo.getEmail();
		String livehood = basicInfo.getLivehood();
		String livehoodCode = basicInfo.getLivehoodCode();
		String TelNumber = basicInfo.getTelNumber();
		String identity = basicInfo.getIdentity();
		String gender = basicInfo.getGender();
		nameEdit.setText(name);
		// Gender mapping: "M" selects male, "N" leaves both views unselected, and any other value
		// selects female and becomes "F". For example, a cached "F" or "" ends as genderCode "F".
		// gender must not be null, since equals is called on it.
		if(gender.equals("M")){
			selectGender(1);
		}else if(gender.equals("N")){
			selectGender(2);
		}else{
			selectGender(0);
		}
		// Identity "1" highlights the hunter view and "2" the HR view; any other value highlights
		// the boss view with identityCode "3". onClick uses the same numbering.
		if(identity.equals("1")){
			selectIdentity(1);
		}else if(identity.equals("2")){
			selectIdentity(2);
		}else{
			selectIdentity(3);
		}
		mobileEdit.setText(mobile);
		// location keeps the cached code and name until the place picker replaces them; submit
		// sends location.code.
		location = new AreaInfo(livehoodCode, livehood);
		livehoodText.setText(livehood);
		// split drops trailing empty parts, so "010-1234-" gives two parts and "010-1234-56" gives
		// three. A number with four or more parts matches no branch and leaves all three boxes as
		// they were.
		String[] telArr = TelNumber.split("-");
		if (telArr.length == 1) {
			telLeftEdit.setText(telArr[0]);
		} else if (telArr.length == 2) {
			telLeftEdit.setText(telArr[0]);
			telMiddleEdit.setText(telArr[1]);
		} else if (telArr.length == 3) {
			telLeftEdit.setText(telArr[0]);
			telMiddleEdit.setText(telArr[1]);
			telRightEdit.setText(telArr[2]);
		}
		
		
		
	}

	/**
	 * 选择身份
	 */
	private void selectIdentity(int which) {
		// Each case moves focus to the chosen view, marks only that view selected and records its
		// code, so the highlight and identityCode stay in step. Values outside 1–3 change nothing.
		switch (which) {
		case 1:
			focusView(hunterView);
			hrView.setSelected(false);
			hunterView.setSelected(true);
			bossView.setSelected(false);
			identityCode = "1";
			break;
		case 2:
			focusView(hrView);
			hrView.setSelected(true);
			hunterView.setSelected(false);
			bossView.setSelected(false);
			identityCode = "2";
			break;
		case 3:
			focusView(bossView);
			hrView.setSelected(false);
			hunterView.setSelected(false);
			bossView.setSelected(true);
			identityCode = "3";
		}
	}

	/**
	 * 获取视图的焦点
	 * 
	 * @param view
	 */
	private void focusView(View view) {
		// setFocusable comes first because requestFocus fails on a view that is not focusable.
		// requestFocusFromTouch also covers touch mode, where plain requestFocus can be refused.
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();// 保证view同时可以获得焦点
	}

	/**
	 * 性别的选择
	 * 
	 * @param which
	 */
	private void selectGender(int which) {
		// which 1 is male ("M"). 2 clears both views and sets "N", which validate rejects. Any
		// other value is female ("F"); onClick passes 0 for the female view.
		if (which == 1) {// 首先判断选中的是哪个按钮
			focusView(maleView);
			maleView.setSelected(true);
			femaleView.setSelected(false);
			genderCode = "M";
		} else if(which==2){
			maleView.setSelected(false);
			femaleView.setSelected(false);
			genderCode = "N";
		}else{
			focusView(femaleView);
			maleView.setSelected(false);
			femaleView.setSelected(true);
			genderCode = "F";
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// Every view field is looked up here and nowhere else, so bindListeners and fillForm
		// depend on this having run.
		titleBar = (CommonTitleBar) findViewById(R.id.wal_employer_edit_basic_info_bar);
		titleBar.setBarTitle("基本信息");
		titleBar.setRightBtnVisiblity(false);
		nameEdit = (EditText) findViewById(R.id.wal_employer_edit_basic_info_name);
		maleView = (TextView) findViewById(R.id.wal_employer_edit_basic_male);
		femaleView = (TextView) findViewById(R.id.wal_employer_edit_basic_female);
		mobileEdit = (EditText) findViewById(R.id.wal_employer_edit_basic_ino_moble);
		telLeftEdit = (EditText) findViewById(R.id.wal_employer_edit_basic_info_tel_left);
		telMiddleEdit = (EditText) findViewById(R.id.wal_employer_edit_basic_info_tel_middle);
		telRightEdit = (EditText) findViewById(R.id.wal_employer_edit_basic_info_tel_right);
		hrView = (TextView) findViewById(R.id.wal_employer_edit_basic_info_hr);
		hunterView = (TextView) findViewById(R.id.wal_employer_edit_basic_info_hunter);
		bossView = (TextView) findViewById(R.id.wal_employer_edit_basic_info_boss);
		livehoodText = (TextView) findViewById(R.id.wal_employer_edit_basic_info_livehood);
		saveButton = (Button) findViewById(R.id.wal_employer_edit_basic_info_save_btn);
		livehoodLayout = (RelativeLayout) findViewById(R.id.wal_employer_edit_basic_info_livehood_layoutyout);
		livehoodValue = (TextView) findViewById(R.id.wal_employer_edit_basic_info_livehood_txv);
		livehoodArrow = (ImageView) findViewById(R.id.wal_employer_edit_basic_info_livehood_goto);
		nameLayout = (LinearLayout) findViewById(R.id.wal_employer_edit_basic_info_name_layout);
		mobileLayout = (LinearLayout) findViewById(R.id.wal_employer_edit_basic_ino_moble_layout);
		telLayout = (LinearLayout) findViewById(R.id.wal_employer_edit_basic_info_tel_layout);
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		// Clicks on the gender, identity and save views go to this activity's onClick.
		maleView.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		hrView.setOnClickListener(this);
		hunterView.setOnClickListener(this);
		bossView.setOnClickListener(this);
		// A view keeps only its last click listener, so this one is replaced at the end of the
		// method by LivehoodClickListener, and residence taps never reach onClick.
		livehoodLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
		mobileEdit.setOnFocusChangeListener(new MobileFocusListener(this));
		// The left, middle and right telephone inputs all use telLayout as their frame, so a focus
		// move between them sets that shared frame once per field.
		telLeftEdit.setOnFocusChangeListener(new TelLeftFocusListener(this));
		telMiddleEdit.setOnFocusChangeListener(new TelMiddleFocusListener(this));
		telRightEdit.setOnFocusChangeListener(new TelRightFocusListener(this));
		livehoodLayout.setOnClickListener(new LivehoodClickListener(this));

	}

	/**
	 * 保存基本信息
	 */
	private void submit() {
		// Moving focus to the save button takes it from whichever input had it, so that input's
		// focus listener resets its frame before validation.
		focusView(saveButton);
		if (!validate())
			return;
		// The dialog is handed to the callback, which dismisses it on success and on failure;
		// nothing here closes it.
		LoadingDialog dlg = new LoadingDialog(this);
		dlg.show();
		WLog.debug("招聘档案基本信息=", identityCode+"\n"+genderCode+"\n"+nameEdit.getText().toString()+"\n"
				+location.code+"\n"+genderCode+"\n"+telLeftEdit.getText().toString()+"-"+telMiddleEdit.getText().toString()+"-"+telRightEdit.getText().toString());
		// The landline is sent as left-middle-right joined by "-" even when a box is empty, e.g.
		// "010", "1234", "" gives "010-1234-". location.code comes from the cache or from the
		// picker.
		ResumeApi
				.getInstance()
				.saveBasicInfo(identityCode, genderCode, nameEdit.getText().toString(),
						mobileEdit.getText().toString(), location.code,
						telLeftEdit.getText().toString() + "-"
								+ telMiddleEdit.getText().toString() + "-"
								+ telRightEdit.getText().toString(),
						new SaveBasicInfoCallback(this, dlg));
	}



	/**
	 * 验证表单
	 */
	private boolean validate() {
		// Checks run in a fixed order and stop at the first failure with one toast: name, gender,
		// mobile, residence, area code, then main number. The right telephone box is not checked.
		String name = nameEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		String telLeft = telLeftEdit.getText().toString();
		String telMiddle = telMiddleEdit.getText().toString();
		String livehood = livehoodText.getText().toString();
	    // A name passes only with 2 to 5 characters, so a one-character or six-character name
	    // fails.
	    if (TextUtils.isEmpty(name)||name.length()<2||name.length()>5) {
			ToastHelper.show(this, "请输入您的真实姓名", 3000);
			return false;
		}
		// genderCode is "N" only when the cached gender was "N" and no gender view has been tapped
		// since.
		if(genderCode.equals("N")){
			ToastHelper.show(this, "请选择您的性别", 3000);
			return false;
		}
		// What counts as a mobile number is decided by DateUtils.isMobile.
		if (TextUtils.isEmpty(mobile) || !DateUtils.isMobile(mobile)) {
			ToastHelper.show(this, "请输入正确的手机号", 3000);
			return false;
		}
		// Residence is judged by the shown text, which fillForm and the picker both set.
		if (TextUtils.isEmpty(livehood)) {
			ToastHelper.show(this, "请选择您的现住居地", 3000);
			return false;
		}
		if (TextUtils.isEmpty(telLeft)) {
			
			ToastHelper.show(this, "请输入区号", 3000);
			return false;
		}
		if (TextUtils.isEmpty(telMiddle)) {
			ToastHelper.show(this, "请输入主机号", 3000);
			return false;
		}

		return true;

	}

	
	
	@Override
	public void onClick(View v) {
		// Identity views map to selectIdentity codes: hunter 1, HR 2, boss 3. The female view
		// passes 0, which selectGender treats as female.
		switch (v.getId()) {
		case R.id.wal_employer_edit_basic_info_hr:
			selectIdentity(2);
			break;
		case R.id.wal_employer_edit_basic_info_hunter:
			selectIdentity(1);
			break;
		case R.id.wal_employer_edit_basic_info_boss:
			selectIdentity(3);
			break;
		case R.id.wal_employer_edit_basic_male://选择性别按钮
			selectGender(1);
			break;
		case R.id.wal_employer_edit_basic_female://选择性别按钮
			selectGender(0);
			break;
		
		case R.id.wal_employer_edit_basic_info_save_btn://保存按钮的点击事件
			submit();
			break;
		}
	}

	/** Saved: the profile's editor shows it on its next load; this screen closes. */
	class SaveBasicInfoCallback extends ReturnApiResult<Void> {
		/**
		 * The loading dialog opened in submit; each outcome dismisses it first.
		 */
		final LoadingDialog dialog;

		SaveBasicInfoCallback(WAL_EmployerResumeEditBasicInfo s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * The dialog is dismissed before finish, so it is not left showing over a closing window.
		 */
		protected void onSucceed(Void v) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditBasicInfo.this, "保存成功", 2000);
			finish();
		}

		/**
		 * On failure the screen stays open with the form intact, so the user can correct it and
		 * save again.
		 */
		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_EmployerResumeEditBasicInfo.this, message, 3000);
		}
	}

	/** An input's box shows it has the focus. */
	class FocusListener implements View.OnFocusChangeListener {
		/**
		 * The layout whose background is switched; several inputs may share one.
		 */
		final View box;

		FocusListener(View box) { this.box = box; }

		public void onFocusChange(View v, boolean hasFocus) {
			// Focus gained shows the inputbox_down frame; focus lost restores inputbox.
			box.setBackgroundResource(hasFocus ? R.drawable.inputbox_down : R.drawable.inputbox);
		}
	}

	class NameFocusListener extends FocusListener {
		/**
		 * super receives nameLayout from the enclosing activity at construction, so this must be
		 * created after initViews has set that field.
		 */
		NameFocusListener(WAL_EmployerResumeEditBasicInfo s) { super(nameLayout); }
	}

	class MobileFocusListener extends FocusListener {
		MobileFocusListener(WAL_EmployerResumeEditBasicInfo s) { super(mobileLayout); }
	}

	class TelLeftFocusListener extends FocusListener {
		TelLeftFocusListener(WAL_EmployerResumeEditBasicInfo s) { super(telLayout); }
	}

	/**
	 * The middle and right telephone inputs reuse TelLeftFocusListener, so they highlight the same
	 * telLayout.
	 */
	class TelMiddleFocusListener extends TelLeftFocusListener {
		TelMiddleFocusListener(WAL_EmployerResumeEditBasicInfo s) { super(s); }
	}

	class TelRightFocusListener extends TelLeftFocusListener {
		TelRightFocusListener(WAL_EmployerResumeEditBasicInfo s) { super(s); }
	}

	/** The place of residence, picked from the cities; the form then holds its code. */
	class LivehoodClickListener implements View.OnClickListener, AreaPickerDialog.OnRightButtonCallback,
			android.content.DialogInterface.OnDismissListener {
		LivehoodClickListener(WAL_EmployerResumeEditBasicInfo s) {}

		public void onClick(View v) {
			// Highlights the residence row before showing the picker; onDismiss undoes it however
			// the dialog closes.
			applyFocusStyle(livehoodLayout, livehoodValue, livehoodArrow, livehoodText, true);
			// The picker is built on the first tap and reused, so its callbacks are attached only
			// once.
			if (areaPicker == null) {
				areaPicker = new AreaPickerDialog(WAL_EmployerResumeEditBasicInfo.this);
				areaPicker.setOnRightButtonCallback(this);
				areaPicker.setOnDismissListener(this);
			}
			areaPicker.show();
		}

		/**
		 * Called by the picker's right button with the chosen area. The shown text and location
		 * change together, so the name displayed and the code submitted match.
		 */
		public void onClick(WorkPositionInfo option) {
			livehoodText.setText(option.getName());
			location = new AreaInfo(option.getCode(), option.getName());
		}

		public void onDismiss(android.content.DialogInterface d) {
			applyFocusStyle(livehoodLayout, livehoodValue, livehoodArrow, livehoodText, false);
		}
	}
}
