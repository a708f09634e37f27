/*
 * Holds a trigger id and whether the trigger was re-sent after waiting out a window change.
 */
package com.android.library.navigation;

/**
 * A navigation event handed to the current screen through MenuControl.postTrigger; a trigger that
 * arrives during a window change is queued and re-sent with delayed set.
 */
public class Trigger {

    public int id;
    public boolean delayed;

    public Trigger(int id) {
        this.id = id;
    }
}
