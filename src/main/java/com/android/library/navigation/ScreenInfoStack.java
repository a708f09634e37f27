/*
 * Screen history for MenuControl: a stack of ScreenInfo entries with the current screen on top,
 * plus a backup stack. The backup stack receives each entry removed by pop, trimTo, popToScreen,
 * popCount or clearStack. MenuControl drains the backup stack during a screen change, removing the
 * matching views and resetting the entries, so popped entries stay intact until then.
 */
package com.android.library.navigation;

import com.android.library.util.WLog;

import java.util.Iterator;
import java.util.Stack;

class ScreenInfoStack {

    final MenuControl menuControl;

    private Stack<ScreenInfo> stack;
    // 出栈的屏幕信息，待窗口切换时移除对应视图
    private Stack<ScreenInfo> backupStack;

    ScreenInfoStack(MenuControl menuControl) {
        this.menuControl = menuControl;
        stack = new Stack<ScreenInfo>();
        backupStack = new Stack<ScreenInfo>();
    }

    public void push(ScreenInfo winfo) {
        if (null != stack) {
            stack.push(winfo);
        }
    }

    public void pushScreen(Class stClass, int type, Object extraData) {
        ScreenInfo winfo = new ScreenInfo(this);
        winfo.update(stClass, type, extraData);
        push(winfo);
    }

    public boolean isEmpty() {
        if (null != stack) {
            return stack.empty();
        }
        return true;
    }

    /**
     * Pops down to nLeftSCrCount entries, top first, and returns false without changes if fewer
     * are present. trimTo(1) on [A,B,C] moves C, then B, to the backup stack.
     */
    public boolean trimTo(int nLeftSCrCount) {
        if (null == stack || stack.size() < nLeftSCrCount) {
            return false;
        }

        ScreenInfo winfo = null;
        while (stack.size() > nLeftSCrCount) {
            winfo = stack.pop();
            if (null != backupStack) {
                backupStack.push(winfo);
            } else {
                winfo.reset();
            }
        }
        return true;
    }

    /**
     * The containsScreen check makes the loop stop at the topmost entry of targetClass, leaving it
     * on top. If that entry is already on top, nothing is popped and true is still returned.
     */
    public boolean popToScreen(Class targetClass) {
        if (!containsScreen(targetClass))
            return false;

        ScreenInfo winfo = null;
        while ( !targetClass.equals(peek().getScreenClass()) ) {
            winfo = stack.pop();
            if (null != backupStack) {
                backupStack.push(winfo);
            } else {
                winfo.reset();
            }
        }
        return true;
    }

    public int size() {
        if (null != stack) {
            return stack.size();
        }
        return 0;
    }

    /**
     * Scans from the bottom, so with duplicates the lowest entry wins. It returns Stack.search's
     * 1-based distance from the top: in [A,B,C], C is 1 and A is 3. Returns -1 if the class is
     * absent.
     */
    public int depthOf(Class aClass) {
        if (null != stack && !stack.empty()) {
            ScreenInfo winfo = null;
            for (Iterator it = stack.iterator(); it.hasNext(); ) {
                winfo = (ScreenInfo) it.next();
                if (aClass.equals(winfo.getScreenClass())) {
                    return stack.search(winfo);
                }
            }
        }
        return -1;
    }

    /**
     * Pops exactly hisDepth entries, or none if the stack holds fewer.
     */
    public boolean popCount(int hisDepth) {
        if (null == stack || stack.size() < hisDepth) {
            return false;
        }

        ScreenInfo winfo = null;
        for (int i = 0; i < hisDepth; i++) {
            winfo = stack.pop();
            if (null != backupStack) {
                backupStack.push(winfo);
            } else {
                winfo.reset();
            }
        }
        return true;
    }

    /**
     * Returns null when empty; changeScreen's back cases check size before relying on it.
     */
    public ScreenInfo peek() {
        if (null == stack || stack.empty()) {
            return null;
        } else {
            return stack.lastElement();
        }
    }

    public boolean containsScreen(Class targetClass) {
        if (null != stack && !stack.empty()) {
            ScreenInfo winfo = null;
            for (Iterator it = stack.iterator(); it.hasNext(); ) {
                winfo = (ScreenInfo) it.next();
                if (targetClass.equals(winfo.getScreenClass()))
                    return true;
            }
        }
        return false;
    }


    /**
     * MenuControl pops this stack directly to remove the views of discarded screens.
     */
    public final Stack<ScreenInfo> getBackupStack() {
        return backupStack;
    }

    public final Stack<ScreenInfo> getStack() {
        return stack;
    }

    /**
     * Returns null when empty. A popped entry goes to the backup stack but is not reset here;
     * MenuControl resets it after removing its view.
     */
    public ScreenInfo pop() {
        ScreenInfo winfo = null;
        if (null == stack || stack.empty()) {
            return null;
        } else {
            winfo = stack.pop();
            if (null != backupStack && null != winfo) {
                backupStack.push(winfo);
            }
            return winfo;
        }
    }


    /**
     * Moves every entry to the backup stack, top first.
     */
    public void clearStack() {
        ScreenInfo winfo = null;
        if (null != stack) {
            while (!stack.empty()) {
                winfo = stack.pop();
                if (null != backupStack) {
                    backupStack.push(winfo);
                } else {
                    winfo.reset();
                }
            }
        }
    }

    public void dump() {
        WLog.debug("MenuControlIF", "ScreenInfoStack: -----------Screen Info Stack Begin-------------");
        if (null != stack && !stack.isEmpty()) {
            WLog.debug("MenuControlIF", "ScreenInfoStack: --------Stack Size:"+stack.size()+"------------");

            ScreenInfo winfo = null;
            for (Iterator it = stack.iterator(); it.hasNext(); ) {
                winfo = (ScreenInfo) it.next();
                WLog.debug("MenuControlIF", "ScreenInfoStack: -----------["+winfo.getScreenClass()+"]" +"[Type:"+ winfo.getScreenType()+"]");

            }
            WLog.debug("MenuControlIF", "ScreenInfoStack: -----------Screen Info Stack End-----------------");
        } else {
            WLog.debug("MenuControlIF", "ScreenInfoStack: -----------Empty-----------------");
            WLog.debug("MenuControlIF", "ScreenInfoStack: -----------Screen Info Stack End-----------------");
        }
    }
}
