/*
 * Caches the account type fetched through the book store manager, and reports the user's balance.
 * refreshAccount answers from the cache unless it is forced or the cached value is still 0.
 * Otherwise it asks the store and passes the result to the caller's listener. refreshStatus
 * requests the balance and posts it on the event bus as a UserBalance.
 */
package com.fenneLin.manager;

import com.fenneLin.bookstore.BookStoreEventBus;
import com.fenneLin.bookstore.BookStoreManager;
import com.fenneLin.config.DataMeta;
import com.fenneLin.listener.DataListener;

public class SystemHelper
{
	private static final SystemHelper instance = new SystemHelper();
	/**
	 * 0 means not yet fetched, so a fetched value of 0 is requested again on the next call.
	 */
	private int accountType = 0;

	public static SystemHelper getInstance()
	{
		return instance;
	}
	public int getAccountType()
	{
		return accountType;
	}
	public void refreshAccount(boolean force, final DataListener listener)
	{
		if (!force && accountType != 0)
		{
			if (listener != null)
				listener.OnNewDataArrived(444, 0, accountType);
			return;
		}
		BookStoreManager.getInstance().requestAccountLevel(new DataListener()
		{
			@Override
			public boolean OnNewDataArrived(int action, int state, Object result, Object... args)
			{
				// On a non-zero state the previous accountType is passed on unchanged; on state 0
				// the result must parse as an int or parseInt throws.
				if (state == 0)
					accountType = Integer.parseInt(result.toString());
				if (listener != null)
					listener.OnNewDataArrived(action, state, accountType, args);
				return true;
			}
		});
	}
	public void refreshStatus()
	{
		BookStoreManager.getInstance().requestBalance(new DataListener()
		{
			@Override
			public boolean OnNewDataArrived(int action, int state, Object result, Object... args)
			{
				if (state == 0)
				{
					DataMeta.UserBalance balance = new DataMeta.UserBalance();
					balance.iNewScore = Integer.parseInt(result.toString());
					// Posted under event code 100116; a failed request posts nothing.
					BookStoreEventBus.getInstance().post(100116, balance);
				}
				return true;
			}
		});
	}
}
