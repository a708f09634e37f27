package com.pelratix.job.ui.my;

import android.view.View;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.model.bean.PositionBean;

/**
 * 列表项操作控制器
 *
 */
public class PositionItemPresenter extends com.pelratix.job.base2.PositionPresenter<PositionItemView> {

    /**
     * 默认的构造函数
     *
     * @param view 列表操作视图
     */
    public PositionItemPresenter(PositionItemView view) {
        // Each item request finishes through a numbered ItemAction callback, and that number
        // reaches onItemAction: deletePosition 0, recommendPosition 1, urgentPosition 2,
        // refreshPosition 3, offlinePosition 4, republishPosition 5. The view tells them apart only by
        // this number, so keep the pairs in step.
        super(view);
    }

    /**
     * @param id       编号
     * @param view     列表项视图
     * @param position 列表项位置
     */
    public void deletePosition(String id, View view, int position) {
        if (isViewAttached()) {
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // The row view and position are carried to the callback, so the same row is handled
            // after the reply.
            final ItemAction0 itemAction = new ItemAction0(this, view, position);
            pelratixApi.deletePosition(id, itemAction, getView());
        }
    }

    /**
     * @param id       编号
     * @param remark   备注
     * @param view     列表项视图
     * @param position 列表项位置
     */
    public void republishPosition(String id, int remark, View view, int position) {
        if (isViewAttached()) {
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // Completion reaches the view as action 5, with this row's view and position.
            final ItemAction5 itemAction = new ItemAction5(this, view, position);
            pelratixApi.republishPosition(id, remark, itemAction, getView());
        }
    }

    /**
     * 加载职位列表
     *
     * @param page    页码
     * @param isClear 是否清空列表
     */
    public void loadOnline(int page, boolean isClear) {
        // The three list loads here share one shape and differ only in endpoint and response type:
        // online, offline and unchecked results.
        showLoadingForFirstPage(page, isClear);
        final PelratixApi pelratixApi = new PelratixApi();
        final PositionCollectType collectType = new PositionCollectType(this);
        final PositionBean positionBean = new PositionBean();
        pelratixApi.getOnlineResults(page, createListCallback(positionBean, collectType, isClear), getView());
    }

    /**
     * @param id       编号
     * @param view     列表项视图
     * @param position 列表项位置
     */
    public void offlinePosition(String id, View view, int position) {
        if (isViewAttached()) {
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // Completion reaches the view as action 4.
            final ItemAction4 itemAction = new ItemAction4(this, view, position);
            pelratixApi.offlinePosition(id, itemAction, getView());
        }
    }

    /**
     * @param id       编号
     * @param remark   备注
     * @param view     列表项视图
     * @param position 列表项位置
     */
    public void recommendPosition(String id, int remark, View view, int position) {
        if (isViewAttached()) {
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // Completion reaches the view as action 1.
            final ItemAction1 itemAction = new ItemAction1(this, view, position);
            pelratixApi.recommendPosition(id, remark, itemAction, getView());
        }
    }

    /**
     * 加载已下线的职位列表
     *
     * @param page    页码
     * @param isClear 是否清空
     */
    public void loadOffline(int page, boolean isClear) {
        showLoadingForFirstPage(page, isClear);
        // 发送请求到服务器
        final PelratixApi pelratixApi = new PelratixApi();
        final PositionFavoriteType favoriteType = new PositionFavoriteType(this);
        final PositionBean positionBean = new PositionBean();
        pelratixApi.getOfflineResults(page, createListCallback(positionBean, favoriteType, isClear), getView());
    }

    /**
     * @param id       编号
     * @param remark   备注
     * @param view     列表项视图
     * @param position 列表项位置
     */
    public void urgentPosition(String id, int remark, View view, int position) {
        if (isViewAttached()) {
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // Completion reaches the view as action 2.
            final ItemAction2 itemAction = new ItemAction2(this, view, position);
            pelratixApi.urgentPosition(id, remark, itemAction, getView());
        }
    }

    /**
     * 加载未审阅的列表
     *
     * @param page    页码
     * @param isClear 是否清空
     */
    public void loadUnchecked(int page, boolean isClear) {
        showLoadingForFirstPage(page, isClear);
        final PelratixApi pelratixApi = new PelratixApi();
        final PositionDeliverType deliverType = new PositionDeliverType(this);
        final PositionBean positionBean = new PositionBean();
        pelratixApi.getUncheckedResults(page, createListCallback(positionBean, deliverType, isClear), getView());
    }

    /**
     * @param id       编号
     * @param remark   备注
     * @param view     列表项视图
     * @param position 列表项位置
     */
    public void refreshPosition(String id, int remark, View view, int position) {
        if (isViewAttached()) {
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            // Completion reaches the view as action 3.
            final ItemAction3 itemAction = new ItemAction3(this, view, position);
            pelratixApi.refreshPosition(id, remark, itemAction, getView());
        }
    }
}
