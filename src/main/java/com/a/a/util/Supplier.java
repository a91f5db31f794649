/*
 * Produces an untyped object on demand without arguments; callers cast the result.
 */
package com.a.a.util;

public interface Supplier {

	Object get();
}
