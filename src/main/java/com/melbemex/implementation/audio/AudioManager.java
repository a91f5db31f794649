/*
 * Loads music and sound effects as Ogg files under the asset base directory and switches
 * background music when the screen changes. A static SoundManager loads and owns the audio data,
 * and a static AudioUpdater built on it drives playback, so every instance shares both. setScreen
 * stops the Music entries in the old screen's grid and plays those in the new one.
 */
package com.melbemex.implementation.audio;

import com.game.engine.Stage;
import com.a.a.scene.Music;
import com.a.sound.AudioUpdater;
import com.a.sound.EffectPlayer;
import com.a.sound.Playable;
import com.a.sound.SoundBuffer;
import com.a.sound.SoundManager;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.Preferences;
import com.melbemex.implementation.graphics.shader.AudioPlayer;

import java.io.File;

/**
 * Controls playing of background music and audio effects.
 */
public final class AudioManager extends AudioPlayer {

	private final static SoundManager loader;
	private final static AudioUpdater player;
	
	static {
		loader = new SoundManager();
		// The updater is built on the loader, so the loader must exist first.
		player = new AudioUpdater(loader);
	}
	
	private Stage currentScreen;
	
	/**
	 * Creates a new music manager.
	 */
	public AudioManager() {
		currentScreen = null;
	}
	
	/**
	 * Initializes the audio system.
	 */
	public static void init() {}
	
	@Override
	public Playable getMusic(String name) {
		File file = new File(AssetManager.getBaseDirectory(), "audio/" + name + ".ogg");
		return loader.loadMusic(file);
	}
	
	/**
	 * Destroys the audio system.
	 */
	@Override
	public void kill() {
		loader.dispose();
		player.end();
	}
	
	@Override
	public EffectPlayer getSound(final String name) {
		// With the preference off (it defaults to on), a silent player is returned and no file is
		// loaded.
		if (!Preferences.getBoolean("audio.enable", true)) {
			return EffectPlayer.NONE;
		}
		File file = new File(AssetManager.getBaseDirectory(), "audio/effect/" + name + ".ogg");
		SoundBuffer sound = loader.loadSound(file);
		return new EffectPlayer(sound);
	}

	/**
	 * Runs the background music for the given screen.
	 * @param screen new screen.
	 */
	@Override
	public void setScreen(Stage screen) {
		player.interrupt();
		// Passing the current screen again leaves its music running, but the updater is still
		// interrupted.
		if (screen != currentScreen) {
			if (currentScreen != null) {
				for (Object e : currentScreen.getGrid().getList()) {
					if (e instanceof Music) {
						((Music) e).stop();
					}
				}
			}
			for (Object e : screen.getGrid().getList()) {
				if (e instanceof Music) {
					((Music) e).play();
				}
			}
			currentScreen = screen;
		}
	}

}
