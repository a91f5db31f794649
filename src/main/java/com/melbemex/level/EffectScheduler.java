package com.melbemex.level;

import com.a.a.vector.ColorF;
import com.a.a.vector.Pair;

import java.awt.Color;
import java.util.HashMap;
import java.util.Random;

/**
 * The screen effects of one level, drawn from the level's seed: each effect class, on its first
 * request, is switched on with a chance of a tenth per level at a random strength below 1000,
 * else it gets 0. Also holds the floor colours, one pair per level.
 */
public final class EffectScheduler {

	private final HashMap strengths = new HashMap();
	private final Random random;
	private final int level;
	private final ColorF primary = new ColorF();
	private final ColorF secondary = new ColorF();
	/** The hue of the floor, drawn once from the seed. */
	private final float hue;

	EffectScheduler(long seed, int level) {
		this.random = new Random(seed);
		this.level = level;
		this.hue = random.nextFloat();
		updateFloorColors();
	}

	/**
	 * Level 0, before the first level, switches nothing on; from level 10 on every effect is on.
	 */
	public final float getStrength(Class effect) {
		Float strength = (Float) strengths.get(effect);
		if (strength == null) {
			strength = random.nextFloat() < level / 10.0f ? 1000.0f * random.nextFloat() : 0.0f;
			strengths.put(effect, strength);
		}
		return strength;
	}

	/**
	 * Sets the floor colours from the level's hue: a dark tint of it and a darker one of the next
	 * hue.
	 */
	public final void updateFloorColors() {
		primary.setFrom(new ColorF(Color.HSBtoRGB(hue, 0.5f, 0.3f)));
		secondary.setFrom(new ColorF(Color.HSBtoRGB(hue + 0.1f, 0.5f, 0.15f)));
	}

	/** The floor colours, primary first. */
	public final Pair getFloorColors() {
		return new Pair(primary, secondary);
	}
}
