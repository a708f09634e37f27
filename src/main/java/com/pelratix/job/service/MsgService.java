/*
 * Background service that starts one MsgWorker for the user passed in by its caller and shuts that
 * worker down when the service is destroyed.
 */
package com.pelratix.job.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import com.pelratix.job.bean.UserBean;

public class MsgService extends Service {
	private MsgBinder binder;
	private MsgWorker worker;
	private UserBean user;
	
	public MsgService() 
	{
		binder 	= new MsgBinder(this);
		worker	= null;
		user	= null;
	}
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		return binder;
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		Log.d("xxx", "onCreate() executed");	
		Log.d("xxx", "process id is "+Process.myPid());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		Log.d("xxx", "onStartCommand() executed");
		// START_STICKY lets the system restart the service with a null intent; that case is
		// skipped here and the worker is left as it is.
		if(intent != null)
		{
			Bundle bundle = intent.getBundleExtra("bundle");	
			if(bundle != null)
			{
				user	= (UserBean) bundle.getSerializable("user_bean");
				// Later start commands still replace user, but a worker that is already running
				// keeps the user it was built with.
				if (worker == null) 
				{
					worker = new MsgWorker(this, user);
					worker.start();
				}					
			}
		}
		
		return START_STICKY;	
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		Log.d("xxx", "onDestroy() executed");
		
		if (worker != null) 
		{
			worker.shutdown();
			// Clearing the reference lets a later start create a fresh worker.
			worker = null;
		}
	}	
}
