package com.fenneLin.manager;

// Stands in for the app-update service, not rebuilt: there is never an update.
public class UpdateHelper
{
	private static final UpdateHelper instance = new UpdateHelper();

	public static UpdateHelper getInstance()
	{
		return instance;
	}
	public void checkUpdate()
	{
	}
}
