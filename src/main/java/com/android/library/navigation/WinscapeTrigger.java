/*
 * Receives triggers that MenuControl delivers to the current menu.
 */
package com.android.library.navigation;

public interface WinscapeTrigger {

    /**
     * 窗口跳转 触发器执行方法
     */
     boolean TriggerForWinscape(Trigger trigger);
}
