package com.calsario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.AchievementManager;
import com.game.engine.achievement.Achievements;
import com.melbemex.achievements.PhilsHatSequence;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Unlocked achievements and statistics across a restart: each run loads the game's classes afresh,
 * as a new start of the program does, over the same base directory.
 */
class RestartTest {

	@Test
	void unlockedAchievementsAreListedAgainAfterARestart() throws Exception {
		String base = Files.createTempDirectory(Path.of("target"), "restart").toString();
		// the combo after a stray LEFT: seven keys unlock nothing, the eighth does; a repeated
		// unlock adds no second entry
		assertEquals("[] [Phil's Hat, No Slider]", inNewRun("playCombosAndOptions", base));
		assertEquals("[Phil's Hat, No Slider]", inNewRun("unlocked", base));
	}

	@Test
	void statisticsAreKeptAcrossRunsWithoutTheTransientOnes() throws Exception {
		String base = Files.createTempDirectory(Path.of("target"), "restart").toString();
		assertEquals("64.0 1.0 false", inNewRun("collectKillAndExit", base));
		assertEquals("64.0 1.0 false", inNewRun("statistics", base));
		assertEquals("128.0 2.0 false", inNewRun("collectKillAndExit", base));
	}

	public static String playCombosAndOptions() {
		PhilsHatSequence combo = new PhilsHatSequence();
		KeyAction r = KeyAction.RIGHT, l = KeyAction.LEFT;
		for (KeyAction key : new KeyAction[] {l, r, r, l, r, r, l, l}) {
			combo.onKey(key, 1f);
			combo.onKey(key, 0f);
		}
		String before = unlocked();
		combo.onKey(l, 1f);
		AchievementManager.triggerCustom(Achievements.fov);
		AchievementManager.triggerCustom(Achievements.fov);
		return before + " " + unlocked();
	}

	public static String unlocked() {
		List<String> names = new ArrayList<>();
		for (Object a : AchievementManager.getUnlocked())
			names.add(((Achievement) a).getName());
		return names.toString();
	}

	public static String collectKillAndExit() {
		// as BonusOrb, CombatActor and FpsCounter report them
		AchievementRegistry.report(ProgressToken.collectedBits, 64);
		AchievementRegistry.increment(ProgressToken.killedEnemies);
		String seen = statistics();
		AchievementRegistry.report(ProgressToken.FrameRate, 60);
		// what the JVM runs at exit
		new SaveStatisticsHook().run();
		return seen;
	}

	public static String statistics() {
		return AchievementRegistry.getStat(ProgressToken.collectedBits).getSum() + " "
				+ AchievementRegistry.getStat(ProgressToken.killedEnemies).getSum() + " "
				+ AchievementRegistry.hasStat(ProgressToken.FrameRate);
	}

	/** Starts the program's achievement part in a new class loader and runs one of the methods above. */
	private static String inNewRun(String method, String base) throws Exception {
		List<URL> urls = new ArrayList<>();
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
			urls.add(new File(path).toURI().toURL());
		// left open: the run's exit hook loads its classes at the end of the test JVM
		URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
		loader.loadClass(AssetManager.class.getName()).getMethod("setBaseDirectory", String.class).invoke(null, base);
		loader.loadClass(AchievementManager.class.getName()).getMethod("init").invoke(null);
		Method run = loader.loadClass(RestartTest.class.getName()).getMethod(method);
		run.setAccessible(true);
		return (String) run.invoke(null);
	}
}
