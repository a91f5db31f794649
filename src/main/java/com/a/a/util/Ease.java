/*
 * Maps progress x to an eased value; Easing passes x from 0 up to 1.
 */
package com.a.a.util;

public interface Ease {

	float apply(float x);
}
