/*
 * Shows the styles held in MainSlidingActivity.styleList as a plain ListView backed by
 * StyleAdapter. Each read of the categories takes a copy, so the adapter never holds the shared
 * list itself. refresh swaps in a fresh copy and redraws the rows. getInstance reaches the
 * fragment while its view exists.
 */
package com.fenneLin.activityComm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenneLin.activityManager.BaseFragment;
import com.fenneLin.adapter.StyleAdapter;
import com.fenneLin.adapter.StyleDataSource;
import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;

import java.util.ArrayList;
import java.util.List;

public class LastReadHelper extends BaseFragment
{
	private static LastReadHelper instance = null;
	private StyleAdapter adapter;

	public static LastReadHelper getInstance()
	{
		return instance;
	}
	public List<MBookStoreStyle> getCategories()
	{
		// Because of the copy, later changes to styleList reach the screen only when refresh runs.
		return new ArrayList<MBookStoreStyle>(MainSlidingActivity.styleList);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		instance = this;
		ListView lv = new ListView(context);
		adapter = new StyleAdapter(new StyleDataSource(context, getCategories()));
		lv.setAdapter(adapter);
		rootView = lv;
		applyTheme(false);
		return rootView;
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (instance == this)
			instance = null;
	}
	@Override
	public void applyTheme(boolean refresh)
	{
		super.applyTheme(refresh);
		if (refresh && rootView != null)
			((ListView) rootView).invalidateViews();
	}
	@Override
	public void refresh()
	{
		// Before onCreateView there is no adapter yet, so refresh does nothing.
		if (adapter == null)
			return;
		adapter.setStyles(getCategories());
		adapter.notifyDataSetChanged();
	}
}
