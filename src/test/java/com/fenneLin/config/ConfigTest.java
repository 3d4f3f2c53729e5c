/*
 * Runs Config under Robolectric, which supplies the Application that Config.init needs, and checks
 * a save-and-reload round trip and the default bookshelf group.
 */
package com.fenneLin.config;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest
{
	@Test
	public void savedSectionsComeBackUnderTheirKeys()
	{
		Config.FilemanSec.iSysBackupType = 0;
		Config.SystemSec.iAppFullscreen = true;
		Config.ReaderSec.iNightmode = true;
		Config.Save();
		// The fields are changed after Save, so the asserts can pass only on values that init
		// reads back from storage.
		Config.FilemanSec.iSysBackupType = 5;
		Config.SystemSec.iAppFullscreen = false;
		Config.ReaderSec.iNightmode = false;
		Config.init(RuntimeEnvironment.getApplication());
		assertEquals(0, Config.FilemanSec.iSysBackupType);
		assertTrue(Config.SystemSec.iAppFullscreen && Config.ReaderSec.iNightmode);
		// The fullscreen flag is expected to be stored under this key, so the plain getter must
		// see it too.
		assertTrue(Config.GetBoolean("syspref_appfullscreen2", false));
	}

	@Test
	public void defaultGroupsAreAddedOnce()
	{
		Config.PutString("bookshelf_groups", "小说\n历史阅读");
		Config.checkDefaultGroup();
		// The second call must add nothing, so the default group appears exactly once.
		Config.checkDefaultGroup();
		assertEquals("小说\n历史阅读\n我的书架", Config.GetString("bookshelf_groups", ""));
	}
}
