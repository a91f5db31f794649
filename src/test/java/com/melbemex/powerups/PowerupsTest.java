/*
 * Tests powerups in the showcase level through NewGame.showcase, which calls each step with the
 * level, the player and a frame count. The helpers place a pickup on the player, wait for it to be
 * destroyed as the sign it was taken, then hold the fire key and read the player or the shots.
 * Each wait has a frame limit that ends the run early, so the assertions afterwards report what
 * went wrong. The player's shots are told apart from others by comparing their weapon with the
 * player's current weapon.
 */
package com.melbemex.powerups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector3;
import com.caltaren.ItemSpawner;
import com.melbemex.actor.NewGame;
import com.melbemex.actor.Player;
import com.melbemex.actor.spawn.LevelActor;
import com.melbemex.effect.status.ChargeEffect;
import com.melbemex.effect.status.FreezeEffect;
import com.melbemex.effects.Drop;
import com.melbemex.entity.pickup.PickupEntity;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.hud.FloatingLabel;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.shots.AbstractWeapon;
import com.game.engine.GameScene;
import com.melbemex.shots.AlternatingWeapon;
import com.melbemex.shots.Explosion;
import com.melbemex.shots.Projectile;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** Powerups picked up by the player in the showcase level. */
class PowerupsTest {

	/**
	 * A new vector set from the position, so a pickup placed there gets its own vector rather than
	 * the player's.
	 */
	static Vector3 at(Player p) {
		return new Vector3().setFrom(p.getPosition());
	}

