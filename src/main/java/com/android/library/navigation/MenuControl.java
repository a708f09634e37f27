/*
 * Singleton navigation controller that keeps a stack of ScreenInfo entries and swaps screen views
 * through the main activity, which acts as the ViewManager. Each public navigation call maps to an
 * action code passed to changeScreen. changeScreen edits the stack at once and posts
 * SwitchScreenTask after 20 ms. switchScreen then exits the current menu, drops stale views and
 * adds the new one, and applyWindowChange runs the new menu's setup callbacks and picks a
 * transition. A later requestWindowChangeEnd runs finishWindowChange, which removes the remaining
 * popped views, replays queued triggers and calls Show. init must run before getInstance returns
 * non-null.
 */
package com.android.library.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.android.library.util.WLog;
import com.pelratix.job.base.InterceptorRegistry;

import java.util.Stack;
import java.util.UUID;

public class MenuControl implements ConfigurationListener {

    /**
     * Stays null until init runs.
     */
    private static MenuControl instance = null;

    /**
     * Triggers that arrived while no current menu could take them; this is a LIFO stack, and
     * finishWindowChange restores arrival order when replaying them.
     */
    private Stack<Trigger> pendingTriggers = new Stack();
    private ScreenInfoStack screenInfoStack = new ScreenInfoStack(this);

    private boolean skipDelayedShow = false;

    private Class currentScreen = null;
    private Class targetScreen = null;
    private Class topScreen = null;

    /**
     * Transition for the next change only, kept within -1 to 5. applyWindowChange resets it to 0,
     * and 0 has no case there, so it yields -1 for both animation ids.
     */
    private int animationId = 0;

    /**
     * The menu that was current when switchScreen began. applyWindowChange sends it
     * OnPrepareDismiss and OnDismiss, then clears it.
     */
    private MenuBase dismissingMenu = null;



    private MenuHandler handler = new MenuHandler(this);

    public static MenuControl getInstance() {
        return instance;
    }

    /**
     * Creates the singleton once. Every call, including later ones, empties the pending triggers
     * and moves all stack entries to the backup stack.
     */
    public static void init(Context ctx) {
        if (instance == null) {
            instance = new MenuControl();
        }
        if (null != instance) {
            instance.reset();
        }
    }

    private boolean changeScreen(Class dstScreen, int actionType) {
        WLog.debug("MenuControlIF", "MenuControlIF: Screen["+dstScreen+"]ChangeType[" +actionType+"]");

        if (!screenInfoStack.isEmpty()) {
            topScreen = screenInfoStack.peek().getScreenClass();
        } else {
            topScreen = null;
        }

        if (topScreen != null && animationId == 0) {
            MenuControl.getInstance().setAnimationId(0);
        }

        // Codes with bit 0x1000000 set (16777217 to 16777222) add a screen, and applyWindowChange
        // animates those. Codes 1, 2, 4 and 5 go back and are animated only when animationId is 3.
        switch(actionType) {
            case 2:
                // 回到根屏幕
                if (0 == screenInfoStack.size() || 1 == screenInfoStack.size()) {
                    return false;
                }
                screenInfoStack.trimTo(1);
                screenInfoStack.peek().update(dstScreen, actionType, null);
                break;
            case 1:
                // 返回上一屏幕
                if (0 == screenInfoStack.size() || 1 == screenInfoStack.size()) {
                    return false;
                }
                screenInfoStack.pop();
                screenInfoStack.peek().update(dstScreen, actionType, null);
                break;
            case 16777217:
                // 压入新屏幕
                screenInfoStack.pushScreen(dstScreen, actionType, null);
                break;
            case 16777218:
                // 清空后压入
                screenInfoStack.clearStack();
                screenInfoStack.pushScreen(dstScreen, actionType, null);
                break;
            case 16777221:
                // 保留根屏幕后压入
                screenInfoStack.trimTo(1);
                screenInfoStack.pushScreen(dstScreen, actionType, null);
                break;
            case 4:
                // 回退到指定屏幕
                int oldSize = screenInfoStack.size();
                if (true == screenInfoStack.popToScreen(dstScreen)) {
                    if (oldSize == screenInfoStack.size()) {
                        return false;
                    }
                    screenInfoStack.peek().update(dstScreen, actionType, null);
                } else {
                    return false;
                }

                break;
            case 5:
                // 按指定屏幕的深度出栈
                int dToRoot = screenInfoStack.depthOf(dstScreen);
                WLog.info("depth=" + dToRoot);
                if (-1 == dToRoot || 1 > dToRoot || dToRoot >= screenInfoStack.size()) {
                    return false;
                }
                screenInfoStack.popCount(dToRoot);
                screenInfoStack.peek().update(null, actionType, null);
                break;
            case 16777219:
                // 替换栈顶
                screenInfoStack.pop();
                screenInfoStack.pushScreen(dstScreen, actionType, null);
                break;
            case 16777220:
                // 显示已存在的屏幕
                if (true == screenInfoStack.popToScreen(dstScreen)) {
                    screenInfoStack.pop();
                    screenInfoStack.pushScreen(dstScreen, actionType, null);
                } else {
                    return false;
                }
                break;
            case 16777222:
                // 已存在则重新显示，否则压入
                if (true == screenInfoStack.popToScreen(dstScreen)) {
                    screenInfoStack.pop();
                }
                screenInfoStack.pushScreen(dstScreen, actionType, null);
                break;
            default:
                return false;
        }
        // Unless skipDelayedShow is set, the view swap runs 20 ms later on the handler, by which
        // time the stack already holds the new top.
        if (skipDelayedShow) {
            skipDelayedShow = false;
        } else {
            handler.postDelayed(new SwitchScreenTask(this), 20);
        }

        return true;
    }

