package com.melbemex.creature;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.game.engine.GameScene;
import com.game.engine.Kinematic;
import com.game.engine.Stage;
import com.game.engine.particles.FadingSprite;
import com.melbemex.actor.NewGame;
import com.melbemex.actor.Player;
import com.melbemex.actor.Species;
import com.melbemex.actor.spawn.LevelActor;
import com.melbemex.drop.DropItem;
import com.melbemex.effects.Drop;
import com.melbemex.entity.pickup.kind.DynamicPickupCluster;
import com.melbemex.entity.pickup.kind.HealthPickup;
import com.melbemex.game.model.gene.aiming.RangeAimingGene;
import com.melbemex.game.model.gene.color.CombineableColorGene;
import com.melbemex.game.model.gene.destruction.HeavyDestructionGene;
import com.melbemex.gene.GeneType;
import com.melbemex.gene.HealthGene;
import com.melbemex.gene.LevelOfDetailGene;
import com.melbemex.gene.SizeGene;
import com.melbemex.gene.SpeedGene;
import com.melbemex.gene.TypeGene;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.scene.result.PlayerTargetProvider;
import com.melbemex.shots.Projectile;
import com.melbemex.targeting.TargetSelectorBase;
import com.melbemex.weapon.UpgradableWeapon;

import gnu.trove.map.hash.TObjectFloatHashMap;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Enemies built from their genes in a generated level, near the player. */
class EnemiesTest {

	/**
	 * A species with the genes ShapeGenerator.generateGame gives, the given movement gene and body
	 * type (GeneType), aiming
	 * at its target, the weapon of its first Fortress and Citadel species, and a health drop
	 * stacked to certainty.
	 */
	private static Species species(Consumer<Genome> movement, int type) {
		Genome g = new Genome();
		new CombineableColorGene(g, new ColorF(0.6f, 0.2f, 0.2f), new ColorF(0.7f, 0.3f, 0.2f), new ColorF(0.9f, 0.4f, 0.3f));
		new HealthGene(g, 5);
		new SizeGene(g, 60, 60);
		new LevelOfDetailGene(g, 3);
		new SpeedGene(g, 100);
		new TypeGene(g, type);
		movement.accept(g);
		new TargetSelectorBase(g, () -> new PlayerTargetProvider());
		new RangeAimingGene(g);
		new UpgradableWeapon(g, 1);
		new DropItem(g, () -> {
			Drop drop = new Drop();
			for (int i = 0; i < 100; i++) drop.stack();
			return drop;
		});
		new HeavyDestructionGene(g);
		return new Species(g);
	}

	private static Player player(Stage level) {
		return ((GameScene) level).getPlayer();
	}

	/** Whether the level holds an entity of the type within 100 units of the point. */
	private static boolean near(Stage level, Class<?> type, Vector2 point) {
		return GameHarness.all(level, type).stream().anyMatch(o -> Vector3.distance(((Kinematic) o).getPosition(), point) < 100);
	}

	@Test
	void eachMovementGeneMovesItsEnemy() throws Exception {
		List<Consumer<Genome>> genes = List.of(Fortress::new, Citadel::new, Hunter::new, Sniper::new,
				Orbiter::new, Scout::new, Turret::new, Guardian::new, Lancer::new, Warrior::new, Swarm::new, Brute::new);
		LevelActor[] enemy = new LevelActor[1];
		Vector3 start = new Vector3();
		float[] since = new float[1];
		int[] gene = {-1};
		Vector3 middle = new Vector3();
		NewGame.playAlone((level, frame) -> {
			Player p = player(level);
			p.heal(5);
			if (frame == 0) middle.setFrom(p.getPosition());
			// each enemy in turn gets a second
			if (gene[0] >= 0 && level.getTimeElapsed() - since[0] > 1) {
				float moved = Vector3.distance(start, enemy[0].getPosition());
				String name = enemy[0].getSpecies().toString();
				if (gene[0] == 0) assertEquals(0, moved, 0.01f, "stands: " + name);
				else assertTrue(moved > 10, "moves: " + name);
				enemy[0].tryDestroy();
			} else if (gene[0] >= 0) {
				return false;
			}
			if (++gene[0] == genes.size()) return true;
			// each from the same free spot, the first room's middle (the generator keeps it and the
			// cross between the passages free), with room to flee or chase the player 120 above
			p.setPosition(middle.getX(), middle.getY() + 120);
			p.setVelocity(0, 0);
			start.setFrom(middle);
			enemy[0] = new LevelActor(start.copy(), species(genes.get(gene[0]), GeneType.TYPE_DEFAULT));
			level.addEntity(enemy[0]);
			since[0] = level.getTimeElapsed();
			return false;
		}, 120);
	}

