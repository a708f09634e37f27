/*
 * Lets MenuControl add, find and remove screen views by UUID string and set transitions.
 */
package com.android.library.navigation;

/**
 * 视图操作管理器
 */
public interface ViewManager {

    void addScreen(Class<?> screenClass, String uuid);

    MenuBase getCurrentMenu();

    MenuBase getMenu(String uuid);

    void setTransition(boolean animated, int in, int out);

    void removeScreen(String uuid);
}
