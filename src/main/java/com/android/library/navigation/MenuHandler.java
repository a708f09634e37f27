/*
 * Handler that runs MenuControl's steps on the thread whose looper it was created on. Code 1
 * delivers or queues a trigger, 3 reposts it as code 1, 4 switches screen, 5 applies the window
 * change and 9 finishes it; other codes are ignored.
 */
package com.android.library.navigation;

import android.os.Handler;
import android.os.Message;

class MenuHandler extends Handler {

    final MenuControl menuControl;

    MenuHandler(MenuControl menuControl) {
        this.menuControl = menuControl;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once AppContextHolder.appState reaches 6, every message is dropped.
        if (AppContextHolder.appState >= 6) {
            return;
        }

        switch (msg.what) {
            case 1:
                menuControl.triggerOrQueue((Trigger) msg.obj);
                break;
            case 3:
                menuControl.forwardTrigger((Trigger) msg.obj);
                break;
            case 4:
                menuControl.switchScreen();
                break;
            case 5:
                menuControl.applyWindowChange();
                break;
            case 9:
                menuControl.finishWindowChange();
                break;
            default:
                break;
        }
    }

}
