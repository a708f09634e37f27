/*
 * Lists offline positions and lets each row be deleted or republished through
 * OfflinePositionAdapter, which shares the page's PositionItemPresenter. The first page and total
 * arrive through Navigator in initView, and later pages come from loadOffline. Results return
 * through onItemAction, which collapses the row and shows a toast. showError turns error 11004
 * into a contact dialog.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.ui.my.PositionItemPresenter;
import com.pelratix.job.ui.my.PositionItemView;
import com.pelratix.job.ui.my.adapter.OfflinePositionAdapter;

import java.util.ArrayList;

public class OfflinePositionActivity extends PositionListPage implements PositionItemView {

    @Override
    protected BaseListAdapter createAdapter() {
        return createOfflineAdapter();
    }

    /**
     * Both outcomes remove the row. Action 0 toasts a successful deletion, and any other value
     * toasts a successful republish.
     */
    @Override
    public void onItemAction(int action, View view, int position) {
        ((OfflinePositionAdapter) adapter).collapseItem(view, position);
        if (action == 0) {
            ToastHelper.showShort(this, "删除成功");
        } else {
            ToastHelper.showShort(this, "重新发布成功");
        }
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // Tapping a row does nothing here.
        return;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    public PositionItemPresenter createPresenter() {
        return new PositionItemPresenter(this);
    }

    protected OfflinePositionAdapter createOfflineAdapter() {
        return new OfflinePositionAdapter(this, (PositionItemPresenter) myPresenter);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("已下线的职位");
        // The total defaults to 0 when none was stored. The handed-over list is shown as a first
        // page (false), not appended.
        setTotal(Navigator.getInstance().popIntOrDefault("total", 0));
        showData((ArrayList) Navigator.getInstance().popObject("positionList"), false);
        ((OfflinePositionAdapter) adapter).setEmptyListener(new OfflinePositionEmptyCallback(this));
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        ((PositionItemPresenter) myPresenter).loadOffline(pageIndex, isLoadingMore);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // 11004：剩余发布数不足
        if (errorCode == 11004) {
            // The dialog's cancel button is relabelled as a contact action and wired to
            // OfflinePositionDialListener, which receives both this page and the dialog.
            InputDialog dialog = new InputDialog(this);
            dialog.setTitle("您当前剩余的发布数不足，增加发布数请咨询400-000-0000");
            dialog.setCancelText("立即联系");
            dialog.setCancelListener(new OfflinePositionDialListener(this, dialog));
            dialog.show();
        } else {
            // Every other error code keeps the base page's error handling.
            super.showError(errorCode, errorMsg);
        }
    }
}
