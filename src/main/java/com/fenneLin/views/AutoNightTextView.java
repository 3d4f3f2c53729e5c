/*
 * A TextView whose setColors picks the day or night color from the current night-mode flag; the
 * choice stays fixed until setColors is called again.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenneLin.config.Config;

public class AutoNightTextView extends TextView
{
	public AutoNightTextView(Context context)
	{
		super(context);
	}
	public AutoNightTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setColors(int dayColor, int nightColor)
	{
		setTextColor(Config.ReaderSec.iNightmode ? nightColor : dayColor);
	}
}
