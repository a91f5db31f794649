/*
 * Runs a script that restarts the intro and records each change of screen class until the main
 * menu follows the intro. It then checks the start's error log and two loaded assets. A second
 * test captures System.out and checks that Starter rejects an unknown argument.
 */
package com.melbemex.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.game.engine.GameLoop;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.screens.IntroScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void theFirstScreenIsTheIntroThenTheMainMenuWithEveryAssetLoaded() throws Exception {
		List<Class<?>> seen = new ArrayList<>();
		GameHarness.run((level, frame) -> {
			// Requests the intro again, because an earlier test may already have moved the shared
			// game past it.
			if (frame == 0) GameLoop.getInstance().setPendingLevel(new IntroScreenFactory());
			else if (seen.isEmpty() || seen.get(seen.size() - 1) != level.getClass()) seen.add(level.getClass());
			if (!(level instanceof MainMenuScreen) || !seen.contains(IntroScreen.class)) return false;
			GameLoop.getInstance().popLevel();
			return true;
		}, 60);
		assertEquals(List.of(IntroScreen.class, MainMenuScreen.class), seen);
		// Nothing was written at the error level while GameHarness.start ran.
		assertEquals("", GameHarness.startErrors);
		// Sprites are loaded at their own size, and models are not the "error" stand-in.
		assertEquals(12, AssetManager.getSprite("player").getWidth());
		assertNotSame(AssetManager.getModel("error"), AssetManager.getModel("powerups/banana"));
	}

	@Test
	void anUnknownArgumentEndsTheStartBeforeAnyWindow() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to capture the message and is restored in the finally block even
		// if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			Starter.main(new String[] {"nonsense"});
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Could not parse argument 'nonsense'."), printed.toString());
	}
}
