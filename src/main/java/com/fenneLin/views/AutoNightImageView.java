/*
 * An ImageView drawn at 60% opacity in night mode; the flag is read when the view attaches, so a
 * later switch applies only after it attaches again.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenneLin.config.Config;

public class AutoNightImageView extends ImageView
{
	public AutoNightImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		setAlpha(Config.ReaderSec.iNightmode ? 0.6f : 1f);
	}
}
