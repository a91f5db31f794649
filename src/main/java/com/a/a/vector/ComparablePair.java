/*
 * Pair of Comparable values ordered by first, then by second. Equality and hash code are taken
 * from both fields, with nulls allowed.
 */
package com.a.a.vector;

import java.io.Serializable;

public class ComparablePair<A extends Comparable, B extends Comparable> implements Serializable, Comparable {
	public A first;
	public B second;
	
	public ComparablePair(A a, B b) {
		this.first = a;
		this.second = b;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		ComparablePair other = (ComparablePair) obj;
		if (first == null) {
			if (other.first != null) return false;
		} else if (!first.equals(other.first)) return false;
		if (second == null) {
			if (other.second != null) return false;
		} else if (!second.equals(other.second)) return false;
		return true;
	}
	
	/**
	 * Combines the two hashes as 31 * (31 + h(first)) + h(second), with a null field counting as
	 * 0.
	 */
	@Override
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime * result + ((first == null) ? 0 : first.hashCode());
		result = prime * result
				+ ((second == null) ? 0 : second.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " [first=" + first + ", second=" + second + "]";
	}

	/**
	 * Throws ClassCastException unless obj is a ComparablePair, and NullPointerException if this
	 * pair's first is null, or its second when the firsts tie.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int compareTo(Object obj) {
		ComparablePair other = (ComparablePair) obj;
		int firstC = this.first.compareTo(other.first);
		if (firstC == 0)
			return this.second.compareTo(other.second);
		else
			return firstC;
	}
}
