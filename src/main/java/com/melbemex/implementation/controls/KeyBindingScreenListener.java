/*
 * Handles menu input for the key binding screen, moving its selection and running SAVE, RESET,
 * capture and exit by writing directly into the screen's package-private fields.
 */
package com.melbemex.implementation.controls;

import com.game.engine.GameLoop;
import com.cyrilor.InputListener;

import java.util.Iterator;

final class KeyBindingScreenListener implements InputListener {
	private KeyBindingScreen screen;

	KeyBindingScreenListener(KeyBindingScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onMouseButton() {
	}

	@Override
	public final void onKey(KeyAction action, float value) {
		// Only values of at least 1 (presses) act; releases report below 1 and are ignored, so
		// each press acts once.
		if (!(value < 1.0F)) {
			if (action != KeyAction.UP && action != KeyAction.UP1) {
				if (action == KeyAction.DOWN || action == KeyAction.DOWN1) {
					if (this.screen.waitingForKey) {
						return;
					}

					// Clamps at RESET, index bindings.size()+1; with the 9 default rows that is
					// index 10.
					if (this.screen.selectedIndex >= this.screen.bindings.size() + 1) {
						this.screen.selectedIndex = this.screen.bindings.size() + 1;
					} else {
						// previousIndex records the row being left so render can fade it out.
						this.screen.previousIndex = this.screen.selectedIndex++;
						this.screen.selectionFade = 1.0F;
					}
				} else if (action == KeyAction.RETURN) {
					// the two entries after the bindings are SAVE and RESET
					if (this.screen.selectedIndex == this.screen.bindings.size()) {
						// Starts from the menu defaults and then binds each action from
						// actionToKey, so the saved map is the menu keys plus the edited copy.
						this.screen.keyboardInput.loadMenuKeyMappings();
						Iterator iterator = this.screen.actionToKey.keySet().iterator();

						while(iterator.hasNext()) {
							KeyAction boundAction;
							this.screen.keyboardInput.bindKey(((Integer)this.screen.actionToKey.get(boundAction = (KeyAction)iterator.next())).intValue(), boundAction);
						}

						this.screen.keyboardInput.saveKeyMappings();
					} else if (this.screen.selectedIndex == this.screen.bindings.size() + 1) {
						this.screen.resetBindings();
					} else if (this.screen.waitingForKey) {
						this.screen.waitingForKey = false;
					} else {
						// Clearing captureArmed makes the screen's next update arm key capture in
						// the handler.
						this.screen.waitingForKey = true;
						this.screen.captureArmed = false;
					}
				} else {
					// Of the actions the screen registers, ESCAPE and BACK reach here; they pop
					// this screen off the game loop.
					GameLoop.getInstance().popLevel();
				}
			} else {
				if (this.screen.waitingForKey) {
					return;
				}

				// Clamps at the first row.
				if (this.screen.selectedIndex <= 0) {
					this.screen.selectedIndex = 0;
				} else {
					this.screen.previousIndex = this.screen.selectedIndex--;
					this.screen.selectionFade = 1.0F;
				}
			}
		}
	}
}
