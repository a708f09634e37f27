/*
 * A stack entry holding a screen class, the action code that last set it and a random UUID fixed
 * at creation; the UUID string keys the screen's view in ViewManager. reset clears the class and
 * type to null and -1 but keeps the UUID, and update ignores a null class.
 */
package com.android.library.navigation;

import java.util.UUID;

class ScreenInfo {

    final ScreenInfoStack owner;

    private Class screenClass;
    private int screenType;
    UUID uuid;

    public ScreenInfo(ScreenInfoStack owner) {
        this.owner = owner;
        screenClass = null;
        screenType = -1;
        uuid = UUID.randomUUID();
    }

    public void reset() {
        screenClass = null;
        screenType = -1;
    }

    public void update(Class stClass, int type, Object extraData){
        if (null != stClass)
            screenClass = stClass;

        screenType = type;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Class getScreenClass() {
        return screenClass;
    }

    public int getScreenType() {
        return screenType;
    }
}
