package com.a.sound;

import com.game.engine.Disposable;
import com.melbemex.level.Preferences;

/** Player for sound effects */
public final class EffectPlayer implements Disposable {
	/** An empty player which plays nothing */
	public static final EffectPlayer NONE = new EffectPlayer(null);
	
	/** The sound effect for this player */
	private SoundBuffer sound;

	// CONSTRUCTOR
	
	/**
	 * Creates the effect player
	 * @param sound The sound for this player
	 */
	public EffectPlayer(SoundBuffer sound) {
		this.sound = sound;
	}

	// PUBLIC METHODS
	
	/** Plays the effect (with settings applied according to settings) */
	public final void play() {
		// Preferences are read again on every play, so changes apply at once.
		if (sound == null || !Preferences.getBoolean("audio.enable", true)) {
			return;
		}
		// Plays of the same sound through different players are serialized.
		synchronized (sound) {
			sound.play(Preferences.getFloat("audio.volume.effects", 1f));
		}
	}

	// OVERRIDDEN METHODS
	
	/** @see java.lang.Object#finalize() */
	@Override
	protected final void finalize() throws Throwable {
		// Being collected releases the sound's buffer.
		dispose();
		super.finalize();
	}

	/** @see com.game.engine.Disposable#dispose() */
	@Override
	public final void dispose() {
		if (sound != null) {
			sound.dispose();
		}
		// Cleared so a second dispose does nothing.
		sound = null;
	}
}
