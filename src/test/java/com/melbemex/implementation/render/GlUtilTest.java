package com.melbemex.implementation.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melbemex.implementation.GameHarness;

import org.ejml.data.DenseMatrix64F;
import org.junit.jupiter.api.Test;

/** GlUtil's matrices; its class loads a model, so they are built on the game's GL thread. */
class GlUtilTest {

	/** The point (x, y, z) through the matrix, divided by w when asked; w is the fourth entry. */
	private static double[] times(DenseMatrix64F m, double x, double y, double z, boolean divide) {
		double[] r = new double[4];
		for (int i = 0; i < 4; i++) r[i] = m.get(i, 0) * x + m.get(i, 1) * y + m.get(i, 2) * z + m.get(i, 3);
		if (divide) for (int i = 0; i < 3; i++) r[i] /= r[3];
		return r;
	}

	@Test
	void perspectiveFillsTheFieldOfViewAndMapsNearAndFarToTheDepthRange() throws Exception {
		GameHarness.run((level, frame) -> {
			DenseMatrix64F p = GlUtil.perspectiveMatrix(90, 1, 1, 2000);
			// 90 degrees: a point 10 ahead and 10 up is on the top edge, and w is its distance
			assertEquals(1, times(p, 0, 10, -10, true)[1], 1e-6);
			assertEquals(10, times(p, 0, 10, -10, false)[3], 1e-6);
			assertEquals(-1, times(p, 0, 0, -1, true)[2], 1e-6);
			assertEquals(1, times(p, 0, 0, -2000, true)[2], 1e-6);
			return true;
		}, 30);
	}

	@Test
	void aTiltedViewKeepsDistances() throws Exception {
		GameHarness.run((level, frame) -> {
			// the game's tilted camera: 725 above, looking 145 ahead
			DenseMatrix64F v = GlUtil.lookAtMatrix(0, 0, -725, 0, 145, 0, 0, -1, 0);
			double[] o = times(v, 0, 0, 0, false), x = times(v, 100, 0, 0, false), y = times(v, 0, 100, 0, false);
			assertEquals(100, Math.hypot(Math.hypot(x[0] - o[0], x[1] - o[1]), x[2] - o[2]), 1e-3);
			assertEquals(100, Math.hypot(Math.hypot(y[0] - o[0], y[1] - o[1]), y[2] - o[2]), 1e-3);
			return true;
		}, 30);
	}
}
