/*
 * Keeps one process-wide list of live activities in the order they were added. The activity bases
 * add to it in onCreate and remove from it in onDestroy. findActivity searches from the newest
 * entry, and finishAllExcept finishes every entry whose class differs. Both compare exact classes,
 * so subclasses do not match.
 */
package com.fenneLin.activityManager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack
{
	private static final ActivityStack instance = new ActivityStack();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance()
	{
		return instance;
	}
	public void add(Activity activity)
	{
		activities.add(activity);
	}
	public void remove(Activity activity)
	{
		activities.remove(activity);
	}
	public Activity findActivity(Class<?> cls)
	{
		for (int i = activities.size() - 1; i >= 0; --i)
		{
			if (activities.get(i).getClass() == cls)
				return activities.get(i);
		}
		return null;
	}
	public void finishAllExcept(Class<?> cls)
	{
		// A copy is iterated so that removals from the list cannot disturb the loop.
		for (Activity activity : new ArrayList<Activity>(activities))
		{
			if (activity.getClass() != cls)
				activity.finish();
		}
	}
}
