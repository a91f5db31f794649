package com.melbemex.entity.pickup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector3;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.melbemex.entity.pickup.kind.BonusOrb;
import com.melbemex.entity.pickup.kind.DynamicPickupCluster;
import com.melbemex.entity.pickup.kind.HealthPickup;
import com.melbemex.entity.pickup.kind.PortalPad;
import com.melbemex.implementation.GameHarness;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.levels.ObjectShowcaseLevel;
import com.melbemex.screens.ErrorScreen;
import com.melbemex.screens.LoadingScreen;
import com.melbemex.shots.Showcase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

/** Health, bits, pickup clusters and the portal pad, touched by the player. */
class PickupsTest {

	@Test
	void healthBitsAndClustersFeedThePlayer() throws Exception {
		List<String> seen = new ArrayList<>();
		PickupEntity[] item = new PickupEntity[1];
		Showcase.run((level, p, frame) -> {
			if (item[0] != null && !item[0].isDestroyed()) return frame > 200;
			Vector3 at = new Vector3().setFrom(p.getPosition());
			if (frame == 0) {
				// the first level of a run: bits count once
				ShapeGenerator.getCurrentGame().prepare();
				p.heal(-3);
				item[0] = new HealthPickup(at, 2);
			} else if (item[0] instanceof HealthPickup) {
				seen.add("health " + p.getHealth());
				item[0] = new BonusOrb(5, at);
			} else if (item[0] instanceof BonusOrb) {
				seen.add("score " + p.getScore());
				seen.add("mass " + p.getMass());
				item[0] = new DynamicPickupCluster(at, 1, 2, 50, 16);
			} else {
				seen.add("max " + p.getMaxHealth() + " health " + p.getHealth() + " score " + p.getScore() + " mass " + p.getMass());
				return true;
			}
			level.addEntity(item[0]);
			return false;
		}, 60);
		float mass = Float.parseFloat(seen.get(2).split(" ")[1]);
		assertEquals(List.of("health 4.0", "score 5", seen.get(2), "max 7.0 health 5.0 score 21 mass " + (mass + 50)), seen);
	}

	/** Touches a portal pad in the showcase with the given score; returns the screens that follow. */
	static List<Class<?>> portal(int score, Predicate<Stage> last) throws Exception {
		List<Class<?>> screens = new ArrayList<>();
		GameHarness.run((level, frame) -> {
			if (frame == 0) {
				ShapeGenerator.generateGame();
				GameLoop.getInstance().setPendingLevel(ObjectShowcaseLevel.factory);
				return false;
			}
			if (screens.isEmpty() || screens.get(screens.size() - 1) != level.getClass()) screens.add(level.getClass());
			if (level instanceof ObjectShowcaseLevel && frame == 2) {
				GameScene scene = (GameScene) level;
				scene.getWorld().addScore(score);
				scene.addEntity(new PortalPad(scene.getWorld().getPosition()));
			}
			if (!last.test(level) && frame < 300) return false;
			// the level reached has its own portal pad
			if (level instanceof GameScene) screens.add(Showcase.all(level, PortalPad.class).isEmpty() ? null : PortalPad.class);
			GameLoop.getInstance().popLevel();
			return true;
		}, 60);
		return screens;
	}

	@Test
	void portalPadLeadsToTheNextLevelOrTheEnd() throws Exception {
		List<Class<?>> next = portal(0, l -> l instanceof GameScene && !(l instanceof ObjectShowcaseLevel));
		assertEquals(List.of(ObjectShowcaseLevel.class, LoadingScreen.class, GameScene.class, PortalPad.class),
				next.subList(next.size() - 4, next.size()));
		List<Class<?>> end = portal(65535, l -> l instanceof ErrorScreen);
		assertEquals(List.of(ObjectShowcaseLevel.class, ErrorScreen.class), end.subList(end.size() - 2, end.size()));
	}
}
