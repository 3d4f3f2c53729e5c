package com.fenneLin.bookstore;

import android.os.Handler;
import android.os.Looper;

import com.fenneLin.listener.DataListener;

import java.util.ArrayList;
import java.util.List;

public class BookStoreEventBus
{
	private static final BookStoreEventBus instance = new BookStoreEventBus();
	private final List<DataListener> listeners = new ArrayList<DataListener>();

	public static BookStoreEventBus getInstance()
	{
		return instance;
	}
	public void register(DataListener listener)
	{
		listeners.add(listener);
	}
	public void post(final int action, final Object data)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				for (DataListener listener : new ArrayList<DataListener>(listeners))
					listener.OnNewDataArrived(action, 0, data);
			}
		});
	}
}
