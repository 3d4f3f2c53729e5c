/*
 * Sets up the reader window as a single TextView page. Its orientation, edge background and
 * full-screen flag come from Config.ReaderSec. They are applied once in onCreate and again through
 * the public methods when settings change.
 */
package com.fenneLin.activityComm;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenneLin.activityManager.BaseActivity;
import com.fenneLin.config.Config;
import com.qifu.reader.R;

/**
 * The reader's frame: its window and its page. Opening and paging a book are not part of this
 * project's code.
 */
public class TextReader extends BaseActivity
{
	private TextView page;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		page = new TextView(this);
		setContentView(page);
		applyGravity(false);
		refreshPageEdge();
		switchFullScreen(false);
	}
	public void applyGravity(boolean landscape)
	{
		// With gravity on, the sensor picks the orientation. Otherwise landscape uses reverse
		// landscape when iRotationOrientation is 1 and normal landscape for any other value.
		// Anything else gets portrait.
		if (Config.ReaderSec.iGravity)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		else if (landscape)
			setRequestedOrientation(Config.ReaderSec.iRotationOrientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	public void refreshPageEdge()
	{
		page.setBackgroundResource(Config.ReaderSec.iPageEdgeOn ? R.drawable.page_edge : 0);
		page.invalidate();
	}
	public void switchFullScreen(boolean flip)
	{
		// With flip true the stored setting is toggled first, so calling this from full screen
		// clears the flag. With flip false it only reapplies the stored value.
		if (flip)
			Config.ReaderSec.iFullScreen = !Config.ReaderSec.iFullScreen;
		if (Config.ReaderSec.iFullScreen)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
