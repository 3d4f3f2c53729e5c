/*
 * A pull-to-refresh list that draws a pinned header over its top edge. On scroll it finds the view
 * with itemHeaderId in the first visible child and copies that view's text into the view with the
 * same id in the pinned header. It then measures and lays out the pinned header at full width. The
 * header, its id and its padding must be set before scrolling for this to take effect.
 */
package com.fenneLin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PinnedHeaderPullToRefreshListView extends PullToRefreshListView
{
	private View pinnedHeader;
	private int itemHeaderId, paddingH, paddingV;

	public PinnedHeaderPullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setHeaderPadding(int horizontal, int vertical)
	{
		paddingH = horizontal;
		paddingV = vertical;
	}
	public void setPinnedHeaderView(View header)
	{
		pinnedHeader = header;
	}
	public void setItemHeaderID(int id)
	{
		itemHeaderId = id;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// Rows without a view of that id leave the pinned header unchanged.
		View source = getChildCount() > 0 ? getChildAt(0).findViewById(itemHeaderId) : null;
		if (pinnedHeader == null || source == null)
			return;
		((TextView) pinnedHeader.findViewById(itemHeaderId)).setText(((TextView) source).getText());
		pinnedHeader.setPadding(paddingH, paddingV, paddingH, paddingV);
		// Exact list width and unconstrained height, so the header keeps its natural height plus
		// the padding.
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
	}
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		// Drawn after the children so it sits on top; it is not a child view, so it is drawn by
		// hand here, and not at all while the list has no children.
		if (pinnedHeader != null && getChildCount() > 0)
			drawChild(canvas, pinnedHeader, getDrawingTime());
	}
}
