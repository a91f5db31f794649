/*
 * Records which InputListeners hear which inputs: for each KeyAction or MouseButton, a Trove map
 * from listener to the minimum change that notifies it. InputManager's notify methods read these
 * maps and the muted set directly. scheduleRemoval queues removals that processRemovals applies
 * after polling, while removeListener acts at once.
 */
package com.cyrilor;

import com.a.a.vector.Pair;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.controls.MouseButton;

import gnu.trove.map.hash.TObjectFloatHashMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class InputDispatcher
{
	
	/**
	 * Both notify methods skip listeners in this set, but their subscriptions stay in place.
	 */
	HashSet muted;
	
	HashMap valueListeners;
	HashMap eventListeners;
	
	/**
	 * Pairs of a listener and an action array, where null means remove everywhere; scheduleRemoval
	 * queues only null entries.
	 */
	private ArrayDeque valueRemovals;
	private ArrayDeque eventRemovals;
	
	public InputDispatcher()
	{
		this.valueListeners = new HashMap();
		this.eventListeners = new HashMap();
		
		this.muted = new HashSet();
		
		this.valueRemovals = new ArrayDeque();
		this.eventRemovals = new ArrayDeque();
	}
	
	
	public final void addValueListener(InputListener listener, KeyAction action)
	{
		// With threshold 0.01, a move from 0.5 to 0.505 is ignored, while a move from 0.5 to 0.52
		// notifies.
		putListener(action, listener, 0.01f);
	}

	public final void addValueListeners(InputListener listener, KeyAction... actions)
	{
		for (KeyAction action : actions)
		{
			putListener(action, listener, 0.01f);
		}
	}

	private void putListener(KeyAction action, InputListener listener, float acceptedChange)
	{
		// Adding a listener again for the same action overwrites its threshold instead of adding a
		// second entry.
		if (!valueListeners.containsKey(action))
			valueListeners.put(action, new TObjectFloatHashMap());

		((TObjectFloatHashMap) valueListeners.get(action)).put(listener, acceptedChange);
	}

	
	/**
	 * Called from InputManager.dispatch after poll, never during notification. The value queue
	 * is drained before the event queue.
	 */
	final void processRemovals()
	{
		Pair entry;
	
		// A null second element removes the listener everywhere; otherwise it is removed only from
		// the listed actions.
		while (!valueRemovals.isEmpty())
			if ((entry = (Pair) valueRemovals.poll()).second == null)
				removeListener((InputListener) entry.first);
			else
				for (KeyAction action : (KeyAction[]) entry.second)
					if (valueListeners.containsKey(action))
						if (((TObjectFloatHashMap) valueListeners.get(action)).containsKey(entry.first))
							((TObjectFloatHashMap) valueListeners.get(action)).remove(entry.first);

		while (!eventRemovals.isEmpty())
			if ((entry = (Pair) eventRemovals.poll()).second == null)
				removeListener((InputListener) entry.first);
			else
				for (MouseButton button : (MouseButton[]) entry.second)
					if (eventListeners.containsKey(button))
						if (((TObjectFloatHashMap) eventListeners.get(button)).containsKey(entry.first))
							((TObjectFloatHashMap) eventListeners.get(button)).remove(entry.first);
	}

	public final void removeListener(InputListener listener)
	{
		TObjectFloatHashMap map;

		Iterator iterator = valueListeners.entrySet().iterator();

		while (iterator.hasNext())
		{
			(map = (TObjectFloatHashMap) ((Map.Entry) iterator.next()).getValue()).remove(listener);
			// Empty maps are dropped through the iterator, so the notify methods return early for
			// that action.
			if (map.isEmpty())
				iterator.remove();
		}

		iterator = eventListeners.entrySet().iterator();

		while (iterator.hasNext())
		{
			(map = (TObjectFloatHashMap) ((Map.Entry) iterator.next()).getValue()).remove(listener);
			if (map.isEmpty())
				iterator.remove();
		}
	}

	/**
	 * Queues a full removal in both queues; the first one handled removes the listener, and the
	 * second finds nothing left.
	 */
	public final void scheduleRemoval(InputListener listener)
	{
		valueRemovals.offer(new Pair(listener, null));
		eventRemovals.offer(new Pair(listener, null));
	}

}
