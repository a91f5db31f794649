package com.melbemex.level;

import com.a.sound.Playable;
import com.game.engine.GameLoop;

/**
 * A music track of the playlist, fit for corruption values from minCorruption to maxCorruption (both included).
 * The file, audio/NAME.ogg, is opened only when the clip is asked for.
 */
final class AudioSource {

	/** Lowest corruption the track fits. */
	final float minCorruption;

	/** Highest corruption the track fits. */
	final float maxCorruption;

	private final String name;

	AudioSource(String name, float min, float max) {
		this.name = name;
		this.minCorruption = min;
		this.maxCorruption = max;
	}

	public final String getFileName() {
		return name;
	}

	public final Playable getClip() {
		return GameLoop.getInstance().getAudioManager().getMusic(name);
	}
}
