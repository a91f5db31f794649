package com.a.a.vector;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Keys handed out come from the shared key pool and go back through release.
 */
public interface KeyIterator<T> extends Serializable, Iterator<T> {
	/**
	 * Gets the grid key of the currently iterated on element
	 */
	GridKey nextKey();

}
