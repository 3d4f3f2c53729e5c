/*
 * Fetches bookstore data from the server named by the server_url setting, falling back to
 * ConstantValues.KBaseUrl, with each request on its own thread. Each request method picks a path,
 * an action code and whether the reply holds a style list. request does the HTTP GET and parses
 * the JSON, then always calls the listener back on the main thread. parseStyles turns a JSON items
 * array into MBookStoreStyle objects, and trimStyles deletes runs of items from such an array.
 */
package com.fenneLin.bookstore;

import android.os.Handler;
import android.os.Looper;

import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.config.Config;
import com.fenneLin.config.ConstantValues;
import com.fenneLin.json.JsonArray;
import com.fenneLin.listener.DataListener;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class BookStoreManager
{
	private static final BookStoreManager instance = new BookStoreManager();

	public static BookStoreManager getInstance()
	{
		return instance;
	}
	public void requestStyles(long subjectId, int from, DataListener listener)
	{
		request("/styles?id=" + subjectId + "&from=" + from, 437, true, listener);
	}
	public void requestReadConfig(long id, DataListener listener)
	{
		request("/config?id=" + id, 438, true, listener);
	}
	public void requestTipsConfig(long id, DataListener listener)
	{
		request("/config?id=" + id, 438, true, listener);
	}
	public void requestStyleConfig(long id, DataListener listener)
	{
		request("/config?id=" + id, 438, true, listener);
	}
	public void requestLoginConfig(DataListener listener)
	{
		request("/login", 439, true, listener);
	}
	public void requestCoinCount(DataListener listener)
	{
		request("/coins", 440, false, listener);
	}
	public void requestRankCoins(DataListener listener)
	{
		request("/rank/coins", 442, false, listener);
	}
	public void requestRankLeader(DataListener listener)
	{
		request("/rank/leader", 443, false, listener);
	}
	public void requestAccountLevel(DataListener listener)
	{
		request("/account/level", 444, false, listener);
	}
	public void requestBalance(DataListener listener)
	{
		request("/account/balance", 445, false, listener);
	}
	/**
	 * When styles is true, the reply must be an object with an items array and an optional title.
	 * When false, it must have a value field and an optional portrait. The listener gets state 0
	 * with the result. Any failure, such as a non-200 status, a timeout or a missing field, gives
	 * state -1 with a null result and an empty arg.
	 */
	private void request(final String path, final int action, final boolean styles, final DataListener listener)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				int state = 0;
				Object result = null;
				String arg = "";
				try
				{
					HttpURLConnection conn = (HttpURLConnection) new URL(Config.GetString("server_url", ConstantValues.KBaseUrl) + path).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
						throw new IOException("status " + conn.getResponseCode());
					// The \\A delimiter makes Scanner return the whole body as one token. An empty
					// body throws and ends as state -1.
					JSONObject json = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					conn.disconnect();
					if (styles)
					{
						ArrayList<MBookStoreStyle> list = new ArrayList<MBookStoreStyle>();
						parseStyles(new JsonArray(json.getJSONArray("items")), list, 0, 0L, 0, 0, 0, 0);
						// For action 439 an empty list is reported as null, still with state 0.
						// Other actions get an empty list.
						result = action == 439 && list.isEmpty() ? null : list;
						arg = json.optString("title");
					}
					else
					{
						result = json.get("value");
						arg = json.optString("portrait");
					}
				}
				catch (Exception e)
				{
					state = -1;
					result = null;
				}
				final int fState = state;
				final Object fResult = result;
				final String fArg = arg;
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						listener.OnNewDataArrived(action, fState, fResult, fArg);
					}
				});
			}
		}.start();
	}
	/**
	 * Parses from index from to the end and appends to out without clearing it. Missing fields
	 * read as 0 or "". showName defaults to name, and five fields take the defaults passed in. For
	 * example, from 2 on a 5-item array adds 3 styles.
	 */
	public static void parseStyles(JsonArray items, List<MBookStoreStyle> out, int from, long subjectId, int subjectType, int contentType, int bookstoreType, int itemType)
	{
		for (int i = from; i < items.length(); ++i)
		{
			JSONObject o = items.optJsonObject(i);
			MBookStoreStyle s = new MBookStoreStyle();
			s.contentType = o.optInt("contentType", contentType);
			s.name = o.optString("name");
			s.showName = o.optString("showName", s.name);
			s.id = o.optLong("id");
			s.bookstoreType = o.optInt("bookstoreType", bookstoreType);
			s.url = o.optString("url");
			s.labelId = o.optLong("labelId");
			s.insertId = o.optLong("insertId");
			s.insertType = o.optInt("insertType");
			s.subjectId = o.optLong("subjectId", subjectId);
			s.subjectType = o.optInt("subjectType", subjectType);
			s.itemType = o.optInt("itemType", itemType);
			s.title = o.optString("title");
			s.desc = o.optString("desc");
			s.type = o.optInt("type");
			s.displayFlag = o.optInt("displayFlag");
			s.position = o.optInt("position");
			s.kind = o.optInt("kind");
			s.subtype = o.optInt("subtype");
			s.dataId = o.optLong("dataId");
			s.imageUrl = o.optString("imageUrl");
			out.add(s);
		}
	}
	// Drops the items at index from up to the next block head (type 43); keepHead false drops the block that starts there too.
	public static void trimStyles(JsonArray items, int from, boolean keepHead)
	{
		// For example, types [1, 43, 2, 2, 43] with from 1 and keepHead false remove 43, 2, 2 and
		// leave [1, 43]. With keepHead true nothing is removed, because index 1 is already a head.
		if (!keepHead && from < items.length())
			items.remove(from);
		while (from < items.length() && items.optJsonObject(from).optInt("type") != 43)
			items.remove(from);
	}
}
