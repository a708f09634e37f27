/*
 * Edits the basic-information part of a resume: it loads the Resume object kept in PrefsStore
 * under "resume", fills the form from it, lets the user change the fields, and sends them with
 * ResumeApi.saveBasicInfo. Gender and marital status are held as one-letter codes in sex and
 * marriage, which are set through selectGender and selectMarriage. Work years and the two regions
 * are held as the last chosen OptionItem and Region objects. fillForm seeds all of these before
 * any user action, so submitResume can read them even when a picker was never opened. Saving logs
 * a stat event, validates, and submits only if validation passes; success closes the screen.
 */
package com.pelratix.screen.resume.view;

import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.net.RequestCallback;
import com.android.common.stat.StatAgent;
import com.android.common.util.CheckUtil;
import com.android.screen.base.BaseActivity;
import com.android.screen.base.PrefsStore;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.DatePickDialog;
import com.android.screen.component.OptionItem;
import com.android.screen.component.OptionPicker;
import com.android.screen.component.Region;
import com.android.screen.component.RegionPicker;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.TipDialog;
import com.android.screen.component.wulian.IDelegateOfWulian;
import com.pelratix.job.R;
import com.pelratix.job.api.net.request.ResumeApi;
import com.pelratix.job.bean.Resume;
import com.pelratix.job.bean.WEL_Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的简历——编辑基本信息
 */
public class WAL_MyResumeEditBasicInfo extends BaseActivity implements View.OnClickListener {

	private CommonTitleBar titleBar = null;
	private EditText nameEdit = null;
	TextView birthdayView = null;
	private EditText mobileEdit = null;
	TextView workStartView = null;
	private EditText selfEvalEdit = null;
	private Button saveButton = null;

	private DatePickDialog birthdayPicker = null;
	OptionPicker optionPicker = null;
	RegionPicker residencePicker;
	RegionPicker householdPicker = null;
	/**
	 * The last chosen work-years option; submitResume sends its value, and its label is only for
	 * display.
	 */
	OptionItem workYears = null;
	/**
	 * The ids of these regions are sent on submit; fillForm seeds them and each picker confirm
	 * replaces them.
	 */
	Region residenceRegion;
	Region householdRegion = null;

	RelativeLayout birthdayLayout = null;
	RelativeLayout residenceLayout2 = null;
	RelativeLayout householdLayout2 = null;
	RelativeLayout workStartLayout2 = null;
	private TextView privacyView;
	/**
	 * Gender code: "M" is male, "F" is female, and "N" means not chosen, which validateInput
	 * rejects.
	 */
	String sex = "N";

	/**
	 * Marital code: "N" is single, "Y" is married and "S" is the privacy option; unlike sex, "N"
	 * here is a real choice and is never rejected.
	 */
	String marriage = "N";
	private TextView singleView;

	private TextView marriedView;
	private TextView maleView;
	private TextView femaleView;
	TextView residenceView;
	TextView householdView;
	LoadingDialog loadingDialog = null;

	private Resume resume = null;
	ImageView birthdayArrow = null;
	ImageView workStartArrow = null;
	ImageView residenceArrow = null;
	ImageView householdArrow = null;

	TextView birthdayText = null;
	TextView workStartText = null;
	TextView residenceText = null;
	TextView householdText = null;

	// 自我评论
	private LinearLayout selfEvalLayout = null;
	// 姓名
	private LinearLayout nameLayout = null;
	private LinearLayout mobileLayout = null;

	/**
	 * Makes v focusable and requests focus both normally and from touch, so the tapped option or
	 * row can take focus away from an EditText that is being typed in.
	 */
	private void focusView(View v) {
		v.setFocusable(true);
		v.requestFocus();
		v.requestFocusFromTouch();
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(R.layout.wal_my_resume_edit_basic_info);
		initViews();
		bindListeners();
		// The cast expects PrefsStore to hold a Resume under "resume", and fillForm reads it at
		// once, so the object must be stored before this screen opens.
		resume = (Resume) PrefsStore.getInstance().getObject("resume");
		fillForm(resume);
	}

	@Override
	protected void onScreenResume() {
		super.onScreenResume();

	}

	private void initViews() {
		titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_basic_info_bar);
		titleBar.setBarTitle("基本信息20%");
		titleBar.setBackVisable(true);
		titleBar.setCollectBtnVisiblity(false);