	@Test
	void aimsAndFiresItsWeaponAtThePlayer() throws Exception {
		LevelActor[] enemy = new LevelActor[1];
		NewGame.playAlone((level, frame) -> {
			Player p = player(level);
			p.heal(5);
			if (frame == 0) {
				enemy[0] = new LevelActor(new Vector3(p.getPosition()).addXY(0, -150), species(Fortress::new, GeneType.TYPE_DEFAULT));
				level.addEntity(enemy[0]);
			}
			boolean fired = false;
			for (Projectile o : GameHarness.all(level, Projectile.class)) {
				if (o.getWeapon() == enemy[0].getWeapon()) {
					// the first volley is one shot down at the player
					Vector2 v = o.getVelocity();
					assertTrue(v.getY() > 0 && Math.abs(v.getX()) < v.getY() / 4, "towards the player: " + v);
					fired = true;
				}
			}
			assertTrue(level.getTimeElapsed() < 10, "no shot");
			return fired;
		}, 60);
	}

	/** A model body and a swarm body each die with their effect. */
	@ParameterizedTest
	@ValueSource(ints = {GeneType.TYPE_DEFAULT, GeneType.TYPE_SWARMLING})
	void diesOfThePlayersShotsWithItsEffectAndDrops(int type) throws Exception {
		float kills = (float) AchievementRegistry.getStat(ProgressToken.killedEnemies).getSum();
		LevelActor[] enemy = new LevelActor[1];
		boolean[] seen = new boolean[4];
		// only the player's shots hit it, and they kill nothing else
		NewGame.playAlone((level, frame) -> {
			Player p = player(level);
			p.heal(5);
			if (frame == 0) {
				enemy[0] = new LevelActor(new Vector3(p.getPosition()).addXY(120, 0), species(Fortress::new, type));
				level.addEntity(enemy[0]);
				GameHarness.key(KeyAction.RIGHT1, 1f);
				return false;
			}
			Vector2 at = enemy[0].getPosition();
			// the player walks at it against the recoil while firing, and stops short of it
			GameHarness.key(KeyAction.RIGHT, at.getX() - p.getPosition().getX() > 80 ? 1f : 0f);
			seen[0] |= enemy[0].getHealth() < enemy[0].getMaxHealth();
			seen[1] |= near(level, DynamicPickupCluster.class, at);
			seen[2] |= near(level, HealthPickup.class, at);
			seen[3] |= near(level, FadingSprite.class, at);
			assertTrue(level.getTimeElapsed() < 30, "still alive: " + enemy[0].getHealth());
			if (!enemy[0].isDestroyed()) return false;
			assertTrue(seen[0] && seen[1] && seen[2] && seen[3], "hit, bits, health, death effect: "
					+ java.util.Arrays.toString(seen));
			assertEquals(kills + 1, AchievementRegistry.getStat(ProgressToken.killedEnemies).getSum());
			return true;
		}, 60);
	}

	/** A turret gene and its copy each hold its two spawners once, however often it mutates. */
	@Test
	void aTurretAndItsCopyHoldTwoSpawners() throws Exception {
		Turret turret = new Turret(new Genome());
		for (int i = 0; i < 3; i++) turret.mutate(new Random(i));
		Field weights = Gene.class.getDeclaredField("weights");
		weights.setAccessible(true);
		assertEquals(2, ((TObjectFloatHashMap) weights.get(turret)).size());
		assertEquals(2, ((TObjectFloatHashMap) weights.get(turret.copyInto(new Genome()))).size());
	}

	@Test
	void colourGenesCollapseIntoTheirAverage() {
		Genome g = new Genome();
		CombineableColorGene first = new CombineableColorGene(g, new ColorF(0.2f, 0.4f, 0.6f), ColorF.RED, ColorF.RED);
		new CombineableColorGene(g, new ColorF(0.4f, 0.2f, 0.2f), ColorF.BLUE, ColorF.BLUE);
		g.collapse(Trait.COLOR);
		assertArrayEquals(new float[] {0.3f, 0.3f, 0.4f, 1}, ((ColorF) first.getPrimaryColor()).toArray(), 1e-6f);
		assertArrayEquals(new float[] {0.5f, 0, 0.5f, 1}, ((ColorF) first.getSecondaryColor()).toArray(), 1e-6f);
	}
}
