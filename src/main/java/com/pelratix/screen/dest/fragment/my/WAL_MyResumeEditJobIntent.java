/*
 * Edits the six fields of a job intention (status, industry, position, area, salary and ready
 * time) and saves them. onCreateContent finds the views and wires one click handler for all rows
 * and the save button. It then seeds one WorkPositionInfo per field from the JobIntention cached
 * under "jobIntent". Tapping a row highlights it and opens that field's picker. Choosing a value
 * replaces the field's WorkPositionInfo and its text, and closing the picker removes the
 * highlight. Saving checks that all six names are filled and sends them through ResumeApi; on
 * success it sets the cached "flag_refresh" to 0 and closes the screen.
 */
package com.pelratix.screen.dest.fragment.my;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.picker.WorkPositionInfo;
import com.android.screen.component.picker.AreaPickerDialog;
import com.android.screen.component.picker.IndustryPickerDialog;
import com.android.screen.component.picker.PositionPickerDialog;
import com.android.screen.component.picker.ReadyTimePickerDialog;
import com.android.screen.component.picker.SalaryPickerDialog;
import com.android.screen.component.picker.JobStatusPickerDialog;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.bean.JobIntention;
import com.pelratix.job.network.request.ReturnApiResult;
import com.pelratix.job.data.remote.api.ResumeApi;

/**
 * The activity is the click listener for the six row layouts and the save button, and onClick
 * tells them apart by view id.
 */
public class WAL_MyResumeEditJobIntent extends BaseActivity implements View.OnClickListener {
    private CommonTitleBar titleBar = null;

    /**
     * Row text views that show the chosen value; setFieldHighlight receives these as its
     * valueTxvHint argument and recolours both their text and their hint.
     */
    TextView jobStatusText = null;

    TextView industryText = null;

    TextView positionText = null;

    TextView areaText = null;

    TextView salaryText = null;

    TextView readyTimeText = null;

    private Button saveButton = null;

    /**
     * Tappable row containers: each one is the click target that opens its picker and the box
     * whose background setFieldHighlight swaps.
     */
    RelativeLayout jobStatusLayout = null;

    RelativeLayout industryLayout = null;

    RelativeLayout positionLayout = null;

    RelativeLayout areaLayout = null;

    RelativeLayout salaryLayout = null;

    RelativeLayout readyTimeLayout = null;

    /**
     * Holds the current choice for each field. bindJobIntent fills these from the cached
     * JobIntention, and the pickers replace them. validateInput and saveJobIntent read only getName()
     * from these.
     */
    WorkPositionInfo jobStatusItem;

    WorkPositionInfo industryItem;

    WorkPositionInfo positionItem;

    WorkPositionInfo areaItem;

    WorkPositionInfo salaryItem;

    WorkPositionInfo readyTimeItem;

    /**
     * Id of the last job status chosen, set by the job status picker callback.
     */
    String draftJobStatus = null;

    /**
     * Id of the last industry chosen, set by the industry picker callback.
     */
    String draftIndustry = null;

    /**
     * Each picker is created on its first use and then reused, so its selection and dismiss
     * listeners are attached only once.
     */
    private AreaPickerDialog areaPicker = null;

    private PositionPickerDialog positionPicker = null;

    private IndustryPickerDialog industryPicker = null;

    private JobStatusPickerDialog jobStatusPicker = null;

    private SalaryPickerDialog salaryPicker = null;

    private ReadyTimePickerDialog readyTimePicker = null;

    /**
     * Shown while saveJobIntent's request runs and dismissed from either callback. A new dialog is
     * created for each save.
     */
    LoadingDialog loadingDialog = null;

    /**
     * The JobIntention read from AppCache in onCreateContent, used to seed the six fields.
     */
    private JobIntention jobIntent = null;

    /**
     * Second text view of each row. Pickers write the chosen name here too, and setFieldHighlight
     * recolours its text.
     */
    TextView jobStatusValueText = null;

    TextView industryValueText = null;

    TextView positionValueText = null;

