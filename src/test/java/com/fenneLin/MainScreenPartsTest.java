/*
 * Robolectric tests for standalone main-screen pieces: sliding menu toggling and edge drags, tips
 * dialog button callbacks, the menu fragment's night-mode and settings rows, and banner
 * downloading into the image cache. Callbacks from the code under test append to the shared told
 * list, and each test checks that list's exact contents and order. Several tests go through
 * process-wide singletons such as Config, NightModeManager and ImageLoader, and the night-mode and
 * banner tests read back or put back the state they touch.
 */
package com.fenneLin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.fenneLin.activityComm.MenuFragment;
import com.fenneLin.activityComm.ReaderSetting;
import com.fenneLin.activityComm.SlidingFragmentActivity;
import com.fenneLin.config.Config;
import com.fenneLin.config.ConstantValues.READER_SEC_KEYS;
import com.fenneLin.dialog.TipsDialog;
import com.fenneLin.image.ImageLoader;
import com.fenneLin.manager.NightModeManager;
import com.fenneLin.utils.DimenUtil;
import com.fenneLin.views.SlidingMenu;
import com.qifu.reader.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainScreenPartsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Listener results in arrival order; JUnit builds a new test instance per method, so each test
	 * starts with it empty.
	 */
	private final List<Object> told = new ArrayList<Object>();

	/**
	 * Sends one horizontal gesture at y = 100: a down at from, four moves at quarter steps and an
	 * up at to. For from 2 and to 800 the moves land at 201.5, 401, 600.5 and 800, with event
	 * times from 0 to 5 ms.
	 */
	private static void drag(View v, float from, float to)
	{
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, to, 100, 0));
	}
	@Test
	public void slidingMenuToggleTellsListenersAndEdgeDragOpensOnlyInMode1()
	{
		SlidingFragmentActivity a = Robolectric.buildActivity(SlidingFragmentActivity.class).setup().get();
		a.setContentView(R.layout.mainactivity);
		a.setBehindContentView(R.layout.menu_frame);
		SlidingMenu sm = a.getSlidingMenu();
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setOnOpenedListener(() -> told.add("opened"));
		sm.setOnClosedListener(() -> told.add("closed"));
		// Runs pending layout on the main looper so getWidth below returns the measured menu width
		// rather than zero.
		shadowOf(Looper.getMainLooper()).idle();
		int w = sm.getWidth();
		sm.toggle();
		assertTrue(sm.isMenuShowing());
		sm.toggle();
		// The two toggles must report exactly one open and then one close, in that order.
		assertEquals(Arrays.asList("opened", "closed"), told);
		// In touch mode 1 a drag from x = 2 opens the menu, a still touch at the far right closes
		// it, and a drag starting mid-screen leaves it shut.
		sm.setTouchModeAbove(1);
		drag(sm, 2, w * 0.8f);
		assertTrue(sm.isMenuShowing());
		// A touch that does not move, at w - 5 on the open menu, must close it.
		drag(sm, w - 5, w - 5);
		assertFalse(sm.isMenuShowing());
		drag(sm, w / 2f, w * 0.9f);
		assertFalse(sm.isMenuShowing());
		// After switching to touch mode 2, the same edge drag that opened the menu in mode 1 must
		// not open it.
		sm.setTouchModeAbove(2);
		drag(sm, 2, w * 0.8f);
		assertFalse(sm.isMenuShowing());
	}
	@Test
	public void tipsDialogButtonsAnswerZeroAndMinusOneThenDismiss()
	{
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Each pass builds a fresh dialog so both buttons are checked on a shown dialog; the
		// listener records the value each button reports.
		for (int id : new int[]{R.id.tips_btn1, R.id.tips_btn2})
		{
			TipsDialog d = TipsDialog.fromLayout(a, R.layout.textreader_tips_dialog, true).setButtons("a", "b").setOnButtonClickListener(told::add);
			d.getDialog().findViewById(id).performClick();
			// Clicking either button must dismiss the dialog as well as report.
			assertFalse(d.getDialog().isShowing());
		}
		// The first button reports 0 and the second reports -1.
		assertEquals(Arrays.asList(0, -1), told);
		// A null second label must hide the second button with GONE rather than show it blank.
		TipsDialog d = TipsDialog.create(a, true).setButtons("quit", null);
		assertEquals(View.GONE, d.getDialog().findViewById(R.id.tips_btn2).getVisibility());
	}
	@Test
	public void menuNightRowSwitchesStoresAndTellsListenersSettingsRowOpensReaderSetting()
	{
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MenuFragment menu = new MenuFragment();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
		// Records the new night state; removed right after the click so the singleton does not
		// keep calling into this test.
		NightModeManager.NightModeListener l = told::add;
		NightModeManager.getInstance().addListener(l);
		// The starting state depends on whatever earlier code left in Config, so the test only
		// expects it to flip.
		boolean before = Config.ReaderSec.iNightmode;
		menu.getView().findViewById(R.id.menu_night).performClick();
		NightModeManager.getInstance().removeListener(l);
		assertEquals(Arrays.asList(!before), told);
		// Passing the old value as default means a missing stored key fails the check instead of
		// passing by accident.
		assertEquals(!before, Config.GetBoolean(READER_SEC_KEYS.rd_nightmode.name(), before));
		// The settings row must start ReaderSetting; Robolectric records the intent rather than
		// launching it.
		menu.getView().findViewById(R.id.menu_setting).performClick();
		assertEquals(ReaderSetting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
	@Test
	public void saveBannerStoresTheNameOnlyOnceTheFileIsCached() throws Exception
	{
		// Holds every response until counted down, so the state can be checked while a download is
		// still pending.
		CountDownLatch release = new CountDownLatch(1);
		// Port 0 lets the system pick a free loopback port, read back later through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			try
			{
				// An interrupt is swallowed and the three-byte response is sent anyway.
				release.await();
			}
			catch (InterruptedException e)
			{
			}
			ex.sendResponseHeaders(200, 3);
			ex.getResponseBody().write(new byte[]{1, 2, 3});
			ex.close();
		});
		server.start();
		// Points the image cache at an empty temporary folder so the file count below starts at
		// zero; the old folder is put back at the end.
		File dir = tmp.newFolder(), old = ImageLoader.getInstance().cacheDir;
		ImageLoader.getInstance().cacheDir = dir;
		DimenUtil.saveBanner("http://127.0.0.1:" + server.getAddress().getPort() + "/b.jpg", "exit_banner");
		// Gives the download time to start and block on the server before checking that nothing
		// was stored early.
		Thread.sleep(300);
		assertEquals("", Config.GetString("exit_banner", ""));
		assertEquals(0, dir.list().length);
		release.countDown();
		// Polls for the stored name for up to 100 × 50 ms, about 5 s.
		for (int i = 0; i < 100 && Config.GetString("exit_banner", "").isEmpty(); i++)
			Thread.sleep(50);
		server.stop(0);
		String name = Config.GetString("exit_banner", "");
		// The stored name plus .jpg must resolve to a file holding the three bytes the server
		// sent.
		assertEquals(3, ImageLoader.getInstance().getCacheFile(name + ".jpg", dir).length());
		ImageLoader.getInstance().cacheDir = old;
	}
}
