/*
 * Keeps night-mode listeners and flips the persisted night-mode flag. switchNightMode inverts
 * Config.ReaderSec.iNightmode, saves the config, then notifies each registered listener with the
 * new value.
 */
package com.fenneLin.manager;

import com.fenneLin.config.Config;

import java.util.ArrayList;
import java.util.List;

public class NightModeManager
{
	public interface NightModeListener
	{
		void onNightModeChanged(boolean bState);
	}

	private static final NightModeManager instance = new NightModeManager();
	private final List<NightModeListener> listeners = new ArrayList<NightModeListener>();

	public static NightModeManager getInstance()
	{
		return instance;
	}
	public void addListener(NightModeListener listener)
	{
		// A listener added twice is kept once, so it is notified once per switch.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}
	public void removeListener(NightModeListener listener)
	{
		listeners.remove(listener);
	}
	public void switchNightMode()
	{
		Config.ReaderSec.iNightmode = !Config.ReaderSec.iNightmode;
		Config.Save();
		// Iterates over a copy, so a listener may add or remove listeners inside its callback
		// without a ConcurrentModificationException.
		for (NightModeListener listener : new ArrayList<NightModeListener>(listeners))
			listener.onNightModeChanged(Config.ReaderSec.iNightmode);
	}
}
