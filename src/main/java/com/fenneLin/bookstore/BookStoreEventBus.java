/*
 * A process-wide bus that delivers posted data to registered DataListeners on the main thread. It
 * keeps the latest data for each action. A listener that registers late is sent each stored event
 * at once, on the thread that calls register.
 */
package com.fenneLin.bookstore;

import android.os.Handler;
import android.os.Looper;

import com.fenneLin.listener.DataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookStoreEventBus
{
	private static final BookStoreEventBus instance = new BookStoreEventBus();
	private final List<DataListener> listeners = new ArrayList<DataListener>();
	private final Map<Integer, Object> lastEvents = new HashMap<Integer, Object>();

	public static BookStoreEventBus getInstance()
	{
		return instance;
	}
	public void register(DataListener listener)
	{
		listeners.add(listener);
		for (Map.Entry<Integer, Object> event : lastEvents.entrySet())
			listener.OnNewDataArrived(event.getKey(), 0, event.getValue());
	}
	public void unregister(DataListener listener)
	{
		listeners.remove(listener);
	}
	public void post(final int action, final Object data)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				lastEvents.put(action, data);
				// A copy of the list is walked so that listeners can unregister while data is
				// being delivered.
				for (DataListener listener : new ArrayList<DataListener>(listeners))
					listener.OnNewDataArrived(action, 0, data);
			}
		});
	}
}
