package com.a.sound;

import com.melbemex.implementation.Logger;

import de.jarnbjo.ogg.BasicStream;
import de.jarnbjo.ogg.EndOfOggStreamException;
import de.jarnbjo.ogg.LogicalOggStream;
import de.jarnbjo.ogg.OggPage;
import de.jarnbjo.vorbis.VorbisStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/** Decodes an Ogg Vorbis stream into 16-bit PCM in native byte order */
public final class OggDecoder implements Closeable {
	/** The Ogg stream being decoded */
	private final InputStream input;
	private VorbisStream vorbisStream;
	private int channels;
	private int sampleRate;
	/** Whether the stream has ended (or could not be read) */
	private boolean end;

	/**
	 * Reads the Vorbis headers of the stream. A stream that cannot be read is logged and
	 * decodes to nothing.
	 * @param input The Ogg Vorbis data
	 */
	public OggDecoder(InputStream input) {
		this.input = input;
		try {
			BasicStream oggStream = new InputOggStream(input);
			vorbisStream = new VorbisStream((LogicalOggStream) oggStream.getLogicalStreams().iterator().next());
			channels = vorbisStream.getIdentificationHeader().getChannels();
			sampleRate = vorbisStream.getIdentificationHeader().getSampleRate();
		} catch (IOException e) {
			Logger.error("Error reading Ogg Vorbis stream", e);
			end = true;
		}
	}

	/**
	 * Fills the buffer with decoded samples as far as the stream goes
	 * @param buffer The buffer to fill
	 * @return The number of bytes read, or -1 at the end of the stream
	 */
	public int read(byte[] buffer) {
		int total = 0;
		try {
			while (!end && total < buffer.length) {
				int read = vorbisStream.readPcm(buffer, total, buffer.length - total);
				if (read <= 0) {
					end = true;
				}
				total += Math.max(read, 0);
			}
		} catch (EndOfOggStreamException e) {
			end = true;
		} catch (IOException e) {
			Logger.error("Error decoding Ogg Vorbis stream", e);
			end = true;
		}
		// VorbisStream writes big-endian samples.
		if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
			for (int i = 0; i + 1 < total; i += 2) {
				byte high = buffer[i];
				buffer[i] = buffer[i + 1];
				buffer[i + 1] = high;
			}
		}
		return total == 0 && end ? -1 : total;
	}

	/** @return Whether the end of the stream was reached */
	public boolean atEnd() {
		return end;
	}

	/** @return The number of channels */
	public int getChannels() {
		return channels;
	}

	/** @return Samples per second */
	public int getSampleRate() {
		return sampleRate;
	}

	/** Closes the decoder and the stream it reads */
	@Override
	public void close() throws IOException {
		end = true;
		input.close();
	}

	/**
	 * The library's BasicStream reads its first page from the stream but never keeps the stream,
	 * so this one reads the later pages itself.
	 */
	private static final class InputOggStream extends BasicStream {
		private final InputStream source;
		private boolean firstRead;

		InputOggStream(InputStream source) throws IOException {
			super(source);
			this.source = source;
		}

		@Override
		public OggPage getOggPage(int index) throws IOException {
			if (!firstRead) {
				firstRead = true;
				return super.getOggPage(index);
			}
			return OggPage.create(source);
		}
	}
}
