package com.a.sound;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.openal.AL10;

/** Sound loaded directly into memory, can be played multiple times simultaneously */
public class SoundBuffer {
	/** Handle to the audio for this sound */
	private int buffer = -1;
	/** The sound manager associated with this sound */
	private final SoundManager manager;

	// PUBLIC METHODS
	
	/**
	 * Plays the sound at the configured volume
	 * @param volume The volume to play at
	 * @return The unique id for the sound played (from {@link SoundManager#getOrder(int)})
	 */
	public long play(float volume) {
		if (manager.disabled) {
			return 0;
		}

		// The update threads play effects at the same time. A source acquired here looks free to
		// the others until it plays, so the acquire and the start are done under the manager's lock.
		synchronized (manager) {
			int source;

			// With every source busy, the next ring slot is evicted, stopping all plays of that sound,
			// and the acquire is tried again.
			if ((source = manager.acquireSource(false)) == -1) {
				manager.addSound(this, true);
				source = manager.acquireSource(false);
			} else {
				manager.addSound(this, false);
			}
			// Still no source, so nothing plays.
			if (source == -1) {
				return -1;
			}
			// The order read now identifies this play. It is 0 when disabled and -1 when nothing
			// played.
			long order = manager.getOrder(source);
			AL10.alSourcei(source, AL10.AL_BUFFER, buffer);
			AL10.alSourcei(source, AL10.AL_LOOPING, 0);
			AL10.alSourcef(source, AL10.AL_GAIN, volume);
			AL10.alSourcePlay(source);

			return order;
		}
	}

	// CONSTRUCTOR

	/**
	 * Creates a new sound buffer, which is tied to the given sound manager 
	 * @param manager The sound manager
	 */
	public SoundBuffer(SoundManager manager) {
		this.manager = manager;
	}

	/**
	 * Sets the data in this hanlder
	 * @param data The byte data for the sound
	 * @param channels The number of channels in the sound
	 * @param sampleRate The sample rate for the sound
	 */
	void loadData(byte[] data, int channels, int sampleRate) {
		// Cuts to whole sample frames: 4 bytes for 16-bit stereo, 2 for mono. For example, 4099
		// stereo bytes become 4096.
		int length = data.length - (data.length % (channels > 1 ? 4 : 2));
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(length);
		// Native order, because the data goes to the audio system as shorts.
		byteBuffer.order(ByteOrder.nativeOrder());
		byteBuffer.put(data, 0, length);
		byteBuffer.flip();
		// Only the first load creates and fills a buffer; later calls are ignored.
		if (buffer == -1) {
			buffer = AL10.alGenBuffers();
			AL10.alBufferData(buffer, channels > 1 ? AL10.AL_FORMAT_STEREO16 : AL10.AL_FORMAT_MONO16, byteBuffer.asShortBuffer(), sampleRate);
		}
	}

	/** Stops all playbacks of the sound */
	public void stop() {
		if (manager.disabled) {
			return;
		}
		
		manager.stopSourcesFor(buffer);
	}

	/** Frees up all resources associated with the sound (further attempts to use will break) */
	public void dispose() {
		if (manager.disabled) {
			return;
		}
		
		if (buffer == -1) {
			return;
		}
		
		// Sources are detached from the buffer before it is deleted.
		manager.rewindSourcesFor(buffer);
		AL10.alDeleteBuffers(buffer);
		buffer = -1;
		// Drops this sound from the effect cycle so it is never evicted or stopped again.
		manager.removeSound(this);
	}
}
