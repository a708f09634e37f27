/*
 * Initializes the Baidu map SDK when the application process starts.
 */
package com.pelratix.app;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class MyApplication extends Application{
	
	@Override
	public void onCreate() {
		super.onCreate();
		//初始化地图SDK
		SDKInitializer.initialize(this);
	}

}
