/*
 * Gives the system display metrics and whether external storage is mounted; the mounted flag is
 * refreshed on every getInstance call, so read it from the returned instance.
 */
package com.fenneLin.utils;

import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;

public class ScreenHelper
{
	private static final ScreenHelper instance = new ScreenHelper();
	public boolean sdcardAvailable;

	public static ScreenHelper getInstance()
	{
		instance.sdcardAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		return instance;
	}
	public static DisplayMetrics getDisplayMetrics()
	{
		return Resources.getSystem().getDisplayMetrics();
	}
}
