package com.melbemex.implementation.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class KeyMappingTest {

	@Test
	void savedBindingsAreReadBackFromKeymappingNiftyAndResetRestoresTheDefaults() throws Exception {
		File previous = AssetManager.getBaseDirectory();
		File base = Files.createTempDirectory("nifty-keys").toFile();
		AssetManager.setBaseDirectory(base.getPath());
		try {
			KeyboardMouseInput input = new KeyboardMouseInput();
			assertEquals(KeyAction.UP, input.getKeyMappings().get(Keyboard.KEY_W));
			input.bindKey(Keyboard.KEY_J, KeyAction.ACTION);
			input.saveKeyMappings();
			assertTrue(new File(base, "keymapping.nifty").isFile());
			assertEquals(KeyAction.ACTION, new KeyboardMouseInput().getKeyMappings().get(Keyboard.KEY_J));

			input.resetKeyMappings();
			input.saveKeyMappings();
			assertEquals(null, new KeyboardMouseInput().getKeyMappings().get(Keyboard.KEY_J));
		} finally {
			AssetManager.setBaseDirectory(previous.getPath());
		}
	}
}
