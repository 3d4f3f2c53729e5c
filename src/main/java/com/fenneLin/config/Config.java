/*
 * Mirrors the app's settings between the SharedPreferences file named config and static fields
 * grouped by section. init must run before any other call, since every read and write goes through
 * prefs. Load copies stored values, or defaults, into the fields. Save writes all the fields back
 * in one commit. The Get and Put helpers reach single keys directly, and each Put commits at once.
 */
package com.fenneLin.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenneLin.config.ConstantValues.FILEMAN_SEC_KEYS;
import com.fenneLin.config.ConstantValues.READER_SEC_KEYS;
import com.fenneLin.config.ConstantValues.STATIC_READER_SEC_KEYS;
import com.fenneLin.config.ConstantValues.SYSTEM_SEC_KEYS;

public class Config
{
	private static SharedPreferences prefs;

	public static class ReaderSec
	{
		public static boolean iDirectToRead, iGravity, iPageBywire, iReserveLine, iPageEdgeOn, iFullScreen, iNightmode;
		public static int iRotationOrientation, iVolumePageAction, iReadRestTime, iIdleExitMode;
	}
	public static class FilemanSec
	{
		public static int iSysBackupType;
	}
	public static class SystemSec
	{
		public static boolean iAppFullscreen;
	}

	public static void init(Context context)
	{
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		Load();
	}

	/**
	 * Keys are the enum constant names, so renaming a constant strands the value stored under the
	 * old name.
	 */
	public static void Load()
	{
		// The only defaults that are not false or 0 are iVolumePageAction 2, iPageEdgeOn true and
		// iSysBackupType 1.
		ReaderSec.iDirectToRead = GetBoolean(STATIC_READER_SEC_KEYS.srdpref_directtoread.name(), false);
		ReaderSec.iGravity = GetBoolean(STATIC_READER_SEC_KEYS.srdpref_gravity.name(), false);
		ReaderSec.iRotationOrientation = GetInt(STATIC_READER_SEC_KEYS.srdpref_rotationorientation.name(), 0);
		ReaderSec.iPageBywire = GetBoolean(STATIC_READER_SEC_KEYS.srdpref_pagebywire.name(), false);
		ReaderSec.iVolumePageAction = GetInt(STATIC_READER_SEC_KEYS.srdpref_volumepageaction.name(), 2);
		ReaderSec.iReadRestTime = GetInt(STATIC_READER_SEC_KEYS.srdpref_resttime.name(), 0);
		ReaderSec.iIdleExitMode = GetInt(STATIC_READER_SEC_KEYS.srdpref_idleexitmode2.name(), 0);
		ReaderSec.iReserveLine = GetBoolean(STATIC_READER_SEC_KEYS.srdpref_reserveline.name(), false);
		ReaderSec.iPageEdgeOn = GetBoolean(STATIC_READER_SEC_KEYS.srdpref_pageedgeon.name(), true);
		ReaderSec.iFullScreen = GetBoolean(READER_SEC_KEYS.rd_fullscreen.name(), false);
		ReaderSec.iNightmode = GetBoolean(READER_SEC_KEYS.rd_nightmode.name(), false);
		FilemanSec.iSysBackupType = GetInt(FILEMAN_SEC_KEYS.fm_sysbackuptype.name(), 1);
		SystemSec.iAppFullscreen = GetBoolean(SYSTEM_SEC_KEYS.syspref_appfullscreen2.name(), false);
	}

	public static void Save()
	{
		// Field changes stay in memory until this runs. Each field is written under the same key
		// Load reads, so a key added to one must be added to the other.
		prefs.edit()
				.putBoolean(STATIC_READER_SEC_KEYS.srdpref_directtoread.name(), ReaderSec.iDirectToRead)
				.putBoolean(STATIC_READER_SEC_KEYS.srdpref_gravity.name(), ReaderSec.iGravity)
				.putInt(STATIC_READER_SEC_KEYS.srdpref_rotationorientation.name(), ReaderSec.iRotationOrientation)
				.putBoolean(STATIC_READER_SEC_KEYS.srdpref_pagebywire.name(), ReaderSec.iPageBywire)
				.putInt(STATIC_READER_SEC_KEYS.srdpref_volumepageaction.name(), ReaderSec.iVolumePageAction)
				.putInt(STATIC_READER_SEC_KEYS.srdpref_resttime.name(), ReaderSec.iReadRestTime)
				.putInt(STATIC_READER_SEC_KEYS.srdpref_idleexitmode2.name(), ReaderSec.iIdleExitMode)
				.putBoolean(STATIC_READER_SEC_KEYS.srdpref_reserveline.name(), ReaderSec.iReserveLine)
				.putBoolean(STATIC_READER_SEC_KEYS.srdpref_pageedgeon.name(), ReaderSec.iPageEdgeOn)
				.putBoolean(READER_SEC_KEYS.rd_fullscreen.name(), ReaderSec.iFullScreen)
				.putBoolean(READER_SEC_KEYS.rd_nightmode.name(), ReaderSec.iNightmode)
				.putInt(FILEMAN_SEC_KEYS.fm_sysbackuptype.name(), FilemanSec.iSysBackupType)
				.putBoolean(SYSTEM_SEC_KEYS.syspref_appfullscreen2.name(), SystemSec.iAppFullscreen)
				.commit();
	}

	/**
	 * Keeps bookshelf_groups a newline-separated list and appends whichever of the two default
	 * groups is missing. Wrapping both sides in newlines makes the test match whole names: for
	 * groups "A\nB" and name "B", "\nA\nB\n" contains "\nB\n". An empty list takes the first name
	 * alone, and later names are added after a newline. The value is written back even when
	 * unchanged.
	 */
	public static void checkDefaultGroup()
	{
		String groups = GetString("bookshelf_groups", "");
		for (String name : new String[]{ConstantValues.LOCAL_SHELFT_NAME_OLD, ConstantValues.BOOKSHELF_HISTORY})
		{
			if (!("\n" + groups + "\n").contains("\n" + name + "\n"))
				groups = groups.isEmpty() ? name : groups + "\n" + name;
		}
		PutString("bookshelf_groups", groups);
	}

	public static String GetString(String key, String def)
	{
		return prefs.getString(key, def);
	}
	public static void PutString(String key, String value)
	{
		prefs.edit().putString(key, value).commit();
	}
	public static long GetLong(String key, long def)
	{
		return prefs.getLong(key, def);
	}
	public static void PutLong(String key, long value)
	{
		prefs.edit().putLong(key, value).commit();
	}
	public static boolean GetBoolean(String key, boolean def)
	{
		return prefs.getBoolean(key, def);
	}
	public static void PutBoolean(String key, boolean value)
	{
		prefs.edit().putBoolean(key, value).commit();
	}
	public static int GetInt(String key, int def)
	{
		return prefs.getInt(key, def);
	}
	public static void PutInt(String key, int value)
	{
		prefs.edit().putInt(key, value).commit();
	}
}
