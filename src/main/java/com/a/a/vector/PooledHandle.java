/*
 * Carries one object borrowed from an ObjectPool, optionally chained to further handles that are
 * freed along with it.
 */
package com.a.a.vector;

import java.io.Serializable;

public final class PooledHandle<T> implements Serializable {
	private T element;
	private final ObjectPool pool;
	private PooledHandle next = null;
	
	public PooledHandle(ObjectPool pool) {
		this.pool = pool;
	}
		
	final void setElement(T element) {
		this.element = element;
	}
	
	public final void setNext(PooledHandle next) {
		this.next = next;
	}
	
	public final T getElement() {
		return element;
	}
	
	/**
	 * Frees the chain first and clears the link, so a reused handle starts with no chain.
	 */
	public final void release() {
		if (next != null) {
			next.release();
			next = null;
		}
		pool.recycle(element);
		pool.releaseHandle(this);
	}
}
