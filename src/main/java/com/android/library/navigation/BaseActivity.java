/*
 * Base activity for screens managed by MenuControl. It maps Android lifecycle callbacks onto the
 * capitalized hooks (OnCreate, OnResume, OnPause, OnDestroy, OnActivityResult, OnKeyDown) and the
 * onScreen* hooks, which are all empty here for subclasses to override. On create and on resume it
 * reports its class to Navigator. On pause it hides the soft keyboard, and it reports pause and
 * resume to MobclickAgent. Back-key presses that neither onKeyIntercept nor OnKeyDown claims go to
 * MenuControl.back(), and triggers from MenuControl arrive through TriggerForWinscape into
 * handleTrigger.
 */
package com.android.library.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.pelratix.job.AppViewManager;
import com.pelratix.job.base.Navigator;

public class BaseActivity extends android.support.v4.app.FragmentActivity implements MenuBase, WinscapeTrigger {

    /**
     * Hides the keyboard using the window token of AppViewManager's root view rather than this
     * activity's focused view, with the HIDE_NOT_ALWAYS flag.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View top = AppViewManager.getInstance().rootView;
        imm.hideSoftInputFromWindow(top.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化业务数据，在该方法之后 {@link #Show} 会被调用
     */
    @Override
    public void Initialize() {
    }

    /**
     * 屏幕跳转时候需要，用此方法重置屏幕信息
     */
    @Override
    public void SetScreenInfo() {
    }

    /**
     * 当用户从当前窗口跳转其他屏幕时使用，此时认为该窗口等待销毁
     */
    @Override
    public void Exit() {
    }

    /**
     * 告知窗口该刷新了， {@link #Initialize} 方法之后该方法会被调用
     */
    @Override
    public void Show() {

    }

    /**
     * 在 onCreate 中调用，用于初始化
     */
    protected void setup(Bundle extra) {
    }

    /**
     * 当开始处理触发器的时候执行
     */
    protected boolean handleTrigger(Trigger trigger) {
        // By default the trigger counts as handled; TriggerForWinscape and handleEvent return
        // whatever an override returns.
        return true;
    }

    /**
     * Static entry point that lets other code reach the protected handleTrigger of a given screen.
     */
    public static boolean handleEvent(BaseActivity owner, Trigger trigger) {
        return owner.handleTrigger(trigger);
    }


    /**
     * 该屏幕化为前台窗口 的时候，将会调用
     */
    protected void onScreenResume() {
    }

    /**
     * 该屏幕被后台 的时候，将会调用
     */
    protected void onScreenPause() {
    }

    /**
     * 该屏幕被停止的时候调用
     */
    protected void onScreenStop() {
    }

    /**
     * 保证 该屏幕被销毁 的时候调用
     */
    protected void onScreenDestroy() {
    }

    /**
     * 在即将被显示的时候，调用该方法。
     */
    @Override
    public void OnPrepareShow() {

    }

    /**
     * 在当前 Activity 被移除显示的时候，调用该方法
     */
    @Override
    public void OnDismiss() {

    }

    /**
     * 在当前 Activity 即将被移除显示的时候，调用该方法
     */
    @Override
    public void OnPrepareDismiss() {

    }

    /**
     * 当前屏幕拦截按键
     * @return true  客户端执行自定义的处理，导航控制不再处理该事件。
     * @return false 导航控制会执行默认处理
     */
    public boolean onKeyIntercept(int keyCode, KeyEvent event) {
        // Returning false lets onKeyDown go on to OnKeyDown and then to the default navigation
        // handling.
        return false;
    }

    /**
     * 触发函数, 针对 Winscape 执行触发器，采用触发器的模式来接受事件。
     *
     * @return {@link #handleTrigger} 的结果
     */
    @Override
    public boolean TriggerForWinscape(Trigger trigger) {
        return handleTrigger(trigger);
    }

    /**
     * 通过 View Id 获取渲染的 View
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * 通过 View Id 获取 parent 中的 View
     */
    protected <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    protected void OnCreate(Bundle savedInstanceState) {
    }

    protected void OnResume() {
    }

    protected void OnPause() {
    }

    protected void OnDestroy() {
    }

    protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean OnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Goes through MenuControl.pushScreen, which also selects transition 2; MenuControl.init must
     * have run, or getInstance returns null and this call throws NullPointerException.
     */
    public boolean ForwardWinChange(Class targetClass) {
        return MenuControl.getInstance().pushScreen(targetClass);
    }

    public boolean BackWinChange() {
        return MenuControl.getInstance().back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Navigator learns the class before setup and OnCreate run; both of these hooks receive
        // savedInstanceState.
        Navigator.getInstance().navigateTo(getClass());
        setup(savedInstanceState);
        OnCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The subclass hook runs before the framework teardown, and onScreenDestroy runs after it.
        OnDestroy();
        super.onDestroy();

        onScreenDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks onKeyIntercept first, then OnKeyDown. If both return false, BACK calls
        // MenuControl.back() and the event is consumed even when back() refuses (for example, with
        // only one screen on the stack). Any other key falls through to the framework.
        if (!onKeyIntercept(keyCode, event) && !OnKeyDown(keyCode, event)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                MenuControl.getInstance().back();
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the pause hooks run and before the analytics pause is
        // reported.
        super.onPause();
        hideSoftKeyboard();

        OnPause();
        onScreenPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the class again on resume, so a screen returning to the front is registered as
        // the current one.
        Navigator.getInstance().navigateTo(getClass());
        OnResume();
        onScreenResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        onScreenStop();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

}
