/*
 * Stage that lets the player rebind gameplay keys: it lists label/action rows plus SAVE and RESET
 * entries over a lit floor quad and captures a new key for the selected row. actionToKey is a
 * working copy built by inverting the keyboard handler's key map. The companion listener moves
 * selectedIndex and sets waitingForKey, while update() collects the captured key from the handler
 * and writes it into actionToKey. Edits reach the handler only when the listener handles SAVE;
 * RESET overwrites both the handler map and the copy with defaults and saves them.
 */
package com.melbemex.implementation.controls;

import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.cyrilor.InputListener;
import com.a.a.util.Supplier;
import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.effects.Effect;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.util.HashMap;
import java.util.Iterator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class KeyBindingScreen extends Stage {
	/**
	 * update() lowers this by 4 per unit of delta, e.g. delta 0.1 takes it from 1.0 to 0.6; the
	 * row being left gets this value as highlight and the new row gets 1 minus it.
	 */
	float selectionFade = 0.0F;
	/**
	 * -1 means no row is fading out, as at start.
	 */
	int previousIndex = -1;
	/**
	 * Indices 0..bindings.size()-1 are binding rows, bindings.size() is SAVE and bindings.size()+1
	 * is RESET.
	 */
	int selectedIndex = 0;
	/**
	 * Set by the listener on RETURN over a binding row; while true that row's key is drawn red and
	 * up/down presses are ignored.
	 */
	boolean waitingForKey = false;
	/**
	 * Maps each KeyAction to one Integer key code, including the menu actions inverted from the
	 * handler map.
	 */
	HashMap actionToKey = new HashMap();
	private InputListener inputListener;
	KeyboardMouseInput keyboardInput;
	public static final Supplier factory = new KeyBindingScreenFactory();
	AccessibleArrayList bindings = new DefaultBindingList(this);
	private Vector3 textLightPosition = new Vector3(-300.0F, -250.0F, 0.0F);
	private Vector3 floorLightPosition = new Vector3(-750.0F, -50.0F, 0.0F);
	/**
	 * -1 means no key has been captured.
	 */
	private int pressedKey = -1;
	/**
	 * Makes sure armKeyCapture runs once per capture; the listener clears it when a capture
	 * starts.
	 */
	boolean captureArmed = false;

	public KeyBindingScreen() {
		super(DisplayManager.width, DisplayManager.height, 192);
		this.addUpdater(FloorEffect.getInstance());
		this.center.setZero();
		this.inputListener = new KeyBindingScreenListener(this);
		this.getInputHandler().addValueListeners(this.inputListener, KeyAction.ESCAPE, KeyAction.BACK, KeyAction.UP, KeyAction.UP1, KeyAction.DOWN, KeyAction.DOWN1, KeyAction.RETURN);
		// Expects the poller's current handler to be the keyboard handler; any other handler makes
		// this cast throw ClassCastException.
		this.keyboardInput = (KeyboardMouseInput)((InputSelector)GameLoop.getInstance().getInputPoller()).getCurrentHandler();
		this.buildReverseMap();
	}

	/**
	 * The reverse map is rebuilt from the freshly reset handler map before saving, so the screen
	 * shows exactly what is written.
	 */
	final void resetBindings() {
		this.keyboardInput.resetKeyMappings();
		this.buildReverseMap();
		this.keyboardInput.saveKeyMappings();
	}

	/**
	 * When several keys share an action, the one HashMap iteration visits last wins; existing
	 * entries for other actions are kept.
	 */
	private void buildReverseMap() {
		Iterator iterator = this.keyboardInput.getKeyMappings().keySet().iterator();

		while(iterator.hasNext()) {
			Integer key;
			int keyCode = (key = (Integer)iterator.next()).intValue();
			this.actionToKey.put(this.keyboardInput.getKeyMappings().get(key), Integer.valueOf(keyCode));
		}
	}

	@Override
	public final void render(RenderState context) {
		DisplayManager.prepareFrame(context);
		this.beginFrame(context);
		this.setupCamera(context);
		context.push();
		context.setLightPosition(1, this.floorLightPosition);
		FloorEffect.getInstance().bindFloor(context);
		// Moves the floor quad to the left edge of the view and centres it vertically: 332 is half
		// of its 664 height.
		float x = this.center.getX() - context.getWidth() / 2.0F;
		float y = this.center.getY();
		context.translate(x, y - 332.0F, 0.0F);
		float width = context.getWidth();
		GlUtil.drawQuadAt(context, width, 664.0F);
		context.pop();
		// Clearing depth stops the floor quad from hiding the text drawn next.
		GlUtil.clear(GL11.GL_DEPTH_BUFFER_BIT);
		context.push();
		context.setLightPosition(1, this.textLightPosition);
		context.translate(-200.0F, -100.0F, -100.0F);

		for(int i = 0; i < this.bindings.size(); ++i) {
			context.push();
			float highlight = 0.0F;
			// Cross-fade between the old and new row, e.g. selectionFade 0.75 gives the old row
			// 0.75 and the new row 0.25.
			if (i == this.previousIndex) {
				highlight = this.selectionFade;
			} else if (i == this.selectedIndex) {
				highlight = 1.0F - this.selectionFade;
			}

			context.setColorComponents(1.0F, 1.0F, 1.0F, 1.0F);
			TextBlock.renderText((String)((Pair)this.bindings.get(i)).first, 0.0F, context);
			context.translate(140.0F, 0.0F, 0.0F);
			if (this.waitingForKey && i == this.selectedIndex) {
				context.setColorComponents(1.0F, 0.1F, 0.1F, 1.0F);
			} else {
				// Highlight lowers red and blue, tinting toward green, and the scale below grows
				// by up to 12.5% at full highlight.
				context.setColorComponents(1.0F - highlight, 1.0F, 1.0F - highlight, 1.0F);
			}

			context.uniformScale(1.0F + highlight / 8.0F);
			String keyName = "";

			try {
				int keyCode;
				// Negative codes are shown as "null"; an action with no entry makes the unboxing
				// throw, which resets all bindings and leaves this row's key text empty for this
				// frame.
				keyName = (keyCode = ((Integer)this.actionToKey.get(((Pair)this.bindings.get(i)).second)).intValue()) >= 0 ? Keyboard.getKeyName(keyCode) : "null";
			} catch (Exception e) {
				Logger.error("No reverse key mapping found, resetting to default");
				this.resetBindings();
			}

			TextBlock.renderText(keyName, 0.0F, context);
			context.pop();
			context.translate(0.0F, 20.0F, 0.0F);
		}

		// Extra gap before SAVE and RESET, which use the same highlight scheme through drawEntry
		// at indices size and size+1.
		context.translate(0.0F, 20.0F, 0.0F);
		this.drawEntry(context, this.bindings.size(), "SAVE");
		context.translate(0.0F, 20.0F, 0.0F);
		this.drawEntry(context, this.bindings.size() + 1, "RESET");
		context.pop();
		this.renderDrawers(context);
		DisplayManager.renderFrame(context);
	}

	private void drawEntry(RenderState context, int index, String title) {
		float highlight = 0.0F;
		if (index == this.previousIndex) {
			highlight = this.selectionFade;
		} else if (index == this.selectedIndex) {
			highlight = 1.0F - this.selectionFade;
		}

		context.push();
		context.setColorComponents(1.0F - highlight, 1.0F, 1.0F - highlight, 1.0F);
		context.uniformScale(1.0F + highlight / 8.0F);
		TextBlock.renderText(title, 0.0F, context);
		context.pop();
	}

	@Override
	public final float getTimeElapsed() {
		return 0.0F;
	}

	@Override
	public final void update(float delta) {
		// Clamped at 0, so finished rows keep no residual highlight.
		this.selectionFade = Math.max(this.selectionFade - delta * 4.0F, 0.0F);
		if (this.waitingForKey) {
			// Arms capture on the first update after RETURN; poll then stores the next key-down,
			// which consumeKeyPress returns once and clears.
			if (!this.captureArmed) {
				this.keyboardInput.armKeyCapture();
				this.captureArmed = true;
			}

			this.pressedKey = this.keyboardInput.consumeKeyPress();
			if (this.pressedKey != -1) {
				// Return or Escape cancels the capture
				if (this.pressedKey == Keyboard.KEY_RETURN || this.pressedKey == Keyboard.KEY_ESCAPE) {
					this.waitingForKey = false;
				} else {
					// A key already bound to any action, including menu keys, is ignored and the
					// row keeps its old key; capture ends either way, e.g. pressing W while W is
					// bound to UP changes nothing.
					if (!this.actionToKey.containsValue(Integer.valueOf(this.pressedKey))) {
						KeyAction action = (KeyAction)((Pair)this.bindings.get(this.selectedIndex)).second;
						this.actionToKey.put(action, Integer.valueOf(this.pressedKey));
					}

					this.waitingForKey = false;
					this.pressedKey = -1;
				}
			}
		}

		// Updaters include the FloorEffect added in the constructor.
		for(int i = 0; i < this.updaters.size(); ++i) {
			((Effect)this.updaters.get(i)).update(delta);
		}

		for(int i = 0; i < this.drawers.size(); ++i) {
			((Effect)this.drawers.get(i)).update(delta);
		}

	}
}
