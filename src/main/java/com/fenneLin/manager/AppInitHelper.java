/*
 * Creates the download, wifi, font and temporary directories under the storage root at startup.
 */
package com.fenneLin.manager;

import com.fenneLin.config.ConstantValues;
import com.fenneLin.util.FileConfig;

import java.io.File;

public class AppInitHelper
{
	private static final AppInitHelper instance = new AppInitHelper();

	public static AppInitHelper getInstance()
	{
		return instance;
	}
	public void init()
	{
		// Each entry is joined to rootDir by plain string concatenation, which is why the literal
		// entry begins with a slash; mkdirs also builds missing parents.
		for (String path : new String[]{ConstantValues.KDOWNLOADPATH, ConstantValues.KWIFIPATH, ConstantValues.KFONTPATH, "/.iBook_tmp123"})
			new File(FileConfig.rootDir + path).mkdirs();
	}
}
