/*
 * Shutdown hook that serializes the statistics map to statistics.nifty in the asset base
 * directory. It first copies the map and removes the transient tokens, so per-run timing values
 * are not saved.
 */
package com.calsario;

import com.a.a.util.StreamWrapper;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

final class SaveStatisticsHook extends Thread
{
	@Override
	public final void run()
	{
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(StreamWrapper.wrapOutput(new FileOutputStream(new File(AssetManager.getBaseDirectory(), "statistics.nifty"))));

			// Works on a shallow copy, so removing transient keys leaves the live map intact.
			HashMap clone = (HashMap) AchievementRegistry.stats.clone();

			// remove transient keys before saving
			for (int i = 0; i < AchievementRegistry.transientKeys.length; i++)
				clone.remove(AchievementRegistry.transientKeys[i]);

			out.writeObject(clone);

			out.flush();
			out.close();
			
			Logger.info("stored statistics");
		} catch (FileNotFoundException e)
		{
			Logger.error(e);
		} catch (IOException e)
		{
			Logger.error(e);
		}
	}
}
