/*
 * Base class for store tests: starts a local StoreServer with given data and points server_url at
 * it, offers a polling wait that keeps the main looper moving, and opens a SubjectActivity for a
 * style through the store's own openStyle.
 */
package com.fenneLin.activityComm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenneLin.bookstore.BookMeta.MBookStoreStyle;
import com.fenneLin.config.Config;
import com.fenneLin.views.BookStoreStyleBaseFragment;
import com.fenneLin.views.PullToRefreshListView;
import com.qifu.reader.R;

import org.junit.After;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import server.StoreServer;

public class StoreTest
{
	/**
	 * Data file the server starts from unless a test passes other data.
	 */
	static final String DATA = "stubs/store-data.json";
	StoreServer server;

	/**
	 * Stops any running server before starting the new one, so each call leaves exactly one
	 * running.
	 */
	void serve(String data) throws Exception
	{
		if (server != null)
			server.stop();
		server = StoreServer.start(data);
		Config.PutString("server_url", "http://127.0.0.1:" + server.port);
	}
	@After
	public void stopServer()
	{
		if (server != null)
			server.stop();
	}
	/**
	 * Idles first, so a condition already true returns without sleeping; otherwise tries 250 times
	 * with 20 ms sleeps, about 5 s, then fails.
	 */
	static void await(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 250; ++i)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("no answer in time");
	}
	/**
	 * Builds a host activity, lets openStyle record the intent it would start, and starts
	 * SubjectActivity with that intent.
	 */
	static SubjectActivity open(long subjectId, int subjectType, String name)
	{
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MBookStoreStyle style = new MBookStoreStyle();
		style.subjectId = subjectId;
		style.subjectType = subjectType;
		style.name = name;
		BookStoreStyleBaseFragment.openStyle(host, style, Integer.MAX_VALUE);
		return Robolectric.buildActivity(SubjectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}
	static SubjectFragment fragment(SubjectActivity activity)
	{
		return (SubjectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.subject_content);
	}
	static PullToRefreshListView list(SubjectActivity activity)
	{
		return fragment(activity).getListView();
	}
}
