package com.a.sound;

import com.game.engine.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** Sound generated from a ogg file (fully loaded into memory) */
public final class OggSound extends SoundBuffer {
	/**
	 * Constructs the sound by loading data from a file
	 * @param manager The sound manager associated with this effect
	 * @param file The sound file
	 * @throws FileNotFoundException Thrown if the file cannot be loaded
	 */
	public OggSound(SoundManager manager, File file) throws FileNotFoundException {
		this(manager, new FileInputStream(file));
	}

	/**
	 * Constructs the sound by loading data from a stream
	 * @param manager The sound manager associated with this effect
	 * @param inputStream Stream to read the ogg data from
	 */
	private OggSound(SoundManager manager, InputStream inputStream) {
		super(manager);
		if (manager.disabled) {
			return;
		}

		OggDecoder decoder = null;
		try {
			decoder = new OggDecoder(inputStream);

			// The whole file is decoded into memory in 2048-byte chunks.
			ByteArrayOutputStream byteArray = new ByteArrayOutputStream(4096);
			byte[] buffer = new byte[2048];
			int read;
			// Reading ends when the decoder reports its end or a read returns -1.
			while (!decoder.atEnd() && (read = decoder.read(buffer)) != -1) {
				byteArray.write(buffer, 0, read);
			}

			// loadData drops any trailing partial sample frame.
			loadData(byteArray.toByteArray(), decoder.getChannels(), decoder.getSampleRate());
		} finally {
			// The decoder, and with it the file stream, is closed even when decoding throws.
			IoUtils.close(decoder);
		}
	}
}
