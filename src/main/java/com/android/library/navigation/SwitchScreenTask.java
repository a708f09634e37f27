/*
 * Runnable posted by changeScreen with a 20 ms delay; running it calls switchScreen.
 */
package com.android.library.navigation;

class SwitchScreenTask implements Runnable {

    final MenuControl menuControl;

    SwitchScreenTask(MenuControl menuControl) {
        this.menuControl = menuControl;
    }

    @Override
    public void run() {
        menuControl.switchScreen();
    }

}
