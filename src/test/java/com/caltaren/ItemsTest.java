/*
 * Checks that a collected item is saved: a WigglePowerup is placed on the player in the showcase
 * level, and the test waits until it is destroyed or 50 frames pass. It then runs the save hook
 * directly and reads items.nifty back as a serialized Set that must contain the item's class.
 */
package com.caltaren;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.util.StreamWrapper;
import com.a.a.vector.Vector3;
import com.melbemex.actor.NewGame;
import com.melbemex.implementation.GameHarness;
import com.melbemex.powerups.WigglePowerup;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** ItemSpawner keeps the collected items in items.nifty in the base directory. */
class ItemsTest {

	@Test
	void collectedItemsAreSavedInTheBaseDirectory() throws Exception {
		// The file lives in the base directory that GameHarness.start() returns.
		File items = new File(GameHarness.start(), "items.nifty");
		WigglePowerup[] item = new WigglePowerup[1];
		NewGame.showcase((level, p, frame) -> {
			// Placed at the player's own position on frame 0, so it is picked up at once.
			if (frame == 0) level.addEntity(item[0] = new WigglePowerup(new Vector3().setFrom(p.getPosition())));
			return item[0].isDestroyed() || frame > 50;
		}, 60);
		// what the shutdown hook does when the game ends
		new SaveItemsHook().run();
		// Read through StreamWrapper.wrapInput before deserializing.
		try (ObjectInputStream in = new ObjectInputStream(StreamWrapper.wrapInput(new FileInputStream(items)))) {
			assertTrue(((Set) in.readObject()).contains(WigglePowerup.class));
		}
	}
}
