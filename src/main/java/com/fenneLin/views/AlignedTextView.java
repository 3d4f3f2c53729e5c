/*
 * A TextView whose alignment is picked by index, with an option to keep the link color apart from
 * the main color.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AlignedTextView extends TextView
{
	/**
	 * setTextAlign indexes this array: 0 start, 1 end, 2 center; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] GRAVITIES = {Gravity.START, Gravity.END, Gravity.CENTER};
	private boolean styleColorEnable = true;

	public AlignedTextView(Context context)
	{
		super(context);
	}
	public AlignedTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setStyleColorEnable(boolean enable)
	{
		styleColorEnable = enable;
	}
	public void setTextAlign(int align)
	{
		setGravity(GRAVITIES[align] | Gravity.CENTER_VERTICAL);
	}
	public void setTextColors(int mainColor, int subColor)
	{
		setTextColor(mainColor);
		// With style color off, the link color stays as it was and only the main text color
		// changes.
		if (styleColorEnable)
			setLinkTextColor(subColor);
	}
}
