/*
 * Edits one custom résumé section made of a title and a content text, and the title is stored in
 * the bean's name field. initViews reads a CustomBean cached under "customBean" and binds it when
 * its id is not -1. checkInput requires both fields. getBean copies them into the cached bean, or
 * into a new bean when none was cached.
 */
package com.pelratix.job.ui.resume.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtils;
import com.android.library.util.LimitEditTextUtil;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.AppCache;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class CompileCustomActivity extends BaseActivity {
	private EditText titleEdit;
	private EditText contentEdit;
	private TextView contentCountView;
	private CustomBean custom;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_compile_custom;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleBar("自定义");
		titleEdit = (EditText) findView(R.id.edit_custom_title);
		contentEdit = (EditText) findView(R.id.edit_custom_content);
		contentCountView = (TextView) findView(R.id.text_custom_content_number);
		// The same limit of 500 is passed again in bindData, after the content text has been
		// replaced.
		LimitEditTextUtil.setLimitEditText(contentEdit, contentCountView, 500);
		custom = (CustomBean) AppCache.getInstance().get("customBean");
		// On this screen -1, not 0 as on the certificate screen, is the id that skips binding.
		if (custom != null && custom.getId() != -1) {
			bindData(custom, false);
		}
	}

	@Override
	public boolean checkInput() {
		String title = titleEdit.getText().toString();
		if (CommonUtils.isStringEmpty(title)) {
			ToastHelper.showShort(this, "请输入自定义标题");
		} else {
			String content = contentEdit.getText().toString();
			if (CommonUtils.isStringEmpty(content)) {
				ToastHelper.showShort(this, "请输入内容");
			} else {
				return true;
			}
		}
		return false;
	}
	
	public void bindData(CustomBean data, boolean isFromCache) {
		custom = data;
		titleEdit.setText(data.getName());
		contentEdit.setText(data.getContent());
		// Runs after setText so it is given the loaded content rather than the empty field.
		LimitEditTextUtil.setLimitNumText(contentEdit, contentCountView, 500);
	}

	@Override
	public void bindData(Object data, boolean isFromCache) {
		bindData((CustomBean) data, isFromCache);
	}

	@Override
	protected Object getBean() {
		// Reusing the cached bean keeps its id. A cached bean with id -1 is not shown in the form
		// but is still filled and returned.
		CustomBean bean = custom != null ? custom : new CustomBean();
		bean.setName(titleEdit.getText().toString());
		bean.setContent(contentEdit.getText().toString());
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
