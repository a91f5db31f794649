/*
 * Checks MathUtil on collinear vectors. Vectors in the same direction give angle 0, and opposite
 * ones give pi.
 */
package com.a.a.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.a.a.vector.Vector3;
import org.junit.jupiter.api.Test;

class MathUtilTest {

	@Test
	void parallelVectorsMakeNoAngleAndAPointBehindTheStartIsMeasuredToIt() {
		assertEquals(0, MathUtil.angleBetween(new Vector3(1, 1), new Vector3(3, 3)), 1e-3f);
		assertEquals(Math.PI, MathUtil.angleBetween(new Vector3(1, 1), new Vector3(-3, -3)), 1e-3f);
		// With the segment from the origin toward (1,1), the point (-3,-3) lies behind its start.
		// The expected distance is therefore to the start: sqrt(9+9) = sqrt(18).
		assertEquals(Math.sqrt(18), MathUtil.pointLineDistance(new Vector3(), new Vector3(1, 1), new Vector3(-3, -3)), 1e-3f);
	}
}
