/* Stand-in for Umeng push's PushAgent: one per process, keeps the aliases it is given and the click handler. */
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    /** Alias type to alias. */
    public final Map<String, String> aliases = new HashMap<String, String>();

    public boolean debugMode;

    public UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public synchronized boolean addAlias(String alias, String type) {
        aliases.put(type, alias);
        return true;
    }

    /** Removes the alias of that type when it is the one given. */
    public synchronized boolean removeAlias(String alias, String type) {
        return alias != null && alias.equals(aliases.get(type)) && aliases.remove(type) != null;
    }
}
