package com.melbemex.menu.screen;

import com.a.collision.CollisionMask;
import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.menu.item.MenuItem;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.lwjgl.opengl.Display;

/**
 * Test support for the screens: runs steps one after another on the game thread, presses keys as
 * the keyboard does and clicks menu items with the real mouse pointer (java.awt.Robot on the X
 * display, read back by LWJGL's Mouse and com.a.a.scene.MouseCursor).
 */
public final class MenuDriver {

	/** One step: called once per frame until it returns true. */
	public interface Step {
		boolean frame(Stage level) throws Exception;
	}

	private static Robot robot;
	private static Field stopRequested;
	private static boolean stopSeen;

	private MenuDriver() {
	}

	/**
	 * Runs the steps in order, leaving two frames after each so screen changes settle. A stop the
	 * game requests meanwhile (Quit) is noted for {@link #quitRequested()} and taken back in the
	 * frame it was made, so the game keeps running for the other tests.
	 */
	public static void play(long timeoutSeconds, Step... steps) throws Exception {
		if (stopRequested == null) {
			stopRequested = GameLoop.class.getDeclaredField("stopRequested");
			stopRequested.setAccessible(true);
		}
		stopSeen = false;
		int[] at = {0, 0};
		GameHarness.run((level, frame) -> {
			if (stopRequested.getBoolean(GameLoop.getInstance())) {
				stopRequested.setBoolean(GameLoop.getInstance(), false);
				stopSeen = true;
			}
			if (at[1] > 0) {
				at[1]--;
				return false;
			}
			if (steps[at[0]].frame(level)) {
				at[0]++;
				at[1] = 2;
			}
			return at[0] == steps.length;
		}, timeoutSeconds);
	}

	/** Waits until the condition holds. */
	public static Step until(Predicate<Stage> condition) {
		return condition::test;
	}

	/** Waits until the game has asked to stop. */
	public static Step quitRequested() {
		return level -> stopSeen;
	}

	/** Checks something once. */
	public interface Check {
		void frame(Stage level) throws Exception;
	}

	public static Step check(Check check) {
		return level -> {
			check.frame(level);
			return true;
		};
	}

	/** A step made on its first frame, from the screen then current. */
	public interface Later {
		Step make(Stage level) throws Exception;
	}

	public static Step later(Later later) {
		Step[] step = {null};
		return level -> {
			if (step[0] == null) step[0] = later.make(level);
			return step[0].frame(level);
		};
	}

	/** Does something once. */
	public static Step run(Runnable action) {
		return level -> {
			action.run();
			return true;
		};
	}

	/** Presses and releases a key. */
	public static Step tap(KeyAction key) {
		boolean[] down = {false};
		return level -> {
			down[0] = !down[0];
			GameHarness.key(key, down[0] ? 1f : 0f);
			return !down[0];
		};
	}

	/** Moves the pointer onto the item, then presses and releases the left button. */
	public static Step click(MenuItem item) {
		return click(item, 0f);
	}

	/**
	 * Clicks the item that many units left of its right end (an ArrowSelector's right arrow), or
	 * on its centre for 0.
	 */
	public static Step click(MenuItem item, float fromRight) {
		int[] frame = {0};
		return level -> {
			if (robot == null) robot = new Robot();
			switch (frame[0]++) {
			case 0:
				// world to window as MouseCursor reads it backwards: 600 units span the height
				CollisionMask box = item.getCollisionMask();
				float s = 600f / DisplayManager.height;
				float x = fromRight > 0 ? box.getPosition().getX() + box.getWidth() - fromRight : box.getPosition().getX() + box.getWidth() / 2f;
				x = (x - level.center.getX()) / s + DisplayManager.width / 2f;
				float y = (box.getPosition().getY() + box.getHeight() / 2f - level.center.getY()) / s + DisplayManager.height / 2f;
				robot.mouseMove(Display.getX() + Math.round(x), Display.getY() + Math.round(y));
				return false;
			case 3:
				robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
				return false;
			case 6:
				robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
				return true;
			default:
				return false;
			}
		};
	}

	/** Clicks the item of that class on the menu of the current screen. */
	public static Step clickOn(String simpleClassName) {
		return later(level -> click(item(menu(level), simpleClassName)));
	}

	/**
	 * Moves the selection of a menu just entered (its first active item is selected) down to the
	 * item of that class, one DOWN per active item in between.
	 */
	public static Step moveTo(String simpleClassName) {
		List<Step> taps = new ArrayList<>();
		return level -> {
			if (taps.isEmpty()) {
				List<MenuItem> all = items(menu(level));
				int first = 0;
				while (!all.get(first).isActive()) first++;
				for (int i = first; i < all.indexOf(item(menu(level), simpleClassName)); i++)
					if (all.get(i + 1).isActive()) taps.add(tap(KeyAction.DOWN));
				taps.add(level2 -> true);
			}
			if (taps.get(0).frame(level)) taps.remove(0);
			return taps.isEmpty();
		};
	}

	/** The items of a menu, in order. */
	public static List<MenuItem> items(Menu menu) {
		return new ArrayList<>(menu.items);
	}

	/** The first item of the menu of that class. */
	public static MenuItem item(Menu menu, String simpleClassName) {
		for (Object item : menu.items)
			if (item.getClass().getSimpleName().equals(simpleClassName)) return (MenuItem) item;
		throw new AssertionError("no " + simpleClassName + " in " + menu.items);
	}

	/** The menu of the current screen. */
	public static Menu menu(Stage level) {
		return ((MenuHost) level).getMenu();
	}
}
