/*
 * Edits one training entry: course name, start and end time, organization, and a content text
 * limited to 500 characters with a count view. initView binds the views, sets up that limit and
 * starts with an empty TrainBean. showData can replace that bean with an existing entry through
 * fillTrain. The time views get click listeners that receive this activity. checkInput copies
 * typed fields into the bean while validating, and getBean returns that same bean.
 */
package com.pelratix.job.ui.resume.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtils;
import com.android.library.util.LimitEditTextUtil;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.DatePickerDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.TrainBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class CompileTrainActivity extends BaseActivity {
    private EditText nameEditText;//课程名称
    TextView startTimeView;
    TextView endTimeView;
    DatePickerDialog startTimeDialog;
    DatePickerDialog endTimeDialog;
    private EditText organizationEditText;//机构名称
    private EditText contentEditText;//培训内容
    private TextView contentCountView;

    /**
     * The one bean that checkInput writes into and getBean returns; fillTrain swaps in another.
     */
    TrainBean train;

    @Override
    public void showData(Object data, boolean refresh) {
        this.fillTrain((TrainBean) data, refresh);
    }

    @Override
    public void loadData(boolean simulate) {}

    @Override
    public boolean checkInput() {
        boolean checkOk=false;
        // The fields are checked in a fixed order: name, start, end, organization, then content.
        // The first gap shows one toast and stops, but fields checked before it have already been
        // written to the bean.
        String name = nameEditText.getText().toString();
        if (CommonUtils.isStringEmpty(name)) {
            ToastHelper.showShort(this, "请输入课程名称");
        } else {
            train.setName(name);
            // Times are read from the bean, not from the text views, so a time counts only once
            // something has set it on train.
            if (CommonUtils.isStringEmpty(train.getStartTime())) {
                ToastHelper.showShort(this, "请选择开始时间");
            } else if (CommonUtils.isStringEmpty(train.getEndTime())) {
                ToastHelper.showShort(this, "请选择结束时间");
            } else {
                // The toast text for an empty organization differs from the other text prompts,
                // but the check is the same emptiness test.
                String organization = organizationEditText.getText().toString();
                if (CommonUtils.isStringEmpty(organization)) {
                    ToastHelper.showShort(this, "请选择机构名称");
                } else {
                    train.setOrganization(organization);
                    String content = contentEditText.getText().toString();
                    if (CommonUtils.isStringEmpty(content)) {
                        ToastHelper.showShort(this, "请输入培训内容");
                    } else {
                        train.setContent(content);
                        checkOk = true;
                    }
                }
            }
        }
        return checkOk;
    }

    /**
     * refresh is unused; the views show the new bean's values, and later edits reach the bean only
     * through checkInput.
     */
    public void fillTrain(TrainBean train, boolean refresh) {
        this.train = train;
        nameEditText.setText(train.getName());
        startTimeView.setText(train.getStartTime());
        endTimeView.setText(train.getEndTime());
        organizationEditText.setText(train.getOrganization());
        contentEditText.setText(train.getContent());
        // Applied after the content text is set, with the same 500 limit that initView uses.
        LimitEditTextUtil.setLimitNumText(contentEditText, contentCountView,
                500);
    }

    private void bindClickListeners() {
        startTimeView.setOnClickListener(new TrainFromTimeClickListener(this));
        endTimeView.setOnClickListener(new TrainToTimeClickListener(this));
    }

    public ResumeEditPresenter<TrainBean, ResumeModel<TrainBean>> createPresenter() {
        return new ResumeEditPresenter<TrainBean, ResumeModel<TrainBean>>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("培训经历");
        startTimeView = (TextView) findView(R.id.text_train_from_time_select);
        endTimeView = (TextView) findView(R.id.text_train_to_time_select);

        contentEditText = (EditText) findView(R.id.edit_train_content);
        contentCountView = (TextView) findView(R.id.text_train_content_number);
        nameEditText = (EditText) findView(R.id.edit_train_name);
        organizationEditText = (EditText) findView(R.id.edit_train_organization);

        LimitEditTextUtil.setLimitEditText(contentEditText, contentCountView,
                500);
        // An empty bean is the starting state for a new entry, and checkInput relies on train
        // being non-null.
        train = new TrainBean();
        bindClickListeners();
    }

    @Override
    protected Object getBean() {
        // Holds what the last checkInput stored; text typed since then is not in it.
        return train;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compile_train;
    }
}
