/*
 * Edits one honour certificate, whose only field is its name. initViews reads a CustomBean cached
 * under "certificateBean" and fills the form from it when its id is not 0. getBean writes the
 * edited name into that same bean, or into a new one when nothing was cached, for the
 * ResumeEditPresenter.
 */
package com.pelratix.job.ui.resume.activity;

import android.widget.EditText;

import com.android.library.util.CommonUtils;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.AppCache;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class CompileCertificateActivity extends BaseActivity {
	private EditText nameEdit;
	private CustomBean certificate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_compile_certificate;
	}

	@Override
	public void initViews() {
		super.initViews();
		getWindow().getDecorView().setBackgroundColor(
				getResources().getColor(R.color.grey_bg));
		titleBar.setTitleBar("荣誉证书");
		nameEdit = (EditText) findView(R.id.edit_certificate_name);
		// This key matches the one CompileResumeCertificateActivity passes to OpenClickListener,
		// with a null bean from the add button.
		certificate = (CustomBean) AppCache.getInstance().get("certificateBean");
		if (certificate != null && certificate.getId() != 0) {
			bindData(certificate, false);
		}
	}

	@Override
	public boolean checkInput() {
		String name = nameEdit.getText().toString();
		if (CommonUtils.isStringEmpty(name)) {
			ToastHelper.showShort(this, "请输入证书名称");
		} else {
			return true;
		}
		return false;
	}

	public void bindData(CustomBean data, boolean isFromCache) {
		certificate = data;
		nameEdit.setText(data.getName());
	}

	@Override
	public void bindData(Object data, boolean isFromCache) {
		bindData((CustomBean) data, isFromCache);
	}

	@Override
	protected Object getBean() {
		// Reusing the cached bean keeps its id and any other fields it carries. A cached bean with
		// id 0 is not bound to the form but is still reused here.
		CustomBean bean = certificate != null ? certificate : new CustomBean();
		bean.setName(nameEdit.getText().toString());
		return bean;
	}

	@Override
	public void loadData(boolean isRefresh) {

	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	public ResumeEditPresenter<CustomBean, ResumeModel<CustomBean>> newPresenter() {
		return new ResumeEditPresenter<CustomBean, ResumeModel<CustomBean>>(this);
	}

}
