package com.a.sound;

/**
 * Common playback controls for streamed audio; MusicStream implements them.
 */
public interface Playable {

	/** Play the sound/music for this stream */
	public void play();

	/** Stop the sound/music for this stream and rewind it */
	public void stop();

	/** Pause the sound/music for this stream */
	public void pause();

	/** True if the stream is playing */
	public boolean isPlaying();

	/**
	 * Enable/Disable looping of this stream
	 * @param looping True to set the stream to loop
	 */
	public void setLooping(boolean looping);

	/** Free up associated resources */
	public void dispose();

	/** Whether or not this stream is disposed */
	public boolean isDisposed();

}
