/*
 * Turns a JInput controller's polled component values into action values through a ControlMapping,
 * reporting each change with notifyChange and keeping the last value per action in floatValues.
 * The mapping is read from a per-controller file in the working directory, or copied from the
 * default when that fails, and can later be replaced, saved or deleted. After requestReset, the
 * next poll stores the controller's event queue instead of updating actions, and takeEventQueue
 * hands that queue out once; the mapping screen relies on this pair. Rumble goes to every rumbler
 * the controller reports.
 */
package com.melbemex.implementation.controls;

import com.cyrilor.InputDispatcher;
import com.cyrilor.InputManager;
import com.a.a.util.MathUtil;
import com.a.a.util.StreamWrapper;
import com.a.a.vector.Pair;
import com.melbemex.implementation.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.java.games.input.Component.Identifier;
import net.java.games.input.Component.Identifier.Axis;
import net.java.games.input.Component.Identifier.Button;
import net.java.games.input.Controller;
import net.java.games.input.EventQueue;
import net.java.games.input.Rumbler;

/**
 * Game input handling through a gamepad.
 */
public final class ControllerInput extends InputManager {

	private ControlMapping defaultMapping;
	private Controller controller;
	private ControlMapping mapping;
	private boolean resetPending;
	private EventQueue eventQueue;
	private final Rumbler[] rumblers;

	/**
	 * Handles controller input.
	 * @param controller controller.
	 * @param defaultMapping default key mapping.
	 */
	public ControllerInput(Controller controller,
			ControlMapping defaultMapping) {
		this.defaultMapping = defaultMapping;
		this.controller = controller;

		// loadMapping sets the mapping itself when the file reads; on a missing or unreadable file
		// the default is copied instead.
		if (!loadMapping()) {
			resetToDefault();
		}

		// Seeds the two button actions so their first read in poll has a value to unbox.
		floatValues.put(KeyAction.ACTION, 0f);
		floatValues.put(KeyAction.ESCAPE, 0f);

		rumblers = this.controller.getRumblers();
	}
	
	private void resetToDefault() {
		// The copy gets its own bindings list, so binds on it never add to the default's list.
		this.mapping = defaultMapping.copy();
	}

	@Override
	public String getName() {
		return controller.getName();
	}

	@Override
	public void poll(InputDispatcher context) {
		controller.poll();
		// A reset poll only captures the event queue; no action values change on that call.
		if (resetPending) {
			resetPending = false;
			eventQueue = controller.getEventQueue();
		} else {
			for (Object o : mapping.getBindings()) {
				Pair pair = (Pair) o;
				// Bindings store the identifier's name, so it is mapped back to an Identifier
				// here.
				Identifier id = ControllerIdentifiers
						.findIdentifier((String) pair.first);
				if (id instanceof Axis) {
					if (id == Axis.POV) {
						KeyAction action0 = ((KeyAction[]) pair.second)[0];
						KeyAction action1 = ((KeyAction[]) pair.second)[1];
						KeyAction action2 = ((KeyAction[]) pair.second)[2];
						KeyAction action3 = ((KeyAction[]) pair.second)[3];
						
						// Poll data times 8, rounded, picks a case: 0.25 gives 2, setting only the
						// first action to 1, and 0.125 gives 1, setting the first and third; any
						// result outside 1 to 8 releases all four.
						int value = Math.round(8 * controller
								.getComponent(id).getPollData());
						
						float oldValue0 = (Float) floatValues.get(action0);
						float oldValue1 = (Float) floatValues.get(action1);
						float oldValue2 = (Float) floatValues.get(action2);
						float oldValue3 = (Float) floatValues.get(action3);
						float newValue0 = 0f;
						float newValue1 = 0f;
						float newValue2 = 0f;
						float newValue3 = 0f;
						
						switch (value) {
						case 1:
							newValue0 = 1;
							newValue2 = 1;
							break;
						
						case 2:
							newValue0 = 1;
							break;
						
						case 3:
							newValue0 = 1;
							newValue3 = 1;
							break;
						
						case 4:
							newValue3 = 1;
							break;
						
						case 5:
							newValue1 = 1;
							newValue3 = 1;
							break;
						
						case 6:
							newValue1 = 1;
							break;
						
						case 7:
							newValue1 = 1;
							newValue2 = 1;
							break;
						
						case 8:
							newValue2 = 1;
							break;
						
						default:
							break;
						}
						
						// All four actions are reported and stored on every poll, with the old
						// value passed so the change can be compared.
						notifyChange(context, action0, oldValue0, newValue0);
						floatValues.put(action0, newValue0);
						
						notifyChange(context, action1, oldValue1, newValue1);
						floatValues.put(action1, newValue1);
						
						notifyChange(context, action2, oldValue2, newValue2);
						floatValues.put(action2, newValue2);
						
						notifyChange(context, action3, oldValue3, newValue3);
						floatValues.put(action3, newValue3);
						
					} else {
						// The first action takes positive deflection and the second the magnitude
						// of negative deflection: after the dead zone, -0.6 sets the first to 0
						// and the second to 0.6.
						KeyAction action = ((KeyAction[]) pair.second)[0];
						KeyAction action2 = ((KeyAction[]) pair.second)[1];
						float value = MathUtil.deadZone(controller
								.getComponent(id).getPollData());
						float oldValue = (Float) floatValues.get(action);
						float oldValue2 = (Float) floatValues.get(action2);
						
						if (Float.compare(value, 0F) == 0) {
							notifyChange(context, action, oldValue, 0);
							floatValues.put(action, 0F);
							notifyChange(context, action2, oldValue2, 0);
							floatValues.put(action2, 0F);
						} else if (value > 0f) {
							notifyChange(context, action, oldValue,
									value);
							floatValues.put(action, value);
							notifyChange(context, action2, oldValue2, 0f);
							floatValues.put(action2, 0f);
						} else {
							notifyChange(context, action, oldValue, 0F);
							floatValues.put(action, 0F);
							notifyChange(context, action2, oldValue2, -value);
							floatValues.put(action2, -value);
						}
					}
				} else if (id instanceof Button) {
					// Button poll data is passed through unchanged as the action value.
					KeyAction action = ((KeyAction[]) pair.second)[0];
					float value = controller.getComponent(id)
							.getPollData();
					float oldValue = (Float) floatValues.get(action);
					
					notifyChange(context, action, oldValue, value);
					floatValues.put(action, value);
				}

			}
		}

	}
	
