/*
 * Shows a paged list of salaries for one company. onInit reads the company id cached under
 * "companyId", binds the title bar, list and empty-state views, and attaches listeners. The first
 * onPageResume shows a loading dialog, wraps salaryList in a SalaryAdapter, attaches it to the
 * list and calls loadData. loadData requests page pageIndex of pageSize entries through SalaryApi,
 * with a SalaryListCallback built on this activity. The callback, the scroll callback and the
 * listeners get this activity, so they can reach its package-private fields (list, adapter, page
 * counters, dialog) from the same package.
 */
package com.pelratix.screen.dest.fragment.consultion.detaillist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.WListView;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.model.JobDetail;
import com.pelratix.job.net.service.SalaryApi;

import java.util.ArrayList;
import java.util.List;

public class WAL_Salary_More
  extends BaseActivity
{
  private CommonTitleBar titleBar;
  WListView listView;
  private View noFoundLayout;
  SalaryAdapter adapter;
  List salaryList;
  JobDetail jobDetail;
  private String companyId = "";
  /**
   * Pages are counted from 1, and each request asks for pageSize (20) entries.
   */
  int pageIndex = 1;
  int pageSize = 20;
  /**
   * Limits the dialog, adapter setup and first load to the first resume only.
   */
  private boolean firstLoad = true;
  LoadingDialog loadingDialog = null;
  
  /**
   * Asks for salaries of a single job by its id, with the result going to JobSalaryCallback.
   * jobDetail must be non-null.
   */
  void loadSalary(JobDetail jobDetail)
  {
    SalaryApi.getInstance().requestJobSalary(new JobSalaryCallback(this), jobDetail.getId());
  }
  
  /**
   * Exactly one of the two views is shown: the list when visible is true, otherwise the no-found
   * layout. Both use VISIBLE (0) and GONE (8).
   */
  void setListVisible(boolean visible)
  {
    if (visible)
    {
      this.noFoundLayout.setVisibility(8);
      this.listView.setVisibility(0);
      return;
    }
    this.noFoundLayout.setVisibility(0);
    this.listView.setVisibility(8);
  }
  
  private void initViews()
  {
    this.titleBar = ((CommonTitleBar)findViewById(R.id.wal_detail_list_filter_bar));
    this.noFoundLayout = ((RelativeLayout)findViewById(R.id.no_found_layout));
    this.salaryList = new ArrayList();
    this.titleBar.setRightBtnVisiblity(false);
    this.titleBar.setBarTitle("公司工资");
    this.listView = ((WListView)findViewById(R.id.wal_detail_listview));
    this.listView.setDividerHeight(0);
    this.listView.setScrollListenerCallback(new ListScrollCallback(this));
  }
  
  private void setListeners()
  {
    this.titleBar.setLeftBtnClickEvent(new BackClickListener(this));
    this.listView.setOnItemClickListener(new SalaryItemClickListener(this));
    this.noFoundLayout.setOnClickListener(new NoFoundClickListener(this));
  }
  
  final void loadData()
  {
    // The list is put into its loading state before the request, so it shows that a load is in
    // progress.
    this.listView.setStateDataIsLoading(true);
    SalaryApi.getInstance().requestSalaryList(new SalaryListCallback(this), this.pageIndex, this.companyId, this.pageSize);
  }
  
  @Override
  protected void onInit(Bundle bundle)
  {
    super.onInit(bundle);
    setContentView(R.layout.wal_detail_list);
    this.companyId = AppCache.getInstance().getString("companyId");
    initViews();
    setListeners();
  }
  
  @Override
  protected void onPageResume()
  {
    super.onPageResume();
    if (this.firstLoad)
    {
      this.loadingDialog = new LoadingDialog(this);
      this.loadingDialog.show();
      // The adapter is created only if none exists yet. The same salaryList instance is shared
      // with it, so filling that list and notifying the adapter updates the screen.
      if (this.adapter == null) {
        this.adapter = new SalaryAdapter(this, this.salaryList);
      }
      this.listView.setAdapter(this.adapter);
      this.adapter.notifyDataSetChanged();
      // Runs setListeners a second time; each set...Listener call replaces the listener set in
      // onInit rather than adding another.
      setListeners();
      this.firstLoad = false;
      loadData();
    }
  }
}
