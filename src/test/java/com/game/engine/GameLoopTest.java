/*
 * Tests GameLoop under GameHarness, whose script runs once per frame with the current level and
 * frame number until it returns true. Probe is an updater that records its stage's destruction,
 * and stage() builds a small anonymous Stage holding one. The tests cover the level stack (set
 * pending, push, pop, and popping the last level in a separate JVM), keyboard and mouse input
 * driven by java.awt.Robot, and sound through OpenAL. The scripts skip frames while the intro
 * screen is current.
 */
package com.game.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.util.DeveloperException;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;
import com.a.sound.Playable;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.cyrilor.InputListener;
import com.cyrilor.InputManager;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.controls.MouseButton;
import com.melbemex.implementation.effects.Effect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.AudioPlayer;
import com.melbemex.screens.IntroScreen;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;
import org.lwjgl.openal.AL10;
import org.lwjgl.opengl.Display;

/** The frame loop, input, and sound of the running game. */
class GameLoopTest {

	/** An updater that notes when its stage is destroyed. */
	static final class Probe implements Effect {
		/**
		 * Set from the game loop and read by the test thread, hence volatile.
		 */
		volatile boolean destroyed;

		@Override
		public void destroy() {
			destroyed = true;
		}

		@Override
		public void update(float dt) {
		}

		@Override
		public void render(RenderState rs) {
		}
	}

	static Stage stage(Probe probe) {
		Stage stage = new Stage(64, 64, 8) {
		};
		stage.addUpdater(probe);
		return stage;
	}

	@Test
	void levelsArePushedReplacedAndPoppedAndEachFrameIsTimed() throws Exception {
		Probe a = new Probe(), b = new Probe();
		Stage[] seen = new Stage[3];
		double[] updates = new double[1];
		int[] step = new int[1];
		GameHarness.run((level, frame) -> {
			GameLoop loop = GameLoop.getInstance();
			if (level instanceof IntroScreen) return false;
			switch (step[0]++) {
			case 0:
				seen[0] = level;
				// The pending level is built on a later frame, and case 1 checks that it then
				// became current.
				loop.setPendingLevel(() -> seen[1] = stage(a));
				return false;
			case 1:
				// pushed on top
				assertSame(seen[1], level);
				// The UpdateTime count here is the baseline; the default case, two frames later,
				// expects exactly two more.
				updates[0] = AchievementRegistry.getStat(ProgressToken.UpdateTime).getCount();
				loop.pushLevel(() -> seen[2] = stage(b));
				// Replacing the top does not destroy the old level within this frame.
				assertFalse(a.destroyed);
				return false;
			case 2:
				// replaced: the old top is destroyed on the next pass
				assertSame(seen[2], level);
				assertTrue(a.destroyed);
				// Removes b's stage, so the next frame is back on the first level.
				loop.popLevel();
				return false;
			default:
				assertSame(seen[0], level);
				assertTrue(b.destroyed);
				assertEquals(updates[0] + 2, AchievementRegistry.getStat(ProgressToken.UpdateTime).getCount());
				return true;
			}
		}, 120);
	}

	/**
	 * In a new program: popping the last level ends the loop and destroys that level, and an empty
	 * stack can't be popped.
	 */
	public static final class LastPop {
		/**
		 * Runs in its own JVM because ending the loop ends it for the whole program.
		 */
		public static void main(String[] args) throws Exception {
			Probe probe = new Probe();
			GameHarness.run((level, frame) -> {
				level.addUpdater(probe);
				// Pops the only level on the stack.
				GameLoop.getInstance().popLevel();
				return true;
			}, 120);
			// Waits up to 20 s for the thread named game-loop to finish.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().equals("game-loop")) t.join(20000);
			// With the stack empty, a further pop throws DeveloperException.
			assertThrows(DeveloperException.class, () -> GameLoop.getInstance().popLevel());
			System.out.println(GameLoop.getInstance().getCurrentLevel() == null ? "stopped" : "running");
			System.out.println(probe.destroyed ? "destroyed" : "kept");
		}
	}

