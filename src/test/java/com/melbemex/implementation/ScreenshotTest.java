/*
 * Presses the screenshot key for one frame, then waits for a new file in DebugFlags.WORK_DIR named
 * with digits only and ending in .png. It checks that the name is a millisecond time inside the
 * test's run and that the image has the screen's size.
 */
package com.melbemex.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.util.DebugFlags;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ScreenshotTest {

	private static Set<String> pngs() {
		return new HashSet<>(Arrays.asList(DebugFlags.WORK_DIR.list((dir, name) -> name.matches("\\d+\\.png"))));
	}

	@Test
	void f2WritesThePictureOfTheScreenAsMillisPng() throws Exception {
		GameHarness.start();
		Set<String> before = pngs();
		long start = System.currentTimeMillis();
		GameHarness.run((level, frame) -> {
			// Pressed at frame 0 and released at frame 1, giving exactly one press.
			GameHarness.key(KeyAction.SCREENSHOT, frame == 0 ? 1f : 0f);
			return frame == 1;
		}, 30);
		Set<String> added = pngs();
		// The file may appear after the script ends, so the directory is polled for up to 50 * 100
		// ms, or 5 seconds.
		for (int i = 0; i < 50 && added.size() == before.size(); i++, added = pngs()) Thread.sleep(100);
		added.removeAll(before);
		assertEquals(1, added.size());
		File file = new File(DebugFlags.WORK_DIR, added.iterator().next());
		try {
			long millis = Long.parseLong(file.getName().replace(".png", ""));
			assertTrue(millis >= start && millis <= System.currentTimeMillis());
			BufferedImage image = null;
			// A file that is still being written fails to read, so the read is retried for up to 5
			// seconds.
			for (int i = 0; i < 50 && image == null; i++) {
				try {
					image = ImageIO.read(file);
				} catch (Exception stillWriting) {
					Thread.sleep(100);
				}
			}
			assertEquals(DisplayManager.getScreenWidth(), image.getWidth());
			assertEquals(DisplayManager.getScreenHeight(), image.getHeight());
		} finally {
			// The file is deleted so that later runs compare against the same set of files.
			file.delete();
		}
	}
}
