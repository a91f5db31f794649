/*
 * Shutdown hook that serializes ItemSpawner.persistentItems to items.nifty in the asset base
 * directory, the file loadPersistentItems reads on the next start; any failure is only logged.
 */
package com.caltaren;

import com.a.a.util.StreamWrapper;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

final class SaveItemsHook extends Thread
{
	@Override
	public final void run()
	{
		File file = new File(AssetManager.getBaseDirectory(), "items.nifty");
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(StreamWrapper.wrapOutput(new FileOutputStream(file)));
						
			
			out.writeObject(ItemSpawner.persistentItems);
			
			out.flush(); out.close();
			
			Logger.info("persistent items written");
		} 
		catch (Exception e)
		{
			Logger.error("could not write items");
			Logger.error(e);
		}
	}
}
