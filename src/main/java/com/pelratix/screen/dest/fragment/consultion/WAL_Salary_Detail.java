/*
 * Shows a salary detail screen: it reads "flag", "salaryDetail" and "companyName" from AppCache,
 * finds the title bar, SalaryView and scroll view, binds the SalaryView with the flag and detail,
 * and registers the title and more-salary listeners. Any exception in these steps is caught and
 * dropped, so the page still opens with whatever was set up before it.
 */
package com.pelratix.screen.dest.fragment.consultion;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ScrollView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.pelratix.job.R;
import com.pelratix.job.model.JobDetail;

public class WAL_Salary_Detail extends BaseActivity
{
  /** 标题栏*/
  private CommonTitleBar   titleBar;

  /** 公司名称*/
  String companyName;

  /** 工资视图*/
  private SalaryView       salaryView;

  /** 滚动视图*/
  ScrollView               scrollView       = null;

  /** 标志位*/
  private boolean          flag             = false;

  /** 工资详细信息*/
  private JobDetail salaryDetail = null;

  @Override
  protected void onPageCreate(Bundle savedInstanceState)
  {
    super.onPageCreate(savedInstanceState);

    setContentView(R.layout.wal_salary_detail);

    try
    {
      // The cache reads come first because initViews binds salaryView with flag and salaryDetail
      // straight away.
      flag = AppCache.getInstance().getBoolean("flag");

      salaryDetail = (JobDetail) AppCache.getInstance().getObject("salaryDetail");

      companyName = AppCache.getInstance().getString("companyName");

      initViews();

      setListeners();
    }
    catch (Exception e)
    {
    }

  }

  @Override
  protected void onPageDestroy()
  {
    super.onPageDestroy();
  }

  /**
   * 初始化控件
   */
  private void initViews()
  {
    // 标题栏
    titleBar = (CommonTitleBar) findViewById(R.id.wal_salary_detail_filter_bar);

    titleBar.setRightText("晒工资");

    titleBar.setBarTitle("工资详情");

    // 工资评定
    salaryView = (SalaryView) findViewById(R.id.wal_salary_detail);

    scrollView = (ScrollView) findViewById(R.id.wal_salary_detail_sv);

    salaryView.bind(flag, salaryDetail);
  }

  /**
   * 注册监听器
   */
  private void setListeners()
  {
    titleBar.setRightBtnClickEvent(new SalaryTitleRightClickListener(
        WAL_Salary_Detail.this));

    salaryView.setMoreSalaryClickListener(new SalaryMoreClickListener(
        WAL_Salary_Detail.this));
  }

  /**
   * 刷新滚动视图，并在 100 毫秒后执行后续处理
   */
  final void refreshScroll()
  {
    // Requests a redraw now and runs a SalaryScrollRunnable 100 ms later; the no-argument Handler
    // uses the calling thread's Looper.
    scrollView.invalidate();
    new Handler().postDelayed(new SalaryScrollRunnable(WAL_Salary_Detail.this),
        100);
  }
}
