/*
 * Fixed, ordered list of label/action rows for the key binding screen; a row's position in this
 * list is its selection index and its on-screen order.
 */
package com.melbemex.implementation.controls;

import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.Pair;

final class DefaultBindingList extends AccessibleArrayList {
	/**
	 * The screen argument is not used; each Pair's first is the row label and second is the
	 * KeyAction looked up in the screen's action-to-key map.
	 */
	DefaultBindingList(KeyBindingScreen screen) {
		this.add(new Pair("Move Up", KeyAction.UP));
		this.add(new Pair("Move Down", KeyAction.DOWN));
		this.add(new Pair("Move Left", KeyAction.LEFT));
		this.add(new Pair("Move Right", KeyAction.RIGHT));
		this.add(new Pair("Shoot Up", KeyAction.UP1));
		this.add(new Pair("Shoot Down", KeyAction.DOWN1));
		this.add(new Pair("Shoot Left", KeyAction.LEFT1));
		this.add(new Pair("Shoot Right", KeyAction.RIGHT1));
		this.add(new Pair("Screenshot", KeyAction.SCREENSHOT));
	}
}
