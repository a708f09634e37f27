/*
 * Edits the basic section of a resume cached in AppCache under "resume". initialize sets the
 * layout, finds the views in initViews and wires them in bindListeners, and only then fills the
 * form in bindResume, because both of those dereference the view fields. Gender and marital status
 * live in the gender and maritalStatus strings, which the tap handlers set. Birthday, work start,
 * residence and household come from dialogs that restyle their row while open. Saving runs
 * validateInput, then sends the self-evaluation to DescriptionApi for a text check; only on its
 * success does submitResume post every field through ResumeApi.
 */
package com.pelratix.screen.dest.fragment.my;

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

import com.android.common.util.DateUtils;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DatePickerDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.component.model.AreaSelector;
import com.android.screen.component.model.StateSelector;
import com.android.screen.component.picker.CityPicker;
import com.android.screen.component.picker.OptionPicker;
import com.android.screen.component.picker.WorkPositionInfo;
import com.android.screen.component.model.region.PrefectureSelector;
import com.pelratix.job.R;
import com.pelratix.job.net.check.DescriptionApi;
import com.pelratix.job.data.remote.api.ResumeApi;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.network.request.ReturnApiResult;

/**
 * The activity is its own click listener; onClick routes taps from the gender and marital labels,
 * the birthday row and the save button by view id.
 */
