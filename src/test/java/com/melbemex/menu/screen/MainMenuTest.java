/*
 * Drives the menus through MenuDriver steps on the game thread: the intro ending in the main menu
 * by Escape or at once when skipped, every main-menu item chosen by keyboard and by mouse, and
 * Escape or Back asking the game to stop. Each item is chosen on a freshly opened main menu, and
 * its outcome steps follow it to its screen and back, then pop the menu so the next item starts
 * from the same screen. A recorded victory and a forced versionChecked flag make the menu list all
 * seven items in ITEMS.
 */
package com.melbemex.menu.screen;

import static com.melbemex.menu.screen.MenuDriver.menu;
import static com.melbemex.menu.screen.MenuDriver.play;
import static com.melbemex.menu.screen.MenuDriver.run;
import static com.melbemex.menu.screen.MenuDriver.tap;
import static com.melbemex.menu.screen.MenuDriver.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.util.DebugFlags;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.game.engine.achievement.AchievementManager;
import com.melbemex.hud.FloatingLabel;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.version.VersionChecker;
import com.melbemex.menu.item.MenuItem;
import com.melbemex.screens.CreditsScene;
import com.melbemex.screens.HallOfFameScreen;
import com.melbemex.screens.IntroScreen;
import com.melbemex.screens.KeyboardHintScreen;
import com.melbemex.screens.SelectionMenu;
import com.melbemex.settings.ui.OptionsMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

/** From the intro to the main menu, and every main-menu item by keyboard and by mouse click. */
class MainMenuTest {

	/** Each listed item: the screen (or menu) it leads to, and how to get back to the main menu. */
	private static final String[] ITEMS = {"NewGameItem", "AchievementsItem", "HallOfFameButton", "TabButton",
			"CreditsButton", "PlaytestLinkButton", "QuitButton"};

	@Test
	void theIntroEndsInTheMainMenuOnEscapeOrAtOnceWhenSkipped() throws Exception {
		// Remembers the screen under the intro, so the last step can wait until the stack is back
		// to it.
		Stage[] below = new Stage[1];
		play(30,
				run(() -> {
					below[0] = GameLoop.getInstance().getCurrentLevel();
					GameLoop.getInstance().setPendingLevel(IntroScreen::new);
				}),
				until(level -> level instanceof IntroScreen),
				tap(KeyAction.ESCAPE),
				until(level -> level instanceof MainMenuScreen),
				run(() -> {
					GameLoop.getInstance().popLevel();
					// The flag is cleared again in the next step, so only this one intro goes
					// straight to the main menu.
					DebugFlags.skipIntro = true;
					GameLoop.getInstance().setPendingLevel(IntroScreen::new);
				}),
				level -> {
					DebugFlags.skipIntro = false;
					assertTrue(level instanceof MainMenuScreen, level.toString());
					GameLoop.getInstance().popLevel();
					return true;
				},
				level -> level == below[0]);
	}

	@Test
	void everyMainMenuItemWorksByKeyboard() throws Exception {
		everyItem(false);
	}

	@Test
	void everyMainMenuItemWorksByMouseClick() throws Exception {
		everyItem(true);
	}

