/*
 * Edits a résumé's basic profile: name, gender, birth date, marriage status, phone, email, work
 * start time, address and a self-evaluation. Gender and marriage are kept as one-letter codes in
 * fields that the button handlers set. The birth-date and work-time pickers write their results
 * straight into text views. bindData fills the form from a BasicInfoBean, and checkInput tests the
 * fields in a fixed order, stopping at the first failure with one toast. getBean reads every view
 * and code back into a new BasicInfoBean for the ResumeEditPresenter built in createPresenter.
 */
package com.pelratix.job.ui.resume.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.ValidateUtil;
import com.android.library.util.LimitEditTextUtil;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.DatePickerDialog;
import com.pelratix.job.component.dialog.OnCustomListener;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.component.dialog.WorkTimePickerDialog;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.BasicInfoBean;
import com.pelratix.job.model.bean.ResumeBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class BasicInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Gender code is "M", "F" or "N", and only setGender changes it. checkInput rejects "N", so a
	 * new form needs a gender button pressed or a bound bean before it passes.
	 */
	private String gender = "N";
	/**
	 * Marriage code is "S", "N" or "Y", the values setMarriageStatus stores for cases 0, 1 and 2.
	 * It starts as "N", so getBean sends "N" when no marriage button is ever pressed.
	 */
	private String marriageStatus = "N";
	private DatePickerDialog birthDayDialog;
	TextView birthDayView;
	private EditText nameEdit;
	private Button maleButton;
	private Button femaleButton;
	private Button secrecyButton;
	private Button unmarriedButton;
	private Button marriedButton;
	private Button studentButton;
	private EditText phoneEdit;
	private EditText mailEdit;
	private Button mailModifyButton;
	private Button phoneModifyButton;
	private EditText addressEdit;
	private EditText selfEvaluationEdit;
	private ResumeBean resume;
	private TextView selfEvaluationCountView;
	TextView workTimeView;
	private WorkTimePickerDialog workTimeDialog;

	/**
	 * Builds the work-time dialog on the first tap and keeps it for later taps. Its listener puts
	 * the chosen string straight into workTimeView, which checkInput and getBean then read.
	 */
	private void showWorkTimePicker() {
		if (workTimeDialog == null) {
			workTimeDialog = new WorkTimePickerDialog(this, 8);
			workTimeDialog.setListener(new OnCustomListener() {

				@Override
				public void onSetData(int status, Object data) {
					workTimeView.setText((String) data);
				}

			});
		}
		// With this guard, a second tap while the dialog is already open does nothing.
		if (!workTimeDialog.isShowing()) {
			workTimeDialog.show();
		}
	}

	/**
	 * Uses the same build-once pattern for the birth-date dialog, which is created with 1980, 1,
	 * 1.
	 */
	private void showBirthDayPicker() {
		if (birthDayDialog == null) {
			birthDayDialog = new DatePickerDialog(this, 1980, 1, 1,
					new OnCustomListener() {

						@Override
						public void onSetData(int status, Object data) {
							// The callback data is an array whose first three elements are joined
							// with hyphens. For example, {1990, 5, 12} becomes "1990-5-12", the
							// text getBean later sends as the birthday.
							Object[] dates = (Object[]) data;
							birthDayView.setText(dates[0] + "-" + dates[1]
									+ "-" + dates[2]);
						}
					});

		}
		if (!birthDayDialog.isShowing()) {
			birthDayDialog.show();
		}
	}

	/**
	 * 1 stores "M" and 2 stores "F", selecting only the matching button. Any other value, such as
	 * the 0 that bindData passes for an unknown code, clears both buttons and resets gender to
	 * "N".
	 */
	private void setGender(int status) {
		if (status == 1) {
			maleButton.setSelected(true);
			femaleButton.setSelected(false);
			gender = "M";
		} else if (status == 2) {
			maleButton.setSelected(false);
			femaleButton.setSelected(true);
			gender = "F";
		} else {
			maleButton.setSelected(false);
			femaleButton.setSelected(false);
			gender = "N";
		}
	}

	/**
	 * 0, 1 and 2 each select exactly one of the secrecy, unmarried and married buttons and store
	 * "S", "N" or "Y". Any other value, such as -1, matches no case and leaves the buttons and
	 * marriageStatus unchanged.
	 */
	private void setMarriageStatus(int resId) {
		switch (resId) {
		case 0:
			secrecyButton.setSelected(true);
			unmarriedButton.setSelected(false);
			marriedButton.setSelected(false);
			marriageStatus = "S";
			break;
		case 1:
			secrecyButton.setSelected(false);
			unmarriedButton.setSelected(true);
			marriedButton.setSelected(false);
			marriageStatus = "N";
			break;
		case 2:
			secrecyButton.setSelected(false);
			unmarriedButton.setSelected(false);
			marriedButton.setSelected(true);
			marriageStatus = "Y";
			break;
		}
	}

	@Override
	public boolean checkInput() {
		// The name must be 2 to 5 characters long, inclusive. "AB" passes, while an empty field or
		// a 6-character name shows the name toast.
		String userName = nameEdit.getText().toString();
		if (TextUtils.isEmpty(userName) || userName.length() < 2
				|| userName.length() > 5) {
			ToastHelper.showShort(this, "请输入您的真实姓名");
		} else if (gender.equals("N")) {
			ToastHelper.showShort(this, "请选择您的性别");
		} else if (birthDayView.getText().toString().equals("0-0-0")) {
			// "0-0-0" means no birth date has been picked
			ToastHelper.showShort(this, "请选择您的出生日期");
		} else {

			// Email and phone are both required, and each must be non-empty and pass its
			// ValidateUtil check. The work time, address and self-evaluation checks run only after
			// both pass.
			String mail = mailEdit.getText().toString();

			if (!TextUtils.isEmpty(mail) && ValidateUtil.isEmail(mail)) {
				String mobilePhone = phoneEdit.getText().toString();
				if (!TextUtils.isEmpty(mobilePhone)
						&& ValidateUtil.isMobileNumber(mobilePhone)) {
					if (TextUtils.isEmpty(workTimeView.getText().toString())) {
						ToastHelper.showShort(this, "请选择参加工作时间");
					} else if (TextUtils.isEmpty(addressEdit.getText()
							.toString())) {
						ToastHelper.showShort(this, "请选择您的现住居地");
					} else if (TextUtils.isEmpty(selfEvaluationEdit.getText()
							.toString())) {
						ToastHelper.showShort(this, "请填写您的自我评价");
					} else {
						return true;
					}
				} else {
					ToastHelper.showShort(this, "请输入正确的手机号");
				}
			} else {
				ToastHelper.showShort(this, "请输入正确的邮箱");
			}

		}
		// Every failed branch reaches this line after showing exactly one toast, so the user sees
		// only the first problem.
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_basic_info;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleBar("基本信息");
		birthDayView = (TextView) findView(R.id.text_my_basic_info_birth_day);
		birthDayView.setOnClickListener(this);
		nameEdit = (EditText) findView(R.id.edit_my_basic_info_name);
		maleButton = (Button) findView(R.id.btn_my_basic_info_male);
		maleButton.setOnClickListener(this);
		femaleButton = (Button) findView(R.id.btn_my_basic_info_female);
		femaleButton.setOnClickListener(this);
		secrecyButton = (Button) findView(R.id.btn_my_basic_info_secrecy);
		secrecyButton.setOnClickListener(this);
		unmarriedButton = (Button) findView(R.id.btn_my_basic_info_unmarried);
		unmarriedButton.setOnClickListener(this);
		marriedButton = (Button) findView(R.id.btn_my_basic_info_married);
		marriedButton.setOnClickListener(this);
		workTimeView = (TextView) findView(R.id.text_my_basic_info_work_time);
		workTimeView.setOnClickListener(this);
		studentButton = (Button) findView(R.id.btn_my_basic_info_student);
		studentButton.setOnClickListener(this);

		mailModifyButton = (Button) findView(R.id.btn_my_basic_info_mail_modify);
		mailModifyButton.setOnClickListener(this);
		phoneModifyButton = (Button) findView(R.id.btn_my_basic_info_phone_modify);
		phoneModifyButton.setOnClickListener(this);
		phoneEdit = (EditText) findView(R.id.edit_my_basic_info_phone);
		mailEdit = (EditText) findView(R.id.edit_my_basic_info_mail);

		addressEdit = (EditText) findView(R.id.text_my_basic_info_mail_address);
		selfEvaluationEdit = (EditText) findView(R.id.edit_my_basic_info_self_evaluation);
		selfEvaluationCountView = (TextView) findView(R.id.text_my_basic_info_self_evaluation_number);
		LimitEditTextUtil.setLimitEditText(selfEvaluationEdit,
				selfEvaluationCountView, 500);
		resume = new ResumeBean();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_my_basic_info_male:
			setGender(1);
			break;
		case R.id.btn_my_basic_info_female:
			setGender(2);
			break;
		case R.id.text_my_basic_info_birth_day:
			showBirthDayPicker();
			break;
		case R.id.btn_my_basic_info_secrecy:
			setMarriageStatus(0);
			break;
		case R.id.btn_my_basic_info_unmarried:
			setMarriageStatus(1);
			break;
		case R.id.btn_my_basic_info_married:
			setMarriageStatus(2);
			break;
		case R.id.text_my_basic_info_work_time:
			showWorkTimePicker();
			break;

		}
	}

	@Override
	public void loadData(boolean isRefresh) {

	}

	/**
	 * Fills the form from a loaded bean. Gender is mapped back to 1, 2 or 0 for setGender, and the
	 * birthday is set only when non-null, so otherwise the view keeps its current text.
	 */
	public void bindData(BasicInfoBean data, boolean isFromCache) {
		nameEdit.setText(data.getName());
		setGender("M".equals(data.getGender()) ? 1 : "F".equals(data.getGender()) ? 2 : 0);
		if (data.getBirthday() != null) {
			birthDayView.setText(data.getBirthday());
		}
		// Turns the marriage code into its index in "SNY": "S" gives 0, "N" gives 1 and "Y" gives
		// 2. A value not found there gives -1, and setMarriageStatus then changes nothing.
		setMarriageStatus("SNY".indexOf(String.valueOf(data.getMarriage())));
		phoneEdit.setText(data.getMobile());
		mailEdit.setText(data.getEmail());
		workTimeView.setText(data.getWorkTime());
		addressEdit.setText(data.getAddress());
		selfEvaluationEdit.setText(data.getEvaluation());
	}

	/**
	 * Builds a new BasicInfoBean on each call from the current view texts and the two codes.
	 * Birthday and work time are whatever text their views hold at that moment.
	 */
	@Override
	protected Object getBean() {
		BasicInfoBean info = new BasicInfoBean();
		info.setName(nameEdit.getText().toString());
		info.setGender(gender);
		info.setBirthday(birthDayView.getText().toString());
		info.setMarriage(marriageStatus);
		info.setMobile(phoneEdit.getText().toString());
		info.setEmail(mailEdit.getText().toString());
		info.setWorkTime(workTimeView.getText().toString());
		info.setAddress(addressEdit.getText().toString());
		info.setEvaluation(selfEvaluationEdit.getText().toString());
		return info;
	}

	@Override
	public void onPageResume() {
		super.onPageResume();
	}

	/**
	 * Untyped entry point that casts to BasicInfoBean, so any other type throws
	 * ClassCastException.
	 */
	@Override
	public void bindData(Object data, boolean isFromCache) {
		bindData((BasicInfoBean) data, isFromCache);
	}

	/**
	 * Returns the typed presenter from newPresenter, which is constructed with this activity.
	 */
	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	public ResumeEditPresenter<BasicInfoBean, ResumeModel<BasicInfoBean>> newPresenter() {
		return new ResumeEditPresenter<BasicInfoBean, ResumeModel<BasicInfoBean>>(
				this);
	}
}
