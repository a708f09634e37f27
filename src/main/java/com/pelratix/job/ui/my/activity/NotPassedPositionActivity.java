/*
 * Shows positions that failed review as a manageable list. initView takes the total and first page
 * handed over through Navigator instead of fetching them, and later pages come from loadData
 * through PositionItemPresenter.loadUnchecked. The adapter and this page share one presenter, and
 * adapter actions report back through onItemAction.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.ui.my.PositionItemPresenter;
import com.pelratix.job.ui.my.PositionItemView;
import com.pelratix.job.ui.my.adapter.PositionManageAdapter;

import java.util.ArrayList;

public class NotPassedPositionActivity extends PositionListPage implements PositionItemView {
    
    @Override
    protected BaseListAdapter createAdapter() {
        return createManageAdapter();
    }
    
    /**
     * Every action value is handled the same way: the affected row is collapsed out of the list.
     */
    @Override
    public void onItemAction(int action, View view, int position) {
        ((PositionManageAdapter)adapter).collapseItem(view, position);
    }

    /**
     * Tapping a row does nothing on this page.
     */
    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        return;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }
    
    protected PositionManageAdapter createManageAdapter() {
        // The cast requires myPresenter to already hold a PositionItemPresenter when the adapter
        // is built.
        return new PositionManageAdapter(this, (PositionItemPresenter)myPresenter);
    }
    
    public PositionItemPresenter createPresenter() {
        return new PositionItemPresenter(this);
    }
    
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }
    
    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("审核未通过的职位");
        // If no total was stored under "total" it falls back to 0. The list under "positionList"
        // is shown as a first page (false), not appended.
        setTotal(Navigator.getInstance().popIntOrDefault("total", 0));
        showData((ArrayList)Navigator.getInstance().popObject("positionList"), false);
        ((PositionManageAdapter)adapter).setEmptyListener(new NotPassedPositionEmptyCallback(this));
    }
    
    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        ((PositionItemPresenter)myPresenter).loadUnchecked(pageIndex, isLoadingMore);
    }
}
