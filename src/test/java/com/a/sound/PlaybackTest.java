/*
 * Runs the game's AudioManager from several threads after GameHarness.base(). First, five effects
 * are each played 3000 times on their own thread. Then music is started and stopped 1000 times
 * while another thread keeps calling its update. The second test reads AudioManager's private
 * static loader field by reflection. It checks that disposed music leaves the manager's
 * updatables, and that a missing WAV file gives a stream whose read returns -1.
 */
package com.a.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.audio.AudioManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

/** The game's audio (OpenAL, null driver) used from several threads at once, as in a level. */
class PlaybackTest {

	@Test
	void musicStartsAfterEffectsFromTheUpdateThreadsAndWhileStreaming() throws Exception {
		GameHarness.base();
		AudioManager audio = new AudioManager();
		// effects from the level's update threads, each its own sound
		List<EffectPlayer> effects = new ArrayList<>();
		List<Thread> threads = new ArrayList<>();
		for (String name : new String[] {"ping1", "ping2", "boom1", "buzz1", "door"}) {
			EffectPlayer effect = audio.getSound(name);
			effects.add(effect);
			threads.add(new Thread(() -> {
				for (int i = 0; i < 3000; i++) effect.play();
			}));
		}
		threads.forEach(Thread::start);
		// All effect threads are joined before disposal, so no play call overlaps a dispose.
		for (Thread t : threads) t.join();
		effects.forEach(EffectPlayer::dispose);
		// then a level's music starts and stops while the audio updater streams it
		MusicStream music = (MusicStream) audio.getMusic("ambient1");
		music.setLooping(true);
		// The flag lets the main thread end the updater loop running on the other thread.
		AtomicBoolean done = new AtomicBoolean();
		Thread updater = new Thread(() -> {
			while (!done.get()) music.update();
		});
		updater.start();
		try {
			for (int i = 0; i < 1000; i++) {
				music.play();
				// Checked right after each play, while the updater may be streaming at the same
				// moment.
				assertTrue(music.isPlaying(), "playing after " + i + " starts");
				music.stop();
			}
		} finally {
			// This runs in finally, so the updater thread ends even when an assertion fails. It is
			// joined before the music is disposed.
			done.set(true);
			updater.join();
			music.dispose();
		}
	}

	@Test
	void musicLeavesTheUpdaterOnDisposeAndAMissingWavPlaysNothing() throws Exception {
		GameHarness.base();
		AudioManager audio = new AudioManager();
		Field loader = AudioManager.class.getDeclaredField("loader");
		loader.setAccessible(true);
		// get(null) works because loader is a static field.
		SoundManager manager = (SoundManager) loader.get(null);
		MusicStream neverPlayed = (MusicStream) audio.getMusic("ambient1");
		// Music disposed without ever playing, and music disposed after a play and stop, must both
		// be gone from updatables.
		neverPlayed.dispose();
		assertFalse(manager.updatables.contains(neverPlayed));
		MusicStream stopped = (MusicStream) audio.getMusic("ambient1");
		stopped.play();
		stopped.stop();
		stopped.dispose();
		assertFalse(manager.updatables.contains(stopped));
		MusicStream missing = manager.loadMusic(new File("missing.wav"));
		assertEquals(-1, missing.read(new byte[4]));
		missing.dispose();
	}
}
