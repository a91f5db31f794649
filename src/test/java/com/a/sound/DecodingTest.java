/*
 * Tests the sound decoders. Every .ogg file under assets/audio is read through OggDecoder to its
 * end. A WAV file built by hand in a temporary directory must report its format and return exactly
 * its sample bytes. The ogg test resolves its folder against the working directory, so it needs
 * the asset folder there.
 */
package com.a.sound;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DecodingTest {

	@Test
	void everyOggFileOfTheGameDecodesToPcm() throws Exception {
		List<Path> files;
		try (Stream<Path> walk = Files.walk(Path.of("assets/audio"))) {
			files = walk.filter(p -> p.toString().endsWith(".ogg")).collect(Collectors.toList());
		}
		// Fails when the walk found no files, so a wrong working directory cannot pass unnoticed.
		assertFalse(files.isEmpty());
		for (Path file : files) {
			OggDecoder decoder = new OggDecoder(new FileInputStream(file.toFile()));
			ByteArrayOutputStream pcm = new ByteArrayOutputStream();
			byte[] buffer = new byte[2048];
			int read;
			// read returns -1 at the end of the stream. Each chunk of up to 2048 bytes is copied
			// into the PCM buffer.
			while ((read = decoder.read(buffer)) != -1) {
				pcm.write(buffer, 0, read);
			}
			decoder.close();
			assertTrue(decoder.atEnd());
			assertTrue(decoder.getChannels() == 1 || decoder.getChannels() == 2, file.toString());
			assertTrue(decoder.getSampleRate() > 0, file.toString());
			// Whole 16-bit sample frames.
			assertTrue(pcm.size() > 0 && pcm.size() % (2 * decoder.getChannels()) == 0, file.toString());
		}
	}

	@Test
	void aWavFileYieldsItsFormatAndExactlyItsSamples(@TempDir Path dir) throws Exception {
		byte[] samples = {1, 2, 3, 4, 5, 6, 7, 8};
		// WAV fields are little-endian. The 80-byte buffer is larger than needed, and only the
		// part up to its position is written to the file.
		ByteBuffer wav = ByteBuffer.allocate(80).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(0).put("WAVE".getBytes());
		// A chunk of odd size before the format is skipped with its pad byte.
		wav.put("LIST".getBytes()).putInt(3).put(new byte[4]);
		// PCM format 1, 2 channels at 44100 Hz, a byte rate of 44100 × 4, and a block of 4 bytes
		// for two 16-bit channels.
		wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2).putInt(44100)
				.putInt(44100 * 4).putShort((short) 4).putShort((short) 16);
		// The two bytes after the declared data size must not appear in what the reader returns.
		wav.put("data".getBytes()).putInt(samples.length).put(samples).put(new byte[] {9, 9});
		File file = dir.resolve("sound.wav").toFile();
		Files.write(file.toPath(), java.util.Arrays.copyOf(wav.array(), wav.position()));
		try (WavReader reader = new WavReader(file)) {
			assertEquals(2, reader.channels);
			assertEquals(44100, reader.sampleRate);
			assertEquals(samples.length, reader.dataSize);
			assertArrayEquals(samples, reader.readAllBytes());
		}
	}
}
