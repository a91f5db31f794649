/*
 * Exercises collision masks and the movement resolver without a window. It tests circle–line
 * overlap in both argument orders, and where rectangle masks report their position when built from
 * a circle or resized. It also checks that a body whose contact blocks nothing keeps its motion.
 * Body is a minimal CollidableBody with a 2 by 2 mask.
 */
package com.a.collision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Masks, their overlap tests and the movement resolver (no window). */
class CollisionTest {

	@Test
	void aCircleMeetsALineInEitherOrder() {
		LineCollisionMask line = new LineCollisionMask();
		// Direction (1,0) makes the line horizontal. The radius-1 circle 0.5 away overlaps it, and
		// the one 5 away does not.
		line.direction.setXY(1, 0);
		CircleCollisionMask near = new CircleCollisionMask(1);
		near.setPosition(3, 0.5f);
		CircleCollisionMask far = new CircleCollisionMask(1);
		far.setPosition(3, 5);
		assertTrue(CollisionDetector.collides(near, line));
		assertTrue(CollisionDetector.collides(line, near));
		assertFalse(CollisionDetector.collides(line, far));
	}

	@Test
	void aRectCopiedFromACircleAndAResizedRectKeepTheirCentre() {
		CircleCollisionMask circle = new CircleCollisionMask(2);
		circle.setPosition(5, 5);
		// The copy's width is the circle's diameter, 4. Its reported position is the corner (5-2,
		// 5-2) = (3,3), while the centre stays at (5,5).
		RectCollisionMask copy = new RectCollisionMask(circle);
		assertEquals(4, copy.getWidth());
		assertEquals(new Vector3(3, 3).toString(), copy.getPosition().toString());

		RectCollisionMask rect = new RectCollisionMask(4, 2);
		rect.setPosition(10, 5);
		// Around the centre (10,5), a 6 by 4 rect has its corner at (10-3, 5-2) = (7,3), which is
		// what getPosition must report.
		rect.setSize(6, 4);
		assertEquals(6, rect.getWidth());
		assertEquals(4, rect.getHeight());
		assertEquals(new Vector3(7, 3).toString(), rect.getPosition().toString());
	}

	@Test
	void aBodyMovingDiagonallyWithNothingInTheWayKeepsItsVelocity() {
		Body body = new Body();
		body.velocity.setXY(10, 10);
		body.position.setXY(1, 1);
		// Both the position and the velocity are expected to come out of this call unchanged.
		MovementResolver.resolveMovement(body, 0.1f);
		assertEquals(new Vector3(1, 1).toString(), body.position.toString());
		assertEquals(new Vector3(10, 10).toString(), body.velocity.toString());
	}

	/** A 2 by 2 body whose only contact blocks nothing. */
	private static final class Body implements CollidableBody {
		final Vector3 position = new Vector3();
		final Vector3 velocity = new Vector3();
		final RectCollisionMask mask = new RectCollisionMask(2, 2);

		public CollisionMask getCollisionMask() { return mask; }
		/**
		 * It accepts every body, so the test depends on the contact itself blocking nothing.
		 */
		public boolean collidesWith(CollidableBody obj) { return true; }
		public void onCollision(CollidableBody obj) {}
		/**
		 * Each call builds a new Body as the only collidable.
		 */
		public List getCollidables() { return List.of(new Body()); }
		public boolean isCollidable() { return true; }
		public int getID() { return 0; }
		public Vector2 getPosition() { return position; }
		public boolean isMoving() { return true; }
		public Vector2 getVelocity() { return velocity; }
		public void setVelocity(float x, float y) { velocity.setXY(x, y); }
		public void setPosition(Vector2 p) { position.setFrom(p); }
	}
}
