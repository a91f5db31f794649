/*
 * Checks that building an ImageSprite from a file that does not exist throws UncheckedIOException,
 * with the constructor called inside a game harness run.
 */
package com.melbemex.implementation.render;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.melbemex.implementation.GameHarness;

import java.io.File;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.Test;

class ImageSpriteTest {

	@Test
	void aFileThatCannotBeReadMakesNoSprite() throws Exception {
		File missing = new File(GameHarness.base(), "sprites/no such sprite.png");
		GameHarness.run((level, frame) -> {
			assertThrows(UncheckedIOException.class, () -> new ImageSprite(missing));
			// The step returns true right after the assertion, so the harness run ends on its
			// first frame.
			return true;
		}, 30);
	}
}
