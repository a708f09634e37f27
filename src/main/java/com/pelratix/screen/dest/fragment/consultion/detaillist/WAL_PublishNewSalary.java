/*
 * Provides a form screen where the user posts a monthly salary for a company. onInit inflates the
 * layout, reads a cached string under the key "info" into companyId and shows that string as the
 * company name. It then binds the views and attaches focus and click listeners. Those listeners
 * are separate classes built with this activity. They reach its package-private fields and methods
 * such as setFocusStyle and submit. submit runs validate, and only if every check passes does it
 * show a loading dialog and send companyId, the picked location value, the position text and the
 * salary text through CompanyApi.publishSalary.
 */
package com.pelratix.screen.dest.fragment.consultion.detaillist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.picker.PickerItem;
import com.pelratix.job.R;
import com.pelratix.job.b.d.a.CompanyApi;
import com.pelratix.job.component.dialog.ToastHelper;

public class WAL_PublishNewSalary
  extends BaseActivity
{
  private TextView companyNameText = null;
  PickerItem locationPicker;
  TextView locationText = null;
  private TextView positionText = null;
  private TextView salaryText = null;
  RelativeLayout locationLayout = null;
  TextView sendButton = null;
  private String companyId = null;
  TextView locationTipText = null;
  ImageView locationArrow = null;
  LinearLayout positionLayout = null;
  LinearLayout salaryLayout = null;
  private CommonTitleBar titleBar;
  
  /**
   * Switches one input row between two looks. When focused, the row gets the pressed input-box
   * background and the down arrow, and the label, text and hint all turn green (#1c9f6a).
   * Otherwise it gets the plain background and arrow, a black label, dark grey text and a lighter
   * grey hint. The early return keeps the two styles from mixing.
   */
  final void setFocusStyle(View view, TextView labelText, ImageView arrowImage, TextView inputText, boolean focused)
  {
    if (focused)
    {
      view.setBackgroundResource(R.drawable.inputbox_down);
      labelText.setTextColor(Color.parseColor("#1c9f6a"));
      arrowImage.setImageResource(R.drawable.search_arrow_down);
      inputText.setTextColor(Color.parseColor("#1c9f6a"));
      inputText.setHintTextColor(Color.parseColor("#1c9f6a"));
      return;
    }
    view.setBackgroundResource(R.drawable.inputbox);
    // -16777216 is 0xFF000000, which is opaque black in Android's ARGB colour ints.
    labelText.setTextColor(-16777216);
    arrowImage.setImageResource(R.drawable.search_arrow);
    inputText.setTextColor(Color.parseColor("#46484a"));
    inputText.setHintTextColor(Color.parseColor("#717171"));
  }
  
  private void setCompanyName(String name)
  {
    this.companyNameText.setText(name);
  }
  
  /**
   * Marks the view focusable before asking for focus, because requestFocus does nothing on a view
   * that cannot take focus. Focus is then requested both normally and from touch.
   */
  private void requestFocusView(View view)
  {
    view.setFocusable(true);
    view.requestFocus();
    view.requestFocusFromTouch();
  }
  
  /**
   * Must run after setContentView, since findViewById only finds views in the inflated layout;
   * before that every lookup here would return null. The title bar is made visible, its collect
   * and right buttons are hidden, and its title is set.
   */
  private void initViews()
  {
    this.titleBar = ((CommonTitleBar)findViewById(R.id.wal_publish_new_salary_bar));
    this.titleBar.setVisibility(0);
    this.titleBar.setCollectBtnVisiblity(false);
    this.titleBar.setRightBtnVisiblity(false);
    this.titleBar.setBarTitle("晒工资");
    this.locationLayout = ((RelativeLayout)findViewById(R.id.employee_interview_salary_location_layout));
    this.locationText = ((TextView)findViewById(R.id.employee_interview_salary_location));
    this.companyNameText = ((TextView)findViewById(R.id.employee_interview_salary_company_name));
    this.positionText = ((TextView)findViewById(R.id.employee_interview_salary_position));
    this.salaryText = ((TextView)findViewById(R.id.employee_interview_salary_mount));
    this.sendButton = ((TextView)findViewById(R.id.employee_interview_send_btn));
    this.locationTipText = ((TextView)findViewById(R.id.employee_interview_salary_location_txv));
    this.locationArrow = ((ImageView)findViewById(R.id.employee_interview_salary_location_goto));
    this.positionLayout = ((LinearLayout)findViewById(R.id.employee_interview_salary_position_layout));
    this.salaryLayout = ((LinearLayout)findViewById(R.id.employee_interview_salary_mount_layout));
  }
  
  /**
   * Depends on initViews having filled these fields; otherwise the calls would hit null fields.
   */
  private void setListeners()
  {
    this.positionText.setOnFocusChangeListener(new PositionFocusListener(this));
    this.salaryText.setOnFocusChangeListener(new SalaryFocusListener(this));
    this.locationLayout.setOnClickListener(new LocationClickListener(this));
    this.sendButton.setOnClickListener(new SendClickListener(this));
  }
  
  // Checks that location, position and a monthly salary between 500 and 50000 are entered.
  private boolean validate()
  {
    this.companyNameText.getText().toString();
    // Checks run in a fixed order: location, then position, then salary. The first failure shows a
    // toast for 3000 ms and returns false, so the user sees one message at a time.
    if (TextUtils.isEmpty(this.locationText.getText().toString()))
    {
      ToastHelper.show(this, "请选择工作地点", 3000);
      return false;
    }
    if (TextUtils.isEmpty(this.positionText.getText().toString()))
    {
      ToastHelper.show(this, "请输入担任职位", 3000);
      return false;
    }
    String str = this.salaryText.getText().toString();
    if (TextUtils.isEmpty(str))
    {
      ToastHelper.show(this, "请输入每月工资", 3000);
      return false;
    }
    double amount;
    try
    {
      amount = Double.parseDouble(str);
    }
    catch (NumberFormatException e)
    {
      ToastHelper.show(this, "请输入每月工资", 3000);
      return false;
    }
    // The bounds are inclusive: 500 and 50000 pass, while 499.5 or 50000.01 are rejected with
    // their own toast.
    if (amount < 500.0D)
    {
      ToastHelper.show(this, "不支持小于500的工资发布，请修改", 3000);
      return false;
    }
    if (amount > 50000.0D)
    {
      ToastHelper.show(this, "不支持大于50000的工资发布，请修改", 3000);
      return false;
    }
    return true;
  }
  
  @Override
  protected void onInit(Bundle bundle)
  {
    super.onInit(bundle);
    setContentView(R.layout.frg_salary_to_publish);
    // The order matters. companyId is read before setCompanyName uses it, and the layout is set
    // before initViews looks up views.
    this.companyId = AppCache.getInstance().getString("info");
    initViews();
    setListeners();
    setCompanyName(this.companyId);
  }
  
  /**
   * Nothing is sent unless validate returns true. The salary goes out as the raw text the user
   * typed, not the parsed double. locationPicker.value is read here, so locationPicker must hold a
   * picked item by this time. The loading dialog is handed to PublishSalaryCallback together with
   * this activity, so the response is handled there.
   */
  protected void submit()
  {
    if (validate())
    {
      LoadingDialog loadingDialog = new LoadingDialog(this);
      loadingDialog.show();
      CompanyApi.getInstance().publishSalary(this.companyId, this.locationPicker.value, this.positionText.getText().toString(), this.salaryText.getText().toString(), new PublishSalaryCallback(this, loadingDialog));
    }
  }
}
