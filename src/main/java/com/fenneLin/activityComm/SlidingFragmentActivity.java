/*
 * A FragmentActivity whose whole window is a SlidingMenu. setContentView and setBehindContentView
 * inflate layouts into the menu's content and behind slots rather than into the window. The
 * activity is in ActivityStack from onCreate until onDestroy. Its night-mode, config and state
 * hooks do nothing here.
 */
package com.fenneLin.activityComm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenneLin.activityManager.ActivityStack;
import com.fenneLin.views.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity
{
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().add(this);
		slidingMenu = new SlidingMenu(this);
		// The menu becomes the window's root. Layouts passed to setContentView(int) go inside it,
		// so that call only works after onCreate has built slidingMenu.
		super.setContentView(slidingMenu);
	}
	@Override
	protected void onDestroy()
	{
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}
	@Override
	public void setContentView(int layout)
	{
		slidingMenu.setContent(getLayoutInflater().inflate(layout, slidingMenu, false));
	}
	public void setBehindContentView(int layout)
	{
		slidingMenu.setMenu(getLayoutInflater().inflate(layout, slidingMenu, false));
	}
	public void setSlidingActionBarEnabled(boolean enabled)
	{
	}
	public SlidingMenu getSlidingMenu()
	{
		return slidingMenu;
	}
	public void onNightModeChanged(boolean bState)
	{
		applyNightMode();
	}
	public void applyNightMode()
	{
	}
	public void onSaveConfig()
	{
	}
	public void setFragmentState(int state)
	{
	}
}
