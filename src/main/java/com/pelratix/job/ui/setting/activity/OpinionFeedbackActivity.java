package com.pelratix.job.ui.setting.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtil;
import com.android.library.util.InputLimitHelper;
import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpActivity;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.setting.BindAccountPresenter;

public class OpinionFeedbackActivity extends MvpActivity {
    private EditText feedbackInput;
    private EditText contactInput;
    private TextView countText;
    private Button submitButton;
    private CommonTitleBar titleBar;

    @Override
    public void loadData(boolean isLogin) {
        // Trimmed, so whitespace-only feedback counts as empty and is rejected before any request.
        String feedback = feedbackInput.getText().toString().trim();
        if (CommonUtil.isEmptyOrNull(feedback)) {
            ToastHelper.showShort(this, "反馈内容不能为空");
        } else {
            String contact = contactInput.getText().toString().trim();
            ((BindAccountPresenter) myPresenter).bindAccount(feedback, contact);
        }
    }

    @Override
    public void initView() {
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.project_background));
        setContentView(R.layout.activity_setting_feedback);
        feedbackInput = (EditText) findView(R.id.feedback_input);
        contactInput = (EditText) findView(R.id.contact_input);
        countText = (TextView) findView(R.id.tvNumber);
        submitButton = (Button) findView(R.id.submit_button);
        titleBar = (CommonTitleBar) findView(R.id.titlebar);
        titleBar.showBackButton();
        titleBar.setTitleBar("意见反馈");

        // Links the count label to the input with a limit of 200.
        InputLimitHelper.bind(feedbackInput, countText, 200);
        feedbackInput.setOnEditorActionListener(new FeedbackEditorListener(this));
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    public BindAccountPresenter createPresenter() {
        return new BindAccountPresenter(this);
    }

    public void onFeedbackSent(String data, boolean isLogin) {
        ToastHelper.showShort(this, "提交成功，谢谢您的反馈");
        // Only the feedback field is cleared. The contact stays for the next submission.
        feedbackInput.setText("");
    }

    /**
     * Returns a new presenter on every call, never a cached one.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void setDataInfo(Object dataInfo, boolean isLogin) {
        onFeedbackSent((String) dataInfo, isLogin);
    }
}
