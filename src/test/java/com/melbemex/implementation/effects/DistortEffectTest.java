package com.melbemex.implementation.effects;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbemex.actor.NewGame;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.shots.Explosion;
import com.melbemex.shots.GrenadePattern;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** The distortion pass in the showcase level: an explosion's sphere is drawn into the offset buffer. */
class DistortEffectTest {

	/** Pixels of the glow (offset) buffer that are not mid-grey, i.e. that move the picture. */
	static int offsetPixels() {
		DisplayManager.getGlowFramebuffer().bindTexture();
		int w = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
		int h = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
		ByteBuffer b = BufferUtils.createByteBuffer(w * h * 4);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		int n = 0;
		for (int i = 0; i < w * h * 4; i += 4)
			if (Math.abs((b.get(i) & 255) - 128) > 2 || Math.abs((b.get(i + 1) & 255) - 128) > 2) n++;
		return n;
	}

	@Test
	void grenadeExplosionDistortsTheScreenAroundIt() throws Exception {
		int[] boom = {-1, 0};
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				p.setWeapon(new GrenadePattern());
				GameHarness.key(KeyAction.RIGHT1, 1f);
			}
			if (frame == 1) GameHarness.key(KeyAction.RIGHT1, 0f);
			if (boom[0] < 0 && !GameHarness.all(level, Explosion.class).isEmpty()) boom[0] = frame;
			// the frame after the explosion's update has drawn its sphere
			if (boom[0] >= 0 && frame == boom[0] + 2) boom[1] = offsetPixels();
			return boom[1] > 0 || frame > 200;
		}, 60);
		// the sphere spans the explosion's 144 unit hit circle, so at least 100 by 100 pixels
		assertTrue(boom[1] > 100 * 100, "explosion at frame " + boom[0] + " offsets " + boom[1] + " pixels");
	}
}
