/*
 * Form for sending interview details (contact, phone, time) for one application or downloaded
 * resume. initView reads resumeManageType and applyId from Navigator, binds the views and
 * listeners, then loadData asks InterviewPresenter to prefill the form. The presenter answers
 * through setDataInfo, which fills the contact and phone fields. submit validates the fields,
 * builds the request map and calls loadInterviewList; the success callback showInterviews leaves
 * an "interviewSuccess" flag in Navigator and closes the screen.
 */
package com.pelratix.job.ui.my.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.DateTimePickerDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.InterviewBean;
import com.pelratix.job.ui.my.InterviewPresenter;
import com.pelratix.job.ui.my.InterviewView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 已安排面试信息填写页面
 */
public class ArrangedInterviewActivity extends MvpActivity implements InterviewView {

	protected CommonTitleBar titleBar;
	protected EditText contactsEdit;
	protected EditText phoneEdit;
	protected TextView timeView;

	protected DateTimePickerDialog dateTimeDialog;

	// 编辑框传入参数
	protected String applyId;
	/**
	 * time, contacts and phone are only assigned in validateInput, so buildParams is correct only
	 * after validateInput has returned true.
	 */
	protected String time;
	protected String contacts;
	protected String phone;

	/**
	 * 简历管理类型，如 3:已安排面试，6:下载的简历
	 */
	protected int resumeManageType;

	/**
	 * Success callback from the presenter; the boolean put in Navigator outlives this screen,
	 * which closes right after.
	 */
	@Override
	public void showInterviews() {
		ToastHelper.showShort(this, "发送面试成功");
		Navigator.getInstance().putBoolean("interviewSuccess", true);
		BackWinChange();
	}

	/**
	 * Only contact and phone are prefilled; the time field keeps whatever text it had.
	 */
	public void showInterviewInfo(InterviewBean bean, boolean showLoading) {
		super.setDataInfo(bean, showLoading);
		contactsEdit.setText(bean.getContacts());
		phoneEdit.setText(bean.getPhone());
	}

	protected void bindListeners() {
		timeView.setOnClickListener(new ArrangedInterviewDialogListener(this));
		titleBar.setRightClickListener(new ArrangedInterviewClickListener(this));
	}

	public InterviewPresenter createPresenter() {
		return new InterviewPresenter(this);
	}

	/**
	 * Checks phone, then time, then contact, stopping at the first empty one with its own toast;
	 * time text equal to "请选择" counts as no time picked.
	 */
	public boolean validateInput() {
		phone = phoneEdit.getText().toString();
		if (CommonUtil.isEmptyOrNull(phone)) {
			ToastHelper.showShort(this, "联系电话不能为空");
			return false;
		}
		time = timeView.getText().toString();
		if (CommonUtil.isEmptyOrNull(time) || time.equals("请选择")) {
			ToastHelper.showShort(this, "请选择面试时间");
			return false;
		}
		contacts = contactsEdit.getText().toString();
		if (CommonUtil.isEmptyOrNull(contacts)) {
			ToastHelper.showShort(this, "联系人不能为空");
			return false;
		}
		return true;
	}

	public void submit() {
		UmengAnalytics.onEvent(this, "click_sendInterview", "interview_inform");
		// The analytics event is logged on every tap, but the request is sent only when all three
		// fields pass.
		if (validateInput()) {
			((InterviewPresenter) myPresenter).loadInterviewList(buildParams(), resumeManageType);
		}
	}

	public Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Only the key for the id changes: type 6 sends it as "id", every other type as
		// "apply_id". For example, type 3 gives {apply_id, time, contacts, telephone}.
		if (resumeManageType != 6) {
			params.put("apply_id", applyId);
		} else {
			params.put("id", applyId);
		}
		params.put("time", time);
		params.put("contacts", contacts);
		params.put("telephone", phone);
		return params;
	}

	/**
	 * Each call returns a new InterviewPresenter from createPresenter.
	 */
	@Override
	public BasePresenter getPresenter() {
		return createPresenter();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_arranged_interview);
		titleBar = (CommonTitleBar) findView(R.id.title_bar);
		titleBar.showBackButton();
		titleBar.setTitleBar("已安排面试");
		// resumeManageType must be read before the send label is chosen and before loadData; type
		// 3 gets no "发送" text on the right.
		resumeManageType = Navigator.getInstance().popInt("resumeManageType");
		if (resumeManageType != 3) {
			titleBar.setRightText("发送");
		}
		applyId = Navigator.getInstance().popString("applyId");
		contactsEdit = (EditText) findView(R.id.contact);
		phoneEdit = (EditText) findView(R.id.phone);
		timeView = (TextView) findView(R.id.time);
		// bindListeners uses timeView and titleBar, so it has to run after all the findView calls.
		bindListeners();
		loadData(false);
	}

	@Override
	public void loadData(boolean showLoading) {
		// Type 3 loads by applyId alone; every other type also passes the type to the paged load.
		if (resumeManageType == 3) {
			((InterviewPresenter) myPresenter).loadInterview(applyId);
		} else {
			((InterviewPresenter) myPresenter).loadInterviewByPage(applyId, resumeManageType);
		}
	}

	@Override
	public void setDataInfo(Object dataObject, boolean showLoading) {
		showInterviewInfo((InterviewBean) dataObject, showLoading);
	}

}
