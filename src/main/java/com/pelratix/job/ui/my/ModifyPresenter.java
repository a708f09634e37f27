/*
 * Sends a change to a single field for a view typed on String. It shows loading, then passes the
 * filter and keyword to the API. The callback is built by the base createCallback with ModifyType,
 * which reads the reply as a base bean of String.
 */
package com.pelratix.job.ui.my;

import com.pelratix.job.api.PelratixApi;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.BaseView;

/**
 * 修改信息的控制器
 *
 */
public class ModifyPresenter extends BasePresenter<BaseView<String>> {
    /**
     * 初始化基本控制器
     *
     * @param baseView 基本视图
     */
    public ModifyPresenter(BaseView<String> baseView) {
        super(baseView);
    }

    /**
     * 修改字段
     *
     * @param filter  过滤器
     * @param keyword 关键字
     */
    public void modifyField(String filter, String keyword) {
        // When no view is attached, nothing is shown and no request is sent.
        if (isViewAttached()) {
            // 修改值
            getView().showLoading(false);
            final PelratixApi pelratixApi = new PelratixApi();
            final ModifyType modifyType = new ModifyType(this);
            final String result = new String();
            pelratixApi.setNotFit(filter, keyword, createCallback(result, modifyType, false), getView());
        }
    }

}