    TextView areaValueText = null;

    TextView salaryValueText = null;

    TextView readyTimeValueText = null;

    /**
     * Arrow icons that setFieldHighlight switches between search_arrow_down and search_arrow.
     */
    ImageView jobStatusArrow = null;

    ImageView industryArrow = null;

    ImageView positionArrow = null;

    ImageView areaArrow = null;

    ImageView salaryArrow = null;

    ImageView readyTimeArrow = null;

    /**
     * With highlight true, the row gets the inputbox_down background and the down arrow, and both
     * views' text plus the hint view's hint turn the highlight colour. With false, the row returns
     * to inputbox, search_arrow and the default colours. Each picker calls this with true before
     * it shows and with false on a choice or a dismiss.
     */
    final void setFieldHighlight(View fieldBox, TextView valueTxv,
            ImageView arrowImg, TextView valueTxvHint, boolean highlight) {
        if (highlight) {
            fieldBox.setBackgroundResource(R.drawable.inputbox_down);
            valueTxv.setTextColor(Color.parseColor("#1c9f6a"));
            arrowImg.setImageResource(R.drawable.search_arrow_down);
            valueTxvHint.setTextColor(Color.parseColor("#1c9f6a"));
            valueTxvHint.setHintTextColor(Color.parseColor("#1c9f6a"));
        } else {
            fieldBox.setBackgroundResource(R.drawable.inputbox);
            valueTxv.setTextColor(Color.BLACK);
            arrowImg.setImageResource(R.drawable.search_arrow);
            valueTxvHint.setTextColor(Color.parseColor("#46484a"));
            valueTxvHint.setHintTextColor(Color.parseColor("#717171"));
        }
    }

    /**
     * Expects a non-null JobIntention, because every getter is called on it directly. Each field's
     * WorkPositionInfo is built from its value and its code, so a save made without opening any
     * picker uses these seeded objects. Only the row text views are filled here; the second text
     * views keep their layout content until a picker writes to them.
     */
    private void bindJobIntent(JobIntention ji) {

        String jobStatusVal = ji.getJobStatus();
        String jobStatusTxt = ji.getJobStatusCode();
        String industryVal = ji.getIndustry_name();
        String industryTxt = ji.getIndustryCode();
        String areaVal = ji.getArea();
        String areaTxt = ji.getAreaCode();
        String salaryVal = ji.getSalary();
        String salaryTxt = ji.getSalaryCode();
        String positionVal = ji.getPosition();
        String positionTxt = ji.getPositionCode();
        String readyTimeVal = ji.getReadyTime();
        String readyTimeTxt = ji.getReadyTimeCode();
        jobStatusItem = new WorkPositionInfo(jobStatusVal, jobStatusTxt);
        salaryItem = new WorkPositionInfo(salaryVal, salaryTxt);
        areaItem = new WorkPositionInfo(areaVal, areaTxt);
        industryItem = new WorkPositionInfo(industryVal, industryTxt);
        positionItem = new WorkPositionInfo(positionVal, positionTxt);
        readyTimeItem = new WorkPositionInfo(readyTimeVal, readyTimeTxt);
        jobStatusText.setText(jobStatusVal);
        industryText.setText(industryVal);
        positionText.setText(positionVal);
        areaText.setText(areaVal);
        salaryText.setText(salaryVal);
        readyTimeText.setText(readyTimeVal);
    }

