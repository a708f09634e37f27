/*
 * Edits one education entry: school, start and end time, degree, major, and a choice between the
 * common and not-common buttons. Each picker, choice and button writes its value straight into the
 * EducationBean held in education, rather than the form being read at save time. So checkInput
 * tests that bean, and getBean returns it as it stands. School and major arrive through
 * fillSelectedValues from AppCache. bindData swaps in a loaded bean, and since the listeners read
 * the field on every call, later edits go into that bean.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.library.util.CommonUtils;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.DatePickerDialog;
import com.pelratix.job.component.dialog.OnCustomListener;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.AppCache;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.EducationBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class CompileEducationActivity extends BaseActivity {
	TextView toTimeView;
	TextView fromTimeView;
	DatePickerDialog startTimeDialog;
	DatePickerDialog endTimeDialog;
	TextView schoolView;
	private TextView degreeView;
	TextView majorView;
	private Button commonButton;
	private Button notCommonButton;
	EducationBean education;
	/**
	 * setCommon stores 1 or 2. A bean value of 0 means no choice yet, which checkInput rejects.
	 */
	private final int commonValue = 1;
	private final int notCommonValue = 2;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_compile_education;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleBar("教育经历");
		toTimeView = (TextView) findView(R.id.text_education_to_time_select);
		fromTimeView = (TextView) findView(R.id.text_education_from_time_select);
		schoolView = (TextView) findView(R.id.text_education_school_select);
		degreeView = (TextView) findView(R.id.text_education_education_select);
		majorView = (TextView) findView(R.id.text_education_major_select);
		commonButton = (Button) findView(R.id.btn_education_mode_true);
		notCommonButton = (Button) findView(R.id.btn_education_mode_false);
		education = new EducationBean();
		bindListeners();
	}

	@Override
	protected void fillSelectedValues() {
		super.fillSelectedValues();
		String school = AppCache.getInstance().getString("school");
		if (!CommonUtils.isStringEmpty(school)) {
			education.setSchool(school);
			schoolView.setText(school);
		}
		String major = AppCache.getInstance().getString("major");
		if (!CommonUtils.isStringEmpty(major)) {
			majorView.setText(major);
			education.setMajor(major);
		}
	}

	private void bindListeners() {
		schoolView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// openFilter receives 1 here and 2 for the major view, each with the bean's
				// current value.
				openFilter(1, education.getSchool());
			}
		});
		fromTimeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The dialog is built on the first tap and reused. Its listener writes the picked
				// string into both the bean and the tapped view, so the two stay in step.
				if (startTimeDialog == null) {
					startTimeDialog = new DatePickerDialog(
							CompileEducationActivity.this, 2010, 10, 2009,
							new OnCustomListener() {

								@Override
								public void onSetData(int status, Object data) {
									(education).setStartTime((String) data);
									((TextView) v).setText((String) data);
								}
							});

				}
				// With this guard, a second tap while the dialog is open does nothing.
				if (!startTimeDialog.isShowing()) {
					startTimeDialog.show();
				}

			}
		});
		toTimeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (endTimeDialog == null) {
					endTimeDialog = new DatePickerDialog(
							CompileEducationActivity.this, 2010, 10, 2009,
							new OnCustomListener() {

								@Override
								public void onSetData(int status, Object data) {
									(education).setEndTime((String) data);
									((TextView) v).setText((String) data);
								}
							});
				}
				if (!endTimeDialog.isShowing()) {
					endTimeDialog.show();
				}
			}
		});

		majorView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openFilter(2, education.getMajor());
			}
		});
		// The item chosen from R.array.resume_degree goes into the bean's degree, which checkInput
		// requires.
		degreeView.setOnClickListener(new ChoiceClickListener(R.array.resume_degree) {
			void onChoice(String item) {
				education.setDegree(item);
			}
		});
		commonButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCommon(commonValue);
			}
		});
		notCommonButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCommon(notCommonValue);
			}
		});
	}

	/**
	 * The bean keeps whatever value is passed in. Any value other than commonValue, including 0
	 * from a bound bean with no choice, selects notCommonButton.
	 */
	private void setCommon(int type) {
		education.setIsCommon(type);
		if (type == commonValue) {
			commonButton.setSelected(true);
			notCommonButton.setSelected(false);
		} else {
			commonButton.setSelected(false);
			notCommonButton.setSelected(true);
		}
	}

	@Override
	public boolean checkInput() {
		// Checks run against the bean in screen order and stop at the first empty field with one
		// toast.
		if (CommonUtils.isStringEmpty(education.getSchool())) {
			ToastHelper.showShort(this, "请输入学校名称");
		} else if (CommonUtils.isStringEmpty(education.getStartTime())) {
			ToastHelper.showShort(this, "请选择入学时间");
		} else if (CommonUtils.isStringEmpty(education.getEndTime())) {
			ToastHelper.showShort(this, "请选择毕业时间");
		} else if (CommonUtils.isStringEmpty(education.getDegree())) {
			ToastHelper.showShort(this, "请选择学历");
		} else if (CommonUtils.isStringEmpty(education.getMajor())) {
			ToastHelper.showShort(this, "请输入专业名称");
		} else if (education.getIsCommon() == 0) {
			ToastHelper.showShort(this, "请选择是否统招");
		} else {
			return true;
		}
		return false;
	}

	public void bindData(EducationBean data, boolean isFromCache) {
		// Replaces the working bean, so the listeners, checkInput and getBean all act on the bound
		// object from here on.
		education = data;
		schoolView.setText(data.getSchool());
		fromTimeView.setText(data.getStartTime());
		toTimeView.setText(data.getEndTime());
		degreeView.setText(data.getDegree());
		majorView.setText(data.getMajor());
		schoolView.setText(data.getSchool());
		setCommon(data.getIsCommon());
	}

	@Override
	public void bindData(Object data, boolean isFromCache) {
		bindData((EducationBean) data, isFromCache);
	}

	@Override
	protected Object getBean() {
		// Returns the same object the form edits, not a copy.
		return education;
	}

	@Override
	public void loadData(boolean isRefresh) {

	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	public ResumeEditPresenter<EducationBean, ResumeModel<EducationBean>> newPresenter() {
		return new ResumeEditPresenter<EducationBean, ResumeModel<EducationBean>>(this);
	}

}
