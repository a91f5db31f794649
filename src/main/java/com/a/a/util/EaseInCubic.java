/*
 * Cubes x, so the curve starts slowly: 0.5 maps to 0.125.
 */
package com.a.a.util;

final class EaseInCubic implements Ease {

    @Override
	public final float apply(float x) {
		return x * x * x;
	}
}
