package com.melbemex.level;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/** The swarmling patterns (no window: the generator is run directly). */
class RandomPatternGeneratorTest {

	@Test
	void diagonalMirrorOfAWideGridStaysInsideIt() throws Exception {
		RandomPatternGenerator g = new RandomPatternGenerator(8, 2, null);
		Field kind = RandomPatternGenerator.class.getDeclaredField("patternKind");
		kind.setAccessible(true);
		// the kind mirrored along the diagonal
		kind.setInt(g, Symmetry.DIAGONAL);
		g.generate();
		Field tiles = RandomPatternGenerator.class.getDeclaredField("tiles");
		tiles.setAccessible(true);
		int[] t = (int[]) tiles.get(g);
		// cells (1, 0) and (0, 1) mirror each other
		assertEquals(t[1], t[8]);
	}
}
