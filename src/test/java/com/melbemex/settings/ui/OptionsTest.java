/*
 * Walks the options menus with MenuDriver steps and reads preferences.properties back after each
 * change. open builds the keyboard route from a new main menu to one tab, and the private play
 * appends a pop of that menu before running the steps. Two tests work by mouse, one types on the
 * real keyboard through java.awt.Robot, and one builds a menu, a slider and a label directly.
 */
package com.melbemex.settings.ui;

import static com.melbemex.menu.screen.MenuDriver.check;
import static com.melbemex.menu.screen.MenuDriver.click;
import static com.melbemex.menu.screen.MenuDriver.clickOn;
import static com.melbemex.menu.screen.MenuDriver.item;
import static com.melbemex.menu.screen.MenuDriver.later;
import static com.melbemex.menu.screen.MenuDriver.menu;
import static com.melbemex.menu.screen.MenuDriver.moveTo;
import static com.melbemex.menu.screen.MenuDriver.play;
import static com.melbemex.menu.screen.MenuDriver.run;
import static com.melbemex.menu.screen.MenuDriver.tap;
import static com.melbemex.menu.screen.MenuDriver.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector3;
import com.a.sound.MusicStream;
import com.game.engine.GameLoop;
import com.melbemex.hud.FpsCounter;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.controls.KeyBindingScreen;
import com.melbemex.implementation.controls.KeyboardMouseInput;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.RenderStateTest;
import com.melbemex.implementation.graphics.shader.ShaderProgram;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.display.DisplaySettings;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.menu.item.PercentSlider;
import com.melbemex.menu.screen.MainMenuScreen;
import com.melbemex.menu.screen.Menu;
import com.melbemex.menu.screen.MenuDriver;
import com.melbemex.menu.widget.AnimatedLabel;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.openal.AL10;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL20;

/**
 * Options > Display, Graphics, Sound and Input by keyboard (Sound also by mouse): each change is
 * applied and written to preferences.properties, which the next start reads.
 */
class OptionsTest {

	/**
	 * Simple class names of the four tab menus, in the order DOWN reaches them; open waits until
	 * the current menu's name equals TABS[tab].
	 */
	private static final String[] TABS = {"DisplayMenu", "GraphicsMenu", "SoundMenu", "InputMenu"};

