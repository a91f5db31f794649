package com.a.sound;

import com.melbemex.implementation.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads the samples of a RIFF/WAVE file, after reading its format from the header */
public final class WavReader extends InputStream {
	/** Number of channels */
	public int channels;
	/** Samples per second */
	public int sampleRate;
	/** Size in bytes of the sample data */
	public int dataSize;
	/** The file stream, positioned in the sample data once the header is read */
	private final DataInputStream in;
	/** Bytes of sample data not yet read */
	private int remaining;

	/**
	 * Opens the file and reads its header up to the sample data. A malformed header is logged
	 * and leaves no data to read.
	 * @param file The WAV file
	 * @throws FileNotFoundException If the file cannot be opened
	 */
	public WavReader(File file) throws FileNotFoundException {
		in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			if (readInt() != 0x46464952 /* RIFF */) throw new IOException("Not a RIFF file: " + file);
			readInt();
			if (readInt() != 0x45564157 /* WAVE */) throw new IOException("Not a WAVE file: " + file);
			while (true) {
				int id = readInt();
				int size = readInt();
				if (id == 0x61746164 /* data */) {
					dataSize = remaining = size;
					return;
				}
				if (id == 0x20746d66 /* fmt  */) {
					readShort();
					channels = readShort();
					sampleRate = readInt();
					size -= 8;
				}
				// Chunks are padded to an even size.
				in.skipBytes(size + (size & 1));
			}
		} catch (IOException e) {
			Logger.error("Error reading WAV header: " + file, e);
		}
	}

	/** Reads a little-endian int; chunk ids are compared as such */
	private int readInt() throws IOException {
		return Integer.reverseBytes(in.readInt());
	}

	private int readShort() throws IOException {
		return Short.reverseBytes(in.readShort()) & 0xFFFF;
	}

	@Override
	public int read() throws IOException {
		if (remaining <= 0) return -1;
		int b = in.read();
		if (b >= 0) remaining--;
		return b;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (remaining <= 0) return -1;
		int read = in.read(buffer, offset, Math.min(length, remaining));
		if (read > 0) remaining -= read;
		return read;
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
