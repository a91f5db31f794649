/*
 * Mouse buttons that KeyboardMouseInput polls: left as LWJGL button 0 and right as button 1.
 */
package com.melbemex.implementation.controls;

public enum MouseButton {
	RIGHT_KLICK,
	LEFT_KLICK
}
