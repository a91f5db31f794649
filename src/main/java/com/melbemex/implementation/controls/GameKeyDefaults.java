/*
 * Default gameplay keys, mapping boxed LWJGL key codes to KeyAction values; resetKeyMappings
 * copies these over the menu defaults.
 */
package com.melbemex.implementation.controls;

import java.util.HashMap;

import org.lwjgl.input.Keyboard;

final class GameKeyDefaults extends HashMap {
	GameKeyDefaults() {
		this.put(Integer.valueOf(Keyboard.KEY_W), KeyAction.UP);
		this.put(Integer.valueOf(Keyboard.KEY_A), KeyAction.LEFT);
		this.put(Integer.valueOf(Keyboard.KEY_S), KeyAction.DOWN);
		this.put(Integer.valueOf(Keyboard.KEY_D), KeyAction.RIGHT);
		this.put(Integer.valueOf(Keyboard.KEY_UP), KeyAction.UP1);
		this.put(Integer.valueOf(Keyboard.KEY_LEFT), KeyAction.LEFT1);
		this.put(Integer.valueOf(Keyboard.KEY_DOWN), KeyAction.DOWN1);
		this.put(Integer.valueOf(Keyboard.KEY_RIGHT), KeyAction.RIGHT1);
		// TEST gets a default key but has no row in the binding list, so it cannot be rebound from
		// the screen.
		this.put(Integer.valueOf(Keyboard.KEY_T), KeyAction.TEST);
		this.put(Integer.valueOf(Keyboard.KEY_F2), KeyAction.SCREENSHOT);
	}
}
