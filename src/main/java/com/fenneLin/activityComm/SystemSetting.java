/*
 * Saves Config and then copies the config preferences file to iBook/backup under
 * FileConfig.rootDir.
 */
package com.fenneLin.activityComm;

import android.app.Activity;

import com.fenneLin.config.Config;
import com.fenneLin.util.FileConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SystemSetting
{
	public static void backupSettings(Activity activity, long time, Object... args)
	{
		// Save commits synchronously, so the file copied next already holds the current values.
		Config.Save();
		File backup = new File(FileConfig.rootDir + "/iBook/backup/config.xml");
		backup.getParentFile().mkdirs();
		try
		{
			Files.copy(new File(activity.getDataDir(), "shared_prefs/config.xml").toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
			// The timestamp is recorded only after the copy succeeds. An IOException skips it and
			// nothing is reported.
			Config.PutLong("syspref_backup_timestap", time);
		}
		catch (IOException e)
		{
		}
	}
}
