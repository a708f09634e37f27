/*
 * Each constant names one key in a single private SharedPreferences file and carries its default
 * value; the key is the constant's name(). Getters open the file through AppContextHolder's
 * context and fall back to the constant's default. Setters write one key and commit synchronously.
 * setDefaultValues writes every constant's default over whatever is stored. The instance methods
 * delegate to the static ones with this.
 */
package com.android.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.android.library.navigation.AppContextHolder;

/**
 * 为了避免使用SharedPreferences时频繁的写getString或setString, 统一封装为enum的get set方法
 *
 */
public enum SharedPreferenceTool {
	/** app 是否第一次启动 */
	APP_FIRST_START(true),
	IS_USER_FIRST_LOGIN(true), // 用户是否第一次登陆
	SWITCHER_ONLY_WIFI_SHOW_PIC(true), // 是否只在Wifi情况下才显示图片

	USER_EMAIL(""), // App 中保存的用户邮箱
	USER_PASSWORD(""), // App 中保存的用户密码
	USER_NAME(""), // App 中保存的用户昵称
	USER_ID(""), // App 中保存的用户id
	SESSION_ID(""), // App 中保存的session id
	USER_UUID(""), // App 中保存的用户uuid
	IS_MY_FIRST(true), //是否是我的专业页面的第一次进入
	RESUME_SWITCH(-1),
	SINA_WEIBO_TOKEN(""),
	QQ_TOKEN(""), // 用于保存qq的accessToken
	OPEN_ID("") , // 用于保存qq的openID
	WECHAT_OPEN_ID(""),
	LAST_LOGIN_TYPE(0),//最后一次登陆的方式

	KEY_UID(""),//微博登陆的user id
	KEY_ACCESS_TOKEN(""),//微博token
	KEY_EXPIRES_IN(""),//token 有效期

	MY_STATUS("0"), // 用户状态
	IS_TOPIC_FIRST(true), IS_PUBLISH_TOPIC_FIRST(true), // 圈子话题、发布话题的首次引导
	SEARCH_HISTORY_LOCATION(""), //保存地点的顺序
	SEARCH_HISTORY_LOCATION_ID(""), //保存地点ID的顺序
	IS_CITY_CHOOSE_INITIALIED(false), IS_INDUSTRY_CHOOSE_INITIALIZED(false), IS_POSITION_CHOOSE_INITIALIZED(false), IS_SALARY_RANGE_INITIALIZED(false), IS_WORK_EXPERIENCE_INITIALIZE(false);

	private static final String STORE_NAME = "Pelratix";
	/**
	 * Holds the default boxed as a Boolean, Integer, Float or String, depending on which
	 * constructor the literal selected. For example, RESUME_SWITCH(-1) stores an Integer and
	 * MY_STATUS("0") stores a String.
	 */
	private Object obj;

	SharedPreferenceTool(float defValueFloat) {
		obj = defValueFloat;
	}

	SharedPreferenceTool(int defValueInt) {
		obj = defValueInt;
	}

	SharedPreferenceTool(String defValueStr) {
		obj = defValueStr;
	}

	SharedPreferenceTool(boolean defValueBoolean) {
		obj = defValueBoolean;
	}

	private static void checkValue(SharedPreferenceTool type, Object val) {
		// Skips the check when either the default or the value is null. Only the String setter can
		// pass null here, because the other setters box primitives.
		if (type.obj == null || val == null) {
			// 没有默认值或值为空时不检查
		} else if (!val.getClass().equals(val.getClass())) {
			throw new IllegalArgumentException(
					"SharedPreferences key = " + type.name() + ", data type = "
							+ type.obj.getClass().getName()
							+ ", value type = " + val.getClass().getName()
							+ ", type not match!");
		}
	}

	public static boolean getBoolean(SharedPreferenceTool type) {
		// The cast throws ClassCastException when the constant's default is not a Boolean, for
		// example getBoolean(USER_ID), whose default is a String.
		return type.obj == null ? getBoolean(type, false)
				: getBoolean(type, ((Boolean) type.obj).booleanValue());
	}

