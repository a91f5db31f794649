/*
 * Draws a new OrbitingTrap once inside a running game, through a window-sized RenderState set to
 * the material shader; the test passes when render returns without throwing.
 */
package com.melbemex.scene.terrain;

import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;

import org.junit.jupiter.api.Test;

/** An orbiting trap drawn in the game's window. */
class OrbitingTrapTest {

	@Test
	void drawsItsModel() throws Exception {
		GameHarness.run((level, frame) -> {
			RenderState state = new RenderState(DisplayManager.width, DisplayManager.height);
			state.setShader(DisplayManager.materialShader);
			new OrbitingTrap().render(state);
			return true;
		}, 60);
	}
}
