package com.fenneLin.activityComm;

import android.content.Context;

// Stands in for the cloud sharing-reset service, not rebuilt: starting it does nothing.
public class ResetSharingService
{
	public static void start(Context context)
	{
	}
}
