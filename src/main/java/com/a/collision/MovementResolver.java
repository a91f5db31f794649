package com.a.collision;

import com.a.a.vector.Vector3;
import com.a.a.util.Obstacle;
import com.a.a.util.Passable;
import com.melbemex.actor.BaseActor;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.implementation.Logger;

import java.util.List;

/** Class for collision detection & object resolution. Moves objects out of walls */
public final class MovementResolver {
	/**
	 * These scratch vectors are shared by every call, so resolution must not run on two threads at
	 * once.
	 */
	private static final Vector3 oldPosition = new Vector3();
	private static final Vector3 newPosition = new Vector3();
	private static final Vector3 savedVelocity = new Vector3();
	private static final Vector3 savedPosition = new Vector3();
	private static final Vector3 xAxisPosition = new Vector3();
	private static final Vector3 yAxisPosition = new Vector3();
	
	/**
	 * Moves obj forward velocity*delta/subdivs per step, up to maxSteps times. It returns the
	 * number of clear steps before the first blocked one: with a hit on the 3rd step, it returns
	 * 2. Position changes only on clear steps, but the mask is left at the tested position.
	 */
	private static int countSafeSteps(CollidableBody obj, List collidables,
			float delta, int maxSteps, int subdivs) {
		newPosition.setFrom(obj.getPosition());
		for (int i = 0; i < maxSteps; i++) {
			// check if colliding with every single thing collidable
			newPosition.addScaled(obj.getVelocity(), delta / subdivs);
			obj.getCollisionMask().setPosition(newPosition);
			for (int j = 0; j < collidables.size(); j++) {
				final CollidableBody collidedWith = (CollidableBody) collidables.get(j);

				// Only Obstacle bodies, or Passable bodies that are not passable, block movement.
				if (!(collidedWith instanceof Obstacle) &&
						!(collidedWith instanceof Passable && !((Passable)collidedWith).isPassable()))
					continue;

				if (CollisionDetector.collides(
						obj.getCollisionMask(),
					    collidedWith.getCollisionMask())) {
					return i;
				}
			}
			// The step is kept only after every blocker was tested clear.
			obj.setPosition(newPosition);
		}
		return maxSteps;
	}
	
	public static void resolveMovement(CollidableBody obj, float delta) {
		if (!obj.isCollidable()) return;
		
		final List collidables = obj.getCollidables();
		if (collidables.isEmpty()) return;
		
		// The time scale stretches this body's step.
		if (obj instanceof BaseActor) delta *= ((BaseActor)obj).getTimeScale();
		
		// This treats the body as already moved by velocity*delta and backs up to where the frame
		// started.
		oldPosition.setFrom(obj.getPosition()).addScaled(obj.getVelocity(), -delta);
		
		final int diagonalSteps = 12;
		// Subdivisions grow with speed, clamped to 4..12. Speed 100 at delta 0.05 gives
		// 100*0.05/2=2.5, truncated to 2 and clamped to 4.
		final int subdivs = ShapeGenerator.clampInt(
				(int) (obj.getVelocity().length() * delta / 2),
				diagonalSteps / 3, diagonalSteps);
		
		obj.setPosition(oldPosition);
		obj.getCollisionMask().setPosition(obj.getPosition());
		// Overlapping a wall at the start is only logged, and resolution goes on.
		for (int j = 0; j < collidables.size(); j++) {
			final CollidableBody collidedWith = (CollidableBody) collidables.get(j);

			if (!(collidedWith instanceof Obstacle) &&
					!(collidedWith instanceof Passable && !((Passable)collidedWith).isPassable()))
				continue;
			
			if (!CollisionDetector.collides(
					obj.getCollisionMask(),
				    collidedWith.getCollisionMask())) {
				continue;
			}

			Logger.warn("Precondition not satisfied: me(" + obj + ") in a wall(" + collidedWith + ")! :'(");
			Logger.warn("oldPos:" + oldPosition + ",newPos:" + newPosition);
			if (obj instanceof BaseActor) {
				Logger.warn("timescale:" + ((BaseActor) obj).getTimeScale());
			}
		}
		
		// test movement along the full velocity
		int safeSteps = countSafeSteps(obj, collidables, delta, subdivs, subdivs);
		// Both axis trials start from where the full-velocity run stopped and share only the steps
		// it left unused.
		savedPosition.setFrom(obj.getPosition());
		savedVelocity.setFrom(obj.getVelocity());
		
		// test X axis only
		obj.setPosition(savedPosition);
		obj.setVelocity(savedVelocity.x, 0);
		int xSteps = countSafeSteps(obj, collidables, delta,
				subdivs - safeSteps, subdivs);
		xAxisPosition.setFrom(obj.getPosition());
		
		// test Y axis only
		obj.setPosition(savedPosition);
		obj.setVelocity(0, savedVelocity.y);
		int ySteps = countSafeSteps(obj, collidables, delta,
				subdivs - safeSteps, subdivs);
		// The body now holds the Y trial's position and velocity (0, y), and that result stands
		// when xSteps equals ySteps, unless the full velocity was never blocked.
		yAxisPosition.setFrom(obj.getPosition());
		
		// keep the axis that moved further before hitting something
		if (xSteps > ySteps) {
			// X moved further, so the Y velocity is dropped.
			savedVelocity.setComponent(1, 0);
			obj.setVelocity(savedVelocity.x, 0);
			obj.setPosition(xAxisPosition);
		} else if (ySteps > xSteps) {
			savedVelocity.setComponent(0, 0);
			obj.setVelocity(0, savedVelocity.y);
			obj.setPosition(yAxisPosition);
		} else if (safeSteps == subdivs) {
			// Nothing blocked the full velocity, so both axes are kept.
			obj.setVelocity(savedVelocity.x, savedVelocity.y);
		}
		
		// finish up
		obj.getCollisionMask().setPosition(obj.getPosition());
		// Any blocking overlap after resolution sends the body back to its start-of-frame
		// position, but its velocity keeps the chosen axis.
		for (int j = 0; j < collidables.size(); j++) {
			final CollidableBody collidedWith = (CollidableBody) collidables.get(j);

			if (!(collidedWith instanceof Obstacle) &&
					!(collidedWith instanceof Passable && !((Passable)collidedWith).isPassable()))
				continue;

			if (!CollisionDetector.collides(
					obj.getCollisionMask(),
				    collidedWith.getCollisionMask())) {
				continue;
			}

			Logger.warn("Resolver put me(" + obj + ") in a wall(" + collidedWith + ")! :'(");
			Logger.warn("oldPos:" + oldPosition + ",newPos:" + newPosition);
			if (obj instanceof BaseActor) {
				Logger.warn("timescale:" + ((BaseActor) obj).getTimeScale());
			}
			obj.setPosition(oldPosition);
		}
	}
}
