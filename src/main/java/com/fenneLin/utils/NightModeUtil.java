/*
 * Darkens a window in night mode by laying a 40% black foreground over its decor view, and removes
 * it otherwise.
 */
package com.fenneLin.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class NightModeUtil
{
	public static void applyToWindow(boolean night, Window window)
	{
		window.getDecorView().setForeground(night ? new ColorDrawable(0x66000000) : null);
	}
}