	public static boolean getBoolean(SharedPreferenceTool type, boolean defValue) {
		return getSharedPreferences().getBoolean(type.name(), defValue);
	}

	private static Editor getEditor() {
		// Opens the same named file as getSharedPreferences each time, so every setter commits its
		// own separate edit.
		Context context = AppContextHolder.getContext();
		return context.getSharedPreferences(STORE_NAME,
				Context.MODE_PRIVATE).edit();
	}

	public static float getFloat(SharedPreferenceTool type) {
		return type.obj == null ? getFloat(type, 0.0f)
				: getFloat(type, ((Float) type.obj).floatValue());
	}

	public static float getFloat(SharedPreferenceTool type, float defValue) {
		return getSharedPreferences().getFloat(type.name(), defValue);
	}

	public static int getInt(SharedPreferenceTool type) {
		// -1 is used only when the constant has no default.
		return type.obj == null ? getInt(type, -1)
				: getInt(type, ((Integer) type.obj).intValue());
	}

	public static int getInt(SharedPreferenceTool type, int defValue) {
		return getSharedPreferences().getInt(type.name(), defValue);
	}

	private static SharedPreferences getSharedPreferences() {
		Context context = AppContextHolder.getContext();
		return context.getSharedPreferences(STORE_NAME,
				Context.MODE_PRIVATE);
	}

	public static String getString(SharedPreferenceTool type) {
		// toString lets any default serve as a String fallback; RESUME_SWITCH would give "-1". If
		// the stored value under that key is not a String, SharedPreferences.getString throws
		// ClassCastException.
		return type.obj == null ? getString(type, "") : getString(type,
				type.obj.toString());
	}

	public static String getString(SharedPreferenceTool type, String defValue) {
		return getSharedPreferences().getString(type.name(), defValue);
	}

	/**
	 * Dispatches on the boxed default's type to the matching setter, so the stored type is the one
	 * the typed getter expects.
	 */
	private void setDefVal() {
		if (obj == null) {
			return;
		}
		if (obj instanceof Boolean) {
			setValue(this, ((Boolean) obj).booleanValue());
		} else if (obj instanceof Integer) {
			setValue(this, ((Integer) obj).intValue());
		} else if (obj instanceof Float) {
			setValue(this, ((Float) obj).floatValue());
		} else if (obj instanceof String) {
			setValue(this, obj.toString());
		}
	}

	/**
	 * Overwrites every key, saved user data and tokens included, with one commit per constant.
	 */
	public static void setDefaultValues() {
		for (SharedPreferenceTool info : SharedPreferenceTool.values()) {
			info.setDefVal();
		}
	}

	public static void setValue(SharedPreferenceTool type, float val) {
		checkValue(type, val);
		Editor editor = getEditor();
		editor.putFloat(type.name(), val);
		// commit() writes to disk on the calling thread before returning; the same holds for the
		// other setters.
		editor.commit();
	}

	public static void setValue(SharedPreferenceTool type, int val) {
		checkValue(type, val);
		Editor editor = getEditor();
		editor.putInt(type.name(), val);
		editor.commit();
	}

	public static void setValue(SharedPreferenceTool type, String val) {
		checkValue(type, val);
		Editor editor = getEditor();
		editor.putString(type.name(), val);
		editor.commit();
	}

	public static void setValue(SharedPreferenceTool type, boolean val) {
		checkValue(type, val);
		Editor editor = getEditor();
		editor.putBoolean(type.name(), val);
		editor.commit();
	}

	/**
	 * Shorthand such as APP_FIRST_START.getBoolean(), equivalent to the static call with this
	 * constant.
	 */
	public boolean getBoolean() {
		return getBoolean(this);
	}

	public float getFloat() {
		return getFloat(this);
	}

	public int getInt() {
		return getInt(this);
	}

	public String getString() {
		return getString(this);
	}

	public void setValue(float val) {
		setValue(this, val);
	}

	public void setValue(int val) {
		setValue(this, val);
	}

	public void setValue(String val) {
		setValue(this, val);
	}

	public void setValue(boolean val) {
		setValue(this, val);
	}
}
