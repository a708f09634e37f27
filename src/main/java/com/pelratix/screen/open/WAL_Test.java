/*
 * Test screen that logs its lifecycle and reads values back from AppCache. On each resume it
 * fetches a string, boolean, int, float and a Person under fixed keys and logs them. The button in
 * the actionbar_base layout is wired to a TestClickListener given this activity.
 */
package com.pelratix.screen.open;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;

import com.android.core.event.EventMessage;
import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;
import com.pelratix.screen.dest.Person;

/**
 * 测试脚本
 */
public class WAL_Test extends BaseActivity {

	@Override
	protected void onScreenCreate(Bundle savedInstanceState) {
		super.onScreenCreate(savedInstanceState);
		WLog.info("xxx", WAL_Test.class.getName() + " OnCreate");
		setContentView(R.layout.actionbar_base);
		Button btn = (Button)findViewById(R.id.button1);
		btn.setOnClickListener(new TestClickListener(this));

		
	}
	
	@Override
	public boolean onEventMessage(EventMessage msg) {
		// Logs the message's triggerId and value, then leaves the result to BaseActivity.
		WLog.info("xxx", "in adt_test triggerID = " + msg.triggerId + 
				" para1 = " + msg.value);
		return super.onEventMessage(msg);
	}
	

	@Override
	protected void onScreenResume() {
		super.onScreenResume();
		WLog.info("xxx", WAL_Test.class.getName() + " OnResume");
		// Keys are plain strings and must match those used when the values were stored, including
		// the spelling of booealn.
		String str = AppCache.getInstance().getString("string");
		boolean istrue = AppCache.getInstance().getBoolean("booealn");
		int inte = AppCache.getInstance().getInt("int");
		float flo = AppCache.getInstance().getFloat("float");
		// The cast assumes the entry under person is a Person or null; any other type throws
		// ClassCastException here.
		Person person = (Person)AppCache.getInstance().getObject("person");
		WLog.info("xxx", "str = " + str);
		WLog.info("xxx", "istrue = " + istrue);
		WLog.info("xxx", "inte = " + inte);
		WLog.info("xxx", "fudian = " + flo);
		// name is read only when the lookup returned an object.
		if(person != null){
			WLog.info("xxx", "person = " + person.name);
		}
		
	}
	
	@Override
	protected void onScreenDestroy() {
		WLog.info("xxx", WAL_Test.class.getName() + " OnDestroy");
		super.onScreenDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		WLog.info("xxx", WAL_Test.class.getName() + " onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}
}
