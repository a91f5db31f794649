/*
 * Builds a ControlMapping interactively from controller axis movement. Each update asks the active
 * ControllerInput for a reset, takes the event queue a reset poll captured, and finds the
 * strongest axis event above 0.5; once the same unused axis leads three queues in a row, it is
 * bound to the next pair of actions. When all four pairs are bound, buttons 0 and 1 get ACTION and
 * ESCAPE, the mapping is applied and saved, and the screen leaves the level stack. Rendering draws
 * a floor, the hint and the prompt for the next action.
 */
package com.melbemex.implementation.controls;

import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.util.HashMap;
import java.util.HashSet;

import net.java.games.input.Component.Identifier;
import net.java.games.input.Component.Identifier.Axis;
import net.java.games.input.Component.Identifier.Button;
import net.java.games.input.Event;
import net.java.games.input.EventQueue;

import org.lwjgl.opengl.GL11;

/**
 * This screen allows the player to interactively map the game controls to a
 * device.
 */
public final class MappingSetupScreen extends Stage {

	private TextBlock axisHint = new TextBlock(
			"To map the next axis:");
	private float elapsed = 0;
	private TextBlock actionLabel;

	/**
	 * Starting at -1 makes update ignore input for the first second of the screen.
	 */
	private float axisTimer = -1;

	private final static HashMap actionLabels = new DefaultAxisLabels();

	/**
	 * Factory that instantiates new setup screens.
	 */
	public final static Supplier screenFactory = new MappingScreenFactory();

	private Vector3 textLightPosition = new Vector3(-300, -250, 0);
	private Vector3 floorLightPosition = new Vector3(-750, -50, 0);

	/**
	 * Read in pairs, with the prompt shown for the even entry; whichever way the player moves the
	 * axis for that prompt becomes that action.
	 */
	private KeyAction[] actions = { KeyAction.UP, KeyAction.DOWN,
			KeyAction.LEFT, KeyAction.RIGHT, KeyAction.UP1, KeyAction.DOWN1,
			KeyAction.LEFT1, KeyAction.RIGHT1 };
	private int actionIndex = 0;
	private ControlMapping pendingMapping = new ControlMapping("custom");

	private Identifier lastAxis = null;
	private int stableCount = 0;
	private HashSet usedAxes = new HashSet();

	MappingSetupScreen() {
		super(DisplayManager.width, DisplayManager.height, 192);
		actionLabel = new TextBlock((String) actionLabels
				.get(actions[actionIndex]));
	}

	@Override
	public void render(RenderState state) {
		DisplayManager.prepareFrame(state);
		beginFrame(state);

		prepareFrame(state);
		state.push();
		FloorEffect.getInstance();
		FloorEffect.bindFloor(state);
		state.setLightPosition(1, floorLightPosition);
		float floorX = -state.getWidth() / 2f;
		state.translate(floorX, -332, 0);
		float floorWidth = state.getWidth();
		GlUtil.drawQuadAt(state, floorWidth, 664);
		state.pop();

		// Clearing depth after the floor keeps the floor from hiding the text drawn next.
		GlUtil.clear(GL11.GL_DEPTH_BUFFER_BIT);

		// label
		state.push();
		state.setLightPosition(1, textLightPosition);
		state.uniformScale(2);
		float hintX = -axisHint.getWidth() / 2f;
		state.translate(hintX, -146, 0);
		axisHint.render(state);
		state.pop();

		// render the next action
		state.push();
		state.setLightPosition(1, textLightPosition);
		state.uniformScale(6);
		state.translate(-actionLabel.getWidth() / 2f, 0, 0);
		actionLabel.render(state);
		state.pop();

		renderDrawers(state);
		DisplayManager.renderFrame(state);
	}

	@Override
	public float getTimeElapsed() {
		return elapsed;
	}

	@Override
	public void update(float seconds) {
		elapsed += seconds;
		axisTimer += seconds;

		// check the input
		ControllerInput input = (ControllerInput) ((InputSelector) GameLoop
				.getInstance().getInputPoller()).getCurrentHandler();
		// A reset is requested on every update; takeEventQueue only returns a queue captured by a
		// poll that ran after an earlier request, and null otherwise.
		input.requestReset();
		if (axisTimer > 0 && actionIndex < actions.length) {

			EventQueue queue = input.takeEventQueue();
			if (queue != null) {
				Event max = null;
				// A fresh Event replaces ev whenever it becomes max, so getNextEvent never
				// overwrites the kept event.
				Event ev = new Event();
				while (queue.getNextEvent(ev)) {
					if (((ev.getComponent().getIdentifier() instanceof Axis)
							&& (Math.abs(ev.getValue()) > 0.5F) && (max == null || Math
								.abs(max.getValue()) < Math.abs(ev.getValue())))) {
						max = ev;
						ev = new Event();
					}
				}

				// A queue without a strong axis event breaks the streak.
				if (max == null) {
					lastAxis = null;
					stableCount = 0;
				} else {
					if (max.getComponent().getIdentifier() != lastAxis) {
						lastAxis = max.getComponent().getIdentifier();
						stableCount = 1;
					} else {
						stableCount++;
					}
					// With the same axis leading three queues in a row, the third binds it; an
					// axis already in usedAxes is skipped and the prompt stays.
					if ((stableCount >= 3)
							&& !usedAxes.contains(max.getComponent()
									.getIdentifier())) {
						// The sign decides the order: moving the axis negative for UP binds DOWN
						// as the positive action and UP as the negative one.
						if (max.getValue() > 0F) {
							pendingMapping.bind(max.getComponent()
									.getIdentifier(), actions[actionIndex],
									actions[actionIndex + 1]);
						} else {
							pendingMapping.bind(max.getComponent()
									.getIdentifier(), actions[actionIndex + 1],
									actions[actionIndex]);
						}

						Logger.info(max.getComponent().getIdentifier() + " : "
								+ max.getValue() + " --> " + actions[actionIndex]
								+ ", " + actions[actionIndex + 1]);
						actionIndex += 2;
						usedAxes.add(max.getComponent().getIdentifier());
						// The label is only changed while actions remain, since reading past the
						// end of the array would throw.
						if (actionIndex < actions.length) {
							actionLabel = new TextBlock((String) actionLabels
									.get(actions[actionIndex]));
						}
					}
				}

			}
		}

		if (actionIndex >= actions.length) {
			pendingMapping.bind(Button._0, KeyAction.ACTION);
			pendingMapping.bind(Button._1, KeyAction.ESCAPE);
			input.setMapping(pendingMapping);
			input.saveMapping();
			GameLoop.getInstance().popLevel();
		}
	}

}