    /**
     * Hands the trigger both to the current menu, when it implements WinscapeTrigger, and to
     * InterceptorRegistry. With no such menu, the trigger waits in pendingTriggers until
     * finishWindowChange.
     */
    void triggerOrQueue(Trigger trigger) {
        WinscapeTrigger target = null;
        MenuBase menu = getViewManager().getCurrentMenu();
        if (menu instanceof WinscapeTrigger) {
            target = (WinscapeTrigger) menu;
        }
        if (null != target) {
            target.TriggerForWinscape(trigger);
            InterceptorRegistry.getInstance().dispatch(trigger);
        } else {
            pendingTriggers.push(trigger);
        }
    }

    void forwardTrigger(Trigger trigger) {
        postTrigger(trigger);
    }

    private void reset() {
        pendingTriggers.clear();
        screenInfoStack.clearStack();
    }

    void switchScreen() {
        Class dst = null;
        UUID dstUUID = null;

        ScreenInfo scrInfo = screenInfoStack.peek();
        if (null != scrInfo) {
            dst = scrInfo.getScreenClass();
            dstUUID = scrInfo.getUuid();
        }

        // Reads the menu that is current before addScreen runs; it gets Exit now and the dismiss
        // callbacks in applyWindowChange.
        MenuBase menu = getViewManager().getCurrentMenu();
        MenuBase amenuBase = null;
        if (menu instanceof MenuBase) {
            amenuBase = (MenuBase) menu;
        }
        if (amenuBase != null) {
            amenuBase.Exit();
        }
        dismissingMenu = amenuBase;

        if (null != dst) {
            targetScreen = dst;
            if (!canSwitchTo(targetScreen)) {
                System.exit(0);
            } else {
                WLog.debug("MenuControlIF", "MenuControlIF: -----Dst["+dst+"]");
                ScreenInfo thisWinfo = null;
                // Removes the views of popped entries but keeps the bottom entry of the backup
                // stack, the first one popped in this change. Its view stays until
                // finishWindowChange removes it.
                while (null != screenInfoStack.getBackupStack() && screenInfoStack.getBackupStack().size() > 1) {
                    thisWinfo = screenInfoStack.getBackupStack().pop();
                    getViewManager().removeScreen(thisWinfo.getUuid().toString());
                    thisWinfo.reset();
                }

                // dstUUID is set whenever dst is, since both come from the same top entry. The
                // UUID string is the key that getMenu and removeScreen use later.
                getViewManager().addScreen(dst, dstUUID.toString());
                currentScreen = targetScreen;
                targetScreen = null;
                applyWindowChange();
            }
        } else {
            WLog.error("MenuControlIF", "MenuControlIF: -----Bad Next Wincls-----");
        }
    }

