/*
 * Root path of external storage, read once when the class loads and shared by the file helpers.
 */
package com.fenneLin.util;

import android.os.Environment;

public class FileConfig
{
	public static String rootDir = Environment.getExternalStorageDirectory().getPath();
}