	@Test
	void poppingTheLastLevelStopsTheLoop() throws Exception {
		// java.library.path is passed on so the child finds the same native libraries.
		Process p = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"),
				"-Djava.library.path=" + System.getProperty("java.library.path"), "-cp",
				System.getProperty("java.class.path"), LastPop.class.getName()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		// Checks only the end of the output, since the game may print before these lines.
		assertTrue(out.endsWith("stopped\ndestroyed\n"), out);
	}

	@Test
	void keysAndTheMouseReachTheLevel() throws Exception {
		Robot robot = new Robot();
		List<String> heard = new CopyOnWriteArrayList<>();
		InputListener listener = new InputListener() {
			@Override
			public void onKey(KeyAction action, float value) {
				heard.add(action + "=" + value);
			}

			@Override
			public void onMouseButton() {
			}
		};
		Stage[] mine = new Stage[1];
		int[] step = new int[1];
		GameHarness.run((level, frame) -> {
			if (level instanceof IntroScreen) return false;
			if (mine[0] == null) {
				GameLoop.getInstance().setPendingLevel(() -> {
					mine[0] = stage(new Probe());
					mine[0].getInputHandler().addValueListener(listener, KeyAction.RETURN);
					return mine[0];
				});
				return false;
			}
			if (level != mine[0]) return false;
			Pair<Float, Vector2> mouse = InputManager.getState(MouseButton.LEFT_KLICK);
			// Each step waits until the previous input has arrived before sending the next one.
			switch (step[0]) {
			case 0:
				// The pointer goes to (100, 50) within the window, which case 3 expects back
				// within 1 unit.
				robot.mouseMove(Display.getX() + 100, Display.getY() + 50);
				robot.keyPress(KeyEvent.VK_ENTER);
				step[0]++;
				break;
			case 1:
				if (heard.contains("RETURN=1.0")) {
					robot.keyRelease(KeyEvent.VK_ENTER);
					step[0]++;
				}
				break;
			case 2:
				if (heard.contains("RETURN=0.0")) {
					robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
					step[0]++;
				}
				break;
			case 3:
				// mouse.first is the button's value and mouse.second its position.
				if (mouse.first == 1f) {
					assertEquals(100, mouse.second.getX(), 1);
					assertEquals(50, mouse.second.getY(), 1);
					robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
					step[0]++;
				}
				break;
			default:
				if (mouse.first == 0f) {
					// Popping its own level lets the stage below run again after the test.
					GameLoop.getInstance().popLevel();
					return true;
				}
			}
			return false;
		}, 120);
		assertEquals(List.of("RETURN=1.0", "RETURN=0.0"), heard);
	}

	/** Sources the audio system is playing now. */
	static int playingSources() {
		int n = 0;
		// Scans source ids 1 to 255 and counts those whose state is AL_PLAYING.
		for (int id = 1; id < 256; id++)
			if (AL10.alIsSource(id) && AL10.alGetSourcei(id, AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING) n++;
		return n;
	}

	@Test
	void effectsAndStreamedMusicPlayThroughOpenAL() throws Exception {
		Playable[] music = new Playable[1];
		GameHarness.run((level, frame) -> {
			AudioPlayer audio = GameLoop.getInstance().getAudioManager();
			if (frame == 0) {
				int before = playingSources();
				audio.getSound("ping1").play();
				// An effect counts as playing within the same frame it was started.
				assertTrue(playingSources() > before);
				music[0] = audio.getMusic("ambient1");
				music[0].play();
				assertTrue(music[0].isPlaying());
				return false;
			}
			// The stream is fed buffer by buffer until its end, where it stops.
			if (music[0].isPlaying()) return false;
			// Disposed only after the stream has stopped by itself.
			music[0].dispose();
			return true;
		}, 120);
	}
}
