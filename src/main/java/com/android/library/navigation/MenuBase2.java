/*
 * Base activity that declares most platform lifecycle and input callbacks final and forwards each
 * one to a capitalised hook (OnCreate, OnPause, DispatchKeyEvent and so on) for subclasses to
 * override. By default these hooks do nothing or return false. Navigation methods log and then
 * delegate to the MenuControl singleton. m_iCurStatus records the lifecycle stage as a number and
 * is set before each lifecycle hook runs. Key, touch and trackball events go to the subclass hook
 * first, and reach the platform only when the hook returns false.
 */
package com.android.library.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.library.util.WLog;
import com.pelratix.job.AppViewManager;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuBase2 extends Activity implements MenuBase, WinscapeTrigger 
{
	/**
	 * Decides what dispatchTouchEvent reports: while false, any touch the hook leaves unhandled is
	 * still reported as consumed.
	 */
	protected boolean m_bMapScreen = false;
	
	/**
	 * Lifecycle stage: 0 before creation, then 1 create, 3 resume, 4 pause, 5 stop, 6 destroy, as
	 * set by the callbacks below.
	 */
	protected int m_iCurStatus = 0;

	private static final String	SUBTAG = "MenuBase: ";

	private static final String	TAG = "MenuControlIF";

	public boolean BackDefaultWinChange()
	{
		WLog.debug(TAG, SUBTAG + "BackDefaultWinChange:" + this);
		return MenuControl.getInstance().popToRoot();			
	}
	
	public boolean BackSearchWinChange(Class targetClass)
	{
		WLog.debug(TAG, SUBTAG + "BackSearchWinChange:" + this + " to " + targetClass);
		return MenuControl.getInstance().backTo(targetClass);
	}
	
	public boolean BackWinChange()
	{
		WLog.debug(TAG, SUBTAG + "BackWinChange:" + this);
		return MenuControl.getInstance().back();
	}
	
	public boolean DispatchKeyEvent(KeyEvent event)
	{
		return false;
	}
	
	public boolean DispatchTouchEvent(MotionEvent event)
	{
		return false;
	}

	public boolean DispatchTrackballEvent(MotionEvent event)
	{
		return false;
	}
	
	@Override
	public final void Exit()
	{
		WLog.debug(TAG, SUBTAG + "Exit[" + this + "]");
		OnExit(0);
	}
	
	public boolean ForwardDefaultWinChange(Class targetClass)
	{
		WLog.debug(TAG, SUBTAG + "ForwardDefaultWinChange:" + this + " to " + targetClass);
		return MenuControl.getInstance().clearAndPush(targetClass);
	}
	
	public boolean ForwardKeepDefaultWinChange(Class targetClass)
	{
		WLog.debug(TAG, SUBTAG + "ForwardKeepDefaultWinChange:" + this + " to " + targetClass);
		return MenuControl.getInstance().resetTo(targetClass);
	}
	
	public boolean ForwardKeepDepthWinChange(Class targetClass)
	{
		WLog.debug(TAG, SUBTAG + "ForwardKeepDepthWinChange:" + this + " to " + targetClass);
		return MenuControl.getInstance().replaceTop(targetClass);			
	}
	
	public boolean ForwardSearchWinChange(Class targetClass)
	{
		WLog.debug(TAG, SUBTAG + "ForwardSearchWinChange:" + this + " to " + targetClass);
		return MenuControl.getInstance().showExisting(targetClass);
	}
	
	public boolean ForwardWinChange(Class targetClass)
	{
		WLog.debug(TAG, SUBTAG + "ForwardWinChange:" + this + " to " + targetClass);
		return MenuControl.getInstance().pushScreen(targetClass);
	}
	
	public int GetWinchangeType()
	{
		return MenuControl.getInstance().getTopScreenType();
	}
	
	@Override
	public final void Initialize()
	{
		WLog.debug(TAG, SUBTAG + "Initialize[" + this + "]");
		OnInitialize();
	}
	
	protected void OnActivityResult(int iRequestCode, int iResultCode, Intent data)
	{
		
	}

	protected void OnCreate(Bundle savedInstanceState)
	{
		
	}

	protected void OnDestroy()
	{
		
	}

	public void OnExit(int iExecuteCode)
	{
		
	}

	public void OnInitialize()
	{
		
	}

	public boolean OnKeyDown(int iKeyCode, KeyEvent event)
	{
		return false;
	}

	protected void OnPause()
	{
		
	}

	protected void OnResume()
	{
		
	}
	
	public void OnSetScreenInfo()
	{
		
	}
		
	public void OnShow()
	{
		
	}

	protected void OnStop()
	{
		
	}
	
	public boolean OnTouchEvent(MotionEvent event)
	{
		return false;
	}
	
	public boolean OnTrigger(Trigger trEvent)
	{
		return true;
	}

	@Override
	public final void SetScreenInfo()
	{
		WLog.debug(TAG, SUBTAG + "SetScreenInfo[" + this + "]");
		OnSetScreenInfo();
	}
	
	/**
	 * The id is held by the MenuControl singleton, not by this activity.
	 */
	public void SetWinchangeAnimation(int animationId)
	{
		MenuControl.getInstance().setAnimationId(animationId);		
	}

	@Override
	public final void Show()
	{
		WLog.debug(TAG, SUBTAG + "Show[" + this + "]");
		OnShow();
	}

	@Override
	public boolean TriggerForWinscape(Trigger trEvent)
	{
		return OnTrigger(trEvent);
	}
	
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event)
	{
		// Runs for every key event before onKeyDown, so this is the first place a key can be
		// remapped.
		int keyCode = event.getKeyCode();

		// the escape key is handled as the back key
		if(keyCode == (KEYCODE_ESCAPE))
		{
			// Rebuilds the event as KEYCODE_BACK with the same times, action and repeat count, so
			// an escape ACTION_UP reaches both the hook and the platform as a back ACTION_UP.
			KeyEvent newEvent = new KeyEvent(event.getDownTime(), event.getEventTime(),
                    event.getAction(), KeyEvent.KEYCODE_BACK, event.getRepeatCount());
			event = newEvent;
			keyCode = event.getKeyCode();
		}
		
		
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
			{
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
				}else
				{
				}
				break;
			}
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			{
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
				}else
				{
				}
				break;
			}
			case KeyEvent.KEYCODE_BACK:
			{
				if(event.getAction() == KeyEvent.ACTION_DOWN)
				{
				}else
				{

				}
				break;
			}
		}
		// The subclass hook sees the (possibly remapped) event first; returning true keeps it from
		// the platform.
		boolean reuslt = DispatchKeyEvent(event);
		if(reuslt == true)
		{
			return true;
		}else
		{
			return super.dispatchKeyEvent(event);
		}
	}
	
	@Override
	public final boolean dispatchTouchEvent(MotionEvent event)
	{
		if(DispatchTouchEvent(event) == true)
			return true;
		else
		{
			// The platform dispatch still runs so views receive the touch, even when its result is
			// then discarded.
			boolean result = super.dispatchTouchEvent(event);
			if(m_bMapScreen == false)
				return true;
			else
				return result;
		}
	}
	
	@Override
	public final boolean dispatchTrackballEvent(MotionEvent event)
	{
		if(DispatchTrackballEvent(event) == true)
			return true;
		else
			return super.dispatchTrackballEvent(event);	
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
	}
	
	public List<View> getAllChildViews()
	{
		// Starts from the decor view, so views in the whole window are collected, not only the
		// content layout.
		View view = getWindow().getDecorView();
		return getAllChildViews(view);
	}
	
	
	/**
	 * Depth-first pre-order: each child is added before its own descendants, and the starting view
	 * itself is never included. For example, a group holding A, where A holds B, yields [A, B]; a
	 * non-group view yields an empty list.
	 */
	public List<View> getAllChildViews(View v)
	{
		if (v instanceof ViewGroup)
		{
			List<View> result = new ArrayList<View>();
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++)
			{       
				View child = vg.getChildAt(i);
				result.add(child);
				result.addAll(getAllChildViews(child));
			}
			return result;
		}
		else return new ArrayList<View>();
	}
	
	@Override
	protected void onActivityResult(int iRequestCode, int iResultCode, Intent data)
	{
		// The subclass hook runs before the platform's handling.
		OnActivityResult(iRequestCode, iResultCode, data);
		super.onActivityResult(iRequestCode, iResultCode, data);
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		// The platform's onCreate runs before the status change and the hook, as the platform
		// requires.
		super.onCreate(savedInstanceState);
		
		WLog.debug(TAG, SUBTAG + "onCreate:" + this);
		m_iCurStatus = 1;
		OnCreate(savedInstanceState);			
	}
	
	@Override
	protected final void onDestroy()
	{
		// The subclass cleans up through OnDestroy while the platform activity is not yet
		// destroyed.
		WLog.debug(TAG, SUBTAG + "onDestroy:" + this);
		m_iCurStatus = 6;
		OnDestroy();
		super.onDestroy();
	}
	
	@Override
	public final boolean onKeyDown(int iKeyCode, KeyEvent keyEvent)
	{
		WLog.debug(TAG, SUBTAG + " onKeyDown[" + iKeyCode + " " + keyEvent.getAction() + "]" + this);
		if(OnKeyDown(iKeyCode, keyEvent) == true)
			return true;
			
		switch(iKeyCode)
		{		
		case KeyEvent.KEYCODE_BACK:
			// Only the first down event of a held back key navigates back. Every back event then
			// returns true, so the platform's default back handling never runs; escape arrives
			// here as back after the remap above.
			if(keyEvent.getRepeatCount() == 0)
			{
				MenuControl.getInstance().back();
			}
			return true;
		default:
			return super.onKeyDown(iKeyCode, keyEvent);
		}
	}

	@Override
	protected final void onPause()
	{
		WLog.debug(TAG, SUBTAG + "onPause:" + this);
		m_iCurStatus = 4;
		// Hides the soft keyboard before the subclass pause hook, using the window token of
		// AppViewManager's root view.
		hideSoftInputMethod();
		OnPause();
		super.onPause();
	}
	
	@Override
	protected final void onResume()
	{
		super.onResume();
		
		WLog.debug(TAG, SUBTAG + "onResume:" + this);
		m_iCurStatus = 3;
		OnResume();
	}

	@Override
	protected final void onStop()
	{
		WLog.debug(TAG, SUBTAG + "onStop:" + this);
		m_iCurStatus = 5;
		OnStop();
		super.onStop();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		if(OnTouchEvent(event) == true)
		{
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void hideSoftInputMethod()
	{
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(AppViewManager.getInstance().rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Same value as the platform's KeyEvent.KEYCODE_ESCAPE.
	 */
	private static final int KEYCODE_ESCAPE = 111;

	private void setTypeface(Typeface typeface)
	{
		for(View view : getAllChildViews())
		{
		    if(view instanceof TextView)
		        ((TextView)view).setTypeface(typeface);
		    else if(view instanceof Button)
		        ((Button)view).setTypeface(typeface);
		
		}
	}
}
