/*
 * Drives the game through menus with MenuDriver steps: each step is called once per frame with the
 * current level and returns true to let the next one start. newGame builds the common opening from
 * a new main menu to a running GameScene, storing both levels in the menu and game fields for
 * later steps to compare against. Each test then appends its own steps and ends by popping the
 * main menu it pushed.
 */
package com.melbemex.screens;

import static com.melbemex.menu.screen.MenuDriver.check;
import static com.melbemex.menu.screen.MenuDriver.clickOn;
import static com.melbemex.menu.screen.MenuDriver.play;
import static com.melbemex.menu.screen.MenuDriver.run;
import static com.melbemex.menu.screen.MenuDriver.tap;
import static com.melbemex.menu.screen.MenuDriver.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Pair;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.melbemex.actor.Player;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.MenuDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** In game: pause and its two ways out, death and game over, and the end of the credits. */
class ScreensTest {

	/** The main menu each test starts from, and the game started from it. */
	private final Stage[] menu = new Stage[1];
	/**
	 * Written by the until predicates of newGame as the levels appear; later steps compare the
	 * current level against them by identity.
	 */
	private final Stage[] game = new Stage[1];

	/** From a new main menu, New Game (the first item) by RETURN, the keyboard hint skipped. */
	private List<MenuDriver.Step> newGame() {
		// Copied into an ArrayList because List.of is immutable and the tests append their own
		// steps. The last predicate waits for a plain GameScene whose player is already placed in
		// it; the assignment inside always yields true and only records the level.
		return new ArrayList<>(List.of(run(() -> GameLoop.getInstance().setPendingLevel(MainMenuScreen.FACTORY)),
				until(level -> (menu[0] = level) instanceof MainMenuScreen),
				tap(KeyAction.RETURN),
				until(level -> level instanceof KeyboardHintScreen),
				tap(KeyAction.ESCAPE),
				until(level -> level.getClass() == GameScene.class && ((GameScene) level).getPlayer().getStage() == level
						&& (game[0] = level) != null)));
	}

	/** The level's floor colours, primary then secondary. */
	private static List<ColorF> floor() {
		// Read through the current game's effect scheduler; comparing two reads shows whether
		// anything changed the floor in between.
		Pair light = ShapeGenerator.getCurrentGame().getEffectScheduler().getFloorColors();
		return List.of(new ColorF((ReadableColor) light.first), new ColorF((ReadableColor) light.second));
	}

	@Test
	void escapePausesTheGameWhichResumesOrGoesBackToTheMainMenu() throws Exception {
		float[] time = new float[1];
		List<List<ColorF>> colours = new ArrayList<>();
		List<MenuDriver.Step> steps = newGame();
		// The floor is read before pausing, and the pause predicate stores the elapsed game time
		// on the first frame it matches, since && skips the assignment until then.
		steps.addAll(List.of(run(() -> colours.add(floor())),
				tap(KeyAction.ESCAPE),
				until(level -> level instanceof PauseScreen && (time[0] = game[0].getTimeElapsed()) >= 0),
				// "resume" is selected first
				tap(KeyAction.DOWN),
				tap(KeyAction.UP),
				level -> {
					// the game beneath does not run meanwhile
					assertEquals(time[0], game[0].getTimeElapsed());
					// A plain step like this passes on its first call, after asserting.
					return true;
				},
				tap(KeyAction.RETURN),
				until(level -> level == game[0]),
				// the pause menu's frames leave the level's floor as it was
				check(level -> assertEquals(colours.get(0), floor())),
				tap(KeyAction.ESCAPE),
				until(level -> level instanceof PauseScreen),
				tap(KeyAction.DOWN),
				tap(KeyAction.RETURN),
				until(level -> level == menu[0]),
				run(() -> GameLoop.getInstance().popLevel())));
		play(120, steps.toArray(new MenuDriver.Step[0]));
	}

	@Test
	void thePauseMenuWorksByMouseClick() throws Exception {
		List<MenuDriver.Step> steps = newGame();
		// ResumeItem, selected first, is clicked once; ToMainMenuItem is clicked twice.
		steps.addAll(List.of(tap(KeyAction.ESCAPE),
				until(level -> level instanceof PauseScreen),
				clickOn("ResumeItem"),
				until(level -> level == game[0]),
				tap(KeyAction.ESCAPE),
				until(level -> level instanceof PauseScreen),
				clickOn("ToMainMenuItem"),
				clickOn("ToMainMenuItem"),
				until(level -> level == menu[0]),
				run(() -> GameLoop.getInstance().popLevel())));
		play(120, steps.toArray(new MenuDriver.Step[0]));
	}

	@Test
	void afterDeathTheGameOverScreenLeadsBackToTheMainMenu() throws Exception {
		// Baseline of the death stat, so the check below expects exactly one more.
		double deaths = AchievementRegistry.getStat(ProgressToken.numberOfDeaths).getSum();
		Player[] dead = new Player[1];
		float[] time = new float[1];
		List<MenuDriver.Step> steps = newGame();
		steps.addAll(List.of(run(() -> {
					dead[0] = ((GameScene) game[0]).getPlayer();
					// A hit of 5 from the player on itself; the next step expects it to destroy
					// the player and count one death.
					dead[0].takeHit(null, dead[0], 5);
					// Game time at the hit, to measure how long the crash screen takes to appear.
					time[0] = game[0].getTimeElapsed();
				}),
				check(level -> {
					assertTrue(dead[0].isDestroyed());
					assertEquals(deaths + 1, AchievementRegistry.getStat(ProgressToken.numberOfDeaths).getSum());
				}),
				until(level -> level instanceof CrashScreen),
				// the death burst plays first
				check(level -> assertTrue(game[0].getTimeElapsed() - time[0] > 1.4f, "too soon")),
				tap(KeyAction.ESCAPE),
				until(level -> level == menu[0]),
				// on its own it leaves after five seconds
				run(() -> GameLoop.getInstance().setPendingLevel(CrashScreen::new)),
				until(level -> level instanceof CrashScreen),
				until(level -> level == menu[0]),
				run(() -> GameLoop.getInstance().popLevel())));
		play(120, steps.toArray(new MenuDriver.Step[0]));
	}

	@Test
	void theCreditsEndInTheMainMenu() throws Exception {
		// Same opening as newGame up to the main menu, then the credits are left once by BACK and
		// once by waiting.
		play(120, run(() -> GameLoop.getInstance().setPendingLevel(MainMenuScreen.FACTORY)),
				until(level -> (menu[0] = level) instanceof MainMenuScreen),
				run(() -> GameLoop.getInstance().setPendingLevel(CreditsScene.FACTORY)),
				until(level -> level instanceof CreditsScene),
				tap(KeyAction.BACK),
				until(level -> level == menu[0]),
				// on their own they end after 25 seconds
				run(() -> GameLoop.getInstance().setPendingLevel(CreditsScene.FACTORY)),
				until(level -> level instanceof CreditsScene),
				until(level -> level == menu[0]),
				run(() -> GameLoop.getInstance().popLevel()));
	}
}
