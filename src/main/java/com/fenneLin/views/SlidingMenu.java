package com.fenneLin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame holding a menu under a content view that slides right to reveal it. Opening translates
 * the content by the menu width, which is the frame width minus behindOffset, and makes the menu
 * visible; closing moves it back to 0. Each gesture starts in down, which decides whether it may
 * slide. The intercept and touch handlers then drag the content and, on release, snap it open or
 * closed. dispatchDraw paints a fade and a shadow over the uncovered menu. setContent and setMenu
 * must both be called before any touch or toggle.
 */
public class SlidingMenu extends FrameLayout
{
	public interface OnOpenedListener
	{
		void onOpened();
	}
	public interface OnClosedListener
	{
		void onClosed();
	}

	private View content, menu;
	private Drawable shadow;
	/**
	 * A touch mode of 2 blocks starting a drag in that state; other values allow it, and when
	 * closed a drag must start at the left edge.
	 */
	private int shadowWidth, behindOffset, touchModeAbove, touchModeBehind;
	private boolean fadeEnabled, slidingEnabled = true, showing, tracking, dragging;
	private float fadeDegree, downX;
	/**
	 * slop is the system touch slop; edge is 32 dp, e.g. 96 px at density 3, the strip where a
	 * drag on a closed menu may start.
	 */
	private final int slop, edge;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context)
	{
		super(context);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		edge = (int) (32 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}
	public void setContent(View view)
	{
		content = view;
		addView(view);
	}
	public void setMenu(View view)
	{
		menu = view;
		// The menu fills the frame except behindOffset on the right, sits at index 0 so the
		// content draws above it, and stays hidden until the content moves.
		LayoutParams params = new LayoutParams(-1, -1);
		params.rightMargin = behindOffset;
		addView(view, 0, params);
		view.setVisibility(INVISIBLE);
	}
	public void setMode(int mode)
	{
	}
	public void setShadowWidthRes(int id)
	{
		shadowWidth = getResources().getDimensionPixelSize(id);
	}
	public void setShadowDrawable(int id)
	{
		shadow = getResources().getDrawable(id);
	}
	public void setBehindOffsetRes(int id)
	{
		// Applies at once to a menu that is already set; if set before setMenu, the value is
		// picked up there.
		behindOffset = getResources().getDimensionPixelSize(id);
		if (menu != null)
		{
			((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
			menu.requestLayout();
		}
	}
	public void setFadeEnabled(boolean enabled)
	{
		fadeEnabled = enabled;
	}
	public void setFadeDegree(float degree)
	{
		fadeDegree = degree;
	}
	public void setTouchModeAbove(int mode)
	{
		touchModeAbove = mode;
	}
	public void setTouchModeBehind(int mode)
	{
		touchModeBehind = mode;
	}
	public void setSlidingEnabled(boolean enabled)
	{
		slidingEnabled = enabled;
	}
	public void setOnOpenedListener(OnOpenedListener listener)
	{
		openedListener = listener;
	}
	public void setOnClosedListener(OnClosedListener listener)
	{
		closedListener = listener;
	}
	public boolean isMenuShowing()
	{
		return showing;
	}
	public void toggle()
	{
		setShowing(!showing);
	}
	private int menuWidth()
	{
		// E.g. a 1080 px frame with a 200 px offset opens to 880 px.
		return getWidth() - behindOffset;
	}
	private void moveTo(float x)
	{
		content.setTranslationX(x);
		// Any positive offset shows the menu, so it is visible throughout a drag.
		menu.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}
	private void setShowing(boolean open)
	{
		// Moves even when the state is unchanged, so a drag released short snaps back; listeners
		// fire only on a real change.
		moveTo(open ? menuWidth() : 0);
		if (open == showing)
			return;
		showing = open;
		if (open && openedListener != null)
			openedListener.onOpened();
		else if (!open && closedListener != null)
			closedListener.onClosed();
	}
	private void down(MotionEvent ev)
	{
		downX = ev.getX();
		dragging = false;
		// When open, tracking starts on a touch right of the menu, or anywhere unless the behind
		// mode is 2. When closed, it starts only inside the left edge strip, and only if the above
		// mode is not 2.
		tracking = slidingEnabled && menu != null && (showing ? downX > menuWidth() || touchModeBehind != 2 : touchModeAbove != 2 && downX < edge);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			down(ev);
			// A down on the exposed content while open is taken from the content's children, so a
			// tap there can close the menu.
			return tracking && showing && downX > menuWidth();
		}
		float dx = ev.getX() - downX;
		// The drag must go past the slop in the closing direction when open, or in the opening
		// direction when closed.
		if (tracking && ev.getActionMasked() == MotionEvent.ACTION_MOVE && (showing ? dx < -slop : dx > slop))
			dragging = true;
		return dragging;
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			down(ev);
			return tracking;
		case MotionEvent.ACTION_MOVE:
			if (tracking && (dragging || Math.abs(dx) > slop))
			{
				dragging = true;
				// The offset is the start position plus finger travel, clamped to 0..menuWidth;
				// e.g. open at 880 and dragged by -300 gives 580.
				moveTo(Math.max(0, Math.min(menuWidth(), (showing ? menuWidth() : 0) + dx)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A drag snaps open past half the menu width, 440 of 880. A tap keeps it open only
			// inside the menu, so a tap on the exposed content closes it and a tap while closed
			// leaves it closed.
			if (tracking)
				setShowing(dragging ? content.getTranslationX() > menuWidth() / 2f : showing && downX <= menuWidth());
			tracking = false;
		}
		// Consumes every event, so the rest of a gesture keeps arriving here even when tracking is
		// false.
		return true;
	}
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		int x = content == null ? 0 : (int) content.getTranslationX();
		if (x <= 0)
			return;
		if (fadeEnabled)
		{
			canvas.save();
			canvas.clipRect(0, 0, x, getHeight());
			// Alpha goes from 255 times fadeDegree when closed to 0 when fully open; e.g. degree
			// 0.5 at half open gives 63.75, rounded to 64 and shifted into the top byte of black.
			canvas.drawColor(Math.round(255 * fadeDegree * (1 - x / (float) menuWidth())) << 24);
			canvas.restore();
		}
		if (shadow != null)
		{
			// The shadow sits just left of the content's edge, shadowWidth wide.
			shadow.setBounds(x - shadowWidth, 0, x, getHeight());
			shadow.draw(canvas);
		}
	}
}