	/** The value the next start reads: preferences.properties in the base directory. */
	private static String saved(String key) throws Exception {
		// Loaded anew on every call, so each check sees the latest write; a missing key gives
		// null.
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(new File(AssetManager.getBaseDirectory(), "preferences.properties"))) {
			properties.load(in);
		}
		return properties.getProperty(key);
	}

	/** A new main menu, Options, then the tab (0 Display .. 3 Input), all by keyboard. */
	private static List<MenuDriver.Step> open(int tab) {
		List<MenuDriver.Step> steps = new ArrayList<>();
		steps.add(run(() -> GameLoop.getInstance().setPendingLevel(MainMenuScreen.FACTORY)));
		steps.add(until(level -> level instanceof MainMenuScreen));
		// Options is reached through the item named TabButton.
		steps.add(moveTo("TabButton"));
		steps.add(tap(KeyAction.RETURN));
		steps.add(until(level -> menu(level) instanceof OptionsMenu));
		// Tab DOWN taps from the first item reach the wanted one, for example two for Sound.
		for (int i = 0; i < tab; i++)
			steps.add(tap(KeyAction.DOWN));
		steps.add(tap(KeyAction.RETURN));
		steps.add(until(level -> menu(level).getClass().getSimpleName().equals(TABS[tab])));
		return steps;
	}

	private static void play(List<MenuDriver.Step> steps) throws Exception {
		// Pops the main menu the steps pushed, so it does not stay behind after the test.
		steps.add(run(() -> GameLoop.getInstance().popLevel()));
		MenuDriver.play(120, steps.toArray(new MenuDriver.Step[0]));
	}

	@Test
	void framerateAndFrameCounterAreAppliedAndSaved() throws Exception {
		// Starting values, compared against after each change and after the steps finish.
		int framerate = GameLoop.getConfiguredFramerate();
		boolean fps = FpsCounter.showFps;
		List<MenuDriver.Step> steps = open(0);
		steps.addAll(List.of(
				// not fullscreen capable here (800 x 600 is not listed), so hidden
				check(level -> assertEquals(DisplayManager.displayMode.isFullscreenCapable(), item(menu(level), "ResolutionOption").isActive())),
				moveTo("FramerateOption"), tap(KeyAction.RIGHT),
				// a stepper only applies on RETURN
				check(level -> assertEquals(framerate, GameLoop.getConfiguredFramerate())),
				tap(KeyAction.RETURN),
				check(level -> {
					// RETURN applies the new rate and writes it to the file at once.
					assertTrue(GameLoop.getConfiguredFramerate() != framerate);
					assertEquals(String.valueOf(GameLoop.getConfiguredFramerate()), saved("display.framerate"));
				}),
				tap(KeyAction.LEFT), tap(KeyAction.RETURN),
				tap(KeyAction.DOWN), tap(KeyAction.RIGHT),
				check(level -> {
					// LEFT and RETURN put the rate back; DOWN then RIGHT toggles the frame
					// counter, which applies without RETURN.
					assertEquals(framerate, GameLoop.getConfiguredFramerate());
					assertEquals(!fps, FpsCounter.showFps);
					assertEquals(String.valueOf(!fps), saved("display.fps"));
				}),
				tap(KeyAction.LEFT)));
		play(steps);
		// The final LEFT toggled the counter back.
		assertEquals(fps, FpsCounter.showFps);
	}

	/**
	 * In a listed (fullscreen capable) mode: resolution, window mode and, in fullscreen, VSync; the
	 * window goes back to its mode afterwards.
	 */
	@Test
	void resolutionWindowModeAndVSyncAreAppliedAndSaved() throws Exception {
		DisplayMode before = DisplayManager.displayMode;
		boolean vsync = DisplayManager.vsync;
		// The first of the sorted modes, set windowed with the current VSync before the menu
		// opens, so the resolution and window mode items are offered.
		DisplayMode listed = (DisplayMode) DisplayManager.getSortedDisplayModes().peek();
		List<MenuDriver.Step> steps = new ArrayList<>();
		steps.add(run(() -> DisplayManager.setPendingDisplayMode(listed, false, vsync)));
		steps.addAll(open(0));
		// RIGHT then RETURN picks the next resolution; the saved size must match what the display
		// now uses.
		steps.addAll(List.of(tap(KeyAction.RIGHT), tap(KeyAction.RETURN),
				check(level -> {
					assertEquals(Display.getDisplayMode().getWidth() + "", saved("graphics.width"));
					assertEquals(Display.getDisplayMode().getHeight() + "", saved("graphics.height"));
				}),
				tap(KeyAction.DOWN), tap(KeyAction.RIGHT), tap(KeyAction.RETURN),
				check(level -> {
					// The second item, window mode, switched by RIGHT and RETURN, must make the
					// display fullscreen and save it.
					assertTrue(Display.isFullscreen());
					assertEquals("true", saved("graphics.fullscreen"));
				}),
				tap(KeyAction.ESCAPE), tap(KeyAction.DOWN), tap(KeyAction.RETURN),
				// VSync, only offered in fullscreen, is the first item
				until(level -> menu(level) instanceof GraphicsMenu), tap(KeyAction.RIGHT),
				check(level -> {
					// RIGHT toggles VSync at once; the next RIGHT toggles it back before ESCAPE
					// and RETURN go back to the display tab.
					assertEquals(!vsync, DisplayManager.vsync);
					assertEquals(String.valueOf(!vsync), saved("graphics.vsync"));
				}),
				tap(KeyAction.RIGHT), tap(KeyAction.ESCAPE), tap(KeyAction.RETURN),
				until(level -> menu(level) instanceof DisplayMenu),
				tap(KeyAction.DOWN), tap(KeyAction.RIGHT), tap(KeyAction.RETURN),
				check(level -> {
					// Window mode switched back; VSync was restored, so its saved value matches
					// the start.
					assertFalse(Display.isFullscreen());
					assertEquals("false", saved("graphics.fullscreen"));
					assertEquals(String.valueOf(vsync), saved("graphics.vsync"));
				}),
				run(() -> DisplayManager.setPendingDisplayMode(before, false, vsync))));
		play(steps);
	}

	@Test
	void shaderQualityAndBrightnessAreSaved() throws Exception {
		boolean low = DisplayManager.graphicsLow;
		List<MenuDriver.Step> steps = open(1);
		steps.addAll(List.of(tap(KeyAction.RIGHT),
				check(level -> {
					// Quality, the first Graphics item, applies and saves on RIGHT without RETURN.
					assertEquals(!low, DisplayManager.graphicsLow);
					assertEquals(String.valueOf(!low), saved("graphics.low"));
				}),
				tap(KeyAction.RIGHT), tap(KeyAction.DOWN), tap(KeyAction.RIGHT), tap(KeyAction.RETURN),
				// the display may refuse a gamma ramp (Xvfb does): then the old value stays
				check(level -> {
					// A second RIGHT restored the quality; DOWN, RIGHT and RETURN changed
					// brightness, whose saved value must equal the one in effect, changed or not.
					assertEquals(low, DisplayManager.graphicsLow);
					assertEquals(String.valueOf(DisplaySettings.getBrightness()), saved("graphics.brightness"));
				})));
		play(steps);
	}

	@Test
	void soundOnOffAndVolumesAreSavedAndTheMusicPlaysAtItsVolume() throws Exception {
		List<MenuDriver.Step> steps = open(2);
		steps.addAll(List.of(tap(KeyAction.RIGHT),
				check(level -> {
					// RIGHT on the first Sound item turns sound off and saves false.
					assertEquals("false", saved("audio.enable"));
					// the volumes are greyed out and skipped
					assertFalse(item(menu(level), "MusicVolumeOption").isActive());
				}),
				tap(KeyAction.RIGHT), tap(KeyAction.DOWN), tap(KeyAction.RIGHT), tap(KeyAction.DOWN), tap(KeyAction.LEFT),
				check(level -> {
					// RIGHT turned sound back on; one step right on music and one step left on
					// effects are expected to save 1.05 × 1.05 = 1.1025 and 0.95 × 0.95 = 0.9025.
					assertEquals("true", saved("audio.enable"));
					assertEquals(1.05f * 1.05f, Float.parseFloat(saved("audio.volume.music")), 1e-4f);
					assertEquals(0.95f * 0.95f, Float.parseFloat(saved("audio.volume.effects")), 1e-4f);
					MusicStream music = (MusicStream) GameLoop.getInstance().getAudioManager().getMusic("ambient1");
					music.play();
					// The OpenAL source id is private, so it is read by reflection to check the
					// gain the music actually plays at.
					Field source = MusicStream.class.getDeclaredField("sourceId");
					source.setAccessible(true);
					assertEquals(1.05f * 1.05f, AL10.alGetSourcef(source.getInt(music), AL10.AL_GAIN), 1e-4f);
					// Disposes the stream played for this check.
					music.dispose();
				}),
				tap(KeyAction.RIGHT), tap(KeyAction.UP), tap(KeyAction.LEFT)));
		play(steps);
	}

	@Test
	void soundWorksByMouseClick() throws Exception {
		List<MenuDriver.Step> steps = new ArrayList<>();
		steps.add(run(() -> GameLoop.getInstance().setPendingLevel(MainMenuScreen.FACTORY)));
		steps.add(until(level -> level instanceof MainMenuScreen));
		// Each item here is clicked twice, the tab buttons by index through clickTab.
		steps.addAll(List.of(clickOn("TabButton"), clickOn("TabButton"),
				until(level -> menu(level) instanceof OptionsMenu),
				clickTab(2), clickTab(2),
				until(level -> menu(level) instanceof SoundMenu),
				// the right arrow of the selected "Sound" toggle
				later(level -> click(item(menu(level), "SoundEnabledOption"), 6f)), check(level -> assertEquals("false", saved("audio.enable"))),
				until(level -> !item(menu(level), "SoundEnabledOption").isScrolling()),
				later(level -> click(item(menu(level), "SoundEnabledOption"), 6f)), check(level -> assertEquals("true", saved("audio.enable"))),
				clickOn("BackItem"), clickOn("BackItem"),
				until(level -> menu(level) instanceof OptionsMenu)));
		play(steps);
	}

	@Test
	void menuItemsKeepTheIndexRangeStepAndDepthTheyAreGiven() throws Exception {
		// Receives each value the slider passes to set.
		float[] set = {0f};
		MenuDriver.play(30, check(level -> {
			Menu sound = new SoundMenu(null);
			sound.setEnabled(true);
			// Enabling 1 to 2 and then disabling 2 must leave item 1 active and item 2 not.
			sound.setItemsEnabled(1, 2, true);
			sound.setItemsEnabled(2, false);
			assertTrue(MenuDriver.items(sound).get(1).isActive());
			assertFalse(MenuDriver.items(sound).get(2).isActive());
			// The override records each value instead of applying it, so the asserts see where
			// decrease and increase stop.
			PercentSlider slider = new PercentSlider("", 0.2f, 0.5f, 0.1f, 0.4f) {
				@Override
				protected void set(float v) {
					set[0] = v;
				}
			};
			for (int i = 0; i < 3; i++) slider.decrease();
			assertEquals(0.2f, set[0], 1e-4f);
			for (int i = 0; i < 4; i++) slider.increase();
			assertEquals(0.5f, set[0], 1e-4f);
			// a label is drawn at the depth it is given (z of the modelview its glyph is drawn with)
			ShaderProgram program = RenderStateTest.program();
			RenderState state = new RenderState();
			state.setShader(program);
			// Identity first, so element 14, the z translation of the column-major modelview,
			// comes from the label's depth alone.
			state.loadIdentity();
			new AnimatedLabel(new Vector3(), "a").setDepth(-5f).render(state);
			assertEquals(-5f, RenderStateTest.modelView(program)[14]);
			// Deletes the program built for this check.
			GL20.glDeleteProgram(program.getProgramId());
		}));
	}

	/** Clicks a tab of the options. */
	private static MenuDriver.Step clickTab(int tab) {
		// later wraps the click, and items gives the options tabs in order, so tab 2 is Sound as
		// in TABS.
		return later(level -> click(MenuDriver.items(menu(level)).get(tab)));
	}

	@Test
	void keysAreReboundSavedToKeymappingNiftyAndReset() throws Exception {
		// After rebinding, nine DOWN taps reach the item whose RETURN the first check expects to
		// save the mapping; one more DOWN reaches the reset.
		int bindings = 9;
		List<MenuDriver.Step> steps = open(3);
		// RIGHT then RETURN switch the input to Keyboard & Mouse, which the check reads back as
		// saved.
		steps.addAll(List.of(tap(KeyAction.RIGHT), tap(KeyAction.RETURN),
				check(level -> {
					assertEquals("Keyboard & Mouse", saved("input"));
					// without a controller there is no controller mapping to load
					assertFalse(item(menu(level), "LoadDefaultMappingOption").isActive());
				}),
				moveTo("CustomizeMappingOption"), tap(KeyAction.RETURN),
				until(level -> level instanceof KeyBindingScreen),
				// "Move Up" waits for a key, which comes from the keyboard itself
				tap(KeyAction.RETURN), typeI()));
		for (int i = 0; i < bindings; i++)
			steps.add(tap(KeyAction.DOWN));
		steps.addAll(List.of(tap(KeyAction.RETURN),
				check(level -> {
					KeyboardMouseInput saved = new KeyboardMouseInput();
					assertEquals(KeyAction.UP, saved.getKeyMappings().get(Keyboard.KEY_I));
					assertEquals(null, saved.getKeyMappings().get(Keyboard.KEY_W));
					assertEquals(KeyAction.ESCAPE, saved.getKeyMappings().get(Keyboard.KEY_ESCAPE));
				}),
				tap(KeyAction.DOWN), tap(KeyAction.RETURN),
				check(level -> {
					KeyboardMouseInput saved = new KeyboardMouseInput();
					assertEquals(null, saved.getKeyMappings().get(Keyboard.KEY_I));
					assertEquals(KeyAction.UP, saved.getKeyMappings().get(Keyboard.KEY_W));
				}),
				tap(KeyAction.ESCAPE),
				until(level -> level instanceof MainMenuScreen)));
		play(steps);
	}

	/** Presses and releases I on the real keyboard, with the pointer over the window. */
	private static MenuDriver.Step typeI() {
		// Counter and Robot live in arrays so the returned step can update them across frames; the
		// Robot is made on the step's first call.
		int[] frame = {0};
		Robot[] robot = {null};
		return level -> {
			if (robot[0] == null) robot[0] = new Robot();
			switch (frame[0]++) {
			case 0:
				robot[0].mouseMove(Display.getX() + DisplayManager.width / 2, Display.getY() + DisplayManager.height / 2);
				return false;
			case 2:
				robot[0].keyPress(KeyEvent.VK_I);
				return false;
			case 4:
				robot[0].keyRelease(KeyEvent.VK_I);
				return false;
			default:
				return frame[0] > 6;
			}
		};
	}
}
