/*
 * Keeps LIFO stacks of free objects and free handles, and makes new objects through the factory
 * when none are free. Every method locks the pool.
 */
package com.a.a.vector;

import com.a.a.util.Supplier;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;

public final class ObjectPool implements Serializable {
	private final Deque freeObjects = new ArrayDeque();
	private final Deque freeHandles = new ArrayDeque();
	private final Supplier factory;

	public ObjectPool(Supplier factory) {
		this.factory = factory;
	}

	public synchronized final Object getObject() {
		if (freeObjects.isEmpty())
			return factory.get();
		return freeObjects.pop();
	}

	/**
	 * Objects come back unchanged, so their users reset them: queryCells clears its list, and
	 * iterators rerun start.
	 */
	public synchronized final void recycle(Object obj) {
		freeObjects.push(obj);
	}

	public synchronized final PooledHandle acquireHandle() {
		PooledHandle ph = (freeHandles.isEmpty()) ? new PooledHandle(this) : (PooledHandle)freeHandles.pop();
		ph.setElement(getObject());
		return ph;
	}

	public synchronized final void releaseHandle(PooledHandle handle) {
		freeHandles.push(handle);					
	}
}
