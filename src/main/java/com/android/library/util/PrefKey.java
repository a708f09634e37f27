/*
 * Lists the app's SharedPreferences entries. Each constant's name is its storage key, and its
 * constructor argument is the default returned when nothing is stored. All getters and setters use
 * the private "Pelratix" file of the context that AppContextHolder returns.
 */
package com.android.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.library.navigation.AppContextHolder;

/******************************************************************************************/
/*
 * 描述: SharedPreferences key enum
 *
 */
public enum PrefKey {

    /**
     * The constructor overload sets each default's type: true keys are booleans, quoted keys
     * strings, LAST_LOGIN_TYPE an int.
     */
    APP_FIRST_START(true),
    IS_USER_FIRST_LOGIN(true),
    SWITCHER_ONLY_WIFI_SHOW_PIC(true),
    USER_NAME(""),
    USER_ID(""),
    SESSION_ID(""),
    USER_UUID(""),
    IS_MY_FIRST(true),
    SINA_WEIBO_TOKEN(""),
    QQ_TOKEN(""),
    OPEN_ID(""),
    WECHAT_OPEN_ID(""),
    LAST_LOGIN_TYPE(0),
    IS_FIRST_ADD_ALIAS(true),
    KEY_UID(""),
    KEY_ACCESS_TOKEN(""),
    KEY_EXPIRES_IN(""),
    MY_STATUS("0"),
    SEARCH_HISTORY_LOCATION(""),
    SEARCH_HISTORY_LOCATION_ID("")
    ;

    /**
     * Holds a Boolean, Integer or String, assigned only in the constructors.
     */
    private Object defaultValue;

    PrefKey(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    PrefKey(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    PrefKey(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }


    private static SharedPreferences getPrefs(){
        return AppContextHolder.getAppContext().getSharedPreferences("Pelratix", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(){
        return AppContextHolder.getAppContext().getSharedPreferences("Pelratix", Context.MODE_PRIVATE).edit();
    }

    /**
     * Falls back to the default's text form, so an int default such as LAST_LOGIN_TYPE's 0 comes
     * back as "0".
     */
    public static String getString(PrefKey key){
        String ret = key.defaultValue==null?
                getString(key,""):
                getString(key, key.defaultValue.toString());
        return ret;
    }

    private static void checkValueType(PrefKey key, Object val){
        final String typeError = ", type not match!";
        if ((key.defaultValue!=null && val!=null) &&
                !val.getClass().equals(val.getClass())){
            throw new IllegalArgumentException("SharedPreferences key = "+ key.name()
                    +", data type = "+key.defaultValue.getClass().getName()
                    +", value type = " +val.getClass().getName()
                    + typeError);
        }
    }
    public static void putString(PrefKey key, String value){
        checkValueType(key, value);

        SharedPreferences.Editor editor = getEditor();
        // Stored under the constant's name, e.g. "USER_ID". commit writes synchronously on the
        // calling thread.
        editor.putString(key.name(), value);
        editor.commit();
    }


    public static void putBoolean(PrefKey key, boolean value){
        checkValueType(key, value);

        SharedPreferences.Editor editor = getEditor();
        // Same key scheme as putString; the write is also committed synchronously.
        editor.putBoolean(key.name(), value);
        editor.commit();
    }


    public static String getString(PrefKey key, String defaultVal){
        SharedPreferences prefs = getPrefs();
        String v = prefs.getString(key.name(), defaultVal);
        return v;
    }


    //////////////////// boolean ////////////////////////////////////////////////////////////////////////


    public static boolean getBoolean(PrefKey key){
        // Casts the default to Boolean, so use it only with keys declared with a boolean.
        // getBoolean(USER_ID) throws ClassCastException.
        boolean ret = key.defaultValue==null? getBoolean(key, false):
                getBoolean(key, ((Boolean)key.defaultValue));
        return ret;
    }


    public static boolean getBoolean(PrefKey key, boolean defaultVal){
        SharedPreferences prefs = getPrefs();
        boolean v = prefs.getBoolean(key.name(), defaultVal);
        return v;
    }

}
