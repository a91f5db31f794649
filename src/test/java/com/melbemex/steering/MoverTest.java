/*
 * Tests each mover on its own by building a fixture combat actor whose target provider returns a
 * fixed actor, calling the mover's update directly and checking the velocity it leaves on its
 * owner. No level or frame loop is involved, so every step is explicit and time steps are a plain
 * 0.01 s. Expected velocities are given as multiples of SPEED, the speed the fixture passes to
 * CombatActor.
 */
package com.melbemex.steering;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.game.engine.Kinematic;
import com.game.engine.Stage;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor.effect.ArcEffect;
import com.melbemex.actor.steering.TargetTurner;
import com.melbemex.actor2.Body;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;
import com.melbemex.actor2.TargetProvider;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.shots.GrenadePattern;
import com.melbemex.trap.StaticSprite;
import org.junit.jupiter.api.Test;

/** The choice each mover makes for its owner (no window: the mover is stepped directly). */
class MoverTest {

	private static final float SPEED = 100;

	@Test
	void zigzagChasesAlongTheWiderGapAndTurnsBackAtAWall() {
		Zigzag zigzag = new Zigzag();
		// The target is 100 away in x and 30 in y, so x is the wider gap and the owner must chase
		// along it at full speed.
		CombatActor owner = actor(0, 0, zigzag, actor(100, 30, new Halt(), null));
		zigzag.update(0.01f);
		assertVelocity(owner, SPEED, 0);
		// A sprite at 48 in x stands ahead on the chase line; after the collision the x velocity
		// must flip.
		zigzag.onCollision(new StaticSprite(new Vector3(48, 0)));
		zigzag.update(0.01f);
		assertVelocity(owner, -SPEED, 0);
	}

	@Test
	void wanderFleesItsTarget() {
		Wander wander = new Wander();
		// The target is 50 away along (0.6, 0.8), so fleeing at full speed gives (-0.6, -0.8)
		// times SPEED.
		CombatActor owner = actor(0, 0, wander, actor(30, 40, new Halt(), null));
		wander.update(0.01f);
		assertVelocity(owner, -0.6f * SPEED, -0.8f * SPEED);
	}

	@Test
	void arriveClosesInFromAfarAndBacksOffNearby() {
		Arrive arrive = new Arrive(100);
		BaseActor target = actor(150, 0, new Halt(), null);
		CombatActor owner = actor(0, 0, arrive, target);
		arrive.update(0.01f);
		// At 150, beyond the 100 given to Arrive, the owner moves toward the target at half speed.
		assertVelocity(owner, 0.5f * SPEED, 0);
		target.setPosition(50, 0);
		arrive.update(0.01f);
		// At 50, inside that distance, it moves away at the same half speed.
		assertVelocity(owner, -0.5f * SPEED, 0);
	}

	@Test
	void seekApproachesThenFleesOnceHurt() {
		Seek seek = new Seek();
		CombatActor owner = actor(0, 0, seek, actor(0, 200, new Halt(), null));
		seek.update(0.01f);
		assertVelocity(owner, 0, SPEED);
		// A negative heal lowers the owner's health, which is what turns the seek into a flight.
		owner.heal(-1);
		seek.update(0.01f);
		assertVelocity(owner, 0, -SPEED);
	}

	@Test
	void haltStandsStill() {
		Halt halt = new Halt();
		CombatActor owner = actor(0, 0, halt, null);
		// A velocity is set first so the test shows Halt clears it rather than finding it already
		// zero.
		owner.setVelocity(5, 5);
		halt.update(0.01f);
		assertVelocity(owner, 0, 0);
	}

	private static void assertVelocity(BaseActor actor, float x, float y) {
		assertEquals(x, actor.getVelocity().getX(), 0.01f);
		assertEquals(y, actor.getVelocity().getY(), 0.01f);
	}

	/** A combat actor with the given mover that always targets the given actor. */
	private static CombatActor actor(float x, float y, Mover mover, BaseActor target) {
		// The target may be null for actors that only serve as targets and whose movers are never
		// stepped.
		return new Fixture(new Vector3(x, y), mover, target);
	}

	private static final class Fixture extends CombatActor {
		Fixture(Vector3 position, Mover mover, BaseActor target) {
			// The target provider ignores attach and always returns the fixed target.
			super(position, 5, null, SPEED, new Shape(), mover, new TargetProvider() {
				@Override
				public void attach(BaseActor actor) {}

				@Override
				public BaseActor getTarget() {
					return target;
				}
			}, new TargetTurner(), new GrenadePattern(), null, null, new ArcEffect());
		}
	}

	/** A 20 by 20 body that draws nothing. */
	private static final class Shape implements Body {
		public void draw(Kinematic body) {}
		public void setModel(Stage stage, Kinematic fromKinematic) {}
		public void render(RenderState renderState, float scale) {}
		public int getHeight() { return 20; }
		public Vector3 getScale() { return new Vector3(1, 1); }
		public int getWidth() { return 20; }
		public void attach(CombatActor actor) {}
		public void reset() {}
		public void update(float timeStep) {}
		public void dispose() {}
	}
}
