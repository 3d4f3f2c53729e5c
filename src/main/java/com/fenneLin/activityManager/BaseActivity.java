/*
 * An Activity that is listed in ActivityStack from onCreate until onDestroy. Its applyTheme does
 * nothing here.
 */
package com.fenneLin.activityManager;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
	}

	@Override
	protected void onDestroy()
	{
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	public void applyTheme()
	{
	}
}
