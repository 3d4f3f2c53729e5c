package com.fenneLin.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page effect for a ViewPager: a page moving off to the right fades, shrinks toward 75% and is
 * held in place by an opposite translation; all other pages are shown normally.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer
{
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View page, float position)
	{
		float scale = 1;
		if (position > 0 && position < 1)
		{
			page.setAlpha(1 - position);
			page.setTranslationX(-position * page.getWidth());
			// E.g. position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875.
			scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
		}
		else
		{
			page.setAlpha(1);
			page.setTranslationX(0);
		}
		page.setScaleX(scale);
		page.setScaleY(scale);
	}
}