    private boolean canSwitchTo(Class dst) {
        return true;
    }

    void applyWindowChange() {
        WLog.debug("MenuControlIF", "MenuControlIF: -----DoWinchange------");

        boolean animated = false;
        // 切换动画的资源 id
        int inAnimation = 2131034116;
        int outAnimation = 2131034116;

        MenuBase menuBase = getViewManager().getCurrentMenu();
        if (menuBase != null) {
            // SetScreenInfo runs before Initialize; Show waits until finishWindowChange.
            menuBase.SetScreenInfo();
            menuBase.Initialize();

            // Forward codes carry bit 0x1000000, so they are animated. For example, pushScreen's
            // 16777217 is 0x1000001, while back's 1 is not.
            int type = getTopScreenType();
            if ((type & 0x1000000) != 0 ) {
                animated = true;
            }
            // Each animationId picks a pair of animation resource ids. Case 3 forces animation on
            // and case 4 forces it off. Any id without a case, including 0, passes -1 for both.
            switch(animationId) {
                case -1:
                    inAnimation = 2131034116;
                    outAnimation = 2131034116;
                    break;
                case 1:
                    inAnimation = 2131034118;
                    outAnimation = 2131034123;
                    break;
                case 2:
                    inAnimation = 2131034119;
                    outAnimation = 2131034122;
                    break;
                case 3:
                    inAnimation = 2131034117;
                    outAnimation = 2131034116;
                    animated = true;
                    break;
                case 4:
                    inAnimation = 2131034116;
                    outAnimation = 2131034121;
                    animated = false;
                    break;
                case 5:
                    inAnimation = 2131034113;
                    outAnimation = 2131034112;
                    break;
                default:
                    inAnimation = -1;
                    outAnimation = -1;
                    break;
            }
            // Callback order: the old menu gets OnPrepareDismiss, the new menu gets OnPrepareShow,
            // the transition is set, and then the old menu gets OnDismiss.
            if (dismissingMenu != null) {
                dismissingMenu.OnPrepareDismiss();
            }
            menuBase.OnPrepareShow();
            getViewManager().setTransition(animated, inAnimation, outAnimation);
            if (dismissingMenu != null) {
                dismissingMenu.OnDismiss();
                dismissingMenu = null;
            }
        } else {
            WLog.debug("MenuControlIF", "MenuControlIF: -----Failed to insert view menu------");
        }

        // Resetting here makes any setAnimationId call apply to one change only.
        animationId = 0;
        skipDelayedShow = false;
        handler.sendEmptyMessageDelayed(8, 50);
        screenInfoStack.dump();

    }