	@Test
	void everySpawnablePowerupIsCollectedAndNamed() throws Exception {
		List<String> missed = new ArrayList<>();
		int[] count = {0};
		PickupEntity[] item = new PickupEntity[1];
		int[] upgrades = {0}, listeners = {0};
		float[] start = {0};
		// Each pass spawns one pooled item on the player and waits for it to be taken; after 30
		// pickups the step keeps firing for one second.
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				// Resetting and then refreshing makes the first draw come from a full pool.
				ItemSpawner.resetPool();
				ItemSpawner.refreshSpawnable();
			}
			if (item[0] != null) {
				// An item not taken within 600 frames ends the run, leaving the count short of 30.
				if (!item[0].isDestroyed()) return frame > 600;
				WeaponPickupEntity w = (WeaponPickupEntity) item[0];
				// A pickup is missed if it has no name, is not among the player's modifiers, or no
				// FloatingLabel is on the grid.
				if (w.getName().isEmpty() || !p.getModifiers().contains(w) || level.getGrid().getList().stream()
						.noneMatch(l -> l instanceof FloatingLabel)) missed.add(w.getClass().getSimpleName());
				item[0] = null;
				if (++count[0] == 30) ItemSpawner.resetPool();
			}
			if (count[0] == 30) {
				// then every shot carries one upgrade from each of the 23 that give one
				GameHarness.key(KeyAction.RIGHT1, 1f);
				for (Projectile s : GameHarness.all(level, Projectile.class))
					if (s.getWeapon() == p.getWeapon()) upgrades[0] = Math.max(upgrades[0], s.getUpgrades().size());
				listeners[0] = p.listeners.size();
				// start is stamped on every frame before the count reaches 30, so this waits one
				// second of game time from the last pickup.
				return level.getTimeElapsed() > start[0] + 1;
			}
			start[0] = level.getTimeElapsed();
			item[0] = ItemSpawner.spawnItem();
			item[0].setPosition(p.getPosition());
			level.addEntity(item[0]);
			return false;
		}, 120);
		assertEquals(30, count[0]);
		assertEquals(List.of(), missed);
		assertEquals(23, listeners[0]);
		assertEquals(23, upgrades[0]);
	}

	/**
	 * Picks the powerup up with an alternating gun (damage 1, speed 200, reload 0.4, size 8), then
	 * fires twice: {damage, speed, reload, size} of the first shot, damage of the second.
	 */
	static float[] shotsAfter(Function<Vector3, WeaponPickupEntity> powerup) throws Exception {
		// Slots: damage, speed and reload of the first shot, its size, then the second shot's
		// damage; seen[0] still at 0 marks the first shot as unmeasured.
		float[] seen = new float[5];
		List<Projectile> shots = new ArrayList<>();
		WeaponPickupEntity[] item = new WeaponPickupEntity[1];
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				p.setWeapon(new AlternatingWeapon());
				level.addEntity(item[0] = powerup.apply(at(p)));
				return false;
			}
			// Waits up to 50 frames for the pickup; after it, the fire key is held on every frame.
			if (!item[0].isDestroyed()) return frame > 50;
			GameHarness.key(KeyAction.RIGHT1, 1f);
			for (Projectile s : GameHarness.all(level, Projectile.class))
				if (s.getWeapon() == p.getWeapon() && !shots.contains(s)) shots.add(s);
			if (shots.size() == 1 && seen[0] == 0) {
				Projectile s = shots.get(0);
				seen[0] = s.getDamage();
				seen[1] = s.getVelocity().length();
				seen[2] = ((AbstractWeapon) p.getWeapon()).getReloadTime(s);
			}
			// After frame 100 without a second shot the run ends with size and second damage still
			// 0, and assertShots reports them.
			if (shots.size() < 2) return frame > 100;
			// the size is set by the shot's first update
			seen[3] = shots.get(0).getSize();
			seen[4] = shots.get(1).getDamage();
			return true;
		}, 60);
		return seen;
	}

	static void assertShots(float damage, float speed, float reload, float size, float[] seen) {
		assertEquals(damage, seen[0], 0.01f, "damage");
		assertEquals(speed, seen[1], 0.5f, "speed");
		assertEquals(reload, seen[2], 0.01f, "reload");
		assertEquals(size, seen[3], 0.01f, "size");
		assertEquals(damage, seen[4], 0.01f, "damage of the next shot");
	}

	@Test
	void damagePowerupsStrengthenEveryLaterShot() throws Exception {
		// Measured against the base gun {1, 200, 0.4, 8}: OrangePill gives damage 2.2 and size 8 ×
		// 1.2 = 9.6, and Zip gives more damage and size but less speed and a longer reload.
		assertShots(1.5f, 200, 0.4f, 8, shotsAfter(YellowPillPowerup::new));
		assertShots(2.2f, 200, 0.4f, 9.6f, shotsAfter(OrangePillPowerup::new));
		assertShots(1.2f, 200, 0.4f, 8, shotsAfter(QuantizationPowerup::new));
		assertShots(1.25f, 200, 0.4f, 8, shotsAfter(HourglassPowerup::new));
		assertShots(3, 160, 1, 12, shotsAfter(ZipPowerup::new));
	}

	@Test
	void speedAndReloadPowerupsChangeEveryLaterShot() throws Exception {
		// Overclock's 0.24 s reload is 0.4 × 0.6, Overdrive gives speed 300 and half the reload,
		// and EasyTarget doubles size to 16.
		assertShots(1, 400, 0.4f, 8, shotsAfter(BulletTimePowerup::new));
		assertShots(1, 400, 0.24f, 8, shotsAfter(OverclockPowerup::new));
		assertShots(1, 300, 0.2f, 8, shotsAfter(OverdrivePowerup::new));
		assertShots(1, 260, 0.4f, 8, shotsAfter(KnockbackPowerup::new));
		assertShots(1, 200, 0.4f, 16, shotsAfter(EasyTargetPowerup::new));
	}

	/** Collects the pickups one after another, each placed on the player; check runs after each. */
	static void collect(List<Function<Vector3, WeaponPickupEntity>> pickups, Checks check) throws Exception {
		int[] n = {0};
		PickupEntity[] item = new PickupEntity[1];
		NewGame.showcase((level, p, frame) -> {
			if (item[0] != null && !item[0].isDestroyed()) return frame > 300;
			// check.after gets the index of the pickup just taken, before the next one is placed.
			if (item[0] != null) check.after(n[0]++, p);
			if (n[0] == pickups.size()) return true;
			level.addEntity(item[0] = pickups.get(n[0]).apply(at(p)));
			return false;
		}, 60);
		// Fewer checks than pickups means one was not taken within 300 frames.
		assertEquals(pickups.size(), n[0]);
	}

	interface Checks {
		void after(int pickup, Player p);
	}

	@Test
	void playerPowerupsChangeThePlayer() throws Exception {
		float[] before = new float[3];
		collect(List.of(RedPillPowerup::new, BluePillPowerup::new, EatMePowerup::new, DrinkMePowerup::new,
				DrinkMePowerup::new, OverclockPowerup::new, LubricantPowerup::new, BananaPowerup::new), (i, p) -> {
			switch (i) {
			// A max health of 7 after +2 implies a start of 5; adding 21 to the score here lets
			// the blue pill's doubling show as 42.
			case 0: // +2 max health, healed by 2
				assertEquals(7, p.getMaxHealth(), 1e-4f);
				assertEquals(7, p.getHealth(), 1e-4f);
				p.addScore(21);
				break;
			case 1: // score doubled
				assertEquals(42, p.getScore());
				before[0] = p.width;
				break;
			case 2: // grown by a quarter
				assertEquals(before[0] * 1.25f, p.width, 1e-3f);
				assertEquals(7 * 1.25f, p.getMaxHealth(), 1e-3f);
				break;
			case 3: // drinking cancels eating
				assertEquals(before[0], p.width, 1e-3f);
				break;
			case 4: // then shrinks
				assertEquals(before[0] * 0.8f, p.width, 1e-3f);
				before[1] = p.getSpeed();
				break;
			case 5: // +300 speed while the state lasts
				assertEquals(before[1] + 300, p.getSpeed(), 1e-2f);
				break;
			case 6: // status pulse: +100 speed
				assertEquals(before[1] + 400, p.getSpeed(), 1e-2f);
				before[2] = p.width;
				break;
			default: // banana: random rescale of size and max health
				// The banana is the last modifier added, and its scale field is the factor checked
				// against the width.
				BananaPowerup b = (BananaPowerup) p.getModifiers().get(p.getModifiers().size() - 1);
				assertEquals(before[2] * b.scale, p.width, 1e-3f);
			}
		});
	}

	/** Shoots a stunned enemy in front of the player after collecting the powerup, until it is hit. */
	static LevelActor shootAfter(Function<Vector3, WeaponPickupEntity> powerup) throws Exception {
		LevelActor[] e = new LevelActor[1];
		WeaponPickupEntity[] item = new WeaponPickupEntity[1];
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				p.setWeapon(new AlternatingWeapon());
				level.addEntity(item[0] = powerup.apply(at(p)));
				e[0] = NewGame.enemy(level, p, 90, 0);
			}
			if (!item[0].isDestroyed()) return frame > 50;
			GameHarness.key(KeyAction.RIGHT1, 1f);
			// Ends once the enemy has lost any health or after 100 frames; the assertion below
			// tells the two apart.
			return e[0].getHealth() < e[0].getMaxHealth() || frame > 100;
		}, 60);
		assertTrue(e[0].getHealth() < e[0].getMaxHealth(), "the enemy was not hit");
		return e[0];
	}

	static boolean has(List<?> list, Class<?> type) {
		return list.stream().anyMatch(type::isInstance);
	}

	@Test
	void hitPowerupsActOnTheEnemyHit() throws Exception {
		// Each hit powerup is checked by the component or death listener it leaves on the enemy
		// that was hit.
		assertTrue(has(shootAfter(BreakpointPowerup::new).components, BreakpointEffect.class));
		assertTrue(has(shootAfter(CoolDownPowerup::new).components, FreezeEffect.class));
		assertTrue(has(shootAfter(StunPowerup::new).components, ChargeEffect.class));
		assertTrue(has(shootAfter(LifeLeechPowerup::new).getDeathListeners(), Drop.class));
	}

	/** Runs the step in the showcase once the player, holding an alternating gun, has the powerup. */
	static void withPowerup(Function<Vector3, WeaponPickupEntity> powerup, NewGame.Step step) throws Exception {
		WeaponPickupEntity[] item = new WeaponPickupEntity[1];
		int[] since = {0};
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				p.setWeapon(new AlternatingWeapon());
				level.addEntity(item[0] = powerup.apply(at(p)));
			}
			if (!item[0].isDestroyed()) return frame > 50;
			// since counts frames after the pickup, starting at 0; a step that never returns true
			// ends after 100 of them.
			return step.frame(level, p, since[0]++) || since[0] > 100;
		}, 60);
	}

	/** The first shot of the player's gun, once fired. */
	static Projectile first(GameScene level, Player p) {
		// The shot with the lowest ID, or null until the player's gun has fired.
		return GameHarness.all(level, Projectile.class).stream().filter(s -> s.getWeapon() == p.getWeapon())
				.min((a, b) -> a.getID() - b.getID()).orElse(null);
	}

	@Test
	void shotPowerupsChangeWhatTheShotsDo() throws Exception {
		// fork: after 0.375 s a shot turns 30 degrees and a twin leaves at -30
		Projectile[] shot = new Projectile[1];
		withPowerup(ForkPowerup::new, (level, p, frame) -> {
			// Fire is pressed on the first frame only, so the first shot is the one followed.
			GameHarness.key(KeyAction.RIGHT1, frame == 0 ? 1f : 0f);
			if (shot[0] == null) shot[0] = first(level, p);
			return shot[0] != null && Math.abs(Math.toDegrees(shot[0].getVelocity().angle()) - 30) < 1;
		});
		assertTrue(Math.abs(Math.toDegrees(shot[0].getVelocity().angle()) - 30) < 1);
		// wallhack: shots fly on through the level's right wall (x 1464 to 1512)
		float[] x = new float[1];
		withPowerup(WallhackPowerup::new, (level, p, frame) -> {
			// Placed just left of the wall, so a shot past x 1520 has crossed its far edge at
			// 1512.
			if (frame == 0) p.setPosition(1400, 768);
			GameHarness.key(KeyAction.RIGHT1, 1f);
			Projectile s = first(level, p);
			if (s != null) x[0] = Math.max(x[0], s.getPosition().getX());
			return x[0] > 1520;
		});
		assertTrue(x[0] > 1520, "the shot stopped at " + x[0]);
		// overkill: damage beyond the enemy's health goes off as an explosion
		LevelActor[] e = new LevelActor[1];
		Explosion[] boom = new Explosion[1];
		withPowerup(OverkillPowerup::new, (level, p, frame) -> {
			if (frame == 0) {
				e[0] = NewGame.enemy(level, p, 90, 0);
				// Healing by 0.5 minus the current health leaves the enemy at 0.5, so a damage-1
				// shot is 0.5 beyond it, the explosion damage checked below.
				e[0].heal(0.5f - e[0].getHealth());
			}
			GameHarness.key(KeyAction.RIGHT1, 1f);
			for (Explosion b : GameHarness.all(level, Explosion.class))
				if (b.getWeapon() == p.getWeapon()) boom[0] = b;
			return boom[0] != null;
		});
		assertTrue(boom[0] != null && Math.abs(boom[0].getDamage() - 0.5f) < 1e-3f, "explosion " + boom[0]);
	}
}