	/**
	 * Sets the current control mapping.
	 * @param mapping new mapping.
	 */
	public void setMapping(ControlMapping mapping) {
		this.mapping = mapping;
	}
	
	/**
	 * Makes the next poll fetch the controller's event queue instead of
	 * applying the mapping.
	 */
	public void requestReset() {
		resetPending = true;
	}

	/**
	 * @return event queue from an actual controller poll.
	 */
	public EventQueue takeEventQueue() {
		// The finally clears the field after the return value is read, so each queue is handed out
		// once and later calls get null until another reset poll.
		try {
			return eventQueue;
		} finally {
			eventQueue = null;
		}
	}
	
	private String getFileName() {
		// A controller named "Pad One" gives Pad_One.nifty.
		return getName().replace(' ', '_').concat(".nifty");
	}
	
	/**
	 * Saves the current key mapping so that it can be retrieved the next time
	 * the same controller is used.
	 */
	protected void saveMapping() {
		File file = new File(getFileName());
		if (file.exists()) {
			file.delete();
		}
	
		// Write failures are logged, not thrown, and the current mapping stays in use.
		try {
			ObjectOutputStream out = new ObjectOutputStream(
					StreamWrapper.wrapOutput(new FileOutputStream(file)));
			out.writeObject(mapping);
			out.flush();
			out.close();
			Logger.info("stored key mapping to file");
		} catch (Exception e) {
			Logger.error("could not write key mapping to file");
			Logger.error(e);
		}

	}
		
	private boolean loadMapping() {
		File file = new File(getFileName());
		if (!file.exists()) {
			return false;
		}

		try {
			ObjectInputStream in = new ObjectInputStream(
					StreamWrapper.wrapInput(new FileInputStream(file)));
			mapping = (ControlMapping) in.readObject();
			in.close();
			return true;
		} catch (Exception e) {
			Logger.error("could not load mapping");
			Logger.error(e);
			return false;
		}
	}
	
	public void deleteMapping() {
		File file = new File(getFileName());
		if (file.exists()) {
			file.delete();
		}
		resetToDefault();
	}
	
	@Override
	public void rumble(float seconds) {
		for (int i = 0; i < rumblers.length; i++) {
			rumblers[i].rumble(seconds);
		}
	}

}
