package com.melbemex.level;

/**
 * Growth rules from three weights: targetPercent favours cells with filled edge neighbours, which
 * makes compact bodies, otherPower favours cells with filled corner neighbours, which makes ragged
 * ones. thresh and otherPower also give the accent chances.
 */
final class NoiseHeightField implements HeightField {

	private final ShapeGenerator shape;
	private final float targetPercent;
	private final float thresh;
	private final float otherPower;

	NoiseHeightField(ShapeGenerator shape, float targetPercent, float thresh, float otherPower) {
		this.shape = shape;
		this.targetPercent = targetPercent;
		this.thresh = thresh;
		this.otherPower = otherPower;
	}

	@Override
	public final float heightAt(int x, int y) {
		// A frontier cell has at least one filled edge neighbour. The floor of 0.05 keeps every
		// frontier cell reachable, so the growth loop always ends.
		return ShapeGenerator.clamp(targetPercent * shape.countOrthogonal(x, y) / 2.0f
				+ otherPower * shape.countDiagonal(x, y) / 4.0f, 0.05f, 1.0f);
	}

	@Override
	public final float getMaxStep() {
		// otherPower 0.5 gives 0.1.
		return ShapeGenerator.clamp(otherPower / 5.0f, 0.0f, 1.0f);
	}

	@Override
	public final float getMinStep() {
		return ShapeGenerator.clamp(thresh, 0.0f, 1.0f);
	}
}
