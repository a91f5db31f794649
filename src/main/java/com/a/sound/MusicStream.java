package com.a.sound;

import com.melbemex.implementation.Logger;
import com.melbemex.actor2.Hittable;
import com.melbemex.level.Preferences;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL10;

/** Music stream, read from to control playback of music etc */
public abstract class MusicStream implements Playable {
	/** Cycle buffer for reading in data from the stream */
	private static final byte[] readBuffer = new byte[20 * 2048];
	/** Buffer for writing the data to audio buffers */
	private static final ByteBuffer byteBuffer = BufferUtils.createByteBuffer(20 * 2048);

	/** The sound manager associated with the stream */
	private final SoundManager manager;
	/** The 3 ids for audio buffers to load for streaming */
	private IntBuffer bufferIds;
	/** The id of the audio source currently assigned to playback this stream */
	private int sourceId = -1;
	/** The format of the data delivered from this stream */
	private int format;
	/** The sample rate of data from this stream */
	private int sampleRate;
	/** True if the stream is configured for looping */
	private boolean looping;
	/** True if the stream is currently playing */
	private boolean playing;
	/** The volume of playback */
	private float volume = 1;
	/** The audio pan to use for controlling balance of left and right */
	private float pan = 0;
	/** The time played so far in seconds */
	private float playedTime;
	/** The time played by each audio buffer */
	private float timePerBuffer;
	/** True if the stream has been disposed */
	private boolean disposed = false;
	/** The file being streamed from */
	protected final File file;
	/** Handle cleared on dispose */
	@SuppressWarnings("unused")
	private Hittable handle;

	// CONSTRUCTOR
	
	/**
	 * Constructs the stream
	 * @param manager The sound manager for the stream
	 * @param file The file to stream from
	 */
	public MusicStream(SoundManager manager, File file) {
		this.manager = manager;
		this.file = file;
		if (manager != null && !manager.disabled) {
			manager.updatables.add(this);
		}
		this.handle = null;
	}

	// PROTECTED METHODS
	
	/**
	 * Sets the format description for the stream
	 * @param channels The number of channels in the stream
	 * @param sampleRate The sample rate of the stream
	 */
	protected final void setFormat(int channels, int sampleRate) {
		this.format = channels > 1 ? AL10.AL_FORMAT_STEREO16 : AL10.AL_FORMAT_MONO16;
		this.sampleRate = sampleRate;
		// Seconds in one full buffer of 16-bit samples. For example, stereo at 44100 Hz gives
		// 20480 / 2 / 44100, about 0.232 s. A shorter last fill is still counted in full.
		this.timePerBuffer = 20480.0F / channels / sampleRate;
	}

	// OVERRIDDEN METHODS
	
	/** @see com.a.sound.Playable#play() */
	@Override
	public final synchronized void play() {
		if (manager.disabled) {
			return;
		}

		// no source, so need to fill up the buffers
		if (this.sourceId == -1) {
			// grab an available source to play from
			this.sourceId = manager.acquireSource(true);
			// With no free source the call does nothing and playing stays false.
			if (sourceId == -1) {
				return;
			}

			// load it appropriately
			if (this.bufferIds == null) {
				// Three buffers are generated once and reused on every play until dispose().
				this.bufferIds = BufferUtils.createIntBuffer(3);
				AL10.alGenBuffers(this.bufferIds);
				if (AL10.alGetError() != 0) {
					Logger.error("Unabe to allocate audio buffers.");
					return;
				}
			}

			// Looping at the source level is off. Looping is done by rewinding the stream in
			// fillBuffer.
			AL10.alSourcei(this.sourceId, AL10.AL_LOOPING, 0);
			// apply the current pan and the music volume from the settings to the source
			volume = Preferences.getFloat("audio.volume.music", 1f);
			if (!manager.disabled && sourceId != -1) {
				// Pan -1..1 maps onto a point on the X/Z plane: 0 gives (0,0,1), 1 gives (1,0,0)
				// and -1 gives (-1,0,0).
				AL10.alSource3f(sourceId, AL10.AL_POSITION, (float) Math.cos((pan - 1) * (float) Math.PI / 2), 0,
						(float) Math.sin((pan + 1) * (float) Math.PI / 2));
				AL10.alSourcef(sourceId, AL10.AL_GAIN, volume);
			}

			// Queues up to three buffers. A short stream may queue fewer.
			for (int i = 0; i < 3; i++) {
				int playBufferId = this.bufferIds.get(i);

				if (!fillBuffer(playBufferId)) {
					break;
				}
				
				AL10.alSourceQueueBuffers(this.sourceId, playBufferId);
			}
			if (AL10.alGetError() != 0) {
				// On an error the source goes back to the pool and the stream is rewound.
				stop();
				return;
			}
		}
		// start playing it
		AL10.alSourcePlay(this.sourceId);
		this.playing = true;
	}

