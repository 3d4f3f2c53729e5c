/*
 * ScrollView subclass with no added behaviour; its one constructor passes context and attributes
 * to ScrollView.
 */
package com.fenneLin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SlowStrechScrollView extends ScrollView
{
	public SlowStrechScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
