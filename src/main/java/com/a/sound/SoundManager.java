package com.a.sound;

import com.a.a.vector.AccessibleArrayList;
import com.melbemex.implementation.Logger;

import gnu.trove.list.array.TIntArrayList;
import gnu.trove.map.TIntLongMap;
import gnu.trove.map.TLongIntMap;
import gnu.trove.map.hash.TIntLongHashMap;
import gnu.trove.map.hash.TLongIntHashMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;

/** Interface to the sound device */
public class SoundManager {
	/** The list of all unused sources */
	private TIntArrayList freeSources;
	/** All available sources */
	private TIntArrayList allSources;
	/** Lookup from allocation order to audio source id */
	private TLongIntMap sourceByOrder;
	/** Reverse lookup of audio source id to allocation order */
	private TIntLongMap orderBySource;
	/** The next order to assign to a source */
	private long nextOrder = 0;
	/** Sounds to choose from for playing */
	private SoundBuffer[] activeSounds;
	/** Index to cycle through sound allocations */
	private int activeIndex = -1;
	/** List of all music streams, updated by the AudioUpdater */
	AccessibleArrayList updatables = new AccessibleArrayList();
	/** Whether the audio system exists */
	boolean disabled;

	// CONSTRUCTOR
	
	/** Constructs the manager (16 possible sound sources etc.) */
	public SoundManager() {
		// 16 audio sources; the other two values are not used.
		this(16, 9, 512);
	}

	/**
	 * Constructs the sound manager, with audio libraries etc.
	 * @param streams Number of audio sources to create
	 * @param buffers Unused
	 * @param bufferSize Unused
	 */
	private SoundManager(int streams, int buffers, int bufferSize) {
		try {
			// If this fails, disabled is set and every other field stays unset. Each method must
			// test disabled before touching them.
			AL.create();
		} catch (LWJGLException e) {
			disabled = true;
			Logger.error(e);
			return;
		}
		
		this.allSources = new TIntArrayList(streams);
		for (int i = 0; i < streams; i++) {
			int source = AL10.alGenSources();
			// Creation stops at the first error, so allSources may hold fewer than the requested
			// count.
			if (AL10.alGetError() != AL10.AL_NO_ERROR) {
				break;
			}
			allSources.add(source);
		}
		// Every source starts out free.
		this.freeSources = new TIntArrayList(allSources);
		sourceByOrder = new TLongIntHashMap();
		orderBySource = new TIntLongHashMap();

		// The listener sits still at the origin, facing -Z with +Y up.
		AL10.alListener(AL10.AL_ORIENTATION, (FloatBuffer) BufferUtils.createFloatBuffer(6).put(new float[] { 0, 0, -1, 0, 1, 0 }).flip());
		AL10.alListener(AL10.AL_VELOCITY, (FloatBuffer) BufferUtils.createFloatBuffer(3).put(new float[] { 0, 0, 0 }).flip());
		AL10.alListener(AL10.AL_POSITION, (FloatBuffer) BufferUtils.createFloatBuffer(3).put(new float[] { 0, 0, 0 }).flip());
		
		// The effect cycle has 16 slots, independent of the number of sources.
		activeSounds = new SoundBuffer[16];
	}

	// PUBLIC METHODS
	
	/**
	 * Loads the sound for a given file (if possible)
	 * @param file File to load
	 * @return The loaded sound, or null if failed to load
	 */
	public final SoundBuffer loadSound(File file) {
		// Only the lowercased name's ending is checked, so "A.OGG" is read as Ogg.
		String name = file.getName().toLowerCase();
		if (name.endsWith("ogg")) {
			try {
				return new OggSound(this, file);
			} catch (FileNotFoundException e) {
				Logger.error("Error creating sound for file: " + file, e);
				return null;
			}
		} else if (name.endsWith("wav")) {
			return new WavSound(this, file);
		} else {
			Logger.error("Error creating sound for file: " + file);
			return null;
		}
	}

	/**
	 * Loads the music for a given file (if possible)
	 * @param file File to load
	 * @return The loaded music, or null if failed to load
	 */
	public final MusicStream loadMusic(File file) {
		String name = file.getName().toLowerCase();
		if (name.endsWith("ogg")) {
			try {
				return new OggStream(this, file);
			} catch (FileNotFoundException e) {
				Logger.error("Error creating sound for file: " + file, e);
				return null;
			}
		} else if (name.endsWith("wav")) {
			return new LazyWavStream(this, file);
		} else {
			Logger.error("Error creating music for file: " + file);
			return null;
		}
	}

