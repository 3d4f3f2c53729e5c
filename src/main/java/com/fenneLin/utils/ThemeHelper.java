/*
 * Holds theme color tables and loads drawables that switch to a night variant. Each color table
 * has four entries, and views such as CustomListSetupView read entries 2 and 3. getDrawable needs
 * the context that DimenUtil.init stores, so init must run first.
 */
package com.fenneLin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.fenneLin.config.Config;

public class ThemeHelper
{
	public static class ColorItem
	{
		public int iValue;
		ColorItem(int value)
		{
			iValue = value;
		}
	}

	private static ThemeHelper instance;
	/**
	 * Set by DimenUtil.init; getDrawable throws a NullPointerException if called before it.
	 */
	static Context context;
	public ColorItem[] dayColors = colors(0xffffffff, 0xff4c4c4c, 0xff333333, 0xff888888);
	public ColorItem[] nightColors = colors(0xffc0c0c0, 0xff888888, 0xff9a9a9a, 0xff666666);
	public ColorItem[] textColors = colors(0xff000000, 0xff4c4c4c, 0xff333333, 0xff888888);
	public ColorItem[] tintColors = colors(0xff6c6c6c, 0xff888888, 0xff9a9a9a, 0xff666666);
	public int[] mainTextColors = {0xff000000, 0xff4c4c4c, 0xff333333};
	public int[] subTextColors = {0xff6c6c6c, 0xff888888, 0xff9a9a9a};

	private static ColorItem[] colors(int... values)
	{
		ColorItem[] items = new ColorItem[values.length];
		for (int i = 0; i < values.length; i++)
			items[i] = new ColorItem(values[i]);
		return items;
	}

	public static ThemeHelper getInstance()
	{
		// Created on the first call and reused after that.
		if (instance == null)
			instance = new ThemeHelper();
		return instance;
	}

	public static Drawable getDrawable(int id, int... state)
	{
		Resources res = context.getResources();
		if (Config.ReaderSec.iNightmode)
		{
			// In night mode it looks for a drawable with the same name plus _night, e.g. ic_back
			// becomes ic_back_night; getIdentifier returns 0 when none exists, so the day drawable
			// is kept.
			int night = res.getIdentifier(res.getResourceEntryName(id) + "_night", "drawable", context.getPackageName());
			if (night != 0)
				id = night;
		}
		return res.getDrawable(id);
	}
}