public class WAL_MyResumeEditBasicInfo extends BaseActivity implements
		View.OnClickListener {

	private CommonTitleBar titleBar = null;
	private EditText nameInput = null;

	private TextView maleText;
	private TextView femaleText;
	TextView birthdayText = null;
	private EditText mobileInput = null;
	TextView attendWorkText = null;
	private EditText selfEstimateInput = null;
	private Button saveButton = null;
	PrefectureSelector industrySelector;
	/**
	 * Residence area whose code submitResume sends; bindResume sets it from the stored residence
	 * and showCityPicker(false) replaces it.
	 */
	AreaSelector residence;
	private DatePickerDialog birthdayPicker = null;
	StateSelector stateSelector = null;
	PrefectureSelector citySelector = null;
	/**
	 * Work start whose code is sent on save; codes "0" and "1" carry fixed labels, and any other
	 * value, such as a year picked in showAttendWorkPicker, serves as both label and code.
	 */
	WorkPositionInfo workStatus = null;
	/**
	 * Filled from the stored household by bindResume and replaced by showCityPicker(true);
	 * submitResume parses its code to an int.
	 */
	AreaSelector educationCode = null;
	RelativeLayout birthdayLayout = null;
	RelativeLayout attendWorkLayout = null;
	RelativeLayout livehoodLayout = null;
	RelativeLayout householdLayout = null;
	private TextView privacyText;
	private TextView singleText;
	private TextView marriedText;
	/**
	 * "M" or "F" once chosen; "N" means no choice, and validateInput refuses to save while it
	 * stays "N".
	 */
	String gender = "N";
	/**
	 * One of "S", "N" or "Y", written only by setMaritalStatus and sent unchanged by submitResume.
	 */
	String maritalStatus = "N";
	/**
	 * Created in submitResume and dismissed by SubmitBasicInfoCallback, which reads this field
	 * rather than holding its own reference.
	 */
	LoadingDialog progressDialog = null;
	ResumeData resume = null;
	TextView livehoodText;
	TextView householdText;

	ImageView birthdayArrow = null;
	ImageView livehoodArrow = null;
	ImageView attendWorkArrow = null;
	ImageView householdArrow = null;
	TextView birthdayHint = null;
	TextView attendWorkHint = null;
	TextView livehoodHint = null;
	TextView householdHint = null;
	LinearLayout selfEstimateLayout = null;
	LinearLayout nameLayout = null;

	LinearLayout mobileLayout = null;

	/**
	 * Switches a picker row between its open and normal look by swapping the container background
	 * and the arrow image and recoloring two text views. Callers pass true before showing a dialog
	 * and false from its dismiss listener, so the row stays highlighted exactly while the dialog
	 * is up.
	 */
	final void applyInputStyle(View container, TextView valueView,
			ImageView arrowView, TextView hintView, boolean focused) {
		if (focused) {
			container.setBackgroundResource(R.drawable.inputbox_down);
			valueView.setTextColor(Color.parseColor("#1c9f6a"));
			arrowView.setImageResource(R.drawable.search_arrow_down);
			hintView.setTextColor(Color.parseColor("#1c9f6a"));
			hintView.setHintTextColor(Color.parseColor("#1c9f6a"));
		} else {
			container.setBackgroundResource(R.drawable.inputbox);
			valueView.setTextColor(Color.BLACK);
			arrowView.setImageResource(R.drawable.search_arrow);
			hintView.setTextColor(Color.parseColor("#46484a"));
			hintView.setHintTextColor(Color.parseColor("#717171"));
		}
	}

	private void bindResume(ResumeData resume) {
		String name = resume.getName();
		String gender = resume.getGender();
		// The date parts are joined without padding, so a stored 1990, 3 and 7 gives "1990-3-7".
		// Zero parts give "0-0-0", which validateInput treats as no birthday chosen.
		String birthday = resume.getBirthYear() + "-" + resume.getBirthMonth() + "-" + resume.getBirthDay();
		String mobile = resume.getContact().getMobile();
		resume.getResidence();
		String workStatus = resume.getWorkStatus();
		String maritalStatus = resume.getMaritalStatus();
		String livehood = resume.getLivehood();
		String household = resume.getHousehold_name();
		String residenceCode = resume.getLivehoodCode();
		String selfEstimate = resume.getSelfEstimate();

		nameInput.setText(name);
		// "M" selects male and "N" leaves both labels clear; every other value, "F" included,
		// selects female.
		if (gender.equals("M")) {
			setGenderStatus(1);
		} else if (gender.equals("N")) {
			setGenderStatus(2);
		} else {
			setGenderStatus(0);
		}
		birthdayText.setText(birthday);
		mobileInput.setText(mobile);

		// "N" maps to single and "Y" to married; any other value selects the privacy label, which
		// then stores "S".
		if (maritalStatus.equals("N")) {
			setMaritalStatus(1);
		} else if (maritalStatus.equals("Y")) {
			setMaritalStatus(2);
		} else {
			setMaritalStatus(0);
		}
		livehoodText.setText(livehood);
		householdText.setText(household);
		selfEstimateInput.setText(selfEstimate);

		// Rebuilds the work start choice from the stored code, so saving without changes sends
		// that same code back.
		if (workStatus.equals("0")) {
			this.workStatus = new WorkPositionInfo("在读学生", "0");
		} else if (workStatus.equals("1")) {
			this.workStatus = new WorkPositionInfo("应届毕业生", "1");
		} else {
			this.workStatus = new WorkPositionInfo(workStatus, workStatus);
		}
		attendWorkText.setText(this.workStatus.getName());

		// Builds the residence and the household from their stored names and codes so that
		// submitResume can send their codes.
		residence = new AreaSelector();
		residence.name = livehood;
		residence.code = residenceCode;
		educationCode = new AreaSelector();
		educationCode.name = household;
		// The household number is kept as text so that submitResume can parse it back to an int.
		educationCode.code = String.valueOf(resume.getHousehold());
	}

	/**
	 * 婚姻状况：0代表保密，1代表未婚，2代表已婚
	 */
	private void setMaritalStatus(int status) {
		// A status other than 0, 1 or 2 matches no case and leaves both the labels and
		// maritalStatus unchanged.
		switch (status) {
		case 0:
			focusView(privacyText);
			privacyText.setSelected(true);
			singleText.setSelected(false);
			marriedText.setSelected(false);
			maritalStatus = "S";
			break;

		case 1:
			focusView(singleText);
			privacyText.setSelected(false);
			singleText.setSelected(true);
			marriedText.setSelected(false);
			maritalStatus = "N";
			break;

		case 2:
			focusView(marriedText);
			privacyText.setSelected(false);
			singleText.setSelected(false);
			marriedText.setSelected(true);
			maritalStatus = "Y";
			break;
		}
	}

	/**
	 * Marking the view focusable lets plain rows, labels and the save button take focus.
	 * requestFocusFromTouch also works in touch mode, where requestFocus alone needs the view to
	 * be focusable in touch mode. Taking focus this way moves it off the text fields, whose focus
	 * listeners then restore their normal box.
	 */
	private void focusView(View view) {
		view.setFocusable(true);
		view.requestFocus();
		view.requestFocusFromTouch();
	}

	/**
	 * 性别：1代表男，2代表未选择，其他代表女
	 */
	private void setGenderStatus(int status) {
		// Status 2 only clears both labels without moving focus; bindResume uses it when the
		// stored gender is "N".
		if (status == 1) {
			focusView(maleText);
			maleText.setSelected(true);
			femaleText.setSelected(false);
			gender = "M";
		} else if (status == 2) {
			maleText.setSelected(false);
			femaleText.setSelected(false);
			gender = "N";
		} else {
			focusView(femaleText);
			maleText.setSelected(false);
			femaleText.setSelected(true);
			gender = "F";
		}
	}

	/**
	 * 初始化界面元素
	 */
	private void initViews() {

		// Every field found here is dereferenced by bindListeners and bindResume, so this must run
		// before them.
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_basic_info_bar);
		titleBar.setBarTitle("基本信息20%");
		titleBar.setRightBtnVisiblity(false);

		nameInput = (EditText) findViewById(R.id.wal_resume_edit_basic_info_name);
		maleText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_male);
		femaleText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_female);
		birthdayLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_birthday_layout);

		birthdayText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_birthday);
		mobileInput = (EditText) findViewById(R.id.wal_resume_edit_basic_info_mobile);
		attendWorkText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_day_attend_work);
		privacyText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_privacy);
		singleText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_single);
		marriedText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_married);
		livehoodText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_livehood);
		householdText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_household);
		selfEstimateInput = (EditText) findViewById(R.id.wal_resume_edit_basic_info_self_estimate);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_basic_info_save_btn);
		livehoodLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_livehood_layout);
		householdLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_household_layout);
		attendWorkLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_day_attend_work_layout);
		birthdayHint = (TextView) findViewById(R.id.wal_resume_edit_basic_info_birthday_txv);
		livehoodHint = (TextView) findViewById(R.id.wal_resume_edit_basic_info_livehood_txv);
		householdHint = (TextView) findViewById(R.id.wal_resume_edit_basic_info_household_txv);
		attendWorkHint = (TextView) findViewById(R.id.wal_resume_edit_basic_info_day_attend_work_txv);
		birthdayArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto);
		attendWorkArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto3);
		householdArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto_household);
		livehoodArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto2);
		nameLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_basic_info_name_layout);

		mobileLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_basic_info_mobile_layout);
		selfEstimateLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_basic_info_self_estimate_layout);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// Each text field swaps its container between the pressed and normal box as focus enters
		// and leaves; the self-evaluation box uses its own "2" drawables.
		nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					nameLayout.setBackgroundResource(R.drawable.inputbox_down);
				} else {
					nameLayout.setBackgroundResource(R.drawable.inputbox);
				}

			}
		});
		mobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mobileLayout.setBackgroundResource(R.drawable.inputbox_down);
				} else {
					mobileLayout.setBackgroundResource(R.drawable.inputbox);
				}
			}
		});
		selfEstimateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					selfEstimateLayout
							.setBackgroundResource(R.drawable.inputbox_down2);
				} else {
					selfEstimateLayout
							.setBackgroundResource(R.drawable.inputbox2);
				}

			}
		});
		// Going back finishes without saving, so unsaved edits are dropped.
		titleBar.setLeftBtnClickEvent(new CommonTitleBar.OnLeftButtonClick() {

			@Override
			public void onClick() {
				finish();
			}
		});
		// These taps are handled in onClick(View) by view id.
		maleText.setOnClickListener(this);
		femaleText.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		privacyText.setOnClickListener(this);
		singleText.setOnClickListener(this);
		marriedText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// 参加工作时间 opens a date chooser, 现住居地 and 户口 the city chooser; each row looks normal again once its
		// chooser closes.
		attendWorkLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAttendWorkPicker();
			}
		});
		livehoodLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCityPicker(false);
			}
		});
		householdLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCityPicker(true);
			}
		});

		titleBar.setLeftBtnClickEvent(new CommonTitleBar.OnLeftButtonClick() {

			@Override
			public void onClick() {
				finish();
			}
		});
	}

	/**
	 * 保存
	 */
	private void onSaveClick() {
		// Moving focus to the button first takes it off any text field before the checks run;
		// submission starts only when validateInput returns true.
		focusView(saveButton);
		if (validateInput()) {
			submitSelfEstimate();
		}
	}

	/**
	 * 检查自我评价内容
	 */
	private void submitSelfEstimate() {
		// The dialog is handed to SubmitResumeCallback, which dismisses it on both success and
		// failure.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String selfEstimate = selfEstimateInput.getText().toString().trim();
		// Spaces are removed only from the checked copy, so " a b " is checked as "ab", while
		// submitResume later sends the field's own text.
		selfEstimate = selfEstimate.replace(" ", "");
		DescriptionApi.getInstance().checkText(selfEstimate,
				new SubmitResumeCallback(this, loadingDialog));
	}

	/**
	 * Checks run in a fixed order, and only the first failing one shows a toast. The result is
	 * true only when all of them pass; the household row is not required.
	 */
	private boolean validateInput() {
		boolean flag = false;
		String name = nameInput.getText().toString();
		// The name must be 2 to 5 characters long, so a 6-character name is rejected just like an
		// empty one.
		if (TextUtils.isEmpty(name) || !(name.length() >= 2 && name.length() <= 5)) {
			ToastHelper.show(this, "请输入您的真实姓名", 3000);
		} else if (gender.equals("N")) {
			ToastHelper.show(this, "请选择您的性别", 3000);
		} else if (birthdayText.getText().toString().equals("0-0-0")) {
			ToastHelper.show(this, "请选择您的出生日期", 3000);
		} else {
			String mobile = mobileInput.getText().toString();
			// After the emptiness check, the number must also pass DateUtils.isMobile.
			if (TextUtils.isEmpty(mobile) || !DateUtils.isMobile(mobile)) {
				ToastHelper.show(this, "请输入正确的手机号", 3000);
			} else if (TextUtils.isEmpty(attendWorkText.getText().toString())) {
				ToastHelper.show(this, "请选择参加工作时间", 3000);
			} else if (TextUtils.isEmpty((livehoodText.getText().toString()))) {
				ToastHelper.show(this, "请选择您的现住居地", 3000);
			} else if (TextUtils.isEmpty(selfEstimateInput.getText()
					.toString())) {
				ToastHelper.show(this, "请填写您的自我评价", 3000);
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Restyles the row, then shows the birthday dialog, building it only on the first call so that
	 * its listeners are attached once.
	 */
	private void showBirthdayPicker() {
		focusView(birthdayLayout);
		applyInputStyle(birthdayLayout, birthdayHint, birthdayArrow,
				birthdayText, true);
		if (birthdayPicker == null) {
			// Opens at 1980-1-1; a chosen 1985, 6 and 9 is written unpadded as "1985-6-9", the
			// same form bindResume uses.
			birthdayPicker = new DatePickerDialog(this, 1980, 1, 1,
					new DatePickerDialog.OnDateSet() {
						public void onDateSet(int year, int monthOfYear,
								int dayOfMonth) {
							StringBuilder builder = new StringBuilder();
							builder.append(year).append("-").append(monthOfYear)
									.append("-").append(dayOfMonth);
							birthdayText.setText(builder.toString());
						}
					});
			birthdayPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					applyInputStyle(birthdayLayout, birthdayHint, birthdayArrow,
							birthdayText, false);
				}
			});
		}
		birthdayPicker.show();
	}

	/** The work start is kept as its year, as the resume stores it. */
	private void showAttendWorkPicker() {
		focusView(attendWorkLayout);
		applyInputStyle(attendWorkLayout, attendWorkHint, attendWorkArrow, attendWorkText, true);
		// A fresh dialog is built on each tap. Only the year is kept, so picking 2015-4-1 stores
		// "2015" as both label and code in workStatus.
		DatePickerDialog picker = new DatePickerDialog(this, 2010, 1, 1, new DatePickerDialog.OnDateSet() {
			public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
				workStatus = new WorkPositionInfo(String.valueOf(year), String.valueOf(year));
				attendWorkText.setText(workStatus.getName());
			}
		});
		picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				applyInputStyle(attendWorkLayout, attendWorkHint, attendWorkArrow, attendWorkText, false);
			}
		});
		picker.show();
	}

	/** The city chooser of the residence row, or of the household row, whose city goes out as educationCode. */
	private void showCityPicker(final boolean household) {
		// The flag picks which row's views are restyled and filled, so one method serves both
		// rows.
		final RelativeLayout layout = household ? householdLayout : livehoodLayout;
		final TextView hint = household ? householdHint : livehoodHint;
		final TextView text = household ? householdText : livehoodText;
		final ImageView arrow = household ? householdArrow : livehoodArrow;
		focusView(layout);
		applyInputStyle(layout, hint, arrow, text, true);
		CityPicker picker = new CityPicker(this);
		picker.setOnPickCallback(new OptionPicker.OnPickCallback() {
			public void onPick(String id, String name) {
				AreaSelector area = new AreaSelector();
				area.name = name;
				area.code = id;
				text.setText(name);
				// Each pick builds a new AreaSelector from the picker's id and name; household
				// picks replace educationCode and residence picks replace residence.
				if (household) {
					educationCode = area;
				} else {
					residence = area;
				}
			}
		});
		picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				applyInputStyle(layout, hint, arrow, text, false);
			}
		});
		picker.show();
	}

	/**
	 * Order matters here: the views are found and wired before bindResume writes into them.
	 */
	@Override
	protected void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_basic_info);
		initViews();
		bindListeners();
		// The resume must already be cached under "resume" when this screen opens, since
		// bindResume reads its fields directly.
		resume = (ResumeData) AppCache.getInstance().getObject("resume");
		bindResume(resume);
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wal_resume_edit_basic_info_male:
			setGenderStatus(1);
			break;

		case R.id.wal_resume_edit_basic_info_female:
			// Female passes 0 because setGenderStatus treats every status other than 1 and 2 as
			// female.
			setGenderStatus(0);
			break;
		case R.id.wal_resume_edit_basic_info_birthday_layout:
			showBirthdayPicker();
			break;
		case R.id.wal_resume_edit_basic_info_privacy:
			setMaritalStatus(0);
			break;

		case R.id.wal_resume_edit_basic_info_single:
			setMaritalStatus(1);
			break;
		case R.id.wal_resume_edit_basic_info_married:
			setMaritalStatus(2);
			break;

		case R.id.employee_my_resume_edit_basic_info_save_btn:
			onSaveClick();
			break;
		}
	}

	/**
	 * Sends the basic info. educationCode is the household of the 户口 row, the stored one until
	 * another is chosen; with a code that is not numeric, educationCodeValue stays 0.
	 */
	protected void submitResume() {
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		String name = nameInput.getText().toString();
		String mobile = mobileInput.getText().toString();
		String birthday = birthdayText.getText().toString();
		String selfEstimate = selfEstimateInput.getText().toString();
		// Stays 0 when educationCode is null or its code does not parse, so "abc" sends 0 while
		// "42" sends 42.
		int educationCodeValue = 0;
		if (educationCode != null) {
			try {
				educationCodeValue = Integer.parseInt(educationCode.code);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// The birthday goes out as the displayed text, and workStatus.getCode() as "0", "1" or a
		// year.
		ResumeApi.getInstance().saveBasicInfo(name, gender, birthday, mobile, workStatus.getCode(),
				maritalStatus, residence.code, educationCodeValue, selfEstimate,
				new SubmitBasicInfoCallback(this));
	}

	/** The self-evaluation passed the text check: the basic info is sent. */
	class SubmitResumeCallback extends ReturnApiResult<Void> {
		final LoadingDialog dialog;

		/**
		 * The outer-screen parameter is not stored; the inner class reaches the screen through its
		 * enclosing instance.
		 */
		SubmitResumeCallback(WAL_MyResumeEditBasicInfo s, LoadingDialog dialog) { this.dialog = dialog; }

		/**
		 * The check dialog closes before submitResume opens its own progress dialog.
		 */
		protected void onSucceed(Void v) {
			dialog.dismiss();
			submitResume();
		}

		protected void onFailed(String code, String message) {
			dialog.dismiss();
			ToastHelper.show(WAL_MyResumeEditBasicInfo.this, message, 3000);
		}
	}

	/** Saved: the screens below reload (flag_refresh 0) and this one closes. */
	class SubmitBasicInfoCallback extends ReturnApiResult<Void> {
		SubmitBasicInfoCallback(WAL_MyResumeEditBasicInfo s) {}

		protected void onSucceed(Void v) {
			// Dismisses the dialog that submitResume opened, through the shared progressDialog
			// field, then shows the success toast for 2000 ms before closing.
			progressDialog.dismiss();
			AppCache.getInstance().put("flag_refresh", 0);
			ToastHelper.show(WAL_MyResumeEditBasicInfo.this, "\u4fdd\u5b58\u6210\u529f", 2000);
			finish();
		}

		protected void onFailed(String code, String message) {
			progressDialog.dismiss();
			ToastHelper.show(WAL_MyResumeEditBasicInfo.this, message, 3000);
		}
	}
}
