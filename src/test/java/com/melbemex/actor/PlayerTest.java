/*
 * Each test gives NewGame.playAlone, or NewGame.showcase, a callback that runs once per frame with
 * the level and the frame count, and that returns true once its checks have passed. Keys are set
 * through GameHarness.key and reach the player a couple of frames later. Values that must survive
 * from one frame to the next are kept in one-element or small arrays, because the lambda cannot
 * reassign a local.
 */
package com.melbemex.actor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.melbemex.effect.status.MinusEffect;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.shots.Projectile;

import org.junit.jupiter.api.Test;

/** The player in a generated level: moving, shooting, walls and hits (death: ScreensTest). */
class PlayerTest {

	/**
	 * Casts the stage to GameScene, so any other kind of stage throws ClassCastException.
	 */
	private static Player player(Stage level) {
		return ((GameScene) level).getPlayer();
	}

	@Test
	void movesWithInertiaAndDragPastADeadZone() throws Exception {
		// Holds the x velocity for frames 0 to 39, because the checks run at frame 39.
		float[] v = new float[40];
		float[] x = new float[1];
		NewGame.playAlone((level, frame) -> {
			Player p = player(level);
			v[frame] = p.getVelocity().getX();
			// A 0.2 press, which by frame 5 has still left the velocity at 0.
			if (frame == 0) GameHarness.key(KeyAction.RIGHT, 0.2f);
			if (frame == 5) {
				assertEquals(0, v[5], 0.001f, "a push inside the dead zone is ignored");
				x[0] = p.getPosition().getX();
				GameHarness.key(KeyAction.RIGHT, 1f);
			}
			// a key reaches the player's update two frames later; the push is 0.3 * 240 / 0.7 a
			// frame, and drag takes 0.3 of the speed each frame
			if (frame == 9) GameHarness.key(KeyAction.RIGHT, 0f);
			if (frame < 39) return false;
			// About 102.86 units a frame, so v[7] is about 72.0, v[8] is 0.7 * (72.0 + 102.86), or
			// about 122.4, and v[10] is about 182.4.
			float push = 0.3f * 240 / 0.7f;
			assertEquals(0.7f * push, v[7], 0.01f);
			for (int f = 8; f <= 10; f++) assertEquals(0.7f * (v[f - 1] + push), v[f], 0.01f);
			// The key released at frame 9 reaches the update at frame 11, so from then on each
			// frame only keeps 0.7 of the last one.
			for (int f = 11; f <= 14; f++) assertEquals(0.7f * v[f - 1], v[f], 0.01f);
			// After 29 frames of drag, 182.4 * 0.7^29 is about 0.006, within the tolerance.
			assertEquals(0, v[39], 0.01f);
			assertTrue(p.getPosition().getX() > x[0] + 20, "moved right");
			return true;
		}, 60);
	}

	@Test
	void shootsWithTheArrowKeys() throws Exception {
		NewGame.playAlone((level, frame) -> {
			Player p = player(level);
			if (frame == 0) GameHarness.key(KeyAction.RIGHT1, 1f);
			int shots = 0;
			for (Projectile s : GameHarness.all(level, Projectile.class)) {
				if (s.getWeapon() == p.getWeapon()) {
					assertTrue(s.getVelocity().getX() > 0, "flies right");
					shots++;
				}
			}
			// Checked every frame, so the test fails if no shot of the player's weapon appears
			// within 10 seconds of level time.
			assertTrue(level.getTimeElapsed() < 10, "no shot");
			return shots > 0;
		}, 60);
	}

	@Test
	void wallsStopIt() throws Exception {
		float[] s = new float[4];
		NewGame.playAlone((level, frame) -> {
			Player p = player(level);
			float x = p.getPosition().getX(), y = p.getPosition().getY();
			if (frame == 0) {
				// the player starts in the middle of an 8 by 8 tile room
				s[0] = x - 4 * 48;
				// Wall lines are assumed to lie 4 tiles of 48 units from the start on each side,
				// and the player must stay at least half a tile (24 units) inside them.
				s[1] = y - 4 * 48;
				s[2] = level.getTimeElapsed();
				GameHarness.key(KeyAction.LEFT, 1f);
				GameHarness.key(KeyAction.UP, 1f);
			}
			assertTrue(x > s[0] + 24 && y > s[1] + 24, "went through the wall: " + x + "," + y);
			// still pushing up and left
			if (level.getTimeElapsed() < s[2] + 3) {
				s[3] = x + y;
				return false;
			}
			// Compares the first frame after 3 seconds with the sum saved on the frame before it.
			assertEquals(s[3], x + y, 0.5f, "still moving");
			return true;
		}, 60);
	}

	@Test
	void aHitCostsHealthThenASecondOfInvulnerability() throws Exception {
		float[] t = new float[1];
		NewGame.playAlone((level, frame) -> {
			Player p = player(level);
			float now = level.getTimeElapsed();
			if (frame == 0) {
				t[0] = now;
				// The first hit takes health from 5 to 4, and a second hit in the same frame is
				// ignored.
				p.takeHit(null, p, 1);
				assertEquals(4, p.getHealth());
				p.takeHit(null, p, 1);
				assertEquals(4, p.getHealth());
				return false;
			}
			// Hits between 0.9 and 1 second after the first are still ignored, and the first hit
			// at 1 second or later costs health again, leaving 3.
			if (now < t[0] + 0.9f) return false;
			p.takeHit(null, p, 1);
			if (now < t[0] + 1) {
				assertEquals(4, p.getHealth());
				return false;
			}
			assertEquals(3, p.getHealth());
			return true;
		}, 60);
	}

	@Test
	void aMinusEffectDrainsAtItsRateForItsTime() throws Exception {
		NewGame.showcase((level, p, frame) -> {
			// The effect is updated directly, not through the level: 0.25 seconds drain 0.5
			// health, a rate of 2 a second, and the second 0.25 seconds end its 0.5 seconds.
			MinusEffect minus = new MinusEffect(0.5f, 2);
			minus.attach(p);
			float health = p.getHealth();
			minus.update(0.25f);
			assertEquals(health - 0.5f, p.getHealth(), 1e-5f);
			assertFalse(minus.isFinished());
			minus.update(0.25f);
			assertTrue(minus.isFinished());
			return true;
		}, 60);
	}
}
