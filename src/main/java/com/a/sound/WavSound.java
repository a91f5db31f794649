/*
 * Sound effect that reads a WAV file's whole data section into memory and hands it to the buffer
 * with its format.
 */
package com.a.sound;

import com.game.engine.IoUtils;
import com.melbemex.implementation.Logger;

import java.io.File;
import java.io.IOException;

/** Sound effect loaded whole from a WAV file into memory */
public final class WavSound extends SoundBuffer {
	public WavSound(SoundManager manager, File file) {
		super(manager);
		if (manager.disabled) return;

		// Declared outside the try so the finally block can close the reader that was opened, also
		// when reading fails.
		WavReader wavReader = null;
		try {
			wavReader = new WavReader(file);
			loadData(IoUtils.readAllBytes(wavReader, wavReader.dataSize),
					wavReader.channels, wavReader.sampleRate);
		} catch (IOException e) {
			Logger.error("Error reading WAV file: " + file, e);
		} finally {
			IoUtils.closeQuietly(wavReader);
		}
	}
}