	/**
	 * Allocates the best source for a play event
	 * @param permanent True if the source is going to be acquired permanently
	 * @return The source allocated, or -1 if no sources are available
	 */
	final synchronized int acquireSource(boolean permanent) {
		// Returns 0, not -1, when disabled. Callers check disabled themselves first.
		if (disabled) {
			return 0;
		}
		
		int size = freeSources.size();
		
		for (int i = 0; i < size; i++) {
			int source = freeSources.get(i);
			int state = AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
			// Takes the first free source that is neither playing nor paused.
			if (state != AL10.AL_PLAYING && state != AL10.AL_PAUSED) {
				if (permanent) {
					// A permanent source leaves the free list, so effects can't take it. The
					// holder must call releaseSource.
					freeSources.removeAt(i);
				} else {
					// An effect source stays in the free list and gets a fresh, ever-increasing
					// order; its old order is dropped, so a play id stops matching once its source
					// is reused.
					if (orderBySource.containsKey(source)) {
						long order = orderBySource.get(source);
						orderBySource.remove(source);
						sourceByOrder.remove(order);
					}
					long order = nextOrder++;
					orderBySource.put(source, order);
					sourceByOrder.put(order, source);
				}
				// Clears buffer, gain, pitch and position left from the previous use.
				AL10.alSourceStop(source);
				AL10.alSourcei(source, AL10.AL_BUFFER, 0);
				AL10.alSourcef(source, AL10.AL_GAIN, 1);
				AL10.alSourcef(source, AL10.AL_PITCH, 1);
				AL10.alSource3f(source, AL10.AL_POSITION, 0, 0, 1);
				return source;
			}
		}

		// All free sources are busy.
		return -1;
	}

	/**
	 * Releases a source, returning it to the general pool
	 * @param source Source to release
	 */
	final synchronized void releaseSource(int source) {
		if (disabled) {
			return;
		}
		
		// Stops and detaches the buffer before the source goes back into the pool.
		AL10.alSourceStop(source);
		AL10.alSourcei(source, AL10.AL_BUFFER, 0);
		if (orderBySource.containsKey(source)) {
			long order = orderBySource.remove(source);
			sourceByOrder.remove(order);
		}
		freeSources.add(source);
	}

	/**
	 * Stops all free sources using the buffer and detaches the buffer from them
	 * @param soundId The buffer id to rewind
	 */
	final synchronized void rewindSourcesFor(int soundId) {
		if (disabled) {
			return;
		}

		// Only sources in the free list are scanned; sources held permanently are left alone.
		int size = freeSources.size();
		for (int i = 0; i < size; i++) {
			int source = freeSources.get(i);
			if (AL10.alGetSourcei(source, AL10.AL_BUFFER) == soundId) {
				if (orderBySource.containsKey(source)) {
					long order = orderBySource.remove(source);
					sourceByOrder.remove(order);
				}
				AL10.alSourceStop(source);
				// Detaching lets the buffer be deleted afterwards.
				AL10.alSourcei(source, AL10.AL_BUFFER, 0);
			}
		}
	}

	/**
	 * Stops all sources for the sound buffer
	 * @param buffer The buffer to stop
	 */
	final synchronized void stopSourcesFor(int buffer) {
		if (disabled) {
			return;
		}
		
		int size = freeSources.size();
		for (int i = 0; i < size; i++) {
			int source = freeSources.get(i);
			if (AL10.alGetSourcei(source, AL10.AL_BUFFER) == buffer) {
				if (orderBySource.containsKey(source)) {
					long order = orderBySource.remove(source);
					sourceByOrder.remove(order);
				}
				// The buffer stays attached here, unlike rewindSourcesFor.
				AL10.alSourceStop(source);
			}
		}
	}

	/**
	 * Gets the play order assigned to a given sound source
	 * @param source The id of the source in question
	 * @return The assigned order (or -1 if never assigned)
	 */
	public final synchronized long getOrder(int source) {
		synchronized (orderBySource) {
			// -1 when the source has no order or it was removed on release or stop.
			return orderBySource.containsKey(source) ? orderBySource.get(source) : -1;
		}
	}

	/** Frees the underlying audio resources */
	public final void dispose() {
		if (disabled) {
			return;
		}
		
		// Covers every source, including those held permanently.
		int size = allSources.size();
		for (int i = 0; i < size; i++) {
			int source = allSources.get(i);
			int state = AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE);
			if (state != AL10.AL_STOPPED) {
				AL10.alSourceStop(source);
			}
			AL10.alDeleteSources(source);
		}

		orderBySource.clear();
		sourceByOrder.clear();
		AL.destroy();
		// Polls every 10 ms until the audio system reports itself destroyed.
		while (AL.isCreated()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Adds a sound to the cycle buffer 
	 * @param sound The sound to add
	 * @param overwriteOld True to overwrite any previous sound in the buffer (stops it playing)
	 */
	protected final void addSound(SoundBuffer sound, boolean overwriteOld) {
		// Ring index. The first call lands on slot 0 because it starts at -1, and slot 15 wraps
		// back to 0.
		this.activeIndex++;
		this.activeIndex %= this.activeSounds.length;
		if (overwriteOld && this.activeSounds[this.activeIndex] != null) {
			// Stopping the evicted sound stops every playback of its buffer, which frees sources.
			this.activeSounds[this.activeIndex].stop();
		}
		this.activeSounds[this.activeIndex] = sound;
	}

	/**
	 * Removes it from the buffer
	 * @param sound Sound to remove (does't stop the sound)
	 */
	public final void removeSound(SoundBuffer sound) {
		// Clears every slot holding this instance, since one sound can fill several slots.
		for (int i = 0; i < this.activeSounds.length; i++) {
			if (this.activeSounds[i] == sound) {
				this.activeSounds[i] = null;
			}
		}
	}
}