	/**
	 * With an achievement unlocked, a victory counted and an update listed, the menu holds all
	 * items; each is chosen on a menu of its own and leads where it should.
	 */
	private static void everyItem(boolean mouse) throws Exception {
		AchievementRegistry.getStat(ProgressToken.numberOfVictories).record(1d);
		Field listed = VersionChecker.class.getDeclaredField("versionChecked");
		listed.setAccessible(true);
		// versionChecked is read here and put back in finally, so forcing it true for these menus
		// leaves no trace in other tests.
		Object before = listed.get(null);
		listed.set(null, true);
		try {
			// "more than 10s" unlocks while any screen runs
			play(60, until(level -> !AchievementManager.getUnlocked().isEmpty()));
			// Each item gets a new main menu and its own play call with a 60 s limit.
			for (int i = 0; i < ITEMS.length; i++) {
				final int index = i;
				MainMenuScreen[] screen = new MainMenuScreen[1];
				List<MenuDriver.Step> steps = new ArrayList<>();
				steps.add(run(() -> GameLoop.getInstance().setPendingLevel(MainMenuScreen.FACTORY)));
				steps.add(level -> {
					screen[0] = (MainMenuScreen) level;
					List<String> names = new ArrayList<>();
					for (MenuItem item : MenuDriver.items(menu(level)))
						names.add(item.getClass().getSimpleName());
					// The menu must list exactly ITEMS in order, which also fixes how many DOWN
					// taps reach each item.
					assertEquals(List.of(ITEMS), names);
					return true;
				});
				if (mouse) {
					// the first click selects the item, the second chooses it
					steps.add(MenuDriver.clickOn(ITEMS[index]));
					// The first item is already selected on a new menu, so for index 0 a single
					// click chooses it.
					if (index > 0) steps.add(MenuDriver.clickOn(ITEMS[index]));
				} else {
					// Index i needs i DOWN taps from the first item; CreditsButton at index 4
					// takes four.
					for (int d = 0; d < index; d++)
						steps.add(tap(KeyAction.DOWN));
					steps.add(tap(KeyAction.RETURN));
				}
				steps.addAll(outcome(ITEMS[index], screen));
				play(60, steps.toArray(new MenuDriver.Step[0]));
			}
		} finally {
			listed.set(null, before);
		}
	}

	/** What choosing the item does, and the way back to the main menu and off it. */
	private static List<MenuDriver.Step> outcome(String item, MainMenuScreen[] screen) throws Exception {
		// Matches the very menu opened for this item by identity, not any main menu.
		Predicate<Stage> back = level -> level == screen[0];
		switch (item) {
		case "NewGameItem":
			// The two leave steps pop the keyboard hint screen and then the screen beneath it.
			return List.of(until(level -> level instanceof KeyboardHintScreen), leave(), leave());
		case "AchievementsItem":
			return List.of(until(level -> level instanceof SelectionMenu), tap(KeyAction.ESCAPE), until(back), leave());
		case "HallOfFameButton":
			return List.of(until(level -> level instanceof HallOfFameScreen), tap(KeyAction.BACK), until(back), leave());
		case "TabButton":
			// Options replace the menu on the same screen rather than opening a stage, so the way
			// back is seen as an enabled menu that is no longer an OptionsMenu.
			return List.of(until(level -> menu(level) instanceof OptionsMenu), tap(KeyAction.ESCAPE),
					until(level -> menu(level).isEnabled() && !(menu(level) instanceof OptionsMenu)), leave());
		case "CreditsButton":
			return List.of(until(level -> level instanceof CreditsScene), tap(KeyAction.ESCAPE), until(back), leave());
		case "PlaytestLinkButton":
			// no browser here, so the address is shown instead
			return List.of(until(level -> {
				for (Object o : level.getGrid().getList())
					if (o instanceof FloatingLabel) return true;
				return false;
			}), leave());
		default:
			// QuitButton: waits for the stop request that play notes and clears, then pops the
			// menu.
			return List.of(MenuDriver.quitRequested(), leave());
		}
	}

	/** Pops the current screen. */
	private static MenuDriver.Step leave() {
		return run(() -> GameLoop.getInstance().popLevel());
	}

	@Test
	void escapeOrBackOnTheMainMenuQuits() throws Exception {
		// Each key gets a fresh menu; after the stop request the main menu must still be the
		// current screen, because play takes the request back.
		for (KeyAction key : new KeyAction[] {KeyAction.ESCAPE, KeyAction.BACK}) {
			play(30, run(() -> GameLoop.getInstance().setPendingLevel(MainMenuScreen.FACTORY)),
					until(level -> level instanceof MainMenuScreen),
					tap(key),
					MenuDriver.quitRequested(),
					level -> {
						assertSame(MainMenuScreen.class, level.getClass());
						GameLoop.getInstance().popLevel();
						return true;
					});
		}
	}
}
