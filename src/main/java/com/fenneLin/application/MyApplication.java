/*
 * When the process starts, before any activity, this loads Config from shared preferences and
 * initialises DimenUtil. The static fields hold app-wide values.
 */
package com.fenneLin.application;

import android.app.Application;

import com.fenneLin.config.Config;
import com.fenneLin.utils.DimenUtil;

public class MyApplication extends Application
{
	public static String h_3 = "";
	public static boolean backupDone = false;
	public static boolean switchToLastRead = false;

	@Override
	public void onCreate()
	{
		super.onCreate();
		Config.init(this);
		DimenUtil.init(this);
	}
}
