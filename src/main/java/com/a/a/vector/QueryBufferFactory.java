/*
 * Creates ClassPredicate instances for SpatialGrid's query pool; the grid argument is ignored.
 */
package com.a.a.vector;

import com.a.a.util.Supplier;

final class QueryBufferFactory implements Supplier {
	QueryBufferFactory(SpatialGrid spatialGrid) {}

	@Override
	public final Object get() {
		return new ClassPredicate();
	}
}
