/*
 * Lists positions that are currently published and handles row actions on them: recommend, mark
 * urgent, refresh and take offline, each reported back through onItemAction with a numeric action.
 * The first page and total come from Navigator in initView, and later pages from
 * PositionItemPresenter.loadOnline. A row tap opens PositionDetailActivity with the row's
 * positionId. Errors 11010 and 11011 become a contact dialog showing the server message, and other
 * errors go to the base page.
 */
package com.pelratix.job.ui.my.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.library.navigation.MenuControl;
import com.android.library.third.UmengAnalytics;
import com.pelratix.job.R;
import com.pelratix.job.base.BaseListAdapter;
import com.pelratix.job.base.Navigator;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.PositionListPage;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.PositionBean;
import com.pelratix.job.ui.my.PositionItemPresenter;
import com.pelratix.job.ui.my.PositionItemView;
import com.pelratix.job.ui.my.adapter.PositionAdapter;
import com.pelratix.job.ui.position.activity.PositionDetailActivity;

import java.util.ArrayList;

public class PublishPositionActivity extends PositionListPage implements PositionItemView {

    @Override
    protected BaseListAdapter createAdapter() {
        return createPositionAdapter();
    }

    @Override
    public void onItemAction(int action, View view, int position) {
        // Actions 1 and 2 re-mark the row in the adapter. Action 3 changes nothing in the adapter
        // and only shows a toast. Action 4 collapses the row out of the list. Any other value is
        // ignored.
        switch (action) {
        case 1:
            ((PositionAdapter) adapter).markRecommend(position, view);
            ToastHelper.showShort(this, "推荐成功");
            break;
        case 2:
            ((PositionAdapter) adapter).markUrgent(position, view);
            ToastHelper.showShort(this, "加急成功");
            break;
        case 3:
            ToastHelper.showShort(this, "刷新成功");
            break;
        case 4:
            ((PositionAdapter) adapter).collapseItem(view, position);
            ToastHelper.showShort(this, "下线成功");
            break;
        }
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        // positionId is stored in Navigator before pushScreen, so it is already in place for the
        // detail screen.
        PositionBean bean = ((PositionAdapter) adapter).getItem(position);
        Navigator.getInstance().putString("positionId", bean.getPositionId());
        MenuControl.getInstance().pushScreen(PositionDetailActivity.class);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    protected PositionAdapter createPositionAdapter() {
        return new PositionAdapter(this, (PositionItemPresenter) myPresenter);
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
        titleBar.setTitleBar("发布中的职位");
        // The total defaults to 0 when absent, and the handed-over list is shown as a first page
        // rather than appended.
        setTotal(Navigator.getInstance().popIntOrDefault("total", 0));
        showData((ArrayList) Navigator.getInstance().popObject("positionList"), false);
        ((PositionAdapter) adapter).setEmptyListener(new PublishPositionEmptyCallback(this));
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        ((PositionItemPresenter) myPresenter).loadOnline(pageIndex, isLoadingMore);
    }

    /**
     * 11010、11011 弹出联系对话框，其余错误交给父类处理
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        if (errorCode == 11010 || errorCode == 11011) {
            // Each of the two codes logs its own analytics event before the dialog opens.
            if (errorCode == 11010) {
                UmengAnalytics.onEvent(this, "show_noRecommend", "job_manage");
            } else if (errorCode == 11011) {
                UmengAnalytics.onEvent(this, "show_noUrgent", "job_manage");
            }
            InputDialog dialog = new InputDialog(this);
            dialog.setTitle(errorMsg);
            dialog.setCancelText("立即联系");
            // The listener receives the error code, so one listener class serves both dialogs.
            dialog.setCancelListener(new PublishPositionDialListener(this, errorCode, dialog));
            dialog.show();
        } else {
            // Code 209 is only logged and still gets the base error handling.
            if (errorCode == 209) {
                UmengAnalytics.onEvent(this, "show_alreadyUpdate", "job_manage");
            }
            super.showError(errorCode, errorMsg);
        }
    }
}
