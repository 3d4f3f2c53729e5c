/*
 * Common base for the app's fragments. It keeps the attached Context and the root view that a
 * subclass sets, and paints that root with the clientbg drawable. It also supplies empty hooks for
 * keys, state, data and visibility. A night-mode change reruns applyTheme(true), and refresh calls
 * reloadData(0).
 */
package com.fenneLin.activityManager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.fenneLin.utils.ThemeHelper;
import com.qifu.reader.R;

public class BaseFragment extends Fragment
{
	protected Context context;
	protected View rootView;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.context = context;
	}
	public boolean handleKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}
	public void onNightModeChanged()
	{
		applyTheme(true);
	}
	public void applyTheme(boolean refresh)
	{
		if (rootView != null)
			rootView.setBackgroundDrawable(ThemeHelper.getDrawable(R.drawable.clientbg));
	}
	public void setFragmentState(int state)
	{
	}
	public void refresh()
	{
		reloadData(0);
	}
	public void reloadData(int what)
	{
	}
	public void onVisibilityChanged(boolean newVisibility)
	{
	}
}
