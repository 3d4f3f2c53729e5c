package com.fenneLin.activityComm;

import android.content.Context;

// Stands in for the advertising service, not rebuilt: starting it does nothing.
public class AdAssistService
{
	public static void start(Context context)
	{
	}
}
