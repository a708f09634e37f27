/*
 * Edits one work entry: company, start and end time, position, industry, and a description capped
 * at 500 characters. Most fields reach the WorkBean when they are chosen, not when the form is
 * checked. Position and industry come from pick lists, and the company comes from the app cache
 * each time the screen resumes. Only the description is copied in during checkInput, which then
 * validates the bean in a fixed order; getBean returns that bean.
 */
package com.pelratix.job.ui.resume.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.android.library.util.CommonUtils;
import com.android.library.util.LimitEditTextUtil;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.DatePickerDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.AppCache;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.WorkBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class CompileWorkActivity extends BaseActivity{
    TextView companyView;//公司名字
    TextView startTimeView;
    TextView endTimeView;
    DatePickerDialog startTimeDialog;
    DatePickerDialog endTimeDialog;
    private TextView positionView;//职位，任职
    private TextView industryView;//行业

    private EditText descriptionEditText;//工作描述
    private TextView descriptionCountView;

    /**
     * Shared with the anonymous choice listeners, which write into whichever bean this field holds
     * at click time; fillWork replaces it.
     */
    WorkBean work;

    @Override
    public void showData(Object data, boolean refresh) {
        this.fillWork((WorkBean) data, refresh);
    }

    @Override
    public void loadData(boolean simulate) {}

    // Takes over the company chosen on the selection page
    @Override
    protected void onResumeView() {
        super.onResumeView();
        // Runs on every resume, so a non-empty cached company overwrites any company loaded by
        // fillWork; an empty or missing value leaves it alone. work must already be non-null here.
        String company = AppCache.getInstance().getString("company");
        if (!CommonUtils.isStringEmpty(company)) {
            work.setCompany(company);
            companyView.setText(company);
        }
    }

    @Override
    public boolean checkInput() {
        // Starts true and is cleared by the first failing check. The order is company, start, end,
        // position, industry, then description, and each call shows at most one toast.
        boolean checkOk = true;
        // These checks read the bean only, so a value counts only once a listener or fillWork has
        // stored it.
        if (CommonUtils.isStringEmpty(work.getCompany())) {
            ToastHelper.showShort(this, "请输入公司名称");
            checkOk=false;
        } else if (CommonUtils.isStringEmpty(work.getStartTime())) {
            ToastHelper.showShort(this, "请选择入职时间");
            checkOk=false;
        } else if (CommonUtils.isStringEmpty(work.getEndTime())) {
            ToastHelper.showShort(this, "请选择离职时间");
            checkOk=false;
        } else if (CommonUtils.isStringEmpty(work.getPosition())) {
            ToastHelper.showShort(this, "请选择担任职务");
            checkOk=false;
        } else if (CommonUtils.isStringEmpty(work.getIndustry())) {
            ToastHelper.showShort(this, "请选择公司行业");
            checkOk=false;
        } else {
            String description = descriptionEditText.getText().toString();
            if (CommonUtils.isStringEmpty(description)) {
                ToastHelper.showShort(this, "请输入工作描述");
                checkOk=false;
            }

            else {
                // The description is the only field copied from a view here; it is written only
                // when it is non-empty.
                work.setDescribe(description);
            }
        }
        return checkOk;
    }

    /**
     * refresh is unused; the text views mirror the loaded bean, and position and industry change
     * afterwards only through the pick-list listeners.
     */
    public void fillWork(WorkBean work, boolean refresh) {
        this.work = work;
        companyView.setText(work.getCompany());
        startTimeView.setText(work.getStartTime());
        endTimeView.setText(work.getEndTime());
        positionView.setText(work.getPosition());
        industryView.setText(work.getIndustry());
        descriptionEditText.setText(work.getDescribe());
    }

    private void bindClickListeners() {
        // The company, start and end listeners are handed this activity; position and industry use
        // ChoiceClickListener with an options array.
        companyView.setOnClickListener(new WorkCompanyClickListener(this));
        startTimeView.setOnClickListener(new WorkFromTimeClickListener(this));
        endTimeView.setOnClickListener(new WorkToTimeClickListener(this));
        // The options array resource is given to the listener, and the item it passes to onChoice
        // is stored as the position.
        positionView.setOnClickListener(new ChoiceClickListener(R.array.resume_position) {
            void onChoice(String item) { work.setPosition(item); }
        });
        // The same pattern as for position, but with the industry array, storing the pick as the
        // industry.
        industryView.setOnClickListener(new ChoiceClickListener(R.array.resume_industry) {
            void onChoice(String item) { work.setIndustry(item); }
        });
    }

    public ResumeEditPresenter<WorkBean, ResumeModel<WorkBean>> createPresenter() {
        return new ResumeEditPresenter<WorkBean, ResumeModel<WorkBean>>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("工作经历20%");
        companyView = (TextView) findView(R.id.text_work_company_select);
        startTimeView = (TextView) findView(R.id.text_work_from_time_select);
        endTimeView = (TextView) findView(R.id.text_work_to_time_select);

        positionView = (TextView) findView(R.id.text_work_position_select);
        industryView = (TextView) findView(R.id.text_work_industry_select);
        descriptionEditText = (EditText) findView(R.id.edit_work_description);
        descriptionCountView = (TextView) findView(R.id.text_work_description_number);
        // The counter view tracks the description against the 500-character cap.
        LimitEditTextUtil.setLimitEditText(descriptionEditText, descriptionCountView,
                500);
        // An empty bean is the add state, and showData may replace it with an existing entry.
        work = new WorkBean();
        bindClickListeners();
    }

    @Override
    protected Object getBean() {
        return work;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compile_work;
    }

    @Override
    public void afterInitView() {
        super.afterInitView();
    }
}
