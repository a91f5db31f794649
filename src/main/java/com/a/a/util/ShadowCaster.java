package com.a.a.util;

/**
 * Declares no methods; it tags the bodies that ShadowEffect draws a shadow for.
 */
public interface ShadowCaster {

	
}