	/**
	 * Stops the sound
	 */
	public final synchronized void stop() {
		if (manager.disabled) {
			return;
		}
		
		if (sourceId == -1) {
			return;
		}
		// Rewinds so the next play starts from the beginning.
		reset();
		manager.releaseSource(sourceId);
		sourceId = -1;
		playedTime = 0;
		playing = false;
	}

	/** @see com.a.sound.Playable#pause() */
	@Override
	public final synchronized void pause() {
		if (manager.disabled) {
			return;
		}
		
		if (sourceId != -1) {
			// The source is kept, so play() resumes from the same point.
			AL10.alSourcePause(sourceId);
		}
		playing = false;
	}

	/** @see com.a.sound.Playable#isPlaying() */
	@Override
	public final boolean isPlaying() {
		if (manager.disabled) {
			return false;
		}
		
		if (sourceId == -1) {
			return false;
		}

		return playing;
	}

	/** @see com.a.sound.Playable#setLooping(boolean) */
	@Override
	public final void setLooping(boolean looping) {
		this.looping = looping;
	}

	// ABSTRACT METHODS
	
	/**
	 * Attempt to read the number of bytes requested
	 * If the stream is finished, will return -1
	 * @param buffer The buffer to read into
	 * @return The number of bytes read, or -1 if none
	 */
	public abstract int read(byte[] buffer);

	/**
	 * Resets the stream back to the start
	 */
	public abstract void reset();

	/**
	 * Called periodically by updating thread, will update the streaming if playing. Play, stop,
	 * pause and dispose come from the game's thread, so each waits for the other to end.
	 */
	public final synchronized void update() {
		if (manager.disabled) {
			return;
		}
		if (sourceId == -1) {
			return;
		}

		// check if anything has been 'played through' fully and need data to be reloaded
		boolean reachedEnd = false;
		// Each finished buffer is unqueued, counted into playedTime, then refilled and queued
		// again.
		int processed = AL10.alGetSourcei(sourceId, AL10.AL_BUFFERS_PROCESSED);
		while (processed-- > 0) {
			int unqueuedBuffer = AL10.alSourceUnqueueBuffers(sourceId);
			if (unqueuedBuffer == AL10.AL_INVALID_VALUE) {
				break;
			}
			playedTime += timePerBuffer;
			// After the end is reached, the remaining processed buffers are unqueued without
			// refilling, so the queue drains.
			if (!reachedEnd) {
				// if we can fill the buffer requeue it, otherwise mark that we've hit the end (will stop it later)
				if (fillBuffer(unqueuedBuffer)) {
					AL10.alSourceQueueBuffers(sourceId, unqueuedBuffer);
				} else {
					reachedEnd = true;
				}
			}
		}
		// if we've hit the end, and no buffers are queued then need to rewind/end
		if (reachedEnd) {
			// The stream is stopped only once nothing is queued, so the last buffers finish
			// playing.
			if (AL10.alGetSourcei(sourceId, AL10.AL_BUFFERS_QUEUED) == 0) {
				stop();
			}
		}
		// if playing, make sure that we're not marked as stopped
		if (playing && AL10.alGetSourcei(sourceId, AL10.AL_SOURCE_STATE) != AL10.AL_PLAYING) {
			AL10.alSourcePlay(sourceId);
		}
	}

	/**
	 * Attempt to fill the buffer
	 * @param bufferId The id of the buffer to fill
	 * @return True if was able to fill at least one byte into the buffer
	 */
	private boolean fillBuffer(int bufferId) {
		byteBuffer.clear();
		int read = read(readBuffer);
		if (read <= 0) {
			if (looping) {
				// At the end of a looping stream it rewinds and reads again. A second empty read
				// means the stream is empty, which stops an endless loop.
				reset();
				playedTime = 0;
				read = read(readBuffer);
				if (read <= 0) {
					return false;
				}
			} else {
				return false;
			}
		}

		// Only the bytes actually read are uploaded.
		byteBuffer.put(readBuffer, 0, read).flip();
		AL10.alBufferData(bufferId, format, byteBuffer, sampleRate);

		return true;
	}

	/** @see com.a.sound.Playable#dispose() */
	@Override
	public final synchronized void dispose() {
		if (manager.disabled) {
			return;
		}

		// Closed and unlisted even if it never played or was stopped before.
		reset();
		manager.updatables.remove(this);
		if (this.bufferIds == null) {
			return;
		}
		if (this.sourceId != -1) {
			// releaseSource stops the source and detaches its buffers before they are deleted
			// below.
			manager.releaseSource(sourceId);
			sourceId = -1;
		}
		AL10.alDeleteBuffers(this.bufferIds);
		this.bufferIds = null;
		this.handle = null;
		this.disposed = true;
	}

	/** @see com.a.sound.Playable#isDisposed() */
	@Override
	public final boolean isDisposed() {
		return disposed;
	}
}
