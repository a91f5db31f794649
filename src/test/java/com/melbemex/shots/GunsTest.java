/*
 * Tests for the player's guns, run in the showcase level frame by frame through NewGame.showcase,
 * whose callback gets the level, the player and the frame number and returns true to stop. fire
 * sorts each frame's new shots of the gun under test into volleys and hands them, with the
 * player's positions, to a predicate. damageAt measures the health an enemy loses. The rocket,
 * grenade and marker tests watch the level themselves, and the pulse test runs outside the
 * showcase through GameHarness.run. State that lives across frames sits in one-element arrays
 * because a lambda can only capture effectively final locals.
 */
package com.melbemex.shots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor.NewGame;
import com.melbemex.actor.spawn.LevelActor;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.powerups.HeavyShotEffect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

/** The player's guns in the showcase level: each fires its projectiles by its own rule. */
class GunsTest {

	/**
	 * Converts the vector's angle to degrees for tests that compare against degree literals; with
	 * the aim to the right a straight shot reads about 0, as the fan test expects of its middle
	 * pellet.
	 */
	static float degrees(Vector2 v) {
		return (float) Math.toDegrees(v.angle());
	}

	/**
	 * Gives the player a new gun in the showcase level with the aim key held to the right, and
	 * hands the shots of its first volleys (the new shots of each frame) and the player's
	 * positions then to the check in the
	 * frame of the last volley.
	 */
	static void fire(Supplier<Weapon> make, int volleys, BiPredicate<List<List<Projectile>>, List<Vector3>> check) throws Exception {
		// One list per volley, in the order the volleys appear.
		List<List<Projectile>> seen = new ArrayList<>();
		// Player position at each volley, kept in step with seen so index i of both belongs to the
		// same volley.
		List<Vector3> at = new ArrayList<>();
		// Shots already counted, so a shot that lives several frames joins only the volley of its
		// first frame.
		Set<Projectile> old = new HashSet<>();
		// Holds the gun so the callback can tell its shots by identity and the final message can
		// name it.
		Weapon[] gun = new Weapon[1];
		// Stays false when the check never runs, so a run that gets too few volleys fails here
		// too.
		boolean[] ok = new boolean[1];
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				// Set on frame 0 only; setting a new gun on later frames would give shots a
				// different weapon and hide the earlier ones.
				p.setWeapon(gun[0] = make.get());
				GameHarness.key(KeyAction.RIGHT1, 1f);
			}
			List<Projectile> volley = new ArrayList<>();
			for (Projectile s : GameHarness.all(level, Projectile.class))
				if (s.getWeapon() == gun[0] && old.add(s)) volley.add(s);
			if (!volley.isEmpty()) {
				seen.add(volley);
				// Copied into a new vector because the player keeps moving; the check compares
				// each volley with where the player was when it fired.
				at.add(new Vector3().setFrom(p.getPosition()));
			}
			// checked in the frame of the last volley, before its shots move
			if (seen.size() == volleys) ok[0] = check.test(seen, at);
			// Stops once enough volleys are in or after 300 frames, so a gun that fires too rarely
			// ends with a count mismatch at the assertion below.
			return seen.size() == volleys || frame > 300;
		}, 60);
		assertEquals(volleys, seen.size());
		assertTrue(ok[0], gun[0].getName() + " fired " + seen);
	}

	@Test
	void alternatingShotsSwapSides() throws Exception {
		fire(() -> new AlternatingWeapon(), 3, (v, at) -> {
			// 8 to the right of the aim, then 8 to the left, then right again (less the player's drift)
			float side = -8;
			// side runs -8, 8, -8 for the three volleys; the tolerance of 5 absorbs the player's
			// drift between frames.
			for (int i = 0; i < 3; i++, side = -side)
				if (Math.abs(v.get(i).get(0).getPosition().getY() - at.get(i).getY() - side) > 5) return false;
			return v.get(0).get(0) instanceof SimpleProjectile;
		});
	}

	@Test
	void vShotFlysParallelWithTheMiddleAhead() throws Exception {
		fire(() -> new SpreadWeapon(3), 1, (v, at) -> {
			List<Projectile> s = v.get(0);
			// Sorting by y puts the two outer shots at indices 0 and 2 and the middle one at 1.
			s.sort((x, y) -> Float.compare(x.getPosition().getY(), y.getPosition().getY()));
			return s.size() == 3 && s.get(0) instanceof PlainProjectile
					&& degrees(s.get(0).getVelocity()) == degrees(s.get(2).getVelocity())
					&& Math.abs(s.get(1).getPosition().getX() - s.get(0).getPosition().getX() - 6) < 0.01f
					&& Math.abs(s.get(2).getPosition().getY() - s.get(0).getPosition().getY() - 24) < 0.01f;
		});
	}

	@Test
	void fanSpreadsItsPelletsEvenly() throws Exception {
		fire(() -> new FanWeapon(3), 1, (v, at) -> {
			List<Float> angles = new ArrayList<>();
			for (Projectile s : v.get(0)) angles.add(degrees(s.getVelocity()));
			angles.sort(null);
			return angles.size() == 3 && v.get(0).get(0) instanceof SpreadProjectile
					&& Math.abs(angles.get(0) + 30) < 0.1f && Math.abs(angles.get(1)) < 0.1f
					&& Math.abs(angles.get(2) - 30) < 0.1f;
		});
	}

	@Test
	void shotgunScattersEightPellets() throws Exception {
		fire(() -> new ShotgunWeapon(), 1, (v, at) -> {
			boolean ok = v.get(0).size() == 8;
			// ok is combined with &=, so one pellet out of range fails the whole volley.
			for (Projectile s : v.get(0)) {
				float speed = s.getVelocity().length();
				// Each pellet must stay within 25 degrees of the aim and fly between 160 and 240,
				// with a tenth of slack for float error.
				ok &= s instanceof ShotgunProjectile && Math.abs(degrees(s.getVelocity())) <= 25.01f
						&& speed >= 159.9f && speed <= 240.1f && s.getDamage() == 0.5f;
			}
			return ok;
		});
	}

	@Test
	void sniperFiresOneFastShot() throws Exception {
		fire(() -> new SniperWeapon(), 1, (v, at) -> v.get(0).size() == 1 && v.get(0).get(0) instanceof SniperProjectile
				&& Math.abs(v.get(0).get(0).getVelocity().length() - 350) < 0.1f);
	}

	@Test
	void laserFiresAFastStream() throws Exception {
		fire(() -> new LaserPattern(), 2, (v, at) -> v.get(0).size() == 1 && v.get(1).size() == 1
				&& v.get(0).get(0).getVelocity().getX() > 350);
	}

	@Test
	void roundAndRoundAddsSpokesEverySecondVolley() throws Exception {
		fire(() -> new RoundAndRoundPattern(4), 3, (v, at) -> {
			List<Float> angles = new ArrayList<>();
			for (Projectile s : v.get(1)) angles.add(degrees(s.getVelocity()));
			angles.sort(null);
			// Volley sizes 1, 4, 1: only the second volley carries the four spokes.
			return v.get(0).size() == 1 && v.get(1).size() == 4 && v.get(2).size() == 1
					// recoil between the spokes bends them a little
					&& Math.abs(angles.get(1) - angles.get(0) - 90) < 10 && Math.abs(angles.get(3) - angles.get(2) - 90) < 10;
		});
	}

	@Test
	void rocketTurnsTowardAnEnemy() throws Exception {
		float[] turn = new float[1];
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				p.setWeapon(new RocketWeapon());
				// Enemy 160 along x and -160 along y from the player, so a rocket fired right must
				// turn to a negative angle to reach it.
				NewGame.enemy(level, p, 160, -160);
				GameHarness.key(KeyAction.RIGHT1, 1f);
			}
			List<HomingRocket> rockets = GameHarness.all(level, HomingRocket.class);
			// Before any rocket exists the run waits, giving up after frame 100.
			if (rockets.isEmpty()) return frame > 100;
			// Releasing the aim key stops further firing, so rockets.get(0) stays the first
			// rocket.
			GameHarness.key(KeyAction.RIGHT1, 0f);
			turn[0] = degrees(rockets.get(0).getVelocity());
			// Ends once the rocket has turned past -10 degrees, or when it is gone and can turn no
			// more.
			return turn[0] < -10 || rockets.get(0).isDestroyed();
		}, 60);
		assertTrue(turn[0] < -10, "the rocket flies at " + turn[0] + " degrees");
	}

	@Test
	void grenadeSlowsExplodesAndSetsOffTheNextOne() throws Exception {
		List<Float> speeds = new ArrayList<>();
		ExplosionProjectile[] g = new ExplosionProjectile[2];
		// -1 marks that the second grenade has not gone off yet; a real reading is never negative.
		float[] chained = {-1};
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				p.setWeapon(new GrenadePattern());
				GameHarness.key(KeyAction.RIGHT1, 1f);
			}
			List<ExplosionProjectile> live = GameHarness.all(level, ExplosionProjectile.class);
			if (g[0] == null && !live.isEmpty()) {
				g[0] = live.get(0);
				// Released after the first grenade so no other grenade joins the level.
				GameHarness.key(KeyAction.RIGHT1, 0f);
			}
			if (g[0] == null) return frame > 100;
			// Speeds are sampled each frame only while the grenade lives, so the slowdown check
			// sees its flight alone.
			if (!g[0].isDestroyed()) speeds.add(g[0].getVelocity().length());
			// The lifetime is read as time left, as the final message shows, so this fires when
			// the first grenade is under 0.4 s from exploding.
			if (g[1] == null && g[0].getLifetime() < 0.4f) {
				// a second grenade at rest beside the first, fired later
				g[1] = (ExplosionProjectile) p.getWeapon().createShot();
				g[1].setPosition(g[0].getPosition().getX() + 30, g[0].getPosition().getY());
				g[1].setVelocity(0, 0);
				level.addEntity(g[1]);
			}
			// Records how much time the second grenade still had when it was destroyed, once only.
			if (g[1] != null && g[1].isDestroyed() && chained[0] < 0) chained[0] = g[1].getLifetime();
			return chained[0] >= 0 || frame > 100;
		}, 60);
		assertTrue(speeds.size() > 2 && speeds.get(speeds.size() - 1) < speeds.get(0) - 20, "speeds " + speeds);
		// More than 0.1 s left means the second grenade did not run out its own timer but was set
		// off by the first one's blast.
		assertTrue(chained[0] > 0.1f, "the second grenade went off with " + chained[0] + " s left");
	}

	@Test
	void aPulseEndsItsShotAfterTheGivenTime() throws Exception {
		GameHarness.run((level, frame) -> {
			Projectile shot = new SimpleProjectile();
			PulseEffect pulse = new PulseEffect(0.5f);
			shot.addUpgrade(pulse);
			// Two updates of 0.25 s reach the pulse's 0.5 s exactly, so the shot must survive the
			// first and end on the second.
			pulse.update(0.25f);
			assertFalse(shot.isDestroyed());
			pulse.update(0.25f);
			assertTrue(shot.isDestroyed());
			// All checks run in the first frame, so returning true ends the run at once.
			return true;
		}, 60);
	}

	/**
	 * Health an enemy at the offset loses within a second while the player holds the aim key, with
	 * the given upgrades on the player's shots.
	 */
	static float damageAt(Supplier<Weapon> gun, float dx, float dy, com.a.a.util.Supplier... upgrades) throws Exception {
		LevelActor[] e = new LevelActor[1];
		// Index 1 holds the enemy's starting health, index 0 the health lost so far.
		float[] lost = new float[2];
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				p.setWeapon(gun.get());
				// Each supplier is registered on the player; the heavy shot test passes
				// HeavyShotEffect::new here.
				p.listeners.addAll(List.of(upgrades));
				e[0] = NewGame.enemy(level, p, dx, dy);
				lost[1] = e[0].getHealth();
				GameHarness.key(KeyAction.RIGHT1, 1f);
			}
			// Frames take 0.1 s under Xvfb, and a boing lives 0.1 s: step as at 60 fps.
			for (int i = 0; i < 5; i++) level.update(1 / 60f);
			// Recomputed every frame from the starting health, so it always holds the total loss.
			lost[0] = lost[1] - e[0].getHealth();
			// Ends at the first damage or after one second of level time; the method returns 0
			// when nothing hit.
			return lost[0] > 0 || level.getTimeElapsed() > 1;
		}, 60);
		return lost[0];
	}

	@Test
	void pulseShockwaveHitsAroundThePlayer() throws Exception {
		// behind the player, out of the aim
		assertTrue(damageAt(() -> new PulsePattern(), -60, 0) > 0);
	}

	@Test
	void heavyShotWidensThePulse() throws Exception {
		// beyond the plain radius of 96, within 1.5 times it
		assertTrue(damageAt(() -> new PulsePattern(), -120, 0, HeavyShotEffect::new) > 0);
	}

	@Test
	void boingHitsWhatTouchesThePlayer() throws Exception {
		// The enemy stands on the player's own position.
		assertTrue(damageAt(() -> new BoingPattern(), 0, 0) > 0);
	}

	@Test
	void markerSwapsGunsAndWaitsTwoSeconds() throws Exception {
		Weapon[] mine = new Weapon[1];
		List<String> swaps = new ArrayList<>();
		NewGame.showcase((level, p, frame) -> {
			if (frame == 0) {
				mine[0] = p.getWeapon();
				// onto the marker holding SpreadWeapon(6), at tile (16, 14)
				p.setPosition(48 * 16, 48 * 14);
			}
			// Zeroed every frame so the player stays on the marker for the whole run.
			p.setVelocity(0, 0);
			String gun = p.getWeapon() == mine[0] ? "mine" : p.getWeapon().getClass().getSimpleName();
			// A new entry is added only when the gun's name differs from the start of the last
			// entry, so the list records changes only, three of them ending the run.
			if (swaps.isEmpty() || !swaps.get(swaps.size() - 1).startsWith(gun))
				swaps.add(gun + " at " + Math.round(level.getTimeElapsed() * 10) / 10f);
			return swaps.size() == 3;
		}, 60);
		assertEquals("mine", swaps.get(0).split(" ")[0]);
		assertEquals("SpreadWeapon", swaps.get(1).split(" ")[0]);
		assertEquals("mine", swaps.get(2).split(" ")[0]);
		// Entries read "name at time", so the third word is the time.
		float t1 = Float.parseFloat(swaps.get(1).split(" ")[2]), t2 = Float.parseFloat(swaps.get(2).split(" ")[2]);
		// With 0.1 s rounding on both times, a swap at 0.3 s and back at 2.3 s gives exactly 2.
		assertEquals(2, t2 - t1, 0.15f, "swaps " + swaps);
	}
}
