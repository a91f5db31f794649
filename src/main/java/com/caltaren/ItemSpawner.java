/*
 * Chooses which powerup pickups appear, drawing each round without repeats. init wraps every
 * powerup class in a SpawnEntry, builds available by filtering against the persisted set read from
 * items.nifty, and registers SaveItemsHook to write that set at shutdown. resetPool copies
 * available into remainingPool. refreshSpawnable keeps the pool entries whose hasItems holds.
 * spawnItem picks one of those at random, drops it from both lists and instantiates its class.
 * refreshSpawnable has to run before spawnItem, because spawnItem only reads spawnable.
 */
package com.caltaren;

import com.a.a.util.MathUtil;
import com.a.a.util.ObjectList;
import com.a.a.util.StreamWrapper;
import com.a.a.vector.Vector3;
import com.melbemex.entity.pickup.PickupEntity;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.powerups.BananaPowerup;
import com.melbemex.powerups.BluePillPowerup;
import com.melbemex.powerups.BrickItPowerup;
import com.melbemex.powerups.BreakpointPowerup;
import com.melbemex.powerups.BulletTimePowerup;
import com.melbemex.powerups.CoolDownPowerup;
import com.melbemex.powerups.DrinkMePowerup;
import com.melbemex.powerups.EasyTargetPowerup;
import com.melbemex.powerups.EatMePowerup;
import com.melbemex.powerups.ForkPowerup;
import com.melbemex.powerups.GreenPillPowerup;
import com.melbemex.powerups.HourglassPowerup;
import com.melbemex.powerups.KnockbackPowerup;
import com.melbemex.powerups.LifeLeechPowerup;
import com.melbemex.powerups.LubricantPowerup;
import com.melbemex.powerups.OrangePillPowerup;
import com.melbemex.powerups.OverclockPowerup;
import com.melbemex.powerups.OverdrivePowerup;
import com.melbemex.powerups.PulsePowerup;
import com.melbemex.powerups.QuantizationPowerup;
import com.melbemex.powerups.RainbowTablePowerup;
import com.melbemex.powerups.OverkillPowerup;
import com.melbemex.powerups.RedPillPowerup;
import com.melbemex.powerups.RgbPowerup;
import com.melbemex.powerups.StunPowerup;
import com.melbemex.powerups.TrollfacePowerup;
import com.melbemex.powerups.WallhackPowerup;
import com.melbemex.powerups.WigglePowerup;
import com.melbemex.powerups.YellowPillPowerup;
import com.melbemex.powerups.ZipPowerup;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class ItemSpawner
{
	private static Set spawned = new HashSet();
	private static Set spawnedClasses = new HashSet();
	/**
	 * Package-visible so SaveItemsHook can write it. Holds classes added by registerItem plus
	 * whatever loadPersistentItems read from disk.
	 */
	static Set persistentItems = new HashSet();
	
	/**
	 * Entries that can appear in any round; registerItem removes unique ones once picked up.
	 */
	private static List available = new LinkedList();
	/**
	 * Entries not yet spawned in the current round; spawnItem removes each one it picks.
	 */
	private static List remainingPool = new LinkedList();
	/**
	 * The entries of remainingPool whose hasItems is true, rebuilt by refreshSpawnable and
	 * shuffled by spawnItem.
	 */
	private static List spawnable = new LinkedList();
	
	public static void init()
	{
		// register potential items for spawning
		ObjectList allItems = new ObjectList(
		new SpawnEntry(BananaPowerup.class),
		new SpawnEntry(TrollfacePowerup.class),
		new SpawnEntry(BluePillPowerup.class),
		new SpawnEntry(BreakpointPowerup.class),
		new SpawnEntry(BulletTimePowerup.class),
		new SpawnEntry(EasyTargetPowerup.class),
		new SpawnEntry(ForkPowerup.class),
		new SpawnEntry(CoolDownPowerup.class),
		new SpawnEntry(GreenPillPowerup.class),
		new SpawnEntry(EatMePowerup.class),
		new SpawnEntry(HourglassPowerup.class),
		new SpawnEntry(KnockbackPowerup.class),
		new SpawnEntry(LifeLeechPowerup.class),
		new SpawnEntry(LubricantPowerup.class),
		new SpawnEntry(OrangePillPowerup.class),
		new SpawnEntry(OverclockPowerup.class),
		new SpawnEntry(OverdrivePowerup.class),
		new SpawnEntry(OverkillPowerup.class),
		new SpawnEntry(PulsePowerup.class),
		new SpawnEntry(QuantizationPowerup.class),
		new SpawnEntry(RainbowTablePowerup.class),
		new SpawnEntry(RedPillPowerup.class),
		new SpawnEntry(RgbPowerup.class),
		new SpawnEntry(DrinkMePowerup.class),
		new SpawnEntry(StunPowerup.class),
		new SpawnEntry(BrickItPowerup.class),
		new SpawnEntry(WallhackPowerup.class),
		new SpawnEntry(WigglePowerup.class),
		new SpawnEntry(YellowPillPowerup.class),
		new SpawnEntry(ZipPowerup.class));
		
		// Loaded before filtering, so the saved set is in place when available is built.
		loadPersistentItems();
		
		for(SpawnEntry entry : (Iterable<SpawnEntry>)allItems)
		{
			if(!persistentItems.contains(entry))
				available.add(entry);
		}
		
		Runtime.getRuntime().addShutdownHook(new SaveItemsHook());	
	}
	
	/**
	 * Rebuilt from remainingPool every time (refilled first when it is used up); call after
	 * resetPool or whenever hasItems may have changed.
	 */
	public static void refreshSpawnable()
	{
		// Once every item has spawned, a new round begins.
		if(remainingPool.isEmpty())
			resetPool();
		// Cleared first so entries from the previous refresh do not linger.
		spawnable.clear();

		for(SpawnEntry entry : (List<SpawnEntry>)remainingPool)
		{
			if(entry.hasItems())
			{
				spawnable.add(entry);
			}
		}
	}
	
	public static void resetPool()
	{
		remainingPool.clear();
		remainingPool.addAll(available);
	}
	
	/**
	 * Records the pickup's class as persistent. A unique listener entry is also dropped from
	 * available, so later resetPool calls leave it out.
	 */
	public static void registerItem(PickupEntity i)
	{
		spawnedClasses.add(i.getClass());
		persistentItems.add(i.getClass());
		
		SpawnEntry entry = i.getListener();
		if(entry != null)
		{
			if(entry.isUnique())
				available.remove(entry);
		}
	}
	
	public static PickupEntity spawnItem()
	{
		// Guards against an empty spawnable list with MathUtil.check. The list is empty after
		// refreshSpawnable when every remaining entry lacks items.
		MathUtil.check(!spawnable.isEmpty(), "Out of Items to Spawn!");
		
		// Shuffling and then taking index 0 gives each spawnable entry an equal chance.
		Collections.shuffle(spawnable);
		
		SpawnEntry entry = (SpawnEntry)spawnable.get(0);
		
		// remove from spawnable and remaining
		spawnable.remove(0);
		// Removing the entry from remainingPool keeps it out of later refreshes this round. Once
		// the pool empties, refreshSpawnable starts a new round.
		remainingPool.remove(entry);
		spawned.add(entry.getType());
		
		PickupEntity pickup = (PickupEntity)MathUtil.newInstanceOf(entry.getType(), new Vector3());
		
		// Ties the pickup back to its entry, which registerItem later reads through getListener.
		pickup.setListener(entry);
		
		return pickup;
	}
	
	@SuppressWarnings("unchecked")
	private static void loadPersistentItems()
	{
		File file = new File(AssetManager.getBaseDirectory(), "items.nifty");
		
		try
		{
			if(file.exists() && file.canRead())
			{
				
				ObjectInputStream in = new ObjectInputStream(StreamWrapper.wrapInput(new FileInputStream(file)));
				// The read set is merged into persistentItems rather than replacing it. Any read
				// or cast failure is logged and leaves the set as it was.
				Set saved = (Set)in.readObject();
				in.close();
				persistentItems.addAll(saved);
			}
		} 
		catch (Exception e)
		{
			Logger.error("could not read items");
			Logger.error(e);
		}
	}
}
