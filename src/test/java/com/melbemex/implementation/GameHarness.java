package com.melbemex.implementation;

import com.a.a.vector.PooledHandle;
import com.a.sound.EffectPlayer;
import com.a.sound.Playable;
import com.caltaren.ItemSpawner;
import com.cyrilor.InputManager;
import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.game.engine.achievement.AchievementManager;
import com.melbemex.implementation.audio.AudioManager;
import com.melbemex.implementation.controls.InputSelector;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.graphics.shader.AudioPlayer;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.resources.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Test support: starts the game once per test JVM the way Starter does (window, assets,
 * achievements, items, audio, InputSelector, the intro as first screen) with a copy of assets/ as
 * base directory, and runs the real frame loop on its own thread. A test hands in a Script that
 * runs on the loop thread once per frame, after the level's update; keys set through key() reach
 * the level's listeners as KeyboardMouseInput delivers them. At the end of the JVM the base copy
 * is deleted and hof.nifty, which victories write into the working directory, is put back as it was.
 */
public final class GameHarness extends AudioPlayer {

	/** One frame of a test: return true when done. Runs on the loop (GL) thread. */
	public interface Script {
		boolean frame(Stage level, int frame) throws Exception;
	}

	private static final LinkedBlockingQueue<Object[]> scripts = new LinkedBlockingQueue<>();
	private static final Map<KeyAction, Float> pendingKeys = new ConcurrentHashMap<>();
	private static volatile Throwable crash;
	private static File base;
	private static GameHarness instance;
	/** What the start logged as errors. */
	static String startErrors;

	private final AudioManager audio;
	private Object[] current;
	private int frame;

	private GameHarness(AudioManager audio) {
		this.audio = audio;
	}

	/**
	 * The base directory the game runs in: a fresh copy of assets/, set as AssetManager's base
	 * directory on the first call (also for tests that need no window).
	 */
	public static synchronized File base() throws IOException {
		if (base != null) return base;
		base = Files.createTempDirectory("nifty-base").toFile();
		Path records = Path.of("hof.nifty");
		byte[] recordsBefore = Files.exists(records) ? Files.readAllBytes(records) : null;
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				if (recordsBefore == null) Files.deleteIfExists(records);
				else Files.write(records, recordsBefore);
				// the game's own exit hooks write statistics and items into the base meanwhile
				for (int i = 0; i < 100 && base.exists(); i++) {
					delete(base.toPath());
					if (base.exists()) Thread.sleep(50);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));
		copy(new File("assets").toPath(), base.toPath());
		AssetManager.setBaseDirectory(base.getPath());
		return base;
	}

	/** Starts the game once, in base(); returns the base directory. */
	public static synchronized File start() throws Exception {
		if (instance != null) return base;
		base();
		CompletableFuture<Void> ready = new CompletableFuture<>();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		Thread loop = new Thread(() -> {
			try {
				Logger.addSink(1, new PrintStream(errors, true));
				DisplayManager.init();
				DisplayManager.setTitle("a nifty game");
				AssetManager.init();
				AchievementManager.init();
				ItemSpawner.init();
				GameLoop gameLoop = GameLoop.getInstance();
				AudioManager audioManager = new AudioManager();
				AudioManager.init();
				instance = new GameHarness(audioManager);
				gameLoop.setAudioManager(instance);
				gameLoop.setInputPoller(new InputSelector());
				gameLoop.setPendingLevel(new IntroScreenFactory());
				startErrors = errors.toString();
				ready.complete(null);
				gameLoop.loop();
			} catch (Throwable t) {
				crash = t;
				ready.completeExceptionally(t);
				if (instance != null) instance.fail(t);
			}
		}, "game-loop");
		loop.setDaemon(true);
		loop.start();
		ready.get(60, TimeUnit.SECONDS);
		return base;
	}

	/** Runs a script on the loop thread until it returns true; fails after the timeout. */
	public static void run(Script script, long timeoutSeconds) throws Exception {
		start();
		if (crash != null) throw new AssertionError("the game loop has ended", crash);
		CompletableFuture<Void> done = new CompletableFuture<>();
		scripts.add(new Object[] {script, done});
		try {
			done.get(timeoutSeconds, TimeUnit.SECONDS);
		} catch (java.util.concurrent.TimeoutException e) {
			// the loop drops it, so that the next script runs
			done.cancel(false);
			throw e;
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	/** Sets a key's value (1 pressed, 0 released); it is delivered at the end of this frame. */
	public static void key(KeyAction action, float value) {
		pendingKeys.put(action, value);
	}

	@Override
	public void setScreen(Stage level) {
		audio.setScreen(level);
		Keys.deliver(level);
		while (current == null || ((CompletableFuture<Void>) current[1]).isDone()) {
			current = scripts.poll();
			frame = 0;
			if (current == null) return;
		}
		CompletableFuture<Void> done = (CompletableFuture<Void>) current[1];
		try {
			if (((Script) current[0]).frame(level, frame++)) {
				current = null;
				done.complete(null);
			}
		} catch (Throwable t) {
			current = null;
			done.completeExceptionally(t);
		}
	}

	private void fail(Throwable t) {
		if (current != null) ((CompletableFuture<Void>) current[1]).completeExceptionally(t);
	}

	@Override
	public Playable getMusic(String name) {
		return audio.getMusic(name);
	}

	@Override
	public EffectPlayer getSound(String name) {
		return audio.getSound(name);
	}

	@Override
	public void kill() {
		audio.kill();
	}

	/** Entities of the level of the given class. */
	public static <T> List<T> all(Stage level, Class<T> type) {
		List<T> found = new ArrayList<>();
		PooledHandle h = level.getGrid().queryAll();
		for (Iterator i = (Iterator) h.getElement(); i.hasNext();) {
			Object o = i.next();
			if (type.isInstance(o)) found.add(type.cast(o));
		}
		h.release();
		return found;
	}

	private static void delete(Path tree) {
		try (Stream<Path> paths = Files.walk(tree)) {
			for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator)
				Files.deleteIfExists(p);
		} catch (IOException | java.io.UncheckedIOException changedMeanwhile) {
		}
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(target);
				else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/** Delivers scripted keys through InputManager's own change notification. */
	private static final class Keys extends InputManager {
		static void deliver(Stage level) {
			for (KeyAction action : pendingKeys.keySet()) {
				float value = pendingKeys.remove(action);
				float previous = getValue(action);
				notifyChange(level.getInputHandler(), action, previous, value);
				floatValues.put(action, value);
			}
		}

		@Override
		public String getName() {
			return "script";
		}

		@Override
		public void rumble(float level) {
		}

		@Override
		public void poll(com.cyrilor.InputDispatcher d) {
		}
	}
}
