package com.melbemex.implementation.controls;

import com.a.a.util.Supplier;

/**
 * Builds new mapping screens.
 * 
 * @see MappingSetupScreen
 */
final class MappingScreenFactory implements Supplier {

	@Override
	public Object get() {
		return new MappingSetupScreen();
	}

}
