/*
 * Edits one project entry: name, start and end time, core skills and a responsibilities text. It
 * uses the activity_compile_train layout and replaces that layout's label and hint texts in
 * initViews. The two date pickers write straight into the ProjectBean. The name, skills and
 * content are copied into it only inside checkInput, as each passes its check. getBean returns the
 * bean as it then stands, and bindData swaps in a loaded bean and shows its values.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtils;
import com.android.library.util.LimitEditTextUtil;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.DatePickerDialog;
import com.pelratix.job.component.dialog.OnCustomListener;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.ProjectBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class CompileProjectActivity extends BaseActivity {
	private TextView nameHintView;
	private EditText nameEdit;
	TextView startTimeView;
	TextView endTimeView;
	private TextView skillHintView;
	private EditText skillEdit;
	private EditText contentEdit;

	private TextView contentHintView;
	private TextView contentCountView;
	DatePickerDialog startTimeDialog;
	DatePickerDialog endTimeDialog;
	private ProjectBean project;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_compile_train;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar.setTitleBar("项目经验");
		nameHintView = (TextView) findView(R.id.text_train_name_hint);
		nameHintView.setText("项目名称：");
		nameEdit = (EditText) findView(R.id.edit_train_name);
		nameEdit.setHint("简明扼要表明项目内容，限15字");
		startTimeView = (TextView) findView(R.id.text_train_from_time_select);
		endTimeView = (TextView) findView(R.id.text_train_to_time_select);
		skillHintView = (TextView) findView(R.id.text_train_organization_hint);
		skillHintView.setText("核心技能：");
		skillEdit = (EditText) findView(R.id.edit_train_organization);
		skillEdit.setHint("在项目中你用到的重要技能，可以多个");
		contentHintView = (TextView) findView(R.id.text_train_content);
		contentHintView.setText("项目职责：");
		contentEdit = (EditText) findView(R.id.edit_train_content);
		contentEdit
				.setHint("1.你在项目中担任什么角色；\n2.起什么作用\n3.具体做了哪些事情");
		contentCountView = (TextView) findView(R.id.text_train_content_number);
		// The same limit of 500 is passed again in bindData once the loaded content is in place.
		LimitEditTextUtil.setLimitEditText(contentEdit, contentCountView, 500);
		project = new ProjectBean();
		bindListeners();
	}

	private void bindListeners() {
		startTimeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The dialog is made on the first tap and reused. Here the callback data is a
				// String, which is stored in the bean and shown in the tapped view.
				if (startTimeDialog == null) {
					startTimeDialog = new DatePickerDialog(
							CompileProjectActivity.this, 2010, 10, 2009,
							new OnCustomListener() {

								@Override
								public void onSetData(int status, Object data) {
									(project).setStartTime((String) data);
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
		endTimeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (endTimeDialog == null) {
					endTimeDialog = new DatePickerDialog(
							CompileProjectActivity.this, 2010, 10, 2009,
							new OnCustomListener() {

								@Override
								public void onSetData(int status, Object data) {
									(project).setEndTime((String) data);
									((TextView) v).setText((String) data);
								}
							});
				}
				if (!endTimeDialog.isShowing()) {
					endTimeDialog.show();
				}
			}
		});

	}

	@Override
	public boolean checkInput() {
		// Checks run in the order name, start time, end time, skills, content. Each passing text
		// field is copied into project before the next check, so a later failure leaves the
		// earlier fields already written to the bean.
		String name = nameEdit.getText().toString();
		if (CommonUtils.isStringEmpty(name)) {
			ToastHelper.showShort(this, "请输入项目名称");
		} else {
			(project).setName(name);
			if (CommonUtils.isStringEmpty((project).getStartTime())) {
				ToastHelper.showShort(this, "请选择开始时间");
			} else if (CommonUtils.isStringEmpty((project).getEndTime())) {
				ToastHelper.showShort(this, "请选择结束时间");
			} else {
				String employer = skillEdit.getText().toString();
				if (CommonUtils.isStringEmpty(employer)) {
					ToastHelper.showShort(this, "请输入核心技能");
				} else {
					(project).setSkill(employer);
					String content = contentEdit.getText().toString();
					if (CommonUtils.isStringEmpty(content)) {
						ToastHelper.showShort(this, "请输入项目职责");
					} else {
						(project).setContent(content);
						return true;
					}
				}
			}
		}
		return false;
	}

	public void bindData(ProjectBean data, boolean isFromCache) {
		// Replaces project, so the date pickers, checkInput and getBean act on the loaded bean
		// from here on.
		project = data;
		nameEdit.setText(data.getName());
		startTimeView.setText(data.getStartTime());
		endTimeView.setText(data.getEndTime());
		skillEdit.setText(data.getSkill());
		contentEdit.setText(data.getContent());
		// Runs after setText so it is given the loaded content.
		LimitEditTextUtil.setLimitNumText(contentEdit, contentCountView, 500);
	}

	@Override
	public void bindData(Object data, boolean isFromCache) {
		bindData((ProjectBean) data, isFromCache);
	}

	@Override
	protected Object getBean() {
		// Edited name, skills and content reach this bean only through checkInput; the dates are
		// already there from the pickers.
		return project;
	}

	@Override
	public void loadData(boolean isRefresh) {

	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	public ResumeEditPresenter<ProjectBean, ResumeModel<ProjectBean>> newPresenter() {
		return new ResumeEditPresenter<ProjectBean, ResumeModel<ProjectBean>>(this);
	}

}
