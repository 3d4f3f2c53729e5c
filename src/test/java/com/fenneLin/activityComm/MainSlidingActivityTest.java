/*
 * Robolectric tests for MainSlidingActivity against the local store server from StoreTest. Each
 * test goes through start(), which destroys any earlier activity, restarts the server with the
 * given data, sets the external storage state, builds the activity and waits until the startup
 * loads have written their Config values and filled the store list. The tests then drive keys,
 * page switches, intents, activity results and broadcasts, and check the menu, pager, dialogs,
 * started intents and stored Config values. MainSlidingActivity.styleList and the singletons
 * outlive each start, so tests that depend on their contents clear or set them first.
 */
package com.fenneLin.activityComm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneLin.application.MyApplication;
import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.config.Config;
import com.fenneLin.image.ImageLoader;
import com.fenneLin.manager.NightModeManager;
import com.fenneLin.manager.SystemHelper;
import com.fenneLin.util.FileConfig;
import com.fenneLin.utils.ThemeHelper;
import com.fenneLin.views.DepthPageTransformer;
import com.fenneLin.views.SlidingMenu;
import com.qifu.reader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainSlidingActivityTest extends StoreTest
{
	/**
	 * Controller and activity from the latest start(); destroy() uses them to end that activity.
	 */
	ActivityController<MainSlidingActivity> controller;
	MainSlidingActivity main;

	/**
	 * Order matters: the previous activity is destroyed before the server is swapped, and the
	 * storage state is set before setup because startup reads it, as the unmounted case in the
	 * network test shows.
	 */
	void start(String data, boolean storage, Intent intent) throws Exception
	{
		destroy();
		serve(data);
		ShadowEnvironment.setExternalStorageState(storage ? Environment.MEDIA_MOUNTED : Environment.MEDIA_UNMOUNTED);
		controller = Robolectric.buildActivity(MainSlidingActivity.class, intent).setup();
		main = controller.get();
		// Startup counts as done once three separate loads have landed: exit tips text, a non-zero
		// hascoin value and more than four store rows; await gives up after about 5 s.
		await(() -> !Config.GetString("exit_tips", "").isEmpty() && Config.GetInt("hascoin", 0) != 0 && BookStoreHomeFragment.getInstance().getListView().getCount() > 4);
	}
	void start() throws Exception
	{
		start(DATA, true, null);
	}
	/**
	 * Runs after each test and at the top of each start; the guard skips it when no activity was
	 * built or it has already ended.
	 */
	@After
	public void destroy()
	{
		if (main != null && !main.isDestroyed())
			controller.destroy();
	}
	static String dialogText()
	{
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.des_tv)).getText().toString();
	}
	/**
	 * Reads the sliding menu's private touch mode by reflection so page switches can be checked
	 * against it.
	 */
	int touchMode()
	{
		return ReflectionHelpers.getField(main.getSlidingMenu(), "touchModeAbove");
	}
	/**
	 * Calls onKeyDown directly, then drains the main looper so any work the key posted has run
	 * before the asserts.
	 */
	void key(int code)
	{
		main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		shadowOf(Looper.getMainLooper()).idle();
	}
	/**
	 * Drains the looper so the list children exist, then takes the text colour of the first row
	 * after the headers.
	 */
	static int rowColor(ListView list)
	{
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.style_title)).getCurrentTextColor();
	}
	/**
	 * Row count of the last-read page, whose view is a ListView.
	 */
	int lastReadRows()
	{
		return ((ListView) LastReadHelper.getInstance().getView()).getCount();
	}

	@Test
	public void startPutsTheMenuBehindAndTheStorePagesInThePager() throws Exception
	{
		start();
		// The menu fragment is registered under tag "3", sits in the sliding menu's frame and
		// starts closed.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("3") instanceof MenuFragment);
		assertNotNull(main.getSlidingMenu().findViewById(R.id.menu_frame));
		assertFalse(main.getSlidingMenu().isMenuShowing());
		// The pager holds exactly two pages: the store home singleton at 0 and the last-read
		// singleton at 1.
		assertEquals(2, main.pager.getAdapter().getCount());
		assertSame(BookStoreHomeFragment.getInstance(), main.pager.getAdapter().instantiateItem(main.pager, 0));
		assertSame(LastReadHelper.getInstance(), main.pager.getAdapter().instantiateItem(main.pager, 1));
		assertEquals(0, main.pager.getCurrentItem());
		// The pager's scroller is checked only by simple class name, read through reflection.
		assertEquals("ScrollDurationScroller", ReflectionHelpers.getField(main.pager, "mScroller").getClass().getSimpleName());
		assertTrue(ReflectionHelpers.getField(main.pager, "mPageTransformer") instanceof DepthPageTransformer);
		// Startup must register the network change receiver with the application.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof NetworkConnectChangedReceiver));
		assertTrue(Config.GetString("bookshelf_groups", "").contains("我的书架"));
		assertTrue(new File(FileConfig.rootDir + "/iBook/downbooks").isDirectory() && ImageLoader.getInstance().cacheDir.isDirectory());
		assertEquals(5 + 1, BookStoreHomeFragment.getInstance().getListView().getCount());
	}

	@Test
	public void menuKeyTogglesTheMenuBackClosesItAndTouchModeFollowsThePage() throws Exception
	{
		start();
		// A volume key is never consumed here, whether the menu is open or shut.
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		assertFalse(main.onKeyDown(volume.getKeyCode(), volume));
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertFalse(main.onKeyDown(volume.getKeyCode(), volume));
		// Back with the menu open only closes it; no exit toast appears, as checked below.
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		main.showMenu();
		// The menu key on an open menu closes it.
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Page 1 sets touch mode 2 and page 0 sets mode 1.
		main.switchPage(1);
		assertEquals(2, touchMode());
		main.switchPage(0);
		assertEquals(1, touchMode());
	}

	@Test
	public void pagesHandCategoriesRefreshTheLastReadPageAndSwitchOnResume() throws Exception
	{
		// Starts from an empty style list so only the styles added below reach the pages.
		MainSlidingActivity.styleList.clear();
		start();
		// A style added after startup reaches the home list's first row once the pager moves away
		// and back.
		MainSlidingActivity.styleList.add(style("上次读到：雨巷"));
		main.switchPage(1);
		main.switchPage(0);
		assertTrue(((TextView) BookStoreHomeFragment.getInstance().getListView().getAdapter().getView(0, null, null)).getText().toString().contains("上次读到：雨巷"));
		main.switchPage(1);
		// The last-read page shows two rows after one style is added.
		assertEquals(2, lastReadRows());
		// Touch mode 2 turns the pager's scrollAble flag off and mode 1 turns it back on.
		main.setSlidingTouchMode(2);
		assertFalse((boolean) ReflectionHelpers.getField(main.pager, "scrollAble"));
		main.setSlidingTouchMode(1);
		assertTrue((boolean) ReflectionHelpers.getField(main.pager, "scrollAble"));

		MainSlidingActivity.styleList.add(style("上次读到：青锋记"));
		// A pause and resume alone must refresh the last-read page to the new count of three.
		controller.pause().resume();
		assertEquals(3, lastReadRows());
		main.switchPage(0);
		// With switchToLastRead set, resuming moves the pager to page 1 and clears the flag.
		MyApplication.switchToLastRead = true;
		controller.pause().resume();
		assertEquals(1, main.pager.getCurrentItem());
		assertFalse(MyApplication.switchToLastRead);
	}

	@Test
	public void backTwiceRunsTheExitPathWithTheDailyExitDialog() throws Exception
	{
		start();
		// The first back only shows the press-again toast.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals("再次按返回键退出应用", ShadowToast.getTextOfLatestToast());
		// The second back writes the config.xml backup and shows the daily exit dialog instead of
		// finishing.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(new File(FileConfig.rootDir + "/iBook/backup/config.xml").isFile() && MyApplication.backupDone);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("今日好书推荐", dialogText());
		// The dialog's first button opens subject 100 and leaves the activity running.
		dialog.findViewById(R.id.tips_btn1).performClick();
		assertEquals("100", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
		assertFalse(main.isFinishing());
		// A third back finishes the activity without a new dialog: the latest dialog is still the
		// same object.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(main.isFinishing());
		assertSame(dialog, ShadowDialog.getLatestDialog());

		// 86400000 ms is one day, so the last exit is put two days back; with quit confirmation
		// off, a single back skips the toast and shows the dialog.
		Config.PutLong("is_sameday_exit", System.currentTimeMillis() - 86400000L * 2);
		Config.PutBoolean("syspref_quitconfirm", false);
		ShadowToast.reset();
		start();
		key(KeyEvent.KEYCODE_BACK);
		assertNull(ShadowToast.getTextOfLatestToast());
		// The second button finishes the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.tips_btn2).performClick();
		assertTrue(main.isFinishing());
	}

	/**
	 * Native graphics mode lets the cached banner image decode, so the dialog's ImageView gets a
	 * drawable.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void storeConfigLandsInValuesBannersAndTheLoginDialogs() throws Exception
	{
		// Empty style list so the first entry read below comes from startup.
		MainSlidingActivity.styleList.clear();
		start();
		// Startup copies the store's config texts, the coin count and the page URLs into Config.
		assertEquals("本书为网页阅读，是否继续？", Config.GetString("read_h5_des", ""));
		assertEquals("继续阅读", Config.GetString("read_h5_confirm", ""));
		assertEquals(3, Config.GetInt("hascoin", 0));
		assertTrue(Config.GetString("rank_url", "").endsWith("/page/rank") && Config.GetString("inh5_url", "").endsWith("/page/survey"));
		assertEquals("书架推送-新书上架", MainSlidingActivity.styleList.get(0).title);
		// Waits for the tips picture to be cached under the name stored in dlg_tips_pic.
		await(() -> ImageLoader.getInstance().getCacheFile(Config.GetString("dlg_tips_pic", "?") + ".jpg", ImageLoader.getInstance().cacheDir).isFile());
		await(() -> !Config.GetString("newperson_banner", "").isEmpty());
		// The dialog is shown after a delay, so a second of looper time passes first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("新人礼包已到账", dialogText());
		assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.image_des)).getDrawable());
		// The newcomer dialog's first button opens the newperson page.
		ShadowDialog.getLatestDialog().findViewById(R.id.tips_btn1).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/page/newperson"));

		// With a stored user token, startup shows the limited-time event dialog instead.
		Config.PutString("syspref_usertoken_v4", "token");
		start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("限时活动进行中", dialogText());

		// Swapping "login" for "none" in the store data makes startup show the coin ranking dialog
		// with the account name and its coin total.
		String data = new String(Files.readAllBytes(Paths.get(DATA)), "UTF-8").replace("\"login\"", "\"none\"");
		start(data, true, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coin_tv_left) != null);
		assertEquals("书虫小王", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coin_tv_left)).getText().toString());
		assertEquals("120", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coin_tv_right)).getText().toString());
		assertEquals("查看我的排名", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_btn1)).getText().toString());

		// Account levels 12 and 13 choose between the invite dialog and the SVIP renewal dialog;
		// is_show_takecoin is reset before each round so both rounds start from the same stored
		// value.
		for (int level : new int[]{12, 13})
		{
			Config.PutLong("is_show_takecoin", 0);
			start(data.replace("\"accountLevel\": 12", "\"accountLevel\": " + level), true, null);
			// Refreshes the account so the level from the edited data is read, then waits until it
			// is.
			SystemHelper.getInstance().refreshAccount(true, null);
			await(() -> SystemHelper.getInstance().getAccountType() == level);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(level == 12 ? "邀请好友各得金币" : "SVIP到期可免费续期一个月", dialogText());
			assertEquals(level == 12 ? "去邀请" : "立即续期", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_btn1)).getText().toString());
		}
	}

	@Test
	public void webAndPushIntentsOpenTheirStyles() throws Exception
	{
		// A web-launch intent carries the page URL that startup must open.
		Intent web = new Intent(RuntimeEnvironment.getApplication(), MainSlidingActivity.class).putExtra("fromweb", true).putExtra("url", "http://127.0.0.1/page/a");
		start(DATA, true, web);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals("http://127.0.0.1/page/a", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
		Activity reader = Robolectric.buildActivity(ReaderSetting.class).setup().get();
		// A push intent must finish the open ReaderSetting screen and then open subject 101.
		main.onNewIntent(new Intent().putExtra("pushNotification", true).putExtra("subjectid", "101").putExtra("subjecttype", "1").putExtra("name", "都市言情"));
		assertTrue(reader.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

		Bundle defaults = new Bundle();
		// An empty bundle opens SurveyWebView with an empty URL.
		MainSlidingActivity.openStyleFromBundle(main, defaults);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(SurveyWebView.class.getName(), opened.getComponent().getClassName());
		assertEquals("", opened.getStringExtra("url"));
		// A non-numeric id makes openStyleFromBundle start nothing.
		Bundle bad = new Bundle();
		bad.putString("id", "x12");
		bad.putString("subjecttype", "1");
		MainSlidingActivity.openStyleFromBundle(main, bad);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void nightModeReachesTheWindowThePagesAndTheMenu() throws Exception
	{
		start();
		// Night mode sets a decor foreground, night backgrounds on both pages, the menu label and
		// night row colours; switching back clears the foreground and restores day colours.
		NightModeManager.getInstance().switchNightMode();
		assertNotNull(main.getWindow().getDecorView().getForeground());
		assertEquals(R.drawable.clientbg_night, shadowOf(LastReadHelper.getInstance().getView().getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.clientbg_night, shadowOf(BookStoreHomeFragment.getInstance().getView().getBackground()).getCreatedFromResId());
		assertEquals("日间模式", ((TextView) main.findViewById(R.id.menu_night)).getText().toString());
		assertEquals(ThemeHelper.getInstance().nightColors[2].iValue, rowColor(BookStoreHomeFragment.getInstance().getListView()));
		assertEquals(ThemeHelper.getInstance().nightColors[2].iValue, rowColor((ListView) LastReadHelper.getInstance().getView()));
		NightModeManager.getInstance().switchNightMode();
		assertNull(main.getWindow().getDecorView().getForeground());
		assertEquals(ThemeHelper.getInstance().dayColors[2].iValue, rowColor(BookStoreHomeFragment.getInstance().getListView()));
		assertEquals(ThemeHelper.getInstance().dayColors[2].iValue, rowColor((ListView) LastReadHelper.getInstance().getView()));
	}

	@Test
	public void addStyleKeepsTitlesUnique()
	{
		// addStyle with true puts the style first; a title differing only in case from an existing
		// one does not add a third entry.
		MainSlidingActivity.styleList.clear();
		MainSlidingActivity.addStyle(style("Shelf"), false);
		MainSlidingActivity.addStyle(style("new"), true);
		MainSlidingActivity.addStyle(style("SHELF"), true);
		assertEquals("new", MainSlidingActivity.styleList.get(0).title);
		assertEquals(2, MainSlidingActivity.styleList.size());
	}

	@Test
	public void networkBackResultsClosingPauseAndTheUsbDialog() throws Exception
	{
		start();
		// Nothing listens on port 1, so the reload triggered by the reconnect broadcast fails.
		Config.PutString("server_url", "http://127.0.0.1:1");
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Disconnect then connect, each followed by the connectivity broadcast, makes the home
		// page reload and show its retry text.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> "加载失败，点击重试".equals(((TextView) BookStoreHomeFragment.getInstance().getView().findViewById(R.id.netrequest_emptyview)).getText().toString()));

		// Result code 30101 with RESULT_OK must set the store's active flag.
		BookStoreHomeFragment.sActive = false;
		main.onActivityResult(30101, Activity.RESULT_OK, null);
		assertTrue(BookStoreHomeFragment.sActive);

		Activity reader = Robolectric.buildActivity(ReaderSetting.class).setup().get();
		// Closing another activity while on page 1 finishes it and this activity; pausing then
		// stores page index 1.
		main.switchPage(1);
		main.onActivityClosed(reader, false);
		assertTrue(reader.isFinishing() && main.isFinishing());
		controller.pause();
		assertEquals(1, Config.GetInt("last_index", 0));

		// Unmounted storage shows the USB dialog, whose first button finishes the activity.
		start(DATA, false, null);
		assertTrue(dialogText().startsWith("USB模式下无法加载存储卡"));
		ShadowDialog.getLatestDialog().findViewById(R.id.tips_btn1).performClick();
		assertTrue(main.isFinishing());
	}

	/**
	 * Builds a style whose title and name are both the given text.
	 */
	static MBookStoreStyle style(String title)
	{
		MBookStoreStyle style = new MBookStoreStyle();
		style.title = title;
		style.name = title;
		return style;
	}
}
