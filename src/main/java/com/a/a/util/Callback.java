/*
 * A single-method callback that takes one untyped object and returns nothing.
 */
package com.a.a.util;

public interface Callback {

    void accept(Object o);
}
