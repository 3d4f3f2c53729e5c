/*
 * Robolectric tests for the ReaderSetting screen: it opens with values loaded from the config
 * shared preferences, writes changes to Config.ReaderSec as rows are clicked, saves them on pause,
 * and pushes rotation, edge and full-screen changes to an open TextReader at once. Preferences are
 * written before Config.init so the screen sees them, and read back after pause to check saving.
 */
package com.fenneLin.activityComm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenneLin.config.Config;
import com.fenneLin.utils.ThemeHelper;
import com.qifu.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReaderSettingTest
{
	/**
	 * Switch rows in the order the expected array in the first test follows.
	 */
	private static final int[] SWITCHES = {R.id.reries_reader_swb, R.id.place_on_file_swb, R.id.pagewire_sc, R.id.pagevolume_sc, R.id.keep_line_swb, R.id.book_edage_swb, R.id.switch_screen};

	/**
	 * The shared preferences file that Config.init loads and that the pause check reads back.
	 */
	private SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	/**
	 * Each switch row keeps its CheckBox as the second child.
	 */
	private static boolean checked(ReaderSetting screen, int id)
	{
		return ((CheckBox) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).isChecked();
	}
	/**
	 * Each slider row holds its SeekBar under the seekbar id.
	 */
	private static SeekBar seekBar(ReaderSetting screen, int id)
	{
		return (SeekBar) screen.findViewById(id).findViewById(R.id.seekbar);
	}

	@Test
	public void opensWithStoredValuesAndBackCloses()
	{
		prefs().edit().putBoolean("srdpref_directtoread", true).putBoolean("srdpref_gravity", false).putInt("srdpref_rotationorientation", 1)
				.putBoolean("srdpref_pagebywire", true).putInt("srdpref_volumepageaction", 2).putInt("srdpref_resttime", 120)
				.putInt("srdpref_idleexitmode2", 10).putBoolean("srdpref_reserveline", true).putBoolean("srdpref_pageedgeon", false)
				.putBoolean("rd_fullscreen", true).putBoolean("rd_nightmode", true).commit();
		// Reloads Config from the preferences just written, before the screen is built.
		Config.init(RuntimeEnvironment.getApplication());
		ReaderSetting screen = Robolectric.buildActivity(ReaderSetting.class).setup().get();
		// Matches SWITCHES by index; a volume page action of 2 shows as checked.
		boolean[] expected = {true, false, true, true, true, false, true};
		for (int i = 0; i < SWITCHES.length; i++)
			assertEquals("switch " + i, expected[i], checked(screen, SWITCHES[i]));
		// Rotation 1 shows the second label; with night mode on, titles use nightColors[2] and the
		// value text nightColors[3].
		assertEquals("横屏向右", ((TextView) ((ViewGroup) screen.findViewById(R.id.switch_screen_layout)).getChildAt(1)).getText().toString());
		ThemeHelper theme = ThemeHelper.getInstance();
		assertEquals(theme.nightColors[2].iValue, ((TextView) ((ViewGroup) screen.findViewById(R.id.pagewire_sc)).getChildAt(0)).getCurrentTextColor());
		assertEquals(theme.nightColors[2].iValue, ((TextView) ((ViewGroup) screen.findViewById(R.id.switch_screen_layout)).getChildAt(0)).getCurrentTextColor());
		assertEquals(theme.nightColors[3].iValue, ((TextView) ((ViewGroup) screen.findViewById(R.id.switch_screen_layout)).getChildAt(1)).getCurrentTextColor());
		// The sliders and the summary show the stored values 120 and 10.
		assertEquals(120, seekBar(screen, R.id.read_rest_gv).getProgress());
		assertEquals(10, seekBar(screen, R.id.read_quit_gv).getProgress());
		assertEquals("120", ((TextView) screen.findViewById(R.id.read_rest_gv).findViewById(R.id.summary)).getText().toString());

		screen.findViewById(R.id.toolbar_left_btn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void changesLandInConfigAndAreSavedOnPause()
	{
		// Set true so the full-screen toggle can be seen clearing it.
		Config.PutBoolean("is_set_full_screen", true);
		ActivityController<ReaderSetting> controller = Robolectric.buildActivity(ReaderSetting.class).setup();
		ReaderSetting screen = controller.get();
		// One click on every switch row flips it.
		for (int id : SWITCHES)
			screen.findViewById(id).performClick();
		screen.findViewById(R.id.switch_screen_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Picks the second rotation choice, stored as 1.
		shadowOf(dialog).clickOnItem(1);
		seekBar(screen, R.id.read_rest_gv).setProgress(45);
		seekBar(screen, R.id.read_quit_gv).setProgress(20);
		// Clicking the quit row hides its toolbar.
		screen.findViewById(R.id.read_quit_gv).performClick();
		assertEquals(android.view.View.GONE, screen.findViewById(R.id.read_quit_gv).findViewById(R.id.toolbar).getVisibility());

		// Config changes immediately, before any pause.
		assertTrue(Config.ReaderSec.iDirectToRead && Config.ReaderSec.iGravity && Config.ReaderSec.iPageBywire && Config.ReaderSec.iReserveLine);
		assertEquals(1, Config.ReaderSec.iVolumePageAction);
		assertEquals(1, Config.ReaderSec.iRotationOrientation);
		assertEquals(45, Config.ReaderSec.iReadRestTime);
		assertEquals(20, Config.ReaderSec.iIdleExitMode);
		assertTrue(Config.ReaderSec.iFullScreen);
		assertFalse(Config.GetBoolean("is_set_full_screen", true));

		// Pause writes the values into the preferences file.
		controller.pause();
		SharedPreferences prefs = prefs();
		assertEquals(1, prefs.getInt("srdpref_volumepageaction", 0));
		assertEquals(45, prefs.getInt("srdpref_resttime", 0));
		assertEquals(20, prefs.getInt("srdpref_idleexitmode2", 0));
		assertTrue(prefs.getBoolean("rd_fullscreen", false) && prefs.getBoolean("srdpref_gravity", false));
		assertFalse(prefs.getBoolean("srdpref_pageedgeon", true));

		// A second click on the volume row moves the action from 1 to 2.
		screen.findViewById(R.id.pagevolume_sc).performClick();
		assertEquals(2, Config.ReaderSec.iVolumePageAction);
		Config.Save();
		// Zeroed before reloading so the reopened screen must show the value saved to storage.
		Config.ReaderSec.iVolumePageAction = 0;
		Config.init(RuntimeEnvironment.getApplication());
		ReaderSetting reopened = Robolectric.buildActivity(ReaderSetting.class).setup().get();
		assertTrue(checked(reopened, R.id.pagevolume_sc) && checked(reopened, R.id.switch_screen) && !checked(reopened, R.id.book_edage_swb));
		assertEquals(45, seekBar(reopened, R.id.read_rest_gv).getProgress());
	}

	@Test
	public void anOpenReaderTakesRotationEdgeAndFullScreenAtOnce()
	{
		// Opens a reader first; it starts in portrait with a background on its content view.
		ActivityController<TextReader> controller = Robolectric.buildActivity(TextReader.class).setup();
		TextReader reader = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
		assertNotNull(((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0).getBackground());
		ReaderSetting screen = Robolectric.buildActivity(ReaderSetting.class).setup().get();
		// These three rows change the open reader at once: orientation to sensor, content
		// background cleared and the full-screen window flag set.
		screen.findViewById(R.id.place_on_file_swb).performClick();
		screen.findViewById(R.id.book_edage_swb).performClick();
		screen.findViewById(R.id.switch_screen).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, reader.getRequestedOrientation());
		assertNull(((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0).getBackground());
		assertTrue(Config.ReaderSec.iFullScreen);
		assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(checked(screen, R.id.switch_screen));
		controller.destroy();
	}

	@Test
	public void anUnknownRotationShowsTheFirstChoice()
	{
		// 7 is outside the rotation choices, so the label falls back to the first one.
		Config.ReaderSec.iRotationOrientation = 7;
		ReaderSetting screen = Robolectric.buildActivity(ReaderSetting.class).setup().get();
		assertEquals("横屏向左", ((TextView) ((ViewGroup) screen.findViewById(R.id.switch_screen_layout)).getChildAt(1)).getText().toString());
	}
}
