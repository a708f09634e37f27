/*
 * A process-wide singleton map from string keys to any objects; every read and write goes through
 * the synchronized get and put, so all threads share one consistent map. The typed getters convert
 * on read rather than on write.
 */
package com.android.screen.base;

import java.util.HashMap;

/**
 * In-memory values handed from one older screen to the next (trigger ids, urls, beans). Kept for
 * the life of the process; nothing is written to disk. A missing key reads as null, 0 or false.
 */
public class AppCache {
	private static final AppCache instance = new AppCache();
	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public static AppCache getInstance() {
		return instance;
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

	public byte[] getBytes(String key) {
		return (byte[]) get(key);
	}

	public String getString(String key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		Object v = get(key);
		// Any Number is accepted, so a stored Long 5 or Float 5.7 reads as 5; the String "5" is
		// not a Number and gives defValue.
		return v instanceof Number ? ((Number) v).intValue() : defValue;
	}

	public float getFloat(String key) {
		Object v = get(key);
		return v instanceof Number ? ((Number) v).floatValue() : 0f;
	}

	public boolean getBoolean(String key) {
		// Only a stored Boolean.TRUE gives true; the string "true" reads as false.
		return Boolean.TRUE.equals(get(key));
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		put(key, value);
	}
}
