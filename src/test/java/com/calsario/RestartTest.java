package com.calsario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.AchievementManager;
import com.game.engine.achievement.Achievements;
import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Unlocked achievements across a restart: each run loads the game's classes afresh, as a new start
 * of the program does, over the same base directory (statistics: StatisticsTest).
 */
class RestartTest {

	@Test
	void unlockedAchievementsAreListedAgainAfterARestart(@TempDir Path base) throws Exception {
		// a repeated unlock adds no second entry
		assertEquals("[Phil's Hat, No Slider]", inNewRun("unlock", base));
		assertEquals("[Phil's Hat, No Slider]", inNewRun("unlocked", base));
	}

	public static String unlock() {
		AchievementManager.triggerCustom(Achievements.philshat);
		AchievementManager.triggerCustom(Achievements.fov);
		AchievementManager.triggerCustom(Achievements.fov);
		return unlocked();
	}

	public static String unlocked() {
		List<String> names = new ArrayList<>();
		for (Object a : AchievementManager.getUnlocked())
			names.add(((Achievement) a).getName());
		return names.toString();
	}

	/** Starts the program's achievement part in a new class loader and runs one of the methods above. */
	private static String inNewRun(String method, Path base) throws Exception {
		List<URL> urls = new ArrayList<>();
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
			urls.add(new File(path).toURI().toURL());
		// left open: the run's exit hook loads its classes at the end of the test JVM (and finds
		// the base gone)
		URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
		loader.loadClass(AssetManager.class.getName()).getMethod("setBaseDirectory", String.class).invoke(null, base.toString());
		loader.loadClass(AchievementManager.class.getName()).getMethod("init").invoke(null);
		Method run = loader.loadClass(RestartTest.class.getName()).getMethod(method);
		run.setAccessible(true);
		return (String) run.invoke(null);
	}
}
