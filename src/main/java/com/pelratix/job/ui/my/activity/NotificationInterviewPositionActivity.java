/*
 * Lists positions with interview notices and opens a notice as a web page. A row tap sends the
 * row's applyId to CompanyListPresenter.searchByKeyword. showUrl, a CompanyView callback, hands a
 * title and url to CommonWebViewActivity through Navigator. Unlike the sibling position lists,
 * initView fetches the first page itself rather than taking it from Navigator.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.third.UmengAnalytics;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.main.activity.CommonWebViewActivity;
import com.pelratix.job.ui.my.CompanyListPresenter;
import com.pelratix.job.ui.my.CompanyView;
import com.pelratix.job.ui.my.adapter.ResumeViewedAdapter;

public class NotificationInterviewPositionActivity extends PositionListPage implements CompanyView {
    
    @Override
    protected BaseListAdapter createAdapter() {
        return createViewedAdapter();
    }
    
    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        UmengAnalytics.onEvent(this, "click_interviewDetail", "my_interview");
        // position is the tapped row index and is used directly to read that row's bean from the
        // adapter.
        PositionBean positionBean = ((ResumeViewedAdapter)adapter).getItem(position);
        ((CompanyListPresenter)myPresenter).searchByKeyword(positionBean.getApplyId());
    }
    
    @Override
    public void showUrl(String url) {
        // All three values are put in Navigator before ForwardWinChange, so they are already in
        // place for the next screen.
        Navigator.getInstance().putString("title", "通知面试");
        Navigator.getInstance().putString("url", url);
        Navigator.getInstance().putBoolean("notReceivedTitle", true);
        ForwardWinChange(CommonWebViewActivity.class);
    }
    
    protected ResumeViewedAdapter createViewedAdapter() {
        return new ResumeViewedAdapter(this);
    }
    
    public CompanyListPresenter createPresenter() {
        return new CompanyListPresenter(this);
    }
    
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }
    
    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("通知面试");
        // No list is handed over for this page, so the first page is requested here with
        // isLoadingMore false.
        loadData(false);
    }
    
    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        ((CompanyListPresenter)myPresenter).loadPositions(pageIndex, isLoadingMore);
    }
}
