package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends ListView
{
	public interface OnRefreshListener
	{
		void onPullRefresh();
	}
	private ListAdapter innerAdapter;
	private OnRefreshListener refreshListener;
	private boolean pullUpEnable = true, pullDownEnable = true, refreshing;

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		innerAdapter = adapter;
		super.setAdapter(adapter);
	}
	@Override
	public void addFooterView(View v, Object data, boolean isSelectable)
	{
		if (v.getLayoutParams() != null)
			v.setLayoutParams(generateLayoutParams(v.getLayoutParams()));
		super.addFooterView(v, data, isSelectable);
	}
	public ListAdapter getInnerAdapter()
	{
		return innerAdapter;
	}
	public void setonRefreshListener(OnRefreshListener listener)
	{
		refreshListener = listener;
	}
	public void setPullUpEnable(boolean enable)
	{
		pullUpEnable = enable;
	}
	public void setPullDownEnable(boolean enable)
	{
		pullDownEnable = enable;
	}
	public void setStretchDownEnable(boolean enable)
	{
		setOverScrollMode(enable ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
	}
	public void startRefresh()
	{
		refreshing = true;
	}
	public void finishRefresh()
	{
		refreshing = false;
	}
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
	{
		if (isTouchEvent && !refreshing && refreshListener != null && (deltaY < 0 ? pullDownEnable : pullUpEnable))
		{
			startRefresh();
			refreshListener.onPullRefresh();
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}
}
