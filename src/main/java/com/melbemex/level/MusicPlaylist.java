/*
 * Builds a list of Music to play: when music is enabled, it draws one ambient track and then one
 * deco track at random, redrawing each until the track's corruption range holds the game's current
 * corruption. The track tables are filled once in the static block and shared by all instances;
 * each instance keeps its own Random and the Game whose corruption it reads. With music disabled
 * the list comes back empty.
 */
package com.melbemex.level;

import com.a.a.scene.Music;
import com.a.a.util.DebugFlags;
import com.melbemex.implementation.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MusicPlaylist {
	
	private Game game;
	
	private Random random = new Random();
	
	private static final ArrayList ambientTracks = new ArrayList();
	private static final ArrayList decoTracks = new ArrayList();
	
	static{
		ambientTracks.add(new AudioSource("ambient1", 0, Float.POSITIVE_INFINITY));
		ambientTracks.add(new AudioSource("ambient2", 0, Float.POSITIVE_INFINITY));
		ambientTracks.add(new AudioSource("ambient3", 0, Float.POSITIVE_INFINITY));
		
		// The deco ranges meet at 10000; since both ends are inclusive, a corruption of exactly
		// 10000 fits both tracks.
		decoTracks.add(new AudioSource("deco1", 0, 10000));
		decoTracks.add(new AudioSource("deco2", 10000, Float.POSITIVE_INFINITY));
	}
	
	public MusicPlaylist(Game game){
		this.game = game;
	}
	
	public final List choosePlaylist(){
		final ArrayList musicList = new ArrayList();
		
		// Read on each call, so the flag's value at call time decides whether this list is filled.
		if(!DebugFlags.musicEnabled)
			return musicList;
		
		final float corruption = game.getCorruption();
		
		// Runs once (i from 0 to 0), adding one ambient track.
		for(int i=0; i<=0; i++){
			AudioSource track = null;
			
			// pick random tracks until one fits the current corruption
			do{
				final int index = this.random.nextInt(ambientTracks.size());
				final AudioSource ambientTrack = (AudioSource) ambientTracks.get(index);
				
				// A track fits when minCorruption <= corruption <= maxCorruption, with both ends included. Every
				// ambient track spans 0 to infinity, so any corruption of 0 or more fits on the
				// first draw.
				if(ambientTrack.minCorruption <= corruption &&
						ambientTrack.maxCorruption >= corruption){
					track = ambientTrack;
				}
			}while(track == null);
			
			Logger.info("adding Music " + track.getFileName());
			// Ambient comes first in the list and deco second; each entry wraps the chosen track's
			// clip.
			musicList.add(new Music(track.getClip()));
		}
		
		// Also runs once; the redraw ends only when a track fits, so corruption must lie in a deco
		// range, which any value of 0 or more does.
		for(int i=0; i<=0; i++){
			AudioSource track = null;
			
			do{
				final int index = this.random.nextInt(decoTracks.size());
				final AudioSource decoTrack = (AudioSource) decoTracks.get(index);
				
				if(decoTrack.minCorruption <= corruption &&
						decoTrack.maxCorruption >= corruption){
					track = decoTrack;
				}
			}while(track == null);
			
			Logger.info("adding Music " + track.getFileName());
			musicList.add(new Music(track.getClip()));
		}
		
		return musicList;
	}
}
