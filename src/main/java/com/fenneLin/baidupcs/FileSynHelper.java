package com.fenneLin.baidupcs;

import android.content.Context;

// Stands in for the cloud-sync service, not rebuilt: nobody is signed in to the cloud.
public class FileSynHelper
{
	private static final FileSynHelper instance = new FileSynHelper();

	public static FileSynHelper getInstance()
	{
		return instance;
	}
	public boolean isLogin(Context context)
	{
		return false;
	}
}
