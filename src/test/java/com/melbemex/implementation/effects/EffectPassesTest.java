/*
 * Checks a TransitionEffect's timing without GL, then runs two GL passes inside the showcase level
 * on the loop thread. The passes are checked through the program bound afterwards and through the
 * render state's stack.
 */
package com.melbemex.implementation.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.melbemex.actor.NewGame;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.ShaderProgram;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.level.EffectScheduler;
import com.melbemex.level.ShapeGenerator;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/** Screen passes: each leaves the caller's render state as it found it. */
class EffectPassesTest {

	@Test
	void aTransitionDrawsItsFadeOutAndNothingWhileDisabled() {
		List<Float> drawn = new ArrayList<>();
		// The subclass records getProgress on each draw, so the list shows how many draws happened
		// and at what progress.
		TransitionEffect t = new TransitionEffect(null) {
			@Override
			protected void drawContent(RenderState renderState) {
				drawn.add(getProgress());
			}

			@Override
			protected void onStateChanged(TransitionState state) {
			}
		};
		t.setTransitionDuration(1);
		t.setEnabledDuration(1);
		t.setDisabledDuration(1);
		t.update(0.1f); // Disabled
		t.render(null);
		for (int i = 0; i < 3; i++) t.update(1.5f); // Enabling, Enabled, Disabling
		// With durations of 1, half a second into the fade-out should give progress 0.5, and the
		// single entry shows the render during Disabled drew nothing.
		t.update(0.5f);
		t.render(null);
		assertEquals(List.of(0.5f), drawn);
	}

	@Test
	void levelRangeDrawsIntoAClearedBackBufferAndGivesTheShaderBack() throws Exception {
		NewGame.showcase((level, p, frame) -> {
			// Reflection forces the current game's scheduler strength for LevelRangeEffect to 500.
			Field strengths = EffectScheduler.class.getDeclaredField("strengths");
			strengths.setAccessible(true);
			((Map) strengths.get(ShapeGenerator.getCurrentGame().getEffectScheduler())).put(LevelRangeEffect.class, 500f);
			LevelRangeEffect effect = new LevelRangeEffect();
			RenderState state = new RenderState();
			state.setShader(DisplayManager.materialColorShader);
			// red left in the back buffer, a transparent picture in front
			DisplayManager.getBackFramebuffer().bind();
			GL11.glClearColor(1, 0, 0, 1);
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			DisplayManager.getFramebuffer().clear();
			effect.render(state);
			assertEquals(DisplayManager.materialColorShader.getProgramId(), GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM));
			DisplayManager.getFramebuffer().bind();
			ByteBuffer pixel = BufferUtils.createByteBuffer(4);
			GL11.glReadPixels(0, 0, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
			// Red was cleared into the back buffer only, so a red value of 0 at pixel (0, 0) of
			// the front buffer shows the red did not reach it.
			assertEquals(0, pixel.get(0) & 255);
			return true;
		}, 60);
	}

	@Test
	void shadowsDrawWithTheCurrentLevelAndPopWhatTheyPush() throws Exception {
		NewGame.showcase((level, p, frame) -> {
			ShaderProgram spare = DisplayManager.shadowShader;
			// the game builds no shader for the shadow pass; the plain material one stands in
			DisplayManager.shadowShader = DisplayManager.materialNoLightShader;
			try {
				RenderState state = new RenderState();
				state.setShader(DisplayManager.materialColorShader);
				new ShadowEffect().render(state);
				// The stack is empty again after the pass, so every push was matched by a pop.
				assertThrows(NoSuchElementException.class, state::pop);
			} finally {
				// Restored in finally so that later tests see the original shadow shader.
				DisplayManager.shadowShader = spare;
			}
			return true;
		}, 60);
	}
}
