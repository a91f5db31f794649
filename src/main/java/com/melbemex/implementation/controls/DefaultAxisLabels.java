/*
 * Holds the prompt text for the first action of each axis pair the setup screen asks for.
 */
package com.melbemex.implementation.controls;

import java.util.HashMap;

final class DefaultAxisLabels extends HashMap {
	{
		put(KeyAction.UP, "move upwards");
		put(KeyAction.LEFT, "move to the left");
		put(KeyAction.UP1, "shoot upwards");
		put(KeyAction.LEFT1, "shoot to the left");
	}
}
