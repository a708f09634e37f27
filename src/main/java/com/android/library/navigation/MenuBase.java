/*
 * Screen callbacks MenuControl invokes: SetScreenInfo, Initialize, OnPrepareShow, Show; when
 * leaving: Exit, OnPrepareDismiss, OnDismiss.
 */
package com.android.library.navigation;

public interface MenuBase {

    /**
     * 在此方法中处理全部的业务逻辑
     */
    void Initialize();

    void SetScreenInfo();

    /**
     * 离开当前页面
     */
    void Exit();

    void Show();

    void OnPrepareShow();

    void OnDismiss();

    void OnPrepareDismiss();

}
