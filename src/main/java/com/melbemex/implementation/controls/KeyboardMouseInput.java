/*
 * Turns LWJGL keyboard events, the left and right mouse buttons and the wheel into change
 * notifications for KeyAction and MouseButton values. keyMappings, from key code to action, is
 * loaded from a serialized file in the asset base directory or rebuilt from menu plus game
 * defaults, and is saved back to that file. poll() also supports a one-shot key capture: after
 * armKeyCapture the next key-down is stored rather than dispatched, and consumeKeyPress returns it
 * once.
 */
package com.melbemex.implementation.controls;

import com.cyrilor.InputDispatcher;
import com.cyrilor.InputManager;
import com.a.a.util.StreamWrapper;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public final class KeyboardMouseInput extends InputManager {
	/**
	 * Key code (Integer) to KeyAction; getKeyMappings returns this same map, so the binding screen
	 * reads it live.
	 */
	private HashMap keyMappings = new HashMap();
	/**
	 * Shared by all instances and only copied from, entry by entry, into keyMappings.
	 */
	private static final HashMap menuDefaults = new MenuKeyDefaults();
	private static final HashMap gameDefaults = new GameKeyDefaults();
	private Vector3 mousePosition = new Vector3();
	private boolean awaitingKey = false;
	/**
	 * -1 means nothing captured yet.
	 */
	private int lastKeyPressed = -1;

	public KeyboardMouseInput() {
		// Seeding UP2 and DOWN2 with 0 lets the wheel code in poll unbox them without a null
		// check.
		floatValues.put(KeyAction.UP2, Float.valueOf(0.0F));
		floatValues.put(KeyAction.DOWN2, Float.valueOf(0.0F));
		// When the file is missing or unreadable, defaults are used in memory only; nothing is
		// written until saveKeyMappings.
		if (!this.loadKeyMappings()) {
			this.resetKeyMappings();
		}

	}

	@Override
	public final String getName() {
		return "Keyboard & Mouse";
	}

	@Override
	public final void poll(InputDispatcher context) {
		while(Keyboard.next()) {
			int key = Keyboard.getEventKey();
			// Only a key-down is captured and it is not dispatched, so e.g. Escape pressed during
			// capture never reaches the menu listener; its key-up falls to the next branch and is
			// dispatched if mapped.
			if (this.awaitingKey && Keyboard.getEventKeyState()) {
				this.awaitingKey = false;
				this.lastKeyPressed = key;
			} else if (this.keyMappings.containsKey(key)) {
				// previous defaults to 0 for an action not yet seen, so the first press reports 0
				// to 1.
				float value = Keyboard.getEventKeyState() ? 1.0F : 0.0F;
				float previous = floatValues.containsKey(this.keyMappings.get(Integer.valueOf(key))) ? ((Float)floatValues.get(this.keyMappings.get(Integer.valueOf(key)))).floatValue() : 0.0F;
				notifyChange(context, (KeyAction)this.keyMappings.get(Integer.valueOf(key)), previous, value);
				floatValues.put(this.keyMappings.get(key), Float.valueOf(value));
			}
		}

		// LWJGL counts mouse y up from the bottom, so it is flipped to count down from the top of
		// the display.
		this.mousePosition.setXY(Mouse.getX(), DisplayManager.height - Mouse.getY());
		Pair state;
		// The stored state's first holds the last value; it is updated after notifying so the next
		// poll compares against this one.
		float previous = ((Float)(state = getState(MouseButton.LEFT_KLICK)).first).floatValue();
		float value = Mouse.isButtonDown(0) ? 1.0F : 0.0F;
		notifyEvent(context, MouseButton.LEFT_KLICK, previous, value, this.mousePosition);
		state.first = Float.valueOf(value);
		// Only the left button's state also records the mouse position.
		state.second = this.mousePosition;
		stateMap.put(MouseButton.LEFT_KLICK, state);
		previous = ((Float)(state = getState(MouseButton.RIGHT_KLICK)).first).floatValue();
		value = Mouse.isButtonDown(1) ? 1.0F : 0.0F;
		notifyEvent(context, MouseButton.RIGHT_KLICK, previous, value, this.mousePosition);
		state.first = Float.valueOf(value);
		stateMap.put(MouseButton.RIGHT_KLICK, state);
		int wheel;
		// the wheel acts as UP2/DOWN2, released on the next poll without scrolling
		if ((wheel = Mouse.getDWheel()) > 0) {
			// Example: scrolling up reports UP2 0 to 1 and, if DOWN2 was still held from a
			// downward scroll, DOWN2 1 to 0; the next poll without scrolling reports UP2 1 to 0.
			floatValues.put(KeyAction.UP2, Float.valueOf(1.0F));
			notifyChange(context, KeyAction.UP2, 0.0F, 1.0F);
			if (((Float)floatValues.get(KeyAction.DOWN2)).floatValue() > 0.0F) {
				notifyChange(context, KeyAction.DOWN2, 1.0F, 0.0F);
				floatValues.put(KeyAction.DOWN2, Float.valueOf(0.0F));
			}
		} else if (wheel < 0) {
			floatValues.put(KeyAction.DOWN2, Float.valueOf(1.0F));
			notifyChange(context, KeyAction.DOWN2, 0.0F, 1.0F);
			if (((Float)floatValues.get(KeyAction.UP2)).floatValue() > 0.0F) {
				notifyChange(context, KeyAction.UP2, 1.0F, 0.0F);
				floatValues.put(KeyAction.UP2, Float.valueOf(0.0F));
			}
		} else {
			if (((Float)floatValues.get(KeyAction.UP2)).floatValue() > 0.0F) {
				notifyChange(context, KeyAction.UP2, 1.0F, 0.0F);
				floatValues.put(KeyAction.UP2, Float.valueOf(0.0F));
			}

			if (((Float)floatValues.get(KeyAction.DOWN2)).floatValue() > 0.0F) {
				notifyChange(context, KeyAction.DOWN2, 1.0F, 0.0F);
				floatValues.put(KeyAction.DOWN2, Float.valueOf(0.0F));
			}
		}

	}

	@Override
	public final void rumble(float delta) {
	}

	public final void armKeyCapture() {
		// Stays armed until poll sees a key-down.
		this.awaitingKey = true;
	}

	/**
	 * The finally block clears the value after it is read, so each captured key is returned once;
	 * -1 means none.
	 */
	public final int consumeKeyPress() {
		try {
			return this.lastKeyPressed;
		} finally {
			this.lastKeyPressed = -1;
		}
	}

	/**
	 * Clears and reloads the menu defaults first, then adds game defaults, which would win on a
	 * shared key code; the shown tables share none.
	 */
	public final void resetKeyMappings() {
		this.loadMenuKeyMappings();
		Iterator iterator = gameDefaults.keySet().iterator();

		while(iterator.hasNext()) {
			Integer key;
			int keyCode = (key = (Integer)iterator.next()).intValue();
			this.keyMappings.put(Integer.valueOf(keyCode), gameDefaults.get(key));
		}

	}

	private boolean loadKeyMappings() {
		File file;
		// An existing but unreadable file counts the same as a missing one.
		if ((file = new File(AssetManager.getBaseDirectory(), "keymapping.nifty")).exists() && file.canRead()) {
			try {
				ObjectInputStream stream;
				// Entries are copied on top of the current map, which is empty when called from
				// the constructor.
				HashMap map = (HashMap)(stream = new ObjectInputStream(StreamWrapper.wrapInput(new FileInputStream(file)))).readObject();
				Iterator iterator = map.keySet().iterator();

				while(iterator.hasNext()) {
					Integer key;
					int keyCode = (key = (Integer)iterator.next()).intValue();
					this.keyMappings.put(Integer.valueOf(keyCode), map.get(key));
				}

				stream.close();
				return true;
			} catch (Exception e) {
				Logger.error("could not load key mapping");
				Logger.error(e);
				return false;
			}
		} else {
			return false;
		}
	}

	public final void saveKeyMappings() {
		File file;
		// The old file is deleted before writing, so a failed write leaves no mapping file and the
		// next start uses defaults.
		if ((file = new File(AssetManager.getBaseDirectory(), "keymapping.nifty")).exists()) {
			file.delete();
		}

		try {
			ObjectOutputStream stream;
			(stream = new ObjectOutputStream(StreamWrapper.wrapOutput(new FileOutputStream(file)))).writeObject(this.keyMappings);
			stream.flush();
			stream.close();
			Logger.info("stored key mapping to file");
		} catch (Exception e) {
			// Errors are only logged, so callers cannot tell whether the save worked.
			Logger.error("could not write key mapping to file");
			Logger.error(e);
		}

	}

	public final void bindKey(int key, KeyAction action) {
		// Replaces any action already on this key; other keys bound to the same action keep it.
		this.keyMappings.put(Integer.valueOf(key), action);
	}

	public final void loadMenuKeyMappings() {
		// Clearing first drops every custom and game binding; callers add game or edited keys
		// afterwards.
		this.keyMappings.clear();
		Iterator iterator = menuDefaults.keySet().iterator();

		while(iterator.hasNext()) {
			Integer key;
			int keyCode = (key = (Integer)iterator.next()).intValue();
			this.keyMappings.put(Integer.valueOf(keyCode), menuDefaults.get(key));
		}

	}

	public final HashMap getKeyMappings() {
		// Returns the live map, not a copy; changes made through it affect polling at once.
		return this.keyMappings;
	}
}
