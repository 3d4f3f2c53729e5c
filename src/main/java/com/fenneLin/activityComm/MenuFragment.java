/*
 * Builds the sliding menu's panel from menu_layout with two rows. One row toggles night mode
 * through NightModeManager, and the other opens ReaderSetting. applyTheme colors the panel and
 * picks the night row's label from Config.ReaderSec.iNightmode. It runs again each time the menu
 * opens, so the label matches the current mode.
 */
package com.fenneLin.activityComm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenneLin.activityManager.BaseFragment;
import com.fenneLin.config.Config;
import com.fenneLin.manager.NightModeManager;
import com.fenneLin.views.AutoNightTextView;
import com.fenneLin.views.SlidingMenu;
import com.qifu.reader.R;

public class MenuFragment extends BaseFragment implements SlidingMenu.OnOpenedListener, SlidingMenu.OnClosedListener, View.OnClickListener
{
	private AutoNightTextView nightRow, settingRow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.menu_layout, container, false);
		nightRow = (AutoNightTextView) rootView.findViewById(R.id.menu_night);
		settingRow = (AutoNightTextView) rootView.findViewById(R.id.menu_setting);
		nightRow.setOnClickListener(this);
		settingRow.setOnClickListener(this);
		applyTheme(false);
		return rootView;
	}
	@Override
	public void onClick(View v)
	{
		// Only the two rows get this listener, so any click that is not the night row opens the
		// settings screen.
		if (v == nightRow)
			NightModeManager.getInstance().switchNightMode();
		else
			startActivity(new Intent(getActivity(), ReaderSetting.class));
	}
	@Override
	public void applyTheme(boolean refresh)
	{
		// If this is called before onCreateView, for example by onOpened, the views do not exist
		// yet, so nothing is painted.
		if (rootView == null)
			return;
		rootView.setBackgroundColor(Config.ReaderSec.iNightmode ? 0xff2b2b2b : 0xfff4f4f4);
		nightRow.setText(Config.ReaderSec.iNightmode ? "日间模式" : "夜间模式");
		nightRow.setColors(0xff333333, 0xff9a9a9a);
		settingRow.setColors(0xff333333, 0xff9a9a9a);
	}
	@Override
	public void onOpened()
	{
		applyTheme(false);
	}
	@Override
	public void onClosed()
	{
	}
}
