/*
 * Keeps process-wide statistics keyed by ProgressToken and pushes each recorded value to the
 * targets registered for its token. The map is loaded lazily from statistics.nifty in the asset
 * base directory. report records a value into its StatValue and then notifies listeners.
 * accumulate gathers deltas that flushPending later reports as a batch. init also registers
 * SaveStatisticsHook, which writes the map back at shutdown without the transientKeys.
 */
package com.calsario;

import com.a.a.util.StreamWrapper;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.resources.AssetManager;

import gnu.trove.map.hash.TObjectDoubleHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public final class AchievementRegistry
{
	/**
	 * Package-visible so SaveStatisticsHook can clone it; maps ProgressToken to StatValue and
	 * stays null until init runs.
	 */
	static HashMap stats = null;
	/**
	 * Per-token sums waiting for flushPending. init creates it, so accumulate and flushPending
	 * need an earlier call to a method that runs init.
	 */
	private static TObjectDoubleHashMap pendingDeltas;
	private static HashMap listeners = new HashMap();

	private static boolean initialized = false;

	// tokens that are not written to disk
	final static ProgressToken[] transientKeys = new ProgressToken[]
	{ 
		ProgressToken.ModelDrawTime, 
		ProgressToken.FloorDrawTime, 
		ProgressToken.InputPollTime, 
		ProgressToken.UpdateTime,
		ProgressToken.DrawTime,
		ProgressToken.SleepTime,
		ProgressToken.dt,
		ProgressToken.FrameRate,
		ProgressToken.currentNumberOfDraths,
		ProgressToken.currentGames,
		ProgressToken.currentgamesPlayed
	}; 
	
	public static void report(ProgressToken token, double val)
	{
		init();

		// The first report of a token creates a StatValue seeded with that value (count 1); later
		// reports call record on it.
		if (!stats.containsKey(token))
			stats.put(token, new StatValue(val));
		else
			((StatValue) stats.get(token)).record(val);
		
		synchronized (listeners)
		{
			if (!listeners.containsKey(token))
				return;

			StatValue stat = (StatValue) stats.get(token);

			for (AchievementTarget target : (LinkedList<AchievementTarget>) listeners.get(token))
				target.onStatUpdated(token, stat);
		}
	}

	public static void addListener(AchievementTarget target, ProgressToken... tokens)
	{		
		synchronized (listeners)
		{
			init();
			
			for (ProgressToken token : tokens)
			{
				if (!listeners.containsKey(token))
					listeners.put(token, new LinkedList());

				((LinkedList<AchievementTarget>)listeners.get(token)).add(target);
			}
		}
	}

	public static void accumulate(ProgressToken token, double val)
	{
		double newVal;

		// For example, accumulate(playTime, 2) then accumulate(playTime, 3) leaves 5 pending until
		// flushPending.
		if (pendingDeltas.containsKey(token))
			newVal = val + pendingDeltas.get(token);
		else
			newVal = val;

		pendingDeltas.put(token, newVal);
	}
	
	public static StatValue getStat(ProgressToken token)
	{
		init();

		// An unseen token gets an empty StatValue stored, so later reports call record on it
		// instead of seeding a new one.
		if (!stats.containsKey(token))
			stats.put(token, new StatValue());

		return (StatValue)stats.get(token);
	}
	
	public static boolean hasStat(ProgressToken token)
	{
		return stats.containsKey(token);
	}

	public static void increment(ProgressToken token)
	{
		report(token, 1);
	}

	private static void init()
	{
		if(initialized)
			return;
		
		File statsFile = new File(AssetManager.getBaseDirectory(), "statistics.nifty");

		if (statsFile.exists())
		{
			try
			{
				ObjectInputStream in = new ObjectInputStream(StreamWrapper.wrapInput(new FileInputStream(statsFile)));
				stats = (HashMap) in.readObject();

				in.close();
			} catch (Exception e)
			{
				Logger.error(e);
			}
			finally
			{
				// A failed read leaves stats null, so the finally block falls back to an empty
				// map.
				if (stats == null)
					stats = new HashMap();
			}
		} else
			stats = new HashMap();

		pendingDeltas = new TObjectDoubleHashMap();

		// Any later call returns at the check above, so the shutdown hook is added once per
		// process.
		initialized = true;

		Runtime.getRuntime().addShutdownHook(new SaveStatisticsHook());
	}
	
	public static void removeListener(AchievementTarget target, ProgressToken... tokens)
	{
		synchronized (listeners)
		{
			init();

			for (ProgressToken token : tokens)
				if (listeners.containsKey(token))
					((LinkedList<AchievementTarget>)listeners.get(token)).remove(target);
		}
	}

	public static synchronized void flushPending()
	{
		ProgressToken currentKey;
		for (Iterator<?> i = pendingDeltas.keySet().iterator(); i.hasNext();)
		{
			currentKey = (ProgressToken) i.next();
			report(currentKey, pendingDeltas.get(currentKey));
			// Zero is written rather than removing the key, so every token ever accumulated is
			// reported again, with 0, on each later flush.
			pendingDeltas.put(currentKey, 0);
		}
	}
}
