/*
 * An activity that becomes the shared instance when created, sets up MenuControl on itself and
 * pushes MainActivity as the first screen.
 */
package com.pelratix.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.library.navigation.AppContextHolder;
import com.android.library.navigation.MenuControl;
import com.pelratix.job.ui.main.activity.MainActivity;

/**
 * The launcher of the app: hosts the MenuControl screens and opens the main screen.
 */
public class AppViewManager extends AppContextHolder {

    private static AppViewManager instance;

    /**
     * The view all screens show in; its window token hides the soft keyboard.
     */
    public View rootView;

    public static AppViewManager getInstance() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        // Null before onCreate; otherwise, the activity that its local activity manager reports as
        // current.
        return instance == null ? null : instance.getLocalActivityManager().getCurrentActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so getInstance and getCurrentActivity already answer while MenuControl sets
        // up and pushes the first screen.
        instance = this;
        // Points at the holder's flipper, so the view that hosts the screens is the one exposed as
        // rootView.
        rootView = flipper;
        MenuControl.init(this);
        MenuControl.getInstance().pushScreen(MainActivity.class);
    }
}
