/*
 * Base for input devices. Subclasses implement poll and report changes through notifyChange and
 * notifyEvent, which call the listeners held by an InputDispatcher when a change exceeds their
 * threshold. Axis values and mouse-button states sit in static maps shared by all instances.
 * dispatch runs poll and then the dispatcher's queued removals.
 */
package com.cyrilor;

import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.controls.MouseButton;

import gnu.trove.map.hash.TObjectFloatHashMap;

import java.util.HashMap;
import java.util.Set;

public abstract class InputManager
{
	/**
	 * One shared vector is returned for every button without state, so callers must not modify it.
	 */
	private static final Vector3 emptyState = new Vector3();
	
	protected static HashMap floatValues = new HashMap();
	protected static HashMap stateMap = new HashMap();
	
	/**
	 * Each construction resets the eight movement axes to 0 in the shared static map.
	 */
	protected InputManager()
	{
		floatValues.put(KeyAction.LEFT,0f);
		floatValues.put(KeyAction.RIGHT,0f);
		floatValues.put(KeyAction.UP,0f);
		floatValues.put(KeyAction.DOWN,0f);
		
		floatValues.put(KeyAction.LEFT1,0f);
		floatValues.put(KeyAction.RIGHT1,0f);
		floatValues.put(KeyAction.UP1,0f);
		floatValues.put(KeyAction.DOWN1,0f);

	}
	
	abstract public String getName();
	
	abstract public void rumble(float level);
	
	public static float getValue(KeyAction action)
	{
		// An unknown action is stored as 0 on first read, so the cast to Float never sees null.
		if(!floatValues.containsKey(action))
			floatValues.put(action,0f);
		return (Float)floatValues.get(action);
	}

	public static Pair getState(MouseButton button)
	{
		// A button with no stored state reads as value 0 at the shared empty vector.
		if(stateMap .containsKey(button))
			return (Pair)stateMap.get(button);
		else
			return new Pair(0f, emptyState);
	}
			
	/**
	 * Removals run only after poll returns, so listeners removed during callbacks don't change
	 * maps while they are iterated.
	 */
	public final void dispatch(InputDispatcher d)
	{
		this.poll(d);
		
		d.processRemovals();
	}
	
	public abstract void poll(InputDispatcher dispatcher);
	
	protected static void notifyChange(InputDispatcher dispatcher, KeyAction action, float oldValue, float newValue)
	{	
		if (!dispatcher.valueListeners.containsKey(action))
			return;

		// Locks the action's listener map, so other code synchronizing on that map waits until
		// notification ends.
		synchronized (dispatcher.valueListeners.get(action))
		{
			// For example, a move from 0.2 to 0.25 gives 0.05, which notifies a listener with
			// threshold 0.01 but not one with threshold 0.1.
			float change = Math.abs(oldValue - newValue);
			for (InputListener listener : (Set<InputListener>) ((TObjectFloatHashMap) dispatcher.valueListeners.get(action)).keySet())
				if (!dispatcher.muted.contains(listener))
					if (change > ((TObjectFloatHashMap) dispatcher.valueListeners.get(action)).get(listener))
					{
						listener.onKey(action, newValue);
					}
		}
	}
	
	/**
	 * Same threshold rule as notifyChange, without the lock; onMouseButton gets neither value nor
	 * position.
	 */
	protected static void notifyEvent(InputDispatcher dispatcher, MouseButton button, float oldValue, float newValue, Vector2 mousePosition)
	{
		if (!dispatcher.eventListeners.containsKey(button))
			return;

		float change = Math.abs(oldValue - newValue);
		
		for (InputListener listener : (Set<InputListener>) ((TObjectFloatHashMap) dispatcher.eventListeners.get(button)).keySet())
			if (!dispatcher.muted.contains(listener))
			if(change > ((TObjectFloatHashMap) dispatcher.eventListeners.get(button)).get(listener))
			{
					listener.onMouseButton();
				}
	}
}
