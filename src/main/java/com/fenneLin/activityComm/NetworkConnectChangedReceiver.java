/*
 * Watches connectivity broadcasts and asks the main activity, if one exists, to update its
 * fragments, but only when the network goes from down to up.
 */
package com.fenneLin.activityComm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectChangedReceiver extends BroadcastReceiver
{
	/**
	 * This starts as true, so a first broadcast on its own triggers no update.
	 */
	private boolean connected = true;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean now = info != null && info.isConnected();
		if (now && !connected && MainSlidingActivity.getInstance() != null)
			MainSlidingActivity.getInstance().notifyFragmentsUpdate();
		connected = now;
	}
}
