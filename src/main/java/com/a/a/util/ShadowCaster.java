package com.a.a.util;

/**
 * Declares no methods; it only tags the types that implement it.
 */
public interface ShadowCaster {

	
}
