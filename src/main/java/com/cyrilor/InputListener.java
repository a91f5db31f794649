/*
 * Callbacks from InputManager's notify methods when a change passes the listener's threshold.
 */
package com.cyrilor;

import com.melbemex.implementation.controls.KeyAction;

import java.io.Serializable;

public interface InputListener extends Serializable
{
	void onKey(KeyAction action, float value);
	
	void onMouseButton();
}
