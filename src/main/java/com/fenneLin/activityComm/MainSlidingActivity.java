/*
 * Runs the app's main screen: a sliding side menu holding a MenuFragment, in front of a two-page
 * pager with a book-store home page at index 0 and LastReadHelper at index 1. It also exposes a
 * static instance and a static style list to other code. onCreate builds the menu, the pager and a
 * reflective scroller swap in that order, then starts helpers, handles web or push launch intents
 * and fires several BookStoreManager config requests. Their callbacks store text, banners and
 * styles in Config and in fields, which later drive promotional dialogs and the two-button exit
 * dialog reached through the double-back flow. Key events, activity results, theme and night-mode
 * changes are forwarded to the current page or to every page.
 */
package com.fenneLin.activityComm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.fenneLin.application.MyApplication;
import com.fenneLin.activityManager.ActivityStack;
import com.fenneLin.activityManager.BaseFragment;
import com.fenneLin.baidupcs.FileSynHelper;
import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.bookstore.BookStoreManager;
import com.fenneLin.cache.CacheHelper;
import com.fenneLin.config.Config;
import com.fenneLin.config.ConstantValues;
import com.fenneLin.dialog.TipsDialog;
import com.fenneLin.image.ImageLoader;
import com.fenneLin.listener.DataListener;
import com.fenneLin.manager.AppInitHelper;
import com.fenneLin.manager.NightModeManager;
import com.fenneLin.manager.SystemHelper;
import com.fenneLin.manager.UpdateHelper;
import com.fenneLin.parser.ConfigParser;
import com.fenneLin.syn.InforSyn;
import com.fenneLin.utils.DimenUtil;
import com.fenneLin.utils.NightModeUtil;
import com.fenneLin.utils.ScreenHelper;
import com.fenneLin.utils.ThemeHelper;
import com.fenneLin.views.AlignedTextView;
import com.fenneLin.views.AutoNightImageView;
import com.fenneLin.views.BookStoreStyleBaseFragment;
import com.fenneLin.views.CircleImageView;
import com.fenneLin.views.CustomMainViewPager;
import com.fenneLin.views.DepthPageTransformer;
import com.fenneLin.views.SlidingMenu;
import com.qifu.reader.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainSlidingActivity extends SlidingFragmentActivity implements NightModeManager.NightModeListener
{
	/**
	 * Set in onCreate and cleared in onDestroy and in onPause when finishing, so getInstance
	 * returns null outside that window.
	 */
	private static MainSlidingActivity instance = null;
	/**
	 * Shared static list kept free of case-insensitive duplicate titles by addStyle; onResume
	 * refreshes the last-read page only when it holds at least two entries.
	 */
	public static List<MBookStoreStyle> styleList = new ArrayList<MBookStoreStyle>();
	/**
	 * Builds an MBookStoreStyle from the string extras of a launch bundle and opens it. Each
	 * numeric key is parsed from a string, and a missing key gets a fixed default: no "bookstore"
	 * gives bookstoreType 1 and no "itemType" gives 5. If the bundle is null or a present value
	 * fails to parse (for example "id" holding "abc"), the catch sets itemType to
	 * Integer.MIN_VALUE. Fields assigned before the failure are kept, and later ones stay as
	 * constructed.
	 */
	public static void openStyleFromBundle(Context context,Bundle bundle)
	{
		MBookStoreStyle style = new MBookStoreStyle();
		try
		{
			if(bundle.containsKey("contentType"))
				style.contentType = Integer.parseInt(bundle.getString("contentType"));
			else
				style.contentType = Integer.MIN_VALUE;
			if(bundle.containsKey("name"))
				style.name = bundle.getString("name");
			else
				style.name = "";
			// showName copies name, so an absent name leaves both empty.
			style.showName = style.name;
			if(bundle.containsKey("id"))
				style.id = Long.parseLong(bundle.getString("id"));
			else
				style.id = 0;
			if(bundle.containsKey("bookstore"))
				style.bookstoreType = Integer.parseInt(bundle.getString("bookstore"));
			else
				style.bookstoreType = 1;
			if(bundle.containsKey("url"))
				style.url = bundle.getString("url");
			else
				style.url = "";
			if(bundle.containsKey("labelId"))
				style.labelId = Long.parseLong(bundle.getString("labelId"));
			else
				style.labelId = 0;
			if(bundle.containsKey("insertid"))
				style.insertId = Long.parseLong(bundle.getString("insertid"));
			else
				style.insertId = 0;
			if(bundle.containsKey("inserttype"))
				style.insertType = Integer.parseInt(bundle.getString("inserttype"));
			else
				style.insertType = 0;
			if(bundle.containsKey("subjectid"))
				style.subjectId = Long.parseLong(bundle.getString("subjectid"));
			else
				style.subjectId = ConstantValues.KSUBJECT_ID_WEB;
			if(bundle.containsKey("subjecttype"))
				style.subjectType = Integer.parseInt(bundle.getString("subjecttype"));
			else
				style.subjectType = ConstantValues.KSUBJECT_TYPE_WEB;
			if(bundle.containsKey("itemType"))
				style.itemType = Integer.parseInt(bundle.getString("itemType"));
			else
				style.itemType = 5;
		} catch (Exception e) {
			style.itemType = Integer.MIN_VALUE;
		}
		// Reached after a parse failure too, so openStyle then receives the MIN_VALUE item type.
		BookStoreStyleBaseFragment.openStyle(context, style,Integer.MAX_VALUE);
	}
	private MenuFragment menuFragment ;
	private NetworkConnectChangedReceiver networkReceiver;
	/**
	 * Puts MenuFragment into the behind view under tag "3", the same tag applyBackground uses to
	 * find it again. It also makes that fragment both the open and close listener of the menu.
	 */
	private void initSlidingMenu(Bundle savedInstanceState) {
		menuFragment = new MenuFragment();
		this.setSlidingActionBarEnabled(false);
		// add a behind-view to the content
		this.setBehindContentView(R.layout.menu_frame);
		// add the menu fragment to the menu
		this.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame, menuFragment, String.valueOf(3))
				.commit();  
		SlidingMenu sm = this.getSlidingMenu();
		// customize the SlidingMenu
		sm.setMode(0);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeEnabled(true);
		sm.setFadeDegree(0.5f); 
		// Above-content touch mode starts at 1; PageChangeListener and setSlidingTouchMode later
		// switch it between 1 and 2.
		sm.setTouchModeAbove(1);
		sm.setTouchModeBehind(1);
		sm.setSlidingEnabled(true);
		
		sm.setOnOpenedListener(menuFragment);
		sm.setOnClosedListener(menuFragment);
	}
	/**
	 * Linear scan comparing titles ignoring case; a duplicate is dropped rather than replacing the
	 * stored entry. With insert true the style goes to index 0, otherwise to the end. If a stored
	 * entry has a null title, the loop throws, the catch swallows it and nothing is added.
	 */
	public static void addStyle(MBookStoreStyle style,boolean insert)
	{
		try
		{
			int size = styleList.size();
			boolean addable = true;
			for(int i=0;i<size;++i)
			{
				if(styleList.get(i).title.equalsIgnoreCase(style.title))
				{
					addable = false;
					break;
				}
			}
			if(addable)
			{
				if(insert)
					styleList.add(0,style);
				else
					styleList.add(style);
			}
		}catch (Exception e) {
		}
	}
	/**
	 * Serves fragments straight from the list it is given, which is the activity's own fragments
	 * list, so adapter positions match the fragments.get(pager.getCurrentItem()) lookups
	 * elsewhere.
	 */
	public class MainPagerAdapter extends FragmentPagerAdapter
	{
		private List<BaseFragment> fragmentList;
		public MainPagerAdapter(FragmentManager fm,List<BaseFragment> fragments)
		{
			super(fm);
			fragmentList = fragments;
		}
		@Override
		public int getCount() {
			return fragmentList.size();
		}
		@Override
		public Fragment getItem(int index) 
		{
			return fragmentList.get(index); 
		}
	}
	public class PageChangeListener implements ViewPager.OnPageChangeListener 
	{
		@Override
		public void onPageScrollStateChanged(int state) 
		{
			
		}
		@Override
		public void onPageScrolled(int position, float arg1, int arg2) 
		{

		}
		/**
		 * Suppresses only the first selection of a non-zero page; every later selection of such a
		 * page refreshes LastReadHelper.
		 */
		private boolean firstPageSelection = true;
		@Override
		public void onPageSelected(int page) 
		{
			// Page 0 restores touch mode 1 and pushes LastReadHelper's categories into the home
			// page; any other page sets mode 2. For example, the first swipe to page 1 only
			// changes the touch mode, and a second visit also refreshes.
			switch (page) 
			{
			case 0:
				getSlidingMenu().setTouchModeAbove(1);
				if(LastReadHelper.getInstance()!=null&&BookStoreHomeFragment.getInstance()!=null)
				{
					BookStoreHomeFragment.getInstance().onCategoriesReceived(LastReadHelper.getInstance().getCategories());
				}
				break;
			default:
				getSlidingMenu().setTouchModeAbove(2);
				if(firstPageSelection)
				{
					firstPageSelection = false;
				}else
				if(LastReadHelper.getInstance()!=null)
					LastReadHelper.getInstance().refresh();
				break;

			}
		}

	}
	/**
	 * Index 0 is the home page and index 1 is LastReadHelper; onKeyDown, onActivityResult and
	 * setFragmentState index it by the pager's current item.
	 */
	private List<BaseFragment> fragments;
	public CustomMainViewPager pager;
	/**
	 * Reuses and clears an existing list so that the adapter and the activity share one list
	 * object. It must run after setContentView, because it looks the pager up by id, and before
	 * hookViewPagerScroller and setCurrentPage, which use pager.
	 */
	private void initViewPager()
	{
		pager = (CustomMainViewPager) findViewById(R.id.main_vPager);
		if(fragments!=null)
			fragments.clear();
		else
			fragments = new ArrayList<BaseFragment>();
		fragments.add(new BookStoreHomeFragment());
		fragments.add(new LastReadHelper());
		pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(new PageChangeListener());
		pager.setPageTransformer(false, new DepthPageTransformer());
	}
	/**
	 * Zero means no back press has been recorded yet; handleBackPress overwrites it, and the code
	 * here never sets it back to zero.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Seeds the backup timestamp on the first call and backs up settings when the backup type is
	 * 1, then shows the exit dialog or finishes. Button -1 finishes the activity; button 0 opens
	 * exitStyle, which is only set once the style-config reply has arrived. Any exception is
	 * swallowed, leaving the activity open.
	 */
	private void showExitDialog()
	{
		// The same timestamp seeds the backup stamp and is passed to the backup itself.
		long curTime = System.currentTimeMillis();
		if(Config.GetLong("syspref_backup_timestap", 0)==0)
			Config.PutLong("syspref_backup_timestap", curTime);/*启动程序第一次期初始化备份*/
		if(Config.FilemanSec.iSysBackupType==1)
		{
			SystemSetting.backupSettings(MainSlidingActivity.this, curTime);
			MyApplication.backupDone = true;
		}
		try
		{
			long sameday = Config.GetLong("is_sameday_exit", 0);
			// The exit prompt is due only if the previous exit was not today, and the stamp is
			// rewritten on every call. If the prompt is due but exit_tips is empty, this call
			// finishes directly, as a later call on the same day does.
			if(!DimenUtil.isToday(sameday)){
				Config.PutBoolean("is_show_exit", true);
			}else{
				Config.PutBoolean("is_show_exit", false);
			}
			Config.PutLong("is_sameday_exit", System.currentTimeMillis());
			if(Config.GetBoolean("is_show_exit", true)){
				String banner = Config.GetString("exit_banner", "");
				String des = Config.GetString("exit_tips", "");
				// The bitmap stays null when no banner key is stored, and the dialog is then built
				// without resizing its image view.
				Bitmap bitmap = null;
				if(!TextUtils.isEmpty(banner)){
					bitmap = DimenUtil.decodeBitmap(ImageLoader.getInstance().getCacheFile(banner + ".jpg", ImageLoader.getInstance().cacheDir), -1, -1);
				}
				if(!TextUtils.isEmpty(des)){
					// exitButtonText comes from the part after '-' of a matching style title;
					// until that reply arrives it is null.
					showTipsDialogWithTitle(des, exitButtonText,"先退了，下次再来", bitmap, new TipsDialog.OnButtonClickListener() {
						@Override
						public void onButtonClick(int button_id) {
							if(button_id == -1){
								finish();
							}else if(button_id == 0){
								if(exitStyle != null)
									BookStoreStyleBaseFragment.openStyle(MainSlidingActivity.this, exitStyle,Integer.MAX_VALUE);
							}
						}
					});
				}else{
					finish();
				}
			}else{
				finish();
			}
		}catch (Exception e) {
		}
	}
	private void registerNetworkReceiver(){
		try
		{
			// Three actions are registered: wifi state, network state and connectivity changes.
			// The receiver is kept in a field so that onDestroy can unregister it.
			IntentFilter netFilter = new IntentFilter();
			netFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
			netFilter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
			netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			networkReceiver = new NetworkConnectChangedReceiver();
			registerReceiver(networkReceiver, netFilter);
		}catch (Exception e) {
		}
	}
	/* 整屏翻页时使用固定时长，其余滑动保持原时长 */
	class ScrollDurationScroller extends Scroller
	{
		/**
		 * Fixed 600 ms used only when a scroll spans exactly the screen width.
		 */
		private int slideDuration = 600;
		public ScrollDurationScroller(Context context,
									  Interpolator interpolator) {
			super(context, interpolator);
		}
		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
								int duration) {
			// Full-page test: on a 1080-pixel-wide screen a dx of 1080 or -1080 takes 600 ms,
			// while a partial settle of 400 keeps the duration the pager asked for.
			DisplayMetrics dm = ScreenHelper.getDisplayMetrics();
			if(dm.widthPixels==Math.abs(dx))
				super.startScroll(startX, startY, dx, dy, slideDuration);
			else
				super.startScroll(startX, startY, dx, dy, duration);
		}
	}
	/* 五次方缓出插值 */
	private static final Interpolator scrollInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};
	/* 通过反射替换ViewPager内部的Scroller */
	private void hookViewPagerScroller()
	{
		// Looks up the private field by name on ViewPager; if that fails, the stack trace is
		// printed and the pager keeps its own scroller. pager must already be set, so this runs
		// after initViewPager.
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ScrollDurationScroller scroller = new ScrollDurationScroller(this, scrollInterpolator);
			mScroller.set(pager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data); 
		// Only the page currently shown receives the result, along with the menu fragment; the
		// other page does not.
		Fragment fragment = fragments.get(pager.getCurrentItem());
		if(fragment!=null){
			fragment.onActivityResult(requestCode, resultCode, data); 
		}
		if(menuFragment != null){
			menuFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Order matters: the layout must exist before the pager is looked up, and the pager must exist
	 * before the intent handlers post on it and before setCurrentPage scrolls it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.mainactivity);
		// false skips the loop over fragments, which is still null at this point.
		applyBackground(false); 
		initSlidingMenu(savedInstanceState);
		initViewPager();
		hookViewPagerScroller();
		setCurrentPage(0);
		/*检测一下默认分组合理性*/
		Config.checkDefaultGroup();
		AppInitHelper.getInstance().init();
		// init true means no other activities are closed on the first launch.
		handleWebIntent(true);
		handlePushIntent(true);
		// Removed again in onDestroy and in onPause when finishing.
		NightModeManager.getInstance().addListener(this);
		if(FileSynHelper.getInstance().isLogin(MainSlidingActivity.this))
			ResetSharingService.start(MainSlidingActivity.this);
		UpdateHelper.getInstance().checkUpdate();
		SystemHelper.getInstance().refreshAccount(false, null);
		AdAssistService.start(MainSlidingActivity.this);
		CacheHelper.getInstance().init();
		SystemHelper.getInstance().refreshStatus();
		DimenUtil.init(MainSlidingActivity.this);
		// Starts the config requests whose replies decide which promotional dialog appears about a
		// second later.
		loadBookStoreConfig();
		registerNetworkReceiver();
	}
	@Override
	protected void onDestroy() 
	{
		// All cleanup shares one try, so a throw in any step skips the steps after it;
		// super.onDestroy runs first.
		try
		{
			super.onDestroy();
			NightModeManager.getInstance().removeListener(this);
			// Stores the current page index under "last_index", as the finishing branch of onPause
			// also does.
			Config.PutInt("last_index", pager.getCurrentItem());
			instance = null;
			unregisterReceiver(networkReceiver);
		}
		catch(Exception e)
		{

		}	
	}
	public static MainSlidingActivity getInstance(){
		return instance;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		int key = event.getKeyCode();
		// With the menu open, BACK or MENU toggles it shut and other keys go to super.
		if(this.getSlidingMenu().isMenuShowing())
		{
			if(key == KeyEvent.KEYCODE_BACK||key == KeyEvent.KEYCODE_MENU)
			{
				showMenu();
			}
			else
			{
				return super.onKeyDown(keyCode, event);
			}
		}
		else
		{
			// The page gets the first chance at the key; handleKeyDown returning true consumes it.
			// An unconsumed MENU opens the menu and an unconsumed BACK starts the exit flow.
			BaseFragment fragment = fragments.get(pager.getCurrentItem());
			if(!fragment.handleKeyDown(keyCode, event))
			{
				if(key == KeyEvent.KEYCODE_MENU)
				{
					showMenu();
				}
				else if(key == KeyEvent.KEYCODE_BACK)
				{
					handleBackPress();
				}
				else
				{
					return super.onKeyDown(keyCode, event);
				}
			}
		}
		// MENU, BACK and the keys the page takes are handled; any other key goes to the system.
		return true;
	}
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		// setIntent is needed because both handlers read getIntent(); without it they would see
		// the launch intent instead. init false makes them close other activities first.
		setIntent(intent);
		handleWebIntent(false);
		handlePushIntent(false);
	}
	/**
	 * Set when pausing on page 1 and consumed once by the next onResume.
	 */
	private boolean returnedFromPause = false;
	@Override
	protected void onPause() 
	{
		super.onPause();
		// The finishing path repeats onDestroy's cleanup and also saves Config.
		if(isFinishing())
		{
			NightModeManager.getInstance().removeListener(this);
			Config.Save();
			Config.PutInt("last_index", pager.getCurrentItem());
			instance = null;
		}
			
		if(pager!=null && pager.getCurrentItem() == 1)
			returnedFromPause = true;
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// switchToLastRead is a one-shot flag, cleared here before jumping to page 1 if the pager
		// is not already there.
		if(MyApplication.switchToLastRead)
		{
			MyApplication.switchToLastRead = false;
			if(pager.getCurrentItem()!=1)
			{
				setCurrentPage(1);
			}
		}
		if(returnedFromPause)
		{
			returnedFromPause = false;
			if(LastReadHelper.getInstance()!=null&&styleList.size()>1)
				LastReadHelper.getInstance().refresh();
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Config is saved before super stores the instance state.
		Config.Save();
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// FULLSCREEN is added first, then applyFullscreen adjusts the flags from iAppFullscreen
		// before they are applied. The USB dialog appears on every start while the card is
		// unavailable.
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		DimenUtil.applyFullscreen(attrs,Config.SystemSec.iAppFullscreen);
		getWindow().setAttributes(attrs);
		if(!ScreenHelper.getInstance().sdcardAvailable) 
			showUsbModeDialog();
	}
	@Override
	public void applyNightMode() 
	{
		NightModeUtil.applyToWindow(Config.ReaderSec.iNightmode, this.getWindow());
		// refresh true also reapplies the theme to the menu fragment and to each page.
		applyBackground(true);
	}
	public void switchPage(int iPage)
	{
		// Skips the call when the target is already shown; if reading the current item throws, it
		// falls through to setCurrentPage, which checks pager for null itself.
		try
		{
			int current = pager.getCurrentItem();
			if(iPage == current)
				return;
		}catch (Exception e) {
		}
		setCurrentPage(iPage);
	}
	public void onActivityClosed(Activity closedActivity, boolean rebuild) 
	{
		// Ignores both arguments and closes every other stacked activity before finishing this
		// one.
		ActivityStack.getInstance().finishAllExcept(MainSlidingActivity.class);
		finish();

	}
	@Override
	public void onNightModeChanged(boolean bState) 
	{
		// super runs first, then each non-null page is notified in list order.
		super.onNightModeChanged(bState);
		if(fragments!=null)
		{
			for(int i=0;i<fragments.size();++i)
			{
				BaseFragment fragment = fragments.get(i);
				if(fragment!=null)
					fragment.onNightModeChanged();
			}
		}
	}
	public void setSlidingTouchMode(int mode)
	{
		// Mode 2 also stops pager swiping and any other mode re-enables it; for example, mode 1
		// makes the pager scrollable again.
		this.getSlidingMenu().setTouchModeAbove(mode);
		if(mode ==2)
			pager.setScrollAble(false);
		else
			pager.setScrollAble(true);
	}
	public void applyBackground(boolean refresh)
	{
		// With refresh true this needs fragments to be built, and it finds the menu fragment
		// through tag "3" from initSlidingMenu.
		Drawable drawable = ThemeHelper.getDrawable(R.drawable.clientbg);
		getWindow().getDecorView().setBackgroundDrawable(drawable);
		if(refresh)
		{
			BaseFragment menuFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentByTag(String.valueOf(3));
			if(menuFragment!=null)
				menuFragment.applyTheme(false);
			int size = fragments.size();
			for(int i=0;i<size;++i)
			{
				BaseFragment fragment = fragments.get(i);
				if(fragment!=null)
					fragment.applyTheme(false);
			}
		}
	}
	public void handleBackPress()
	{
		// Confirmation is on unless the preference is false. The first press records the time and
		// shows a toast; a second press within 3500 ms runs showExitDialog. For example, presses
		// at 0 and 2000 ms reach the exit flow, while presses at 0 and 5000 ms only toast again
		// and restart the window at 5000. The stamp is not cleared after showExitDialog, so
		// another quick press reaches it again.
		if(Config.GetBoolean("syspref_quitconfirm",true))
		{
			if(lastBackPressTime<=0)
			{
				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(MainSlidingActivity.this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
			}
			else
			{
				long curTime = System.currentTimeMillis();
				if((curTime - lastBackPressTime)<3500)
				{
					showExitDialog();
				}
				else
				{
					lastBackPressTime = curTime;
					Toast.makeText(MainSlidingActivity.this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();	 			
				}
			}
		}
		else
			showExitDialog();
	}
	private void setCurrentPage(int page)
	{
		// Smooth scroll is requested, so a full-width jump runs through the hooked scroller at 600
		// ms.
		if(pager!=null)
			pager.setCurrentItem(page, true);
	}
	@Override
	public void onSaveConfig() {
		Config.Save();
	}
	public void showMenu()
	{
		try
		{
			// toggle closes an open menu and opens a closed one.
			getSlidingMenu().toggle();
		}catch (Exception e) {
		}
	}
	@Override
	public void setFragmentState(int state) 
	{
		// Only the page currently shown receives the state.
		BaseFragment fragment = fragments.get(pager.getCurrentItem());
		if(fragment!=null)
			fragment.setFragmentState(state);

	}
	/**
	 * description：提示USB模式下无法加载存储卡
	 */
	public void showUsbModeDialog() 
	{
		TipsDialog dialog = TipsDialog.create(this, true);
		dialog.setMessage("USB模式下无法加载存储卡，退出USB模式后将自动恢复").setButtons("退出应用", null);
		// Any button click finishes the activity, whatever its id.
		dialog.setOnButtonClickListener(new TipsDialog.OnButtonClickListener() {
			@Override
			public void onButtonClick(int button_id) {
				finish();
			}
		});
	}
	public void notifyFragmentsUpdate()
	{
		// Refreshes each non-null page; the menu fragment is not part of this list.
		int size = fragments.size();
		for(int i=0;i<size;++i)
		{
			BaseFragment fragment = fragments.get(i);
			if(fragment!=null)
				fragment.refresh();
		}
	}
	private void handleWebIntent(boolean init)
	{
		// Only intents carrying "fromweb" true are handled. The whole extras bundle is passed on,
		// and posting it on the pager with a 50 ms delay makes openStyleFromBundle run after the
		// current callback returns.
		if(getIntent().getBooleanExtra("fromweb", false))
		{
			if(!init)
				ActivityStack.getInstance().finishAllExcept(MainSlidingActivity.class);
			final Bundle bundle = getIntent().getExtras();
			pager.postDelayed(new Runnable() {
				@Override
				public void run() {
					openStyleFromBundle(MainSlidingActivity.this, bundle);
				}
			}, 50);
		}
	}
	private void handlePushIntent(boolean init)
	{
		// Same flow as handleWebIntent, keyed on the "pushNotification" extra.
		if(getIntent().getBooleanExtra("pushNotification", false))
		{
			if(!init)
				ActivityStack.getInstance().finishAllExcept(MainSlidingActivity.class);
			final Bundle bundle = getIntent().getExtras();
			pager.postDelayed(new Runnable() {
				@Override
				public void run() {
					openStyleFromBundle(MainSlidingActivity.this, bundle);
				}
			}, 50);
		}
	}
	/**
	 * rankButtonText comes from the text after '-' in a matching style title and gets a default
	 * when still empty at dialog time; rankCoins holds the coin reply.
	 */
	private String rankButtonText;
	private int rankCoins;
	/**
	 * Does nothing for users who are not logged in; otherwise it checks once-a-day stamps after
	 * 1000 ms. The rank dialog takes priority, and the other dialog is considered only when the
	 * rank dialog has already been stamped today. Each stamp is written before its request or
	 * dialog, so a failed request still counts as shown for that day.
	 */
	private void showRankOrTakeCoinDialog(){
		try {
			final boolean isLogin = InforSyn.getInstance().isLogin(this);
			if(!isLogin) return;
			pager.postDelayed(new Runnable() {
				@Override
				public void run() {
					long rank_time = Config.GetLong("is_show_rank", 0);
					if(!DimenUtil.isToday(rank_time)){
						Config.PutLong("is_show_rank", System.currentTimeMillis());
						BookStoreManager.getInstance().requestRankCoins(new DataListener() {
							@Override
							public boolean OnNewDataArrived(int action, int state, Object result,
															Object... args) {
								// A null reply keeps the previous rankCoins value.
								if(result != null){
									rankCoins = Integer.valueOf(result.toString());
								}
								// The leader request is chained inside the coin reply, so both
								// values are available when the dialog is built.
								BookStoreManager.getInstance().requestRankLeader(new DataListener() {
									@Override
									public boolean OnNewDataArrived(int action, int state, final Object result2,
																	Object... args1) {
										try {
											String name = null;
											if(result2 != null){
												name = result2.toString();
											}
											String url = null;
											// args1[0], when present, is the image URL set as the
											// tag for the left head.
											if(args1 != null && args1[0] != null){
												url = args1[0].toString();
											}
											if(!isFinishing()){
												final TipsDialog dialog = TipsDialog.fromLayout(MainSlidingActivity.this, R.layout.textreader_tips_dialog_v2, true);
												final AutoNightImageView image_view = (AutoNightImageView)dialog.getDialog().findViewById(R.id.image_des);
												String banner = Config.GetString("rank_banner", "");
												Bitmap bitmap = null;
												if(!TextUtils.isEmpty(banner)){
													bitmap = DimenUtil.decodeBitmap(ImageLoader.getInstance().getCacheFile(banner + ".jpg", ImageLoader.getInstance().cacheDir), -1, -1);
												}
												// Without a banner, the default drawable is sized as
												// 360x105 dp. The height is scaled from the width:
												// on a 1080-pixel screen at density 3, max_width is
												// 1080-90=990, and a 720x360 bitmap gets height 495.
												int image_width = 1;
												int image_height = 1;
												if(bitmap != null){
													image_view.setImageBitmap(bitmap);
													image_width = bitmap.getWidth();
													image_height = bitmap.getHeight();
												}else{
													image_view.setImageDrawable(ThemeHelper.getDrawable(R.drawable.vs_bg, 0));
													image_width = DimenUtil.dp2px(360.0f);
													image_height = DimenUtil.dp2px(105.0f);
												}
												int max_width = DimenUtil.getScreenWidth(MainSlidingActivity.this) - DimenUtil.dp2px(30.0f);
												ViewGroup.LayoutParams image_params = image_view.getLayoutParams();
												image_params.width = max_width;
												image_params.height = (int)(max_width*(image_height*1.0/image_width));
												image_view.setLayoutParams(image_params);
												CircleImageView leftHead = (CircleImageView)dialog.getDialog().findViewById(R.id.left_iv);
												TextView leftCoin = (TextView)dialog.getDialog().findViewById(R.id.coin_tv_left);
												CircleImageView rightHead = (CircleImageView)dialog.getDialog().findViewById(R.id.right_iv);
												TextView rightCoin = (TextView)dialog.getDialog().findViewById(R.id.coin_tv_right);
												// A missing leader name shows the "????"
												// placeholder.
												leftCoin.setText(TextUtils.isEmpty(name) ? "????" : name);
												rightCoin.setText(String.valueOf(rankCoins));
												leftHead.setTag(R.id.tag_first, url);
												ImageLoader.getInstance().loadImage(leftHead,false);
												rightHead.setTag(R.id.tag_first, InforSyn.getInstance().getUser().getPortrait());
												ImageLoader.getInstance().loadImage(rightHead,false);
												AlignedTextView des = (AlignedTextView)dialog.getDialog().findViewById(R.id.des_tv);
												des.setTextColors(ThemeHelper.getInstance().mainTextColors[2], ThemeHelper.getInstance().subTextColors[2]);
												String rank_tips = Config.GetString("rank_tips", "");
												if(TextUtils.isEmpty(rank_tips)){
													des.setText("金币排行榜实时推送，金币收益实时更新，快来看看你金币收益排在TOP几>>");
												}else{
													des.setText(rank_tips);
												}
												if(TextUtils.isEmpty(rankButtonText)){
													rankButtonText = "查看我的排名";
												}
												dialog.getDialog().findViewById(R.id.close_iv_ex).setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														dialog.getDialog().dismiss();
													}
												});
												dialog.setWindowSize(-1, -1);
												dialog.setButtons(rankButtonText, null)
														   .setMaskColor(0x66000000).setTwoButtons(false).setDimEnabled(true).setCancelable(true)
														   .setOnButtonClickListener(new TipsDialog.OnButtonClickListener() {
														@Override
														public void onButtonClick(int button_id) {
															dialog.getDialog().dismiss();
															String url = DimenUtil.getRankUrl();
															if(!TextUtils.isEmpty(url)){
																Intent intent = new Intent(MainSlidingActivity.this, SurveyWebView.class);
																intent.putExtra("url", url);
																startActivity(intent);
															}
														}
													});
											}
										} catch (Exception e) {

										}
										return true;
									}
								});
								return true;
							}
						});
					}else{
						long takeCoin_time = Config.GetLong("is_show_takecoin", 0);
						if(!DimenUtil.isToday(takeCoin_time)){
							Config.PutLong("is_show_takecoin", System.currentTimeMillis());
							String buttonText = "立即参与";
							// Account type 12 picks the take-coin texts, 13 the continue texts and
							// any other value the upgrade texts. Each falls back to "立即参与" when
							// its button text field is empty.
							int accountType = SystemHelper.getInstance().getAccountType();
							String banner;
							String tips;
							String buttonName;
							MBookStoreStyle style;
							if(accountType == 12){
								banner = Config.GetString("takecoin_banner", "");
								tips = Config.GetString("takecoin_tips", "");
								buttonName = !TextUtils.isEmpty(takeCoinTips) ? takeCoinTips : buttonText;
								style = takeCoinStyle;
							}else if(accountType == 13){
								banner = Config.GetString("free_svip_continue_banner", "");
								tips = Config.GetString("free_continue_svip_tips", "");
								buttonName = !TextUtils.isEmpty(continueSvipTips) ? continueSvipTips : buttonText;
								style = continueSvipStyle;
							}else{
								banner = Config.GetString("free_svip_banner", "");
								tips = Config.GetString("free_svip_tips", "");
								buttonName = !TextUtils.isEmpty(upgradeSvipTips) ? upgradeSvipTips : buttonText;
								style = upgradeSvipStyle;
							}
							Bitmap bitmap = null;
							if(!TextUtils.isEmpty(banner)){
								bitmap = DimenUtil.decodeBitmap(ImageLoader.getInstance().getCacheFile(banner + ".jpg", ImageLoader.getInstance().cacheDir), -1, -1);
							}
							// The dialog needs either tip text or a decoded banner; with neither,
							// only the stamp is written.
							if(!TextUtils.isEmpty(tips) || bitmap != null){
								final MBookStoreStyle targetStyle = style;
								showTipsDialog(tips, buttonName, bitmap, new TipsDialog.OnButtonClickListener() {
									@Override
									public void onButtonClick(int button_id) {
										if(targetStyle != null){
											BookStoreStyleBaseFragment.openStyle(MainSlidingActivity.this, targetStyle, Integer.MAX_VALUE);
										}
									}
								});
							}
						}
					}
				}
			}, 1000);
		} catch (Exception e) {

		}
	}
	/**
	 * These six fields are filled by the style-config reply; until it arrives, dialogs use default
	 * button text and skip openStyle.
	 */
	private String takeCoinTips;
	private String continueSvipTips;
	private String upgradeSvipTips;
	private MBookStoreStyle takeCoinStyle;
	private MBookStoreStyle upgradeSvipStyle;
	private MBookStoreStyle continueSvipStyle;
	/**
	 * Fires the read, tips, style, coin-count and login-config requests, each handled in its own
	 * callback. The login-config reply schedules the business dialog when logged in, the
	 * new-person dialog when not, and the rank or take-coin check when the reply is null.
	 */
	public void loadBookStoreConfig(){
		BookStoreManager.getInstance().requestReadConfig(14L, new DataListener() {
			@Override
			public boolean OnNewDataArrived(int action, int state, Object result,
											Object... args) {
				if(result != null){
					try {
						List<MBookStoreStyle> styles = (List<MBookStoreStyle>)result;
						// Only the first element is used; an empty list throws and the catch
						// swallows it.
						MBookStoreStyle style = styles.get(0);
						if(style != null){
							Config.PutString("read_h5_des", style.name);
							Config.PutString("read_h5_confirm", style.title);
						}
					} catch (Exception e) {

					}
				}
				return true;
			}
		});
		BookStoreManager.getInstance().requestTipsConfig(10L, new DataListener() {
			@Override
			public boolean OnNewDataArrived(int action, int state, Object result,
											Object... args) {
				if(result != null){
					try {
						List<MBookStoreStyle> styles = (List<MBookStoreStyle>)result;
						MBookStoreStyle style = styles.get(0);
						if(style != null){
							DimenUtil.saveBanner(style.imageUrl, "dlg_tips_pic");
						}
					} catch (Exception e) {

					}
				}
				return true;
			}
		});
		BookStoreManager.getInstance().requestStyleConfig(3120L, new DataListener() {
			@Override
			public boolean OnNewDataArrived(int action, int state, Object result,
											Object... args) {
				try
				{
					if(result != null)
					{
						// Each title is routed by its text. Text after '-' becomes button text: a
						// title of "X-Go" splits into "X" and "Go", so "Go" is used. A title like
						// "A-B-C" uses only "B", and a leading '-' is ignored because indexOf must
						// be above 0.
						ArrayList<MBookStoreStyle> results = (ArrayList<MBookStoreStyle>)result;
						for(int i=0;i<results.size();++i)
						{
							MBookStoreStyle newStyle = results.get(i);
							if(newStyle!=null)
							{
								String title = newStyle.title;
								if(!TextUtils.isEmpty(title))
								{
									// This check stands apart from the else-if chain below, so a
									// title can be added to styleList and also match one of the
									// prefixes.
									if(title.indexOf("书架推送")!=-1)
										MainSlidingActivity.addStyle(newStyle,false);
									if(title.startsWith("SVIP免费续期描述")){
										continueSvipStyle = newStyle;
										if(title.indexOf("-") > 0){
											String[] split = title.split("-");
											continueSvipTips = split[1];
										}
										Config.PutString("free_continue_svip_tips", DimenUtil.formatTips(newStyle.name));
										Config.PutString("free_continue_svip_url", newStyle.url);
									}else if(title.startsWith("SVIP免费升级描述")){
										upgradeSvipStyle = newStyle;
										if(title.indexOf("-") > 0){
											String[] split = title.split("-");
											upgradeSvipTips = split[1];
										}
										Config.PutString("free_svip_tips", DimenUtil.formatTips(newStyle.name));
										Config.PutString("free_svip_url", newStyle.url);
									}else if(title.startsWith("SVIP免费续期banner")){
										DimenUtil.saveBanner(newStyle.imageUrl, "free_svip_continue_banner");
									}else if(title.startsWith("SVIP免费升级banner")){
										DimenUtil.saveBanner(newStyle.imageUrl, "free_svip_banner");
									}else if(title.startsWith("邀请赚金币banner")){
										DimenUtil.saveBanner(newStyle.imageUrl, "takecoin_banner");
									}else if(title.startsWith("邀请赚金币描述")){
										takeCoinStyle = newStyle;
										if(title.indexOf("-") > 0){
											String[] split = title.split("-");
											takeCoinTips = split[1];
										}
										Config.PutString("takecoin_tips", DimenUtil.formatTips(newStyle.name));
									}else if(title.startsWith("隐藏1")){
										// The exact title stores the banner; longer titles with
										// the same prefix set the button text and tips.
										if(title.equalsIgnoreCase("隐藏1"))
											DimenUtil.saveBanner(newStyle.imageUrl, "rank_banner");
										else {
											if(title.indexOf("-") > 0){
												String[] split = title.split("-");
												rankButtonText = split[1];
											}
											Config.PutString("rank_tips", DimenUtil.formatTips(newStyle.name));
										}
									}else if(title.startsWith("隐藏2")){
										// The name text is parsed as a config holding "url1" and
										// "url2".
										String config = newStyle.name;
										if(!TextUtils.isEmpty(config))
										{
											ConfigParser cp = new ConfigParser(config);
											Config.PutString("rank_url", cp.optString("url1"));
											Config.PutString("inh5_url", cp.optString("url2"));
										}
									}
									else if(title.startsWith("隐藏3")){
										// exitStyle is set for the banner variant and the text
										// variant alike, so the last matching entry in the reply
										// wins.
										exitStyle = newStyle;
										if(title.equalsIgnoreCase("隐藏3"))
											DimenUtil.saveBanner(newStyle.imageUrl, "exit_banner");
										else{
											if(title.indexOf("-") > 0){
												String[] split = title.split("-");
												exitButtonText = split[1];
											}
											Config.PutString("exit_tips", DimenUtil.formatTips(newStyle.name));
										}
									}
								}
							}
						}
					}

				}catch (Exception e) {
				}
				return true;
			}
		});
		BookStoreManager.getInstance().requestCoinCount(new DataListener() {
			@Override
			public boolean OnNewDataArrived(int action, int state, Object result,
											Object... args) {
				// A non-zero state or a null result stores -1.
				if(state == 0 && result != null){
					Config.PutInt("hascoin", Integer.valueOf(result.toString()));
				}else{
					Config.PutInt("hascoin", -1);
				}
				return true;
			}
		});
		//检测全屏状态
		if(Config.ReaderSec.iFullScreen && DimenUtil.cutoutHeight > 0 
				&& Config.GetBoolean("is_set_full_screen", true)){
			// Turned off only when reader fullscreen is on, a cutout height is known and the
			// preference is not false.
			Config.ReaderSec.iFullScreen = false;
		}
		BookStoreManager.getInstance().requestLoginConfig(new DataListener() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean OnNewDataArrived(int action, int state, Object result,
											Object... args) {
				try {
					if(result != null)
					{
						List<MBookStoreStyle> results = (List<MBookStoreStyle>)result;
						for(int i=0;i<results.size();++i) {
							MBookStoreStyle newStyle = results.get(i);
							if (newStyle != null) {
								String title = newStyle.title;
								// The exact title stores a banner, while a longer title with the
								// same prefix sets the style, button text and tips. "运营" follows
								// the same split.
								if (title.equalsIgnoreCase("登陆")) {
									DimenUtil.saveBanner(newStyle.imageUrl, "newperson_banner");
								} else if(title.startsWith("登陆")){
									newPersonStyle = newStyle;
									if(title.indexOf("-") > 0){
										String[] split = title.split("-");
										newPersonButtonText = split[1];
									}
									Config.PutString("newperson_tips", DimenUtil.formatTips(newStyle.name));
								} else if (title.equalsIgnoreCase("运营")) {
									DimenUtil.saveBanner(newStyle.imageUrl, "info_business_banner");
								} else if (title.startsWith("运营")) {
									businessStyle = newStyle;
									if (title.indexOf("-") > 0) {
										String[] split = title.split("-");
										businessButtonText = split[1];
									}
									Config.PutString("info_business_tips", DimenUtil.formatTips(newStyle.name));
								}
							}
						}
						// Logged-in users get the business dialog after 1000 ms; others get the
						// new-person dialog.
						if(InforSyn.getInstance().isLogin(MainSlidingActivity.this)){
							pager.postDelayed(new Runnable() {
								@Override
								public void run() {
									String business_banner = Config.GetString("info_business_banner", "");
									Bitmap bitmap = null;
									if(!TextUtils.isEmpty(business_banner)){
										bitmap = DimenUtil.decodeBitmap(ImageLoader.getInstance().getCacheFile(business_banner + ".jpg", ImageLoader.getInstance().cacheDir), -1, -1);
									}
									String business_tips = Config.GetString("info_business_tips", "");
									if(!TextUtils.isEmpty(business_tips) || bitmap != null){
										showTipsDialog(business_tips, businessButtonText, bitmap, new TipsDialog.OnButtonClickListener() {
											@Override
											public void onButtonClick(int button_id) {
												if(businessStyle != null){
													BookStoreStyleBaseFragment.openStyle(MainSlidingActivity.this, businessStyle, Integer.MAX_VALUE);
												}
											}
										});
									}
								}
							}, 1000);
						}else{
							pager.postDelayed(new Runnable() {
								@Override
								public void run() {
									try{
										String newperson_banner = Config.GetString("newperson_banner", "");
										Bitmap bitmap = null;
										if(!TextUtils.isEmpty(newperson_banner)){
											bitmap = DimenUtil.decodeBitmap(ImageLoader.getInstance().getCacheFile(newperson_banner + ".jpg", ImageLoader.getInstance().cacheDir), -1, -1);
										}
										String newperson_tips = Config.GetString("newperson_tips", "");
										if(!TextUtils.isEmpty(newperson_tips) || bitmap != null){
											// The default button text is written into the field,
											// so it persists for later dialogs.
											if(TextUtils.isEmpty(newPersonButtonText)){
												newPersonButtonText = "立即领取";
											}
											showTipsDialog(newperson_tips, newPersonButtonText, bitmap, new TipsDialog.OnButtonClickListener() {
												@Override
												public void onButtonClick(int button_id) {
													if(newPersonStyle != null){
														BookStoreStyleBaseFragment.openStyle(MainSlidingActivity.this, newPersonStyle, Integer.MAX_VALUE);
													}
												}
											});
										}
									}catch (Exception e){

									}
								}
							}, 1000);
						}
					}else{
						// A null reply is the only route to the rank or take-coin dialog.
						showRankOrTakeCoinDialog();
					}
				}catch (Exception e) {
				}
				return true;
			}
		});
	}

	private MBookStoreStyle newPersonStyle;
	private MBookStoreStyle businessStyle;
	private String newPersonButtonText;
	private MBookStoreStyle exitStyle;
	private String exitButtonText;
	private String businessButtonText;
	/**
	 * Does nothing while finishing. The image view takes the bitmap, and only a non-null bitmap
	 * resizes it to the screen width minus 30 dp with its aspect kept; the description is set only
	 * for non-empty tips. The close icon dismisses the dialog, and the single button goes to the
	 * caller's listener.
	 */
	private void showTipsDialog(String tips,String buttonName,Bitmap bitmap,TipsDialog.OnButtonClickListener listener){
		if(isFinishing()){
			return;
		}
		final TipsDialog dialog = TipsDialog.fromLayout(this, R.layout.textreader_tips_dialog, true);
		AutoNightImageView image_iv = (AutoNightImageView)dialog.getDialog().findViewById(R.id.image_des);
		image_iv.setImageBitmap(bitmap);
		int image_width = 1;
		int image_height = 1;
		if(bitmap != null){
			image_width = bitmap.getWidth();
			image_height = bitmap.getHeight();
			int max_width = DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(30.0f);
			ViewGroup.LayoutParams image_params = image_iv.getLayoutParams();
			image_params.width = max_width;
			// Example: a 600x300 bitmap on a 1080-pixel screen at density 3 gives width 990 and
			// height 0.5*990=495.
			image_params.height = (int)(image_height*1.0/image_width*max_width);
			image_iv.setLayoutParams(image_params);
		}
		if(!TextUtils.isEmpty(tips)){
			AlignedTextView des = (AlignedTextView)dialog.getDialog().findViewById(R.id.des_tv);
			des.setTextColors(ThemeHelper.getInstance().mainTextColors[2], ThemeHelper.getInstance().subTextColors[2]);
			des.setText(tips);
		}
		dialog.getDialog().findViewById(R.id.close_iv_ex).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getDialog().dismiss();
			}
		});
		dialog.setWindowSize(-1, -1);
		dialog.setButtons(buttonName, null)
				   .setMaskColor(0x66000000).setTwoButtons(false).setDimEnabled(true).setCancelable(true)
				   .setOnButtonClickListener(listener);
	}
	/**
	 * Two-button variant used by the exit flow, built with fromLayoutWithArgs and without the
	 * close-icon handler. The caller's listener receives the button ids that showExitDialog
	 * handles as -1 and 0.
	 */
	private void showTipsDialogWithTitle(String tips,String buttonName1,String buttonName2,Bitmap bitmap,TipsDialog.OnButtonClickListener listener){
		if(isFinishing()){
			return;
		}
		final TipsDialog dialog = TipsDialog.fromLayoutWithArgs(this, R.layout.textreader_tips_dialog, true);
		AutoNightImageView image_iv = (AutoNightImageView)dialog.getDialog().findViewById(R.id.image_des);
		image_iv.setImageBitmap(bitmap);
		int image_width = 1;
		int image_height = 1;
		if(bitmap != null){
			image_width = bitmap.getWidth();
			image_height = bitmap.getHeight();
			int max_width = DimenUtil.getScreenWidth(this) - DimenUtil.dp2px(30.0f);
			ViewGroup.LayoutParams image_params = image_iv.getLayoutParams();
			image_params.width = max_width;
			image_params.height = (int)(image_height*1.0/image_width*max_width);
			image_iv.setLayoutParams(image_params);
		}
		if(!TextUtils.isEmpty(tips)){
			AlignedTextView des = (AlignedTextView)dialog.getDialog().findViewById(R.id.des_tv);
			des.setTextColors(ThemeHelper.getInstance().mainTextColors[2], ThemeHelper.getInstance().subTextColors[2]);
			des.setText(tips);
		}
		dialog.setWindowSize(-1, -1);
		dialog.setButtons(buttonName1, buttonName2)
				   .setMaskColor(0x66000000).setTwoButtons(true).setDimEnabled(true).setCancelable(true)
				   .setOnButtonClickListener(listener);
	}
}
