/*
 * Checks Vector3.nearestCardinal, setLength on a zero vector, and ColorF.plus.
 */
package com.a.a.vector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VectorAndColorTest {

	@Test
	void theNearestCardinalPointsTheSameWay() {
		// The larger component decides the result: (3,1) maps to the shared RIGHT instance and
		// (1,-3) to DOWN, which assertSame requires.
		assertSame(Vector3.RIGHT, Vector3.nearestCardinal(new Vector3(3, 1)));
		assertEquals(-1, Vector3.nearestCardinal(new Vector3(-3, 1)).getX());
		assertEquals(1, Vector3.nearestCardinal(new Vector3(1, 3)).getY());
		assertSame(Vector3.DOWN, Vector3.nearestCardinal(new Vector3(1, -3)));
	}

	@Test
	void aZeroVectorStaysZeroWhenGivenALength() {
		// A zero vector has no direction, so asking for length 5 must leave it zero.
		assertTrue(new Vector3().setLength(5).isZero());
	}

	@Test
	void plusAddsToEveryChannel() {
		// Adding 0.25 to every channel, alpha included, gives 0.5 in each.
		assertEquals(new ColorF(0.5f, 0.5f, 0.5f, 0.5f), new ColorF(0.25f, 0.25f, 0.25f, 0.25f).plus(0.25f, 0.25f, 0.25f, 0.25f));
	}
}
