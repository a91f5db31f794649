/*
 * Maps one untyped argument to an untyped result, so callers cast both.
 */
package com.a.a.util;

public interface Function {
	
	Object apply(Object arg);
}