    /**
     * Must run after setContentView, because every lookup resolves against that layout. It caches
     * every row, text view, arrow and the save button for the other methods.
     */
    private void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.wal_my_employee_edit_job_intent_bar);
        titleBar.setBarTitle("求职意向20%");
        titleBar.setRightBtnVisiblity(false);

        jobStatusText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_job_status);
        industryText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_industry);
        positionText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_position);
        areaText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_area);
        salaryText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_salary);
        readyTimeText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_ready_time_txv);

        jobStatusLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_job_status_layout);
        industryLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_industry_layout);
        positionLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_position_layout);
        areaLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_area_layout);
        salaryLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_salary_layout);
        readyTimeLayout = (RelativeLayout) findViewById(R.id.wal_resume_edit_job_intent_ready_time_layout);

        jobStatusValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_job_status_txv);
        industryValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_industry_txv);
        positionValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_position_txv);
        areaValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_area_txv);
        salaryValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_salary_txv);
        readyTimeValueText = (TextView) findViewById(R.id.wal_resume_edit_job_intent_ready_time);

        jobStatusArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto1);
        industryArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto2);
        positionArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto3);
        areaArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto4);
        salaryArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto5);
        readyTimeArrow = (ImageView) findViewById(R.id.wal_resume_edit_job_intent_goto6);

        saveButton = (Button) findViewById(R.id.employee_my_resume_edit_job_intent_save_btn);
    }

    /**
     * All seven targets share this activity's onClick, which dispatches by view id.
     */
    private void bindClickListeners() {
        jobStatusLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        salaryLayout.setOnClickListener(this);
        readyTimeLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    /**
     * Stops before any request when validateInput fails. Only each field's name is sent, not its
     * id, in the order status, industry, position, area, salary, ready time.
     */
    private void saveJobIntent() {
        if (validateInput() == false)
            return;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        String jobStatus = jobStatusItem.getName();
        String industry = industryItem.getName();
        String position = positionItem.getName();
        String area = areaItem.getName();
        String salary = salaryItem.getName();
        String readyTime = readyTimeItem.getName();
        WLog.info("保存求职意向：", jobStatus + "&" + industry + "&" + position + "&"
                + area + "&" + salary + "&" + readyTime);
        ResumeApi.getInstance().saveJobIntent(jobStatus, industry, position, area, salary,
                readyTime, new ReturnApiResult<Void>() {
                    protected void onSucceed(Void obj) {
                        loadingDialog.dismiss();
                        // Storing 0 under "flag_refresh" makes WAL_MyResumeEditEduList reload its
                        // list the next time it resumes, since it reloads only on 0.
                        AppCache.getInstance().put("flag_refresh", 0);
                        finish();
                    }

                    // On failure only the dialog closes; the screen stays open with the current
                    // selections, so the user can save again.
                    @Override
                    protected void onFailed(String responseCode, String message) {
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * 校验输入数据
     */
    private boolean validateInput() {

        // Checks the six names in a fixed order and stops at the first missing one: it shows that
        // field's toast with duration argument 3000 and returns false. TextUtils.isEmpty is true
        // for both null and an empty string.
        String jobStatus = jobStatusItem.getName();
        String industry = industryItem.getName();
        String position = positionItem.getName();
        String area = areaItem.getName();
        String salary = salaryItem.getName();
        String readyTime = readyTimeItem.getName();
        if (TextUtils.isEmpty(jobStatus)) {
            ToastHelper.show(this, "请选择求职状态", 3000);
            return false;
        }
        if (TextUtils.isEmpty(industry)) {
            ToastHelper.show(this, "请选择期望行业", 3000);
            return false;
        }
        // Position, area and salary also reject the literal text "null". For example, a position
        // whose name is "null" is non-empty, but it still shows the position toast and returns
        // false.
        if (TextUtils.isEmpty(position) || position == null || position.equals("null")) {
            ToastHelper.show(this, "请选择期望职能", 3000);
            return false;
        }
        if (TextUtils.isEmpty(area) || area == null || area.equals("null")) {
            ToastHelper.show(this, "请选择期望地点", 3000);
            return false;
        }
        if (TextUtils.isEmpty(salary) || salary.equals("null")) {
            ToastHelper.show(this, "请选择期望月薪", 3000);
            return false;
        }
        if (TextUtils.isEmpty(readyTime)) {
            ToastHelper.show(this, "请选择到岗时间", 3000);
            return false;
        }
        // Reached only when all six checks pass, which lets saveJobIntent send the request.
        return true;
    }

    /**
     * Highlights the row before the picker shows. The highlight is cleared either by a choice or
     * by the dismiss listener.
     */
    private void showReadyTimePicker() {
        setFieldHighlight(readyTimeLayout, readyTimeValueText, readyTimeArrow,
                readyTimeText, true);
        // The dialog and its two listeners are built only on the first tap; later taps show the
        // same dialog again.
        if (readyTimePicker == null) {
            readyTimePicker = new ReadyTimePickerDialog(this);
            readyTimePicker.setOnRightButtonCallback(new ReadyTimePickerDialog.OnRightButtonCallback() {
                @Override
                public void onClickWorkPosition(WorkPositionInfo workPositionInfo) {
                    setFieldHighlight(readyTimeLayout, readyTimeValueText,
                            readyTimeArrow, readyTimeText, false);
                    // Both text views get the chosen name and readyTimeItem is replaced, so the
                    // next save sends this choice.
                    readyTimeText.setText(workPositionInfo.getName());
                    readyTimeValueText.setText(workPositionInfo.getName());
                    readyTimeItem = workPositionInfo;

                }
            });
            // Clears the highlight when the picker closes without a choice as well.
            readyTimePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setFieldHighlight(readyTimeLayout, readyTimeValueText,
                            readyTimeArrow, readyTimeText, false);
                }
            });
        }
        readyTimePicker.show();
    }

    /**
     * Same highlight, build-once and store steps as showReadyTimePicker, applied to the salary
     * field and salaryItem.
     */
    private void showSalaryPicker() {
        setFieldHighlight(salaryLayout, salaryValueText, salaryArrow,
                salaryText, true);
        if (salaryPicker == null) {
            salaryPicker = new SalaryPickerDialog(this);
            salaryPicker.setOnRightButtonCallback(new SalaryPickerDialog.OnRightButtonCallback() {
                @Override
                public void onClickWorkPosition(WorkPositionInfo workPositionInfo) {
                    setFieldHighlight(salaryLayout, salaryValueText,
                            salaryArrow, salaryText, false);
                    salaryText.setText(workPositionInfo.getName());
                    salaryValueText.setText(workPositionInfo.getName());
                    salaryItem = workPositionInfo;
                }
            });
            salaryPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setFieldHighlight(salaryLayout, salaryValueText,
                            salaryArrow, salaryText, false);
                }
            });
        }
        salaryPicker.show();
    }

    /**
     * Same flow as the other pickers, except that the callback also keeps the chosen id in
     * draftIndustry.
     */
    private void showIndustryPicker() {
        setFieldHighlight(industryLayout, industryValueText, industryArrow,
                industryText, true);
        if (industryPicker == null) {
            industryPicker = new IndustryPickerDialog(this);
            industryPicker.setOnRightButtonCallback(new IndustryPickerDialog.OnRightButtonCallback() {
                @Override
                public void onClickWorkPosition(WorkPositionInfo workPositionInfo) {
                    setFieldHighlight(industryLayout, industryValueText,
                            industryArrow, industryText, false);
                    industryText.setText(workPositionInfo.getName());
                    industryValueText.setText(workPositionInfo.getName());
                    industryItem = workPositionInfo;
                    draftIndustry = workPositionInfo.getId();
                }
            });
            industryPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setFieldHighlight(industryLayout, industryValueText,
                            industryArrow, industryText, false);
                }
            });
        }
        industryPicker.show();
    }

    /**
     * Same flow; this picker's callback method is onClick rather than onClickWorkPosition, and the
     * choice becomes positionItem.
     */
    private void showPositionPicker() {
        setFieldHighlight(positionLayout, positionValueText, positionArrow,
                positionText, true);
        if (positionPicker == null) {
            positionPicker = new PositionPickerDialog(this);
            positionPicker.setOnRightButtonCallback(new PositionPickerDialog.OnRightButtonCallback() {
                @Override
                public void onClick(WorkPositionInfo workPositionInfo) {
                    setFieldHighlight(positionLayout,
                            positionValueText, positionArrow, positionText,
                            false);
                    positionText.setText(workPositionInfo.getName());
                    positionValueText.setText(workPositionInfo.getName());
                    positionItem = workPositionInfo;
                }
            });

            positionPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    setFieldHighlight(positionLayout,
                            positionValueText, positionArrow,
                            positionText, false);
                }
            });
        }
        positionPicker.show();
    }

    /**
     * Same flow; the callback also keeps the chosen id in draftJobStatus before replacing
     * jobStatusItem.
     */
    private void showJobStatusPicker() {
        setFieldHighlight(jobStatusLayout, jobStatusValueText, jobStatusArrow,
                jobStatusText, true);
        if (jobStatusPicker == null) {
            jobStatusPicker = new JobStatusPickerDialog(this);
            jobStatusPicker
                    .setOnRightButtonCallback(new JobStatusPickerDialog.OnRightButtonCallback() {
                        @Override
                        public void onClickWorkPosition(
                                WorkPositionInfo workPositionInfo) {
                            setFieldHighlight(jobStatusLayout,
                                    jobStatusValueText, jobStatusArrow,
                                    jobStatusText, false);
                            jobStatusText.setText(workPositionInfo.getName());
                            draftJobStatus = workPositionInfo.getId();
                            jobStatusValueText.setText(workPositionInfo.getName());
                            jobStatusItem = workPositionInfo;
                        }
                    });
            jobStatusPicker
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            setFieldHighlight(jobStatusLayout,
                                    jobStatusValueText, jobStatusArrow,
                                    jobStatusText, false);
                        }
                    });
        }
        jobStatusPicker.show();
    }

    /**
     * Same flow for the area field; the chosen WorkPositionInfo becomes areaItem.
     */
    private void showAreaPicker() {
        setFieldHighlight(areaLayout, areaValueText, areaArrow,
                areaText, true);
        if (areaPicker == null) {
            areaPicker = new AreaPickerDialog(this);
            areaPicker.setOnRightButtonCallback(new AreaPickerDialog.OnRightButtonCallback() {
                @Override
                public void onClick(final WorkPositionInfo area) {
                    setFieldHighlight(areaLayout, areaValueText, areaArrow, areaText, false);
                    areaText.setText(area.getName());
                    areaValueText.setText(area.getName());
                    areaItem = area;
                }
            });
            areaPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            setFieldHighlight(areaLayout, areaValueText, areaArrow, areaText, false);
                        }
                    });
        }
        areaPicker.show();
    }

    /**
     * Order matters here: the layout must be set before initViews looks up views, and the views
     * must exist before bindJobIntent writes text into them.
     */
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.wal_my_resume_edit_job_intent);
        initViews();
        bindClickListeners();
        // Reads the JobIntention cached under "jobIntent"; bindJobIntent needs this entry to be
        // present.
        jobIntent = (JobIntention) AppCache
                .getInstance().get("jobIntent");
        bindJobIntent(jobIntent);
    }

    @Override
    protected void onResumeContent() {
        super.onResumeContent();

    }

    /**
     * Each row layout id opens its own picker and the save button id runs saveJobIntent. Any other
     * id falls through the switch and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wal_resume_edit_job_intent_job_status_layout:
                // 求职状态
                showJobStatusPicker();
                break;
            case R.id.wal_resume_edit_job_intent_industry_layout:
                // 期望行业
                showIndustryPicker();
                break;
            case R.id.wal_resume_edit_job_intent_position_layout:
                // 期望职能
                showPositionPicker();
                break;
            case R.id.wal_resume_edit_job_intent_area_layout:
                // 期望地点
                showAreaPicker();
                break;
            case R.id.wal_resume_edit_job_intent_salary_layout:
                // 期望月薪
                showSalaryPicker();
                break;
            case R.id.wal_resume_edit_job_intent_ready_time_layout:
                // 到岗时间
                showReadyTimePicker();
                break;
            case R.id.employee_my_resume_edit_job_intent_save_btn:
                // 保存
                saveJobIntent();
                break;
        }
    }
}
