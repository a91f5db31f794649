/*
 * Mutable holder for two values of any type; with no equals or hashCode, pairs compare by
 * identity.
 */
package com.a.a.vector;

import java.io.Serializable;

public class Pair<A, B> implements Serializable {
	public A first;
	public B second;
	
	public Pair(A a, B b) {
		this.first = a;
		this.second = b;
	}

	public static Pair of(Object a,  Object b) {
		return new Pair(a, b);
	}

	@Override
	public String toString() {
		return "Pair: (" + first + ", " + second + ")";
	}
}