    void finishWindowChange() {
        WLog.debug("MenuControlIF", "MenuControlIF: -----OnWinchangeEnd------");

        ScreenInfo thisWinfo = null;
        // Unlike switchScreen, this empties the backup stack fully, removing every popped screen's
        // view and resetting its entry.
        while (null != screenInfoStack.getBackupStack() && !screenInfoStack.getBackupStack().empty()) {
            thisWinfo = screenInfoStack.getBackupStack().pop();
            getViewManager().removeScreen(thisWinfo.getUuid().toString());
            thisWinfo.reset();
        }

        // Popping the LIFO stack and inserting each trigger at the front of the queue restores
        // arrival order. Queued T1, T2, T3 are popped as T3, T2, T1 and end up ahead of other
        // messages as T1, T2, T3, each marked delayed.
        while (!pendingTriggers.empty()) {
            Trigger trigger = pendingTriggers.pop();
            trigger.delayed = true;
            WLog.debug("MenuControlIF", "MenuControlIF: -----post Trigger["+trigger.id+"] in stack to Handler----");
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1, trigger));
        }

        MenuBase menuBase = getViewManager().getCurrentMenu();
        if (null != menuBase) {
            menuBase.Show();
        } else {
            WLog.error("MenuControlIF", "GetViewManager().GetCurMenuBase() null");
        }
    }


    /**
     * Values outside -1 to 5 are only logged, and the previous id is kept.
     */
    public void setAnimationId(int id) {
        if (id < -1 || id > 5) {
            WLog.debug("MenuControlIF", "MenuControlIF AnimationID error, please see the reference");
        } else {
            animationId = id;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwards the change to each stacked screen's menu, bottom to top. The menu must be an
        // Activity, or the cast throws.
        for (ScreenInfo info : screenInfoStack.getStack()) {
            Activity activity = (Activity)getViewManager().getMenu(info.uuid.toString());
            if (activity != null) {
                activity.onConfigurationChanged(newConfig);
            }
        }

    }

    /**
     * Always returns true; delivery happens later through message 1 on the handler.
     */
    public synchronized boolean postTrigger(Trigger trigger) {
        handler.sendMessage(handler.obtainMessage(1, trigger));
        return true;
    }

    public boolean backTo(Class topic) {
        return changeScreen(topic, 4);
    }

    public ViewManager getViewManager() {
        return AppContextHolder.getMainActivity();
    }

    public boolean popToDepth(Class screenClass) {
        return changeScreen(screenClass, 5);
    }

    /**
     * Message 9 runs finishWindowChange, the step where Show is called and queued triggers are
     * replayed.
     */
    public void requestWindowChangeEnd() {
        handler.sendEmptyMessage(9);
    }

    /**
     * 为当前屏幕创建基于给定参数的 MenuBase(Activity) 并加入到任务栈中。
     * @param topic 目标屏幕类
     * @return 成功则返回 true，否则返回 false
     */
    public boolean pushScreen(Class topic) {
        // Pushes use transition 2; applyWindowChange clears it after this change.
        setAnimationId(2);
        return changeScreen(topic, 16777217);
    }

    public boolean back() { return changeScreen(null, 1); }

    public boolean showExisting(Class screenClass) {
        return changeScreen(screenClass, 16777220);
    }

    public boolean popToRoot() {
        return changeScreen(null, 2);
    }

    public boolean showOrPush(Class screenClass) {
        return changeScreen(screenClass, 16777222);
    }

    /**
     * Returns -1 when the stack is empty.
     */
    public int getTopScreenType() {
        ScreenInfo scrInfo = screenInfoStack.peek();
        if (null != scrInfo) {
            return scrInfo.getScreenType();
        } else {
            return -1;
        }
    }

    /**
     * 为当前屏幕创建基于给定参数的 MenuBase(Activity) 并替代堆的栈顶 UI
     * @param main 目标屏幕类
     * @return 成功则返回 true，否则返回 false
     */
    public boolean replaceTop(Class main) {
        return changeScreen(main, 16777219);
    }

    @Override
    protected void finalize() throws Throwable {
        pendingTriggers.clear();
        screenInfoStack.clearStack();
        super.finalize();
    }

    public Activity getCurrentActivity() {
        return AppContextHolder.getMainActivity().getLocalActivityManager().getCurrentActivity();
    }

    /**
     * 为当前屏幕创建基于给定参数的 MenuBase(Activity) 并清空堆的栈后加入到堆的栈顶
     * @param main 目标屏幕类
     * @return 成功则返回 true，否则返回 false
     */
    public boolean clearAndPush(Class main) {
        return changeScreen(main, 16777218);
    }

    /**
     * 为当前屏幕创建基于给定参数的 MenuBase(Activity)，只保留栈底后加入到堆的栈顶
     * @param main 目标屏幕类
     * @return 成功则返回 true，否则返回 false
     */
    public boolean resetTo(Class main) {
        return changeScreen(main, 16777221);
    }

}
