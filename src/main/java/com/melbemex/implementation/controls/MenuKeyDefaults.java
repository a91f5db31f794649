/*
 * Menu keys mapped to RETURN, ESCAPE, BACK and ACTION; loadMenuKeyMappings restores them on every
 * save and reset, so they stay bound.
 */
package com.melbemex.implementation.controls;

import java.util.HashMap;

import org.lwjgl.input.Keyboard;

final class MenuKeyDefaults extends HashMap {
	MenuKeyDefaults() {
		this.put(Integer.valueOf(Keyboard.KEY_RETURN), KeyAction.RETURN);
		this.put(Integer.valueOf(Keyboard.KEY_ESCAPE), KeyAction.ESCAPE);
		this.put(Integer.valueOf(Keyboard.KEY_BACK), KeyAction.BACK);
		this.put(Integer.valueOf(Keyboard.KEY_Q), KeyAction.ACTION);
	}
}
