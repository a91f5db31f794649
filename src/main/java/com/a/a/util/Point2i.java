/*
 * An integer pair with x as first and y as second; the getters unbox, so reading a null coordinate
 * throws NullPointerException.
 */
package com.a.a.util;

import com.a.a.vector.ComparablePair;

public final class Point2i extends ComparablePair<Integer, Integer> {
	
	public Point2i(Integer first, Integer second) {
		super(first, second);
	}
	
	public final int getX() {
		return first;
	}
	
	public final int getY() {
		return second;
	}
}
