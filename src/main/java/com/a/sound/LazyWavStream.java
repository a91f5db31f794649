/*
 * Music stream that reads WAV data on demand rather than loading it all. The constructor opens the
 * file to set the channel count and sample rate. reset closes the reader, and the next read
 * reopens the file and starts again from its beginning.
 */
package com.a.sound;

import com.game.engine.IoUtils;
import com.melbemex.implementation.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Streams from the WAV source as requested */
public final class LazyWavStream extends MusicStream {
	private WavReader wavReader;

	public LazyWavStream(SoundManager manager, File file) {
		super(manager, file);
		try {
			wavReader = new WavReader(file);
		} catch (FileNotFoundException e) {
			// A missing file leaves the format unset, and every read of it returns -1.
			Logger.error(e);
			return;
		}
		// When sound is disabled, the reader stays open but the format is not set.
		if (manager.disabled) return;

		setFormat(wavReader.channels, wavReader.sampleRate);
	}

	@Override public final int read(byte[] target) {
		if (wavReader == null) {
			try {
				wavReader = new WavReader(file);
			} catch (FileNotFoundException e) {
				Logger.error(e);
				return -1;
			}
			setFormat(wavReader.channels, wavReader.sampleRate);
		}
		try {
			return wavReader.read(target);
		} catch (IOException e) {
			Logger.error("Error reading WAV file: " + file, e);
			return -1;
		}
	}

	@Override public final void reset() {
		IoUtils.closeQuietly(wavReader);
		wavReader = null;
	}
}
