/*
 * Logical actions that key codes, menu keys and the mouse wheel are mapped onto.
 */
package com.melbemex.implementation.controls;

public enum KeyAction {
	UP,
	UP1,
	UP2,
	DOWN,
	DOWN1,
	DOWN2,
	LEFT,
	LEFT1,
	RIGHT,
	RIGHT1,
	ACTION,
	RETURN,
	ESCAPE,
	BACK,
	TEST,
	SCREENSHOT
}
