/*
 * Robolectric tests for SubjectActivity and SubjectFragment against the local store server:
 * loading, failure and retry states, row clicks, push history read from a file, the red-packet
 * subject with its coin header, in-place replacement rows and the delayed refresh after a store
 * result. setUp starts the server with the standard data; some tests restart it with edited data.
 * The helpers read the state text, the title and the row labels, and click rows, through the
 * list's inner StyleAdapter.
 */
package com.fenneLin.activityComm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenneLin.adapter.StyleAdapter;
import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.bookstore.BookStoreEventBus;
import com.fenneLin.config.Config;
import com.fenneLin.config.ConstantValues;
import com.fenneLin.config.DataMeta;
import com.fenneLin.manager.SystemHelper;
import com.fenneLin.util.FileConfig;
import com.fenneLin.utils.DimenUtil;
import com.fenneLin.utils.ThemeHelper;
import com.fenneLin.views.PullToRefreshListView;
import com.qifu.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubjectFragmentTest extends StoreTest
{
	String[] states;

	@Before
	public void setUp() throws Exception
	{
		// The tests expect state 2 after a failed request, 1 right after a retry, and 0 for an
		// unknown subject or an unreadable push file.
		serve(DATA);
		states = org.robolectric.RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.store_request_states);
	}
	static String state(SubjectActivity a)
	{
		return ((TextView) a.findViewById(R.id.netrequest_emptyview)).getText().toString();
	}
	static String title(SubjectActivity a)
	{
		return ((TextView) a.findViewById(R.id.subject_title)).getText().toString();
	}
	static List<String> rows(SubjectActivity a)
	{
		List<String> rows = new ArrayList<String>();
		StyleAdapter adapter = (StyleAdapter) list(a).getInnerAdapter();
		for (MBookStoreStyle s : adapter.dataSource.styles)
			rows.add(s.title.isEmpty() ? s.name : s.title);
		return rows;
	}
	static void click(SubjectActivity a, int position)
	{
		PullToRefreshListView lv = list(a);
		// Row positions skip the list headers; the row view is built by the adapter and clicked
		// directly.
		lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv).performClick();
	}
	@Test
	public void subjectListLoadsFailsRetriesAndOpensRows() throws Exception
	{
		String url = Config.GetString("server_url", "");
		// Nothing listens on port 1, so the first load fails.
		Config.PutString("server_url", "http://127.0.0.1:1");
		// Night mode is on before opening, so the fragment picks the night background and title
		// colour.
		Config.ReaderSec.iNightmode = true;
		SubjectActivity a = open(100, ConstantValues.KSUBJECT_TYPE_SUBJECT, "推荐");
		assertEquals(R.drawable.clientbg_night, shadowOf(fragment(a).getView().getBackground()).getCreatedFromResId());
		assertEquals(ThemeHelper.getInstance().nightColors[2].iValue, ((TextView) a.findViewById(R.id.subject_title)).getCurrentTextColor());
		await(() -> states[2].equals(state(a)));
		Config.PutString("server_url", url);
		// Tapping the empty view retries and shows the loading state at once.
		a.findViewById(R.id.netrequest_emptyview).performClick();
		assertEquals(states[1], state(a));
		await(() -> list(a).getInnerAdapter() != null);
		assertEquals("精品推荐", title(a));
		assertEquals("[都市言情精选, 换一批：热门武侠, 推送记录, 本周书城活动, 红包活动：领金币]", rows(a).toString());
		click(a, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("101", next.getStringExtra("id"));
		assertEquals("都市言情", next.getStringExtra("title"));
		// Row 3 opens the activity page on the server's own port.
		click(a, 3);
		assertEquals("http://127.0.0.1:" + server.port + "/page/activity", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
		// Unknown subject 999 ends in state 0 and keeps the passed name as its title.
		SubjectActivity unknown = open(999, ConstantValues.KSUBJECT_TYPE_SUBJECT, "无");
		await(() -> states[0].equals(state(unknown)));
		assertEquals("无", title(unknown));
	}
	@Test
	public void pushHistoryShowsNewestBlocksFirst() throws Exception
	{
		File file = new File(FileConfig.rootDir + "/.iBook_tmp123/pushmsg.txt");
		file.getParentFile().mkdirs();
		StringBuilder text = new StringBuilder();
		// Eight days, each a type 43 header then three type 1 messages: 32 entries, each followed
		// by a comma.
		for (int day = 1; day <= 8; ++day)
		{
			text.append("{\"type\":43,\"name\":\"第" + day + "天\",\"title\":\"推送" + day + "\"},");
			for (int i = 1; i <= 3; ++i)
				text.append("{\"type\":1,\"title\":\"消息" + day + "-" + i + "\"},");
		}
		Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
		SubjectActivity a = open(0, ConstantValues.KSUBJECT_TYPE_PUSHMSG, "推送记录");
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = rows(a);
		// 28 rows are seven blocks of four, newest day first; day 1's block is not shown.
		assertEquals(28, rows.size());
		assertEquals("[推送8, 消息8-1, 消息8-2, 消息8-3, 推送7]", rows.subList(0, 5).toString());
		assertEquals("[推送2, 消息2-1, 消息2-2, 消息2-3]", rows.subList(24, 28).toString());
		// The list has one footer, and the pinned header shows the newest day's name.
		assertEquals(1, list(a).getFooterViewsCount());
		assertEquals("推送记录", title(a));
		java.lang.reflect.Field pinned = list(a).getClass().getDeclaredField("pinnedHeader");
		pinned.setAccessible(true);
		assertEquals("第8天", ((TextView) pinned.get(list(a))).getText().toString());
		// A cut-off file gives state 0.
		Files.write(file.toPath(), "{\"type\":43,".getBytes("UTF-8"));
		assertEquals(states[0], state(open(0, ConstantValues.KSUBJECT_TYPE_PUSHMSG, "推送记录")));
	}
	@Test
	public void redPacketSubjectFiltersRowsAndShowsCoins() throws Exception
	{
		// Edits the balance in the served data to 257.
		serve(new String(Files.readAllBytes(new File(DATA).toPath()), "UTF-8").replace("\"balance\": 88", "\"balance\": 257"));
		Config.PutString(ConstantValues.KPrefKey_Usertoken, "token");
		Config.PutString(ConstantValues.KINH5_URL, "http://127.0.0.1:" + server.port + "/page/survey");
		SystemHelper.getInstance().refreshAccount(true, null);
		await(() -> SystemHelper.getInstance().getAccountType() == 12);
		SubjectActivity a = open(3120, ConstantValues.KSUBJECT_TYPE_SUBJECT, "红包");
		await(() -> list(a).getInnerAdapter() != null);
		// Subject 3120 filters its rows; the third row keeps position 2 and display flag -99.
		assertEquals("[邀请好友赚金币, , 每日签到领金币]", rows(a).toString());
		List<MBookStoreStyle> styles = ((StyleAdapter) list(a).getInnerAdapter()).dataSource.styles;
		assertEquals(2, styles.get(2).position);
		assertEquals(-99, styles.get(2).displayFlag);
		shadowOf(Looper.getMainLooper()).idle();
		// The coin header is 100 dp high after layout.
		assertEquals(DimenUtil.dp(100), a.findViewById(R.id.top_coin_ll).getHeight());
		TextView coins = (TextView) a.findViewById(R.id.top_coin_tv);
		SystemHelper.getInstance().refreshStatus();
		await(() -> "257".equals(coins.getText().toString()));
		SubjectActivity closed = open(3120, ConstantValues.KSUBJECT_TYPE_SUBJECT, "红包");
		TextView closedCoins = (TextView) closed.findViewById(R.id.top_coin_tv);
		assertEquals("257", closedCoins.getText().toString());
		// The second screen's fragment is removed, so the balance event with code 100116 updates
		// only the live screen to 300.
		closed.getSupportFragmentManager().beginTransaction().remove(fragment(closed)).commitNow();
		DataMeta.UserBalance balance = new DataMeta.UserBalance();
		balance.iNewScore = 300;
		BookStoreEventBus.getInstance().post(100116, balance);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("300", coins.getText().toString());
		assertEquals("257", closedCoins.getText().toString());
		// Tapping the coin header opens SurveyWebView.
		a.findViewById(R.id.top_coin_ll).performClick();
		assertEquals(SurveyWebView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
	@Test
	public void redPacketRulesFollowLevelAndSignIn() throws Exception
	{
		// Level 13 plus extra entries inserted after id 31 must give the newcomer and SVIP rows
		// with blank rows between.
		serve(new String(Files.readAllBytes(new File(DATA).toPath()), "UTF-8").replace("\"accountLevel\": 12", "\"accountLevel\": 13")
				.replace("{\"id\": 31, \"type\": 25},", "{\"id\": 31, \"type\": 25}, {\"desc\": \"隐藏\"}, {\"type\": 25}, {\"desc\": \"隐藏\"}, {\"type\": 25},"));
		SystemHelper.getInstance().refreshAccount(true, null);
		await(() -> SystemHelper.getInstance().getAccountType() == 13);
		SubjectActivity a = open(3120, ConstantValues.KSUBJECT_TYPE_SUBJECT, "红包");
		await(() -> list(a).getInnerAdapter() != null);
		assertEquals("[新人礼包：注册即送金币, , SVIP免费续期一个月, , 每日签到领金币]", rows(a).toString());
	}
	@Test
	public void replacementStylesTakeTheClickedPlace() throws Exception
	{
		SubjectActivity a = open(100, ConstantValues.KSUBJECT_TYPE_SUBJECT, "推荐");
		await(() -> list(a).getInnerAdapter() != null);
		// Clicking the second row swaps it for two rows in the same place, six in total.
		click(a, 1);
		await(() -> rows(a).size() == 6);
		assertEquals("[都市言情精选, 青锋记, 江湖夜雨, 推送记录, 本周书城活动, 红包活动：领金币]", rows(a).toString());
	}
	@Test
	public void storePageResultRefreshesHalfASecondLater() throws Exception
	{
		// Cleared so the result handler can be seen setting it.
		BookStoreHomeFragment.sActive = false;
		SubjectActivity a = open(100, ConstantValues.KSUBJECT_TYPE_SUBJECT, "推荐");
		await(() -> list(a).getInnerAdapter() != null);
		// Restarts the server with a changed title so the refresh can be seen.
		serve(new String(Files.readAllBytes(new File(DATA).toPath()), "UTF-8").replace("精品推荐", "本周精选"));
		fragment(a).onActivityResult(30101, Activity.RESULT_OK, null);
		assertTrue(BookStoreHomeFragment.sActive);
		// After 400 ms of looper time, plus real time for a request, the title is still unchanged;
		// only after another 100 ms does the refresh start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("精品推荐", title(a));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		await(() -> "本周精选".equals(title(a)));
		// A socket that accepts but never answers keeps the refresh pending, so the list header
		// shows the refreshing text; once it closes the header goes away.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			Config.PutString("server_url", "http://127.0.0.1:" + silent.getLocalPort());
			fragment(a).onActivityResult(30101, Activity.RESULT_OK, null);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertEquals("正在刷新…", ((TextView) list(a).getChildAt(0)).getText().toString());
		}
		await(() -> list(a).getHeaderViewsCount() == 0);
	}
}
