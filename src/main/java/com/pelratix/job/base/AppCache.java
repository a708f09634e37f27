package com.pelratix.job.base;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory values handed from one screen to another (kept until replaced, unlike Navigator's
 * pop*). Missing values read as null, "" or 0.
 */
public class AppCache {
	private static final AppCache INSTANCE = new AppCache();
	private final Map<String, Object> values = new HashMap<String, Object>();

	public static AppCache getInstance() {
		return INSTANCE;
	}

	public synchronized void put(String key, Object value) {
		values.put(key, value);
	}

	public synchronized Object get(String key) {
		return values.get(key);
	}

	public Object getObject(String key) {
		return get(key);
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? "" : value.toString();
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public int getInt(String key) {
		Object value = get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public byte[] getBytes(String key) {
		Object value = get(key);
		return value instanceof byte[] ? (byte[]) value : null;
	}
}
