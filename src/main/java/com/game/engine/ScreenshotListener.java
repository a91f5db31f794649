/*
 * Starts a screenshot save each time its key reports a value above 0.5, and does nothing for mouse
 * buttons.
 */
package com.game.engine;

import com.cyrilor.InputListener;
import com.melbemex.implementation.ScreenshotSaver;
import com.melbemex.implementation.controls.KeyAction;

final class ScreenshotListener implements InputListener {
	
	ScreenshotListener(Stage owner) {

	}
	
	@Override
	public final void onMouseButton() {
		
	}
	
	@Override
	public final void onKey(KeyAction e, float value) {
		if(value > 0.5f)
			new ScreenshotSaver();
	}
}
