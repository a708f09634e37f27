/*
 * Plain menu activity that sets its layout on creation and logs each event it receives before
 * passing it to the base class. On resume it reads four typed values from AppCache under fixed
 * keys and logs them. Its other hooks are empty.
 */
package com.pelratix.screen.dest;

import android.os.Bundle;

import com.android.core.event.EventMessage;
import com.android.library.util.WLog;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.pelratix.job.R;

public class WAL_MainMenu extends BaseActivity
{
	@Override
	protected void handleCreate(Bundle savedInstanceState)
	{
		// 必须首先设置layout布局文件
		setContentView(R.layout.adt_mainmenu);
	}

	@Override
	public void registerListeners()
	{
	}

	@Override
	public void initControls()
	{
	}

	@Override
	public boolean handleEvent(EventMessage anEvent)
	{
		WLog.debug("xxx", "in mainmenu triggerID = " + anEvent.triggerId
				+ " para1 = " + anEvent.value);
		boolean result = super.handleEvent(anEvent);
		return result;
	}

	public void loadData()
	{
	}

	@Override
	protected void handleResume()
	{
		// The keys are read exactly as spelled, including "booealn", so a writer must use the same
		// spelling. The values are logged before the base resume runs.
		String strTest1 = AppCache.getInstance().getString("string");
		boolean isTrue = AppCache.getInstance().getBoolean("booealn");
		int inte = AppCache.getInstance().getInt("int");
		float fudian = AppCache.getInstance().getFloat("float");
		WLog.debug("xxx", "str = " + strTest1);
		WLog.debug("xxx", "istrue = " + isTrue);
		WLog.debug("xxx", "inte = " + inte);
		WLog.debug("xxx", "fudian = " + fudian);
		super.handleResume();
	}

	@Override
	protected void handleDestroy()
	{
		super.handleDestroy();
		WLog.debug("xxx", "WAL_MainMenu OnDestroy");		
	}

	@Override
	protected void handleStop()
	{
		super.handleStop();
	}
}
