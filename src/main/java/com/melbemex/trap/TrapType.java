/*
 * Three trap kinds, each pairing one effect supplier with a tint; Trap reads both fields directly
 * and calls the supplier once per trap.
 */
package com.melbemex.trap;

import com.a.a.util.Supplier;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;

public enum TrapType {

	STUNTRAP(new StunTrapFactory(), ColorF.RED),
	FREEZETRAP(new FreezeTrapFactory(), ColorF.BLUE),
	DAMAGETRAP(new DamageTrapFactory(), ColorF.GREEN);

	ReadableColor color;
	Supplier factory;
	
	private TrapType(Supplier factory, ReadableColor color) {
		this.factory = factory;
		this.color = color;
	}

}
