/*
 * Gathers display and utility helpers. init records the screen density, the top cutout inset and
 * the application context used by ThemeHelper; dp conversions use that density, which is 1 before
 * init. The class also checks whether a time falls today, decodes and scales bitmaps, and reads
 * the rank and survey URLs from config. It toggles the fullscreen window flag and downloads
 * banners in the background.
 */
package com.fenneLin.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.fenneLin.config.Config;
import com.fenneLin.config.ConstantValues;
import com.fenneLin.image.ImageLoader;

import java.io.File;
import java.util.Calendar;

public class DimenUtil
{
	public static int cutoutHeight = 0;
	private static float density = 1f;

	public static void init(Context context)
	{
		// Stores the application context rather than the activity, so the static field does not
		// keep an activity alive.
		ThemeHelper.context = context.getApplicationContext();
		density = context.getResources().getDisplayMetrics().density;
		if (context instanceof Activity)
		{
			DisplayCutout cutout = ((Activity) context).getWindowManager().getDefaultDisplay().getCutout();
			// Only an Activity can report a cutout, so other contexts keep the previous value; a
			// display without a cutout gives null and thus 0.
			cutoutHeight = cutout == null ? 0 : cutout.getSafeInsetTop();
		}
	}
	public static int dp(int dp)
	{
		// Rounds to the nearest pixel: at density 2.75, dp(10) is 27.5 and becomes 28.
		return Math.round(dp * density);
	}
	public static int dp2px(float dp)
	{
		return Math.round(dp * density);
	}
	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	public static boolean isToday(long time)
	{
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		Calendar now = Calendar.getInstance();
		// Compares calendar year and day of year in the default time zone, so the same day in
		// another year does not count.
		return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
	}
	public static Bitmap decodeBitmap(File file, int width, int height)
	{
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		// Scales only when both sizes are positive; otherwise returns the decoded size, or null if
		// decoding failed.
		if (bitmap != null && width > 0 && height > 0)
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		return bitmap;
	}
	public static String formatTips(String tips)
	{
		// Turns literal backslash-n sequences into real line breaks; null gives an empty string.
		return tips == null ? "" : tips.replace("\\n", "\n");
	}
	public static String getRankUrl()
	{
		return Config.GetString(ConstantValues.KRANK_URL, "");
	}
	public static String getSurveyUrl()
	{
		return Config.GetString(ConstantValues.KINH5_URL, "");
	}
	public static void applyFullscreen(WindowManager.LayoutParams attrs, boolean fullscreen)
	{
		if (fullscreen)
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		else
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}
	public static void saveBanner(final String url, final String key)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					ImageLoader.getInstance().download(url);
					// The key stores the cache name rather than the URL, written only after the
					// download succeeds; any exception leaves the key untouched.
					Config.PutString(key, ImageLoader.nameOf(url));
				}
				catch (Exception e)
				{
				}
			}
		}).start();
	}
}