		nameEdit = (EditText) findViewById(R.id.wal_resume_edit_basic_info_name);
		birthdayView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_birthday);
		privacyView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_privacy);
		singleView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_single);
		marriedView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_married);

		mobileEdit = (EditText) findViewById(R.id.wal_resume_edit_basic_info_mobile);
		workStartView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_day_attend_work);

		selfEvalEdit = (EditText) findViewById(R.id.wal_resume_edit_basic_info_self_estimate);
		saveButton = (Button) findViewById(R.id.employee_my_resume_edit_basic_info_save_btn);

		birthdayLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_birthday_layout);
		residenceLayout2 = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_livehood_layout);
		householdLayout2 = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_household_layout);
		workStartLayout2 = (RelativeLayout) findViewById(R.id.wal_resume_edit_basic_info_day_attend_work_layout);

		maleView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_male);
		femaleView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_female);

		residenceView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_livehood);
		householdView = (TextView) findViewById(R.id.wal_resume_edit_basic_info_household);

		birthdayArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto);
		workStartArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto2);
		residenceArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto3);
		householdArrow = (ImageView) findViewById(R.id.wal_position_filter_indeustry_goto_household);

		birthdayText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_birthday_txv);
		workStartText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_day_attend_work_txv);
		residenceText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_livehood_txv);
		householdText = (TextView) findViewById(R.id.wal_resume_edit_basic_info_household_txv);

		selfEvalLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_basic_info_self_estimate_layout);
		// 名字
		nameLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_basic_info_name_layout);
		mobileLayout = (LinearLayout) findViewById(R.id.wal_resume_edit_basic_info_mobile_layout);
	}

	final void setFieldState(View layout, TextView text, ImageView arrow,
			TextView view, boolean hasFocused) {
	}

	private void fillForm(Resume resume) {
		String name = resume.getUser_name();
		String sex = resume.getSex();
		// Built from the three birth parts with no padding; a resume with all three at 0 yields
		// "0-0-0", which validateInput treats as no birthday.
		String birthday = resume.getBirth_year() + "-"
				+ resume.getBirth_mon() + "-"
				+ resume.getBirth_date();
		String mobile = resume.getMobile();
		String workYearsName = resume.getWork_years_name();
		String workStart = resume.getWork_years_new();
		String marriage = resume.getMarriage();
		String residenceRegionName = resume.getRegion_name();
		String householdRegionName = resume.getHousehold_name();
		String residenceRegionId = resume.getRegion_id();
		String selfEval = resume.getSelf_comment();
		nameEdit.setText(name);
		// A stored "N" maps to selectGender(2), which clears both buttons and keeps the not-chosen
		// code, so such a resume must pick a gender before it can be saved.
		if (sex.equals("M")) {
			this.selectGender(1);
		} else if (sex.equals("N")) {
			this.selectGender(2);
		} else {
			this.selectGender(0);
		}

		birthdayView.setText(birthday);
		mobileEdit.setText(mobile);
		// Any marriage code other than "N" or "Y" falls back to the privacy option, so the field
		// always ends as "N", "Y" or "S".
		if (marriage.equals("N")) {
			this.selectMarriage(1);
		} else if (marriage.equals("Y")) {
			this.selectMarriage(2);
		} else {
			this.selectMarriage(0);

		}

		residenceView.setText(residenceRegionName);
		householdView.setText(householdRegionName);

		selfEvalEdit.setText(selfEval);

		// Codes "0" and "1" get the same labels the work-years picker offers; any other code, such
		// as "3", is shown as itself.
		if (workStart.equals("0")) {
			workYears = new OptionItem(
					"在读学生", "0");

		} else if (workStart.equals("1")) {
			workYears = new OptionItem(
					"应届毕业生", "1");

		} else {
			workYears = new OptionItem(
					workStart, workStart);
		}

		workStartView.setText(workYears.getLabel());
		// Both regions are seeded from the resume so submitResume has their ids even if the user
		// never opens the pickers.
		residenceRegion = new Region();
		residenceRegion.name = residenceRegionName;
		residenceRegion.id = residenceRegionId;
		householdRegion = new Region();
		householdRegion.name = householdRegionName;
		// The household id comes from resume.getHousehold() turned into a string, and submitResume
		// parses it back to an int.
		householdRegion.id = String.valueOf(resume.getHousehold());
	}

	private void selectMarriage(int option) {

		// Option 0 is privacy ("S"), 1 is single ("N") and 2 is married ("Y"); the three views act
		// as one radio group by clearing the other two, and any other option leaves the views and
		// the code unchanged.
		switch (option) {
		case 0:
			focusView(privacyView);
			privacyView.setSelected(true);
			singleView.setSelected(false);
			marriedView.setSelected(false);
			marriage = "S";
			break;

		case 1:
			focusView(singleView);
			privacyView.setSelected(false);
			singleView.setSelected(true);
			marriedView.setSelected(false);
			marriage = "N";
			break;

		case 2:
			focusView(marriedView);
			privacyView.setSelected(false);
			singleView.setSelected(false);
			marriedView.setSelected(true);
			marriage = "Y";
			break;

		default:
			break;
		}
	}

	private void selectGender(int gender) {
		// 1 selects male; 2 clears both views and resets to "N" without moving focus; any other
		// value selects female. Clicks only pass 1 or 0, so 2 comes only from fillForm.
		if (gender == 1) {
			focusView(maleView);
			maleView.setSelected(true);
			femaleView.setSelected(false);
			sex = "M";
		} else if (gender == 2) {
			maleView.setSelected(false);
			femaleView.setSelected(false);
			sex = "N";
		} else {
			focusView(femaleView);
			maleView.setSelected(false);
			femaleView.setSelected(true);
			sex = "F";
		}
	}

	private void bindListeners() {
		nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		mobileEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		selfEvalEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		maleView.setOnClickListener(this);
		femaleView.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);

		privacyView.setOnClickListener(this);
		singleView.setOnClickListener(this);
		marriedView.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		workStartLayout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				focusView(workStartLayout2);
				setFieldState(workStartLayout2, workStartText, workStartArrow,
						workStartView, true);
				// The lists are rebuilt on each tap: two fixed entries with values "0" and "1",
				// then 15 year entries for i from 1 to 15 whose label and value are both that
				// number.
				List<OptionItem> selects = new ArrayList<OptionItem>();
				selects.add(new OptionItem(
						"在读学生", "0"));
				selects.add(new OptionItem(
						"应届毕业生", "1"));
				List<OptionItem> selects_year = new ArrayList<OptionItem>();
				for (int i = 1; i < 16; i++) {
					selects_year.add(new OptionItem(
							i + "", i + ""));
				}
				// A fresh picker is made on each tap and kept in optionPicker, which the confirm
				// callback reads the chosen item from.
				optionPicker = new OptionPicker();
				optionPicker.yearItems = selects_year;
				optionPicker.fixedItems = selects;
				optionPicker
						.showWulianPopupWindow(
								getWindow().getDecorView(),
								new IDelegateOfWulian() {
									@Override
									public void onClickConfirmButton(boolean value) {
										OptionItem selected = optionPicker.getSelectedItem();
										// The previous choice and its label are kept when nothing
										// was chosen, so submitResume always has a value.
										if (selected != null) {
											workYears = selected;
											workStartView.setText(workYears
													.getLabel());
										}
									}
								});
			}
		});

		residenceLayout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				focusView(residenceLayout2);
				setFieldState(residenceLayout2, residenceText, residenceArrow,
						residenceView, true);
				// A new RegionPicker is made on each tap; on confirm, its selected region replaces
				// residenceRegion, which supplies both the shown name and the id that submitResume
				// sends.
				residencePicker = new RegionPicker(
						WAL_MyResumeEditBasicInfo.this);
				residencePicker.showWulianPopupWindow(getWindow().getDecorView(),
						new IDelegateOfWulian() {
							@Override
							public void onClickConfirmButton(boolean value) {
								residenceRegion = residencePicker.getSelectedRegion();
								residenceView.setText(residenceRegion.name);
							}
						});
			}

		});

		householdLayout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				focusView(householdLayout2);

				setFieldState(householdLayout2, householdText, householdArrow,
						householdView, true);
				// Same flow as the residence row, but it feeds householdRegion, whose id
				// submitResume parses to an int.
				householdPicker = new RegionPicker(
						WAL_MyResumeEditBasicInfo.this);
				householdPicker
						.showWulianPopupWindow(
								getWindow().getDecorView(),
								new IDelegateOfWulian() {
									@Override
									public void onClickConfirmButton(boolean value) {
										householdRegion = householdPicker.getSelectedRegion();
										householdView
												.setText(householdRegion.name);
									}
								});

			}
		});
	}

	@Override
	public void onClick(View v) {
		// The gender and marital buttons map to the codes described on selectGender and
		// selectMarriage; the female button passes 0 because any value other than 1 or 2 means
		// female.
		switch (v.getId()) {
		case R.id.wal_resume_edit_basic_info_male:
			selectGender(1);
			break;
		case R.id.wal_resume_edit_basic_info_female:
			selectGender(0);
			break;
		case R.id.wal_resume_edit_basic_info_birthday_layout:
			showBirthdayPicker();
			break;

		case R.id.wal_resume_edit_basic_info_privacy:
			selectMarriage(0);
			break;
		case R.id.wal_resume_edit_basic_info_single:
			selectMarriage(1);
			break;
		case R.id.wal_resume_edit_basic_info_married:
			selectMarriage(2);
			break;

		case R.id.employee_my_resume_edit_basic_info_save_btn:

			onSaveClick();

			break;

		default:
			break;
		}
	}

	private void onSaveClick() {
		// The stat event is logged on every tap, before validation, so failed attempts are counted
		// too.
		StatAgent.onEvent(this, "click_save", "personalpage");
		focusView(saveButton);
		if (validateInput()) {
			submitResume();
		}
	}

	private boolean validateInput() {
		boolean result = true;
		String name = nameEdit.getText().toString();

		// The checks stop at the first failure, so at most one tip shows: name 2 to 5 characters,
		// gender chosen, birthday not "0-0-0", mobile passing CheckUtil.isMobile, work years
		// shown, residence shown, self-evaluation filled. Household and marital status are not
		// checked. A three-character name passes and a six-character one fails.
		if ((TextUtils.isEmpty(name)) || name.length() < 2
				|| name.length() > 5) {
			TipDialog.show(this, "请输入您的真实姓名",
					3000);
			result = false;
		} else if (sex.equals("N")) {

			TipDialog.show(this, "请选择您的性别",
					3000);
			result = false;
		} else if (birthdayView.getText().toString().equals("0-0-0")) {

			TipDialog.show(this, "请选择您的出生日期",
					3000);
			result = false;
		} else {
			String mobile = mobileEdit.getText().toString();

			if (TextUtils.isEmpty(mobile)
					|| !CheckUtil.isMobile(mobile)) {

				TipDialog.show(this, "请输入正确的手机号",
						3000);
				result = false;
			} else if (TextUtils.isEmpty(workStartView.getText().toString())) {

				TipDialog.show(this, "请选择参加工作时间",
						3000);
				result = false;
			} else if (TextUtils.isEmpty(residenceView.getText().toString())) {
				TipDialog.show(this, "请选择您的现住居地",
						3000);
				result = false;
			} else if (TextUtils.isEmpty(selfEvalEdit.getText().toString())) {
				TipDialog.show(this, "请填写您的自我评价",
						3000);
				result = false;
			}
		}
		return result;
	}

	private void showBirthdayPicker() {
		focusView(birthdayLayout);
		setFieldState(birthdayLayout, birthdayText, birthdayArrow, birthdayView,
				true);
		// Built on the first tap only and then reused; 1980, 1, 1 are passed to DatePickDialog as
		// given.
		if (birthdayPicker == null) {
			birthdayPicker = new DatePickDialog(this,
					1980, 1, 1, new OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							// monthOfYear is zero-based, so the text uses +1 and keeps the
							// unpadded y-m-d shape that fillForm writes.
							birthdayView.setText(year + "-"
									+ (monthOfYear + 1) + "-"
									+ dayOfMonth);
						}
					});
			birthdayPicker.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					setFieldState(birthdayLayout, birthdayText,
							birthdayArrow, birthdayView, false);
				}
			});
		}
		birthdayPicker.show();
	}

	protected void submitResume() {
		// Stays 0 when the household region's id is not a number.
		int householdId = 0;
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		String name = nameEdit.getText().toString(); // 姓名
		String mobile = mobileEdit.getText().toString(); // 电话
		String birthday = birthdayView.getText().toString(); // 出生年月
		String selfEval = selfEvalEdit.getText().toString(); // 自我评价
		if (householdRegion != null) {
			try {
				// parseInt also throws for an empty string or a number beyond the int range, and
				// both of those cases end with the id at 0.
				householdId = Integer.parseInt(householdRegion.id);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// The arguments go in this order: name, sex code, birthday text, mobile, work-years value,
		// marriage code, residence id as a string, household id as an int, then self-evaluation.
		ResumeApi.getInstance().saveBasicInfo(
				name,
				sex,
				birthday,
				mobile,
				workYears.getValue(),
				marriage,
				residenceRegion.id,
				householdId,
				selfEval,
				new RequestCallback<String>() {

					@Override
					protected void onFailure(String str) {
						// Both callbacks dismiss the dialog first; on failure the screen stays
						// open with the server message so the user can try again, and on success
						// it closes.
						loadingDialog.dismiss();
						TipDialog.show(WAL_MyResumeEditBasicInfo.this, str, 3000);
					}

					@Override
					protected void onSuccess(WEL_Result<String> wel_result) {
						loadingDialog.dismiss();
						finish();
					}

				});
	}
}
