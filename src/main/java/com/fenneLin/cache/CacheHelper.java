/*
 * Creates the image loader's cache directory, and any missing parent directories, when init is
 * called on the shared instance.
 */
package com.fenneLin.cache;

import com.fenneLin.image.ImageLoader;

public class CacheHelper
{
	private static final CacheHelper instance = new CacheHelper();

	public static CacheHelper getInstance()
	{
		return instance;
	}
	public void init()
	{
		ImageLoader.getInstance().cacheDir.mkdirs();
	}
}
