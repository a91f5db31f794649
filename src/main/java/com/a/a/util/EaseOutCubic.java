/*
 * Computes (x-1)^3+1, which starts fast and slows down: 0.5 maps to 0.875.
 */
package com.a.a.util;

final class EaseOutCubic implements Ease {

    @Override
	public final float apply(float x) {
        float x1 = x - 1f;
        return x1 * x1 * x1 + 1;
    }
}
