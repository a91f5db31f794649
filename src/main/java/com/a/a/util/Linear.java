/*
 * Returns progress unchanged, so the easing changes at a constant rate: 0.5 stays 0.5.
 */
package com.a.a.util;

/**
 * Identity mapping 
 */
final class Linear implements Ease {

	@Override
	public final float apply(float x) {
		return x;
	}
}
