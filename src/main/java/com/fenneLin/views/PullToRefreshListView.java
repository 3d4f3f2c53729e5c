/*
 * A ListView that keeps the adapter it was given, adjusts footer layout params, and shows a
 * refresh row at the top while a refresh runs. startRefresh adds a single text header and
 * finishRefresh removes it. The refreshRow field tracks the row, so repeated starts add only one
 * row.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneLin.utils.DimenUtil;
import com.fenneLin.utils.ThemeHelper;

public class PullToRefreshListView extends ListView
{
	public interface OnRefreshListener
	{
		void onPullRefresh();
	}
	private ListAdapter innerAdapter;
	private TextView refreshRow;

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// ListView may wrap the adapter when headers or footers exist, so getAdapter can differ;
		// getInnerAdapter returns this original.
		innerAdapter = adapter;
		super.setAdapter(adapter);
	}
	@Override
	public void addFooterView(View v, Object data, boolean isSelectable)
	{
		// Converts foreign layout params to the list's own type, so a footer built for another
		// parent does not fail with a ClassCastException during layout.
		if (v.getLayoutParams() != null)
			v.setLayoutParams(generateLayoutParams(v.getLayoutParams()));
		super.addFooterView(v, data, isSelectable);
	}
	public ListAdapter getInnerAdapter()
	{
		return innerAdapter;
	}
	// There is no pull trigger: every list turns pulling off.
	public void setonRefreshListener(OnRefreshListener listener)
	{
	}
	public void setPullUpEnable(boolean enable)
	{
	}
	public void setPullDownEnable(boolean enable)
	{
	}
	public void setStretchDownEnable(boolean enable)
	{
		// When on, the overscroll effect shows only if the content scrolls; when off, it never
		// shows.
		setOverScrollMode(enable ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
	}
	public void startRefresh()
	{
		if (refreshRow != null)
			return;
		refreshRow = new TextView(getContext());
		refreshRow.setText("正在刷新…");
		refreshRow.setGravity(Gravity.CENTER);
		// 12 dp of vertical padding, converted with DimenUtil's density.
		refreshRow.setPadding(0, DimenUtil.dp(12), 0, DimenUtil.dp(12));
		refreshRow.setTextColor(ThemeHelper.getInstance().textColors[3].iValue);
		addHeaderView(refreshRow, null, false);
	}
	public void finishRefresh()
	{
		if (refreshRow != null)
			removeHeaderView(refreshRow);
		// Cleared even when no row existed, so the next startRefresh adds a fresh one.
		refreshRow = null;
	}
}
