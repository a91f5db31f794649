/*
 * Supplier that makes a new KeyBindingScreen on every get() call.
 */
package com.melbemex.implementation.controls;

import com.a.a.util.Supplier;

final class KeyBindingScreenFactory implements Supplier {
	@Override
	public final Object get() {
		return new KeyBindingScreen();
	}
}
