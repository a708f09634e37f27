/*
 * Edits or views an interview notice for an applicant, extending ArrangedInterviewActivity with
 * subject, location and extra message fields. showInterviewInfo fills the form from the loaded
 * InterviewBean. submit runs validateInput, which copies the three fields before deferring to the
 * base checks. It then sends buildParams, which adds those fields to the base parameters. When
 * resumeManageType is 3 or 9 the form is read-only and no send button is shown.
 */
package com.pelratix.job.ui.my.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.pelratix.job.R;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.InterviewBean;
import com.pelratix.job.ui.my.InterviewPresenter;

import java.util.Map;

public class SendInterviewActivity extends ArrangedInterviewActivity {
    
    /**
     * Filled only by validateInput and read by buildParams, so buildParams sees current input only
     * after a validation pass.
     */
    private String subject;
    private String location;
    private String addMsg;

    private TextView userNameView;
    private EditText subjectEdit;
    private EditText locationEdit;
    private EditText addMsgEdit;

    /**
     * Blocks focus by touch and by keyboard, so the text stays visible but cannot be edited.
     */
    private void setReadOnly(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    public void showInterviewInfo(InterviewBean bean, boolean isLoadingMore) {
        super.showInterviewInfo(bean, isLoadingMore);
        // Builds the recipient line as the name followed by the email in parentheses. A missing
        // name gives just the parenthesised email, and a missing email gives just the name.
        StringBuffer sb = new StringBuffer(CommonUtil.isEmptyOrNull(bean.getUserName()) ? "" : bean.getUserName());
        if (!CommonUtil.isEmptyOrNull(bean.getEmail())) {
            sb.append("(");
            sb.append(bean.getEmail());
            sb.append(")");
        }
        userNameView.setText(sb.toString());
        locationEdit.setText(bean.getLocation());
        subjectEdit.setText(bean.getSubject());
        // The extra message is filled only on a first load, so loading more does not overwrite
        // what is in the field.
        if (!isLoadingMore) {
            addMsgEdit.setText(bean.getAddMsg());
        }
        timeView.setText(bean.getTime());
    }

    @Override
    public boolean validateInput() {
        // Checks subject, then location, then the extra message, stopping at the first empty one
        // with a toast. Fields after a failing one are not read.
        subject = subjectEdit.getText().toString();
        if (CommonUtil.isEmptyOrNull(subject)) {
            ToastHelper.showShort(this, "主题不能为空");
            return false;
        } else {
            location = locationEdit.getText().toString();
            if (CommonUtil.isEmptyOrNull(location)) {
                ToastHelper.showShort(this, "地址不能为空");
                return false;
            } else {
                addMsg = addMsgEdit.getText().toString();
                if (CommonUtil.isEmptyOrNull(addMsg)) {
                    ToastHelper.showShort(this, "补充内容不能为空");
                    return false;
                } else {
                    return super.validateInput();
                }
            }
        }
    }

    @Override
    public void submit() {
        UmengAnalytics.onEvent(this, "click_mark_OK", "interview_mark");
        // Nothing is sent when validation fails; on success, resumeManageType goes along with the
        // parameters.
        if (validateInput()) {
            ((InterviewPresenter) myPresenter).loadInterviewByFilter(buildParams(), resumeManageType);
        }
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> baseParams = super.buildParams();
        baseParams.put("subject", subject);
        baseParams.put("location", location);
        baseParams.put("add_msg", addMsg);
        return baseParams;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_send_interview);

        titleBar = (CommonTitleBar) findView(R.id.common_title);
        titleBar.showBackButton();
        titleBar.setTitleBar("发送面试通知");
        resumeManageType = Navigator.getInstance().popInt("resumeManageType");
        // The send button is added only for editable types, that is, anything but 3 and 9.
        if (resumeManageType != 3
                && resumeManageType != 9) {
            titleBar.setRightText("发送");
        }

        userNameView = (TextView) findView(R.id.receive_user);
        timeView = (TextView) findView(R.id.interview_time);
        subjectEdit = (EditText) findView(R.id.main_topic);
        locationEdit = (EditText) findView(R.id.address);
        addMsgEdit = (EditText) findView(R.id.add_msg);
        contactsEdit = (EditText) findView(R.id.contacts);
        phoneEdit = (EditText) findView(R.id.contact_phone);

        // The read-only block below runs after bindListeners, so its clearing of timeView's click
        // listener is the last one applied.
        bindListeners();

        applyId = Navigator.getInstance().popString("applyId");
        loadData(false);

        // 类型为 3 或 9 时只查看，不可编辑
        if (resumeManageType == 3
                || resumeManageType == 9) {
            setReadOnly(subjectEdit);
            setReadOnly(locationEdit);
            setReadOnly(addMsgEdit);
            setReadOnly(contactsEdit);
            setReadOnly(phoneEdit);
            timeView.setOnClickListener(null);
        }
    }

    @Override
    public void setDataInfo(Object dataObject, boolean isLoadingMore) {
        showInterviewInfo(((InterviewBean) dataObject), isLoadingMore);
    }
}
