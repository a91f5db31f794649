/*
 * Wraps a Playable as looping music that starts as soon as it is created and is added to a shared
 * static list. play and stop do nothing when the audio.enable preference is false (default true),
 * and play leaves a player that is already playing alone.
 */
package com.a.a.scene;

import com.game.engine.BaseEntity;
import com.a.sound.Playable;
import com.a.a.vector.AccessibleArrayList;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.Preferences;

public final class Music extends BaseEntity {

    // every created music instance is kept here
	private static AccessibleArrayList instances = new AccessibleArrayList();
	private Playable player;

	public Music(Playable player) {
		this.player = player;
		instances.add(this);
		
		this.player.setLooping(true);
		play();
	}


    @Override
	public final void render(RenderState state) {}

	@Override
	public final void dispose() {
		player.dispose();
	}

	@Override
	public final void update(float secs) {}
	
	public final void stop() {
		// Since stop also checks the preference, music that started while audio was enabled keeps
		// playing after audio is disabled.
		boolean sound = Preferences.getBoolean("audio.enable", true);
		if(!sound)
			return;
		
		player.stop();
	}
	
	public final void play() {
		boolean sound = Preferences.getBoolean("audio.enable", true);
		if(!sound)
			return;

		if(!player.isPlaying())
			player.play();
	}
}
