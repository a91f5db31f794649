/*
 * Places one pickup at a time under the player in the showcase level, and once the player has
 * taken it records health, score or speed before placing the next one. Health comes first, then a
 * BonusOrb, then a DynamicPickupCluster, and the recorded strings are compared in one assertion
 * after the script ends.
 */
package com.melbemex.entity.pickup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.a.a.vector.Vector3;
import com.melbemex.actor.NewGame;
import com.melbemex.entity.pickup.kind.BonusOrb;
import com.melbemex.entity.pickup.kind.DynamicPickupCluster;
import com.melbemex.entity.pickup.kind.HealthPickup;
import com.melbemex.level.ShapeGenerator;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Health, bits and pickup clusters, touched by the player (the portal pad: LevelGeneratorTest and
 * HallOfFameTest).
 */
class PickupsTest {

	@Test
	void healthBitsAndClustersFeedThePlayer() throws Exception {
		List<String> seen = new ArrayList<>();
		PickupEntity[] item = new PickupEntity[1];
		NewGame.showcase((level, p, frame) -> {
			// While the current pickup is still lying there the script waits; after frame 200 it
			// ends, and the missing entries then fail the final comparison.
			if (item[0] != null && !item[0].isDestroyed()) return frame > 200;
			Vector3 at = new Vector3().setFrom(p.getPosition());
			if (frame == 0) {
				// the first level of a run: bits count once
				ShapeGenerator.getCurrentGame().prepare();
				// The health pickup of 2 then brings health to 4.0.
				p.heal(-3);
				item[0] = new HealthPickup(at, 2);
			} else if (item[0] instanceof HealthPickup) {
				seen.add("health " + p.getHealth());
				item[0] = new BonusOrb(5, at);
			} else if (item[0] instanceof BonusOrb) {
				seen.add("score " + p.getScore());
				seen.add("mass " + p.getSpeed());
				item[0] = new DynamicPickupCluster(at, 1, 2, 50, 16);
			} else {
				seen.add("max " + p.getMaxHealth() + " health " + p.getHealth() + " score " + p.getScore() + " mass " + p.getSpeed());
				return true;
			}
			level.addEntity(item[0]);
			return false;
		}, 60);
		// Speed has no fixed starting value, so it is read back from the third entry, and the
		// cluster must add exactly 50 to it.
		float mass = Float.parseFloat(seen.get(2).split(" ")[1]);
		assertEquals(List.of("health 4.0", "score 5", seen.get(2), "max 7.0 health 5.0 score 21 mass " + (mass + 50)), seen);
	}
}
