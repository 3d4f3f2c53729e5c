/*
 * A ViewPager whose swiping can be switched off. With scrollAble false it neither intercepts nor
 * handles touches, so its children still get them and the pages do not move.
 */
package com.fenneLin.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomMainViewPager extends ViewPager
{
	private boolean scrollAble = true;

	public CustomMainViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setScrollAble(boolean able)
	{
		scrollAble = able;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// The && short-circuits, so the pager's own gesture tracking is skipped entirely while
		// scrolling is off.
		return scrollAble && super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return scrollAble && super.onTouchEvent(ev);
	}
}
