/*
 * Common base for the app's activities. It removes the title bar, registers the page in the
 * application's shared activity list on create and removes it on destroy, and reports resume and
 * pause to Umeng analytics. It also logs each lifecycle step. The hardware menu key opens a
 * reusable dialog with settings, about and exit actions.
 */
package com.ezen.ehshig.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.ui.dialog.AboutDialog;
import com.ezen.ehshig.ui.dialog.DesignPage;
import com.ezen.ehshig.ui.dialog.Dialog;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.util.List;

public class BasePage extends Activity
{
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature must be requested before any setContentView, so subclasses set their
		// layout only after calling super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registered here and removed in onDestroy, so the shared list holds only pages that have
		// not yet been destroyed.
		HomeApplication.getInstance().activities.add(this);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.i("ehshig", this.getPackageName() + "." + this.getLocalClassName() + " onRestart");
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		Log.i("ehshig", this.getPackageName() + "." + this.getLocalClassName() + " onStart");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The Umeng onResume and onPause calls are paired to measure session time per page.
		MobclickAgent.onResume(this);
		Log.i("ehshig", this.getPackageName() + "." + this.getLocalClassName() + " onResume");
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		Log.i("ehshig", this.getPackageName() + "." + this.getLocalClassName() + " onPause");
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i("ehshig", this.getPackageName() + "." + this.getLocalClassName() + " onStopisAppOnForeground is " + isAppOnForeground());
		if (!isAppOnForeground())
		{
			
		}
	}
	
	@Override
	protected void onDestroy()
	{
		HomeApplication.getInstance().activities.remove(this);
		super.onDestroy();
		Log.i("ehshig", this.getPackageName() + "." + this.getLocalClassName() + " onDestroy");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Empty hook that subclasses override; declaring MalformedURLException lets overrides build
	 * URLs without catching it.
	 */
	public void onClick(View v) throws MalformedURLException
	{
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The menu key opens the config dialog, and the event is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			alertConfigDiaLog();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The app counts as foreground when a running process has the package's name and foreground
	 * importance; a null process list gives false.
	 */
	public boolean isAppOnForeground()
	{
		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) return isForeground;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				isForeground = true;
				break;
			}
		}
		return isForeground;
	}
	
	protected void alertConfigDiaLog()
	{
		if (dialog == null)
		{
			// The dialog is created once per page and reused on later menu presses.
			dialog = new Dialog(this);
		}
		dialog.show();
		dialog.setDialogTitle("");
		dialog.setBtn(getResources().getString(R.string.config_config), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Intent intent_desi = new Intent();
				// REORDER_TO_FRONT brings an existing instance of the target page forward instead
				// of stacking a second one.
				intent_desi.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent_desi.setClass(BasePage.this, DesignPage.class);
				startActivity(intent_desi);
				
			}
		});
		dialog.setBtn(getString(R.string.config_about_us), new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.setClass(BasePage.this, AboutDialog.class);
				startActivity(intent);
			}
		});
		dialog.setBtn(getString(R.string.config_exit), new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				// Exit goes through HomeApplication, which owns the list of open pages.
				HomeApplication.getInstance().closeApp();
			}
		});
	}
}
