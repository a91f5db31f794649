package com.a.sound;

import com.game.engine.IoUtils;
import com.melbemex.implementation.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/** Music stream that plays from an Ogg Vorbis file */
public final class OggStream extends MusicStream {
	/** The decoder for this stream */
	private OggDecoder decoder;

	// CONSTRUCTOR
	
	/**
	 * Constructs the music stream, reading from the given file when played
	 * @param manager The sound manager associated with this stream
	 * @param file The ogg file to stream from
	 * @throws FileNotFoundException If the ogg file cannot be found
	 */
	public OggStream(SoundManager manager, File file) throws FileNotFoundException {
		super(manager, file);
		// With no audio system, no decoder is opened and the format stays unset.
		if (manager.disabled) {
			return;
		}
		
		// The file is opened here so the channels and sample rate are known before the first play.
		decoder = new OggDecoder(new FileInputStream(file));
		
		setFormat(decoder.getChannels(), decoder.getSampleRate());
	}

	// OVERRIDDEN METHODS
	
	/** @see com.a.sound.MusicStream#read(byte[]) */
	@Override
	public final int read(byte[] buffer) {
		// reset() leaves the decoder null, so the next read reopens the file from its start and
		// sets the format again.
		if (decoder == null) {
			try {
				decoder = new OggDecoder(new FileInputStream(this.file));
			} catch (FileNotFoundException e) {
				Logger.error(e);
			}
			setFormat(decoder.getChannels(), decoder.getSampleRate());
		}
		return decoder.read(buffer);
	}

	/** @see com.a.sound.MusicStream#reset() */
	@Override
	public final void reset() {
		// Closing and nulling the decoder makes the next read() start over from the beginning of
		// the file.
		IoUtils.close(decoder);
		decoder = null;
	}
}
