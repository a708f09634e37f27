package com.pelratix.job.base;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Passes parameters between activity pages
 *
 */
public class Navigator {
	
	/**
	 * put* writes to current and pop* reads previous, so values put before navigateTo() can be
	 * read by the target page.
	 */
	private PageEntry current;
	private PageEntry previous;

	/**
	 * Both start on the shared activityEntry, whose bundle lives as long as the class.
	 */
	Navigator() {
		current = PageEntry.activityEntry;
		previous = PageEntry.activityEntry;
	}

	public static Navigator getInstance() {
		return NavigatorHolder.navigator;
	}

	public void navigateTo(Class<? extends Activity> pageClass) {
		// Navigating to the current class again keeps both entries, so pending puts stay on
		// current and are not visible to pop*.
		if (!current.activityClass.equals(pageClass)) {
			previous = current;
			// Each new entry gets a fresh empty bundle.
			current = PageEntry.of(pageClass);	
		}
	}
	
	/**
	 * if store Bundle, use this
	 * @param key
	 * @param value
	 */
	public void putBundle(String key, Bundle value) {
		current.args.putBundle(key, value);
	}
	
	/**
	 * if store Serializable object, use this
	 * @param key
	 * @param value
	 */
	public void putSerializable(String key, Serializable value) {
		current.args.putSerializable(key, value);
	}
	
	/**
	 * if store String, use this
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value) {
		current.args.putString(key, value);
	}
	
	/**
	 * if store boolean, use this
	 * @param key
	 * @param value
	 */
	public void putBoolean(String key, boolean value) {
		current.args.putBoolean(key, value);
	}

	/**
	 * if store int, use this
	 * @param key
	 * @param value
	 */
	public void putInt(String key, int value) {
		current.args.putInt(key, value);
	}
	
	/**
	 * get Boolean
	 * @param key
	 */
	public boolean popBoolean(String key) {
		// Every pop* removes the key, so a value can be read once. A missing key gives false, 0,
		// null or the default.
		boolean value = previous.args.getBoolean(key);
		previous.args.remove(key);
		return value;
	}

	/**
	 * get int
	 * @param key
	 */
	public int popInt(String key) {
		int value = previous.args.getInt(key);
		previous.args.remove(key);
		return value;
	}
	
	public int popIntOrDefault(String key, int defaultValue) {
		int value = previous.args.getInt(key, defaultValue);
		previous.args.remove(key);
		return value;
	}

	public String popString(String key) {
		String result = previous.args.getString(key);
		previous.args.remove(key);
		return result;
	}

	/**
	 * get Bundle
	 * @param key
	 * @return
	 */
	public Bundle popBundle(String key) {
		Bundle result = previous.args.getBundle(key);
		previous.args.remove(key);
		return result;
	}

	/**
	 * get object
	 * @param key
	 * @return
	 */
	public Object popObject(String key) {
		Object result = previous.args.get(key);
		previous.args.remove(key);
		return result;
	}
	
	/**
	 * popup current param
	 * @param key
	 * @return
	 */
	public Object popCurrentObject(String key) {
		// Reads values put since the last navigation, before they move to previous.
		Object result = current.args.get(key);
		current.args.remove(key);
		return result;
	}

}
