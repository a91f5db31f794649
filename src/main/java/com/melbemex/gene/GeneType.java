/*
 * Defines the integer gene type codes, starting at 1, and hands out fresh copies of their list so
 * the shared array is never changed by callers.
 */
package com.melbemex.gene;

public final class GeneType {

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SWARMLING = 2;

    private static final int[] TYPE_VALUES = new int[]{
        TYPE_DEFAULT,
        TYPE_SWARMLING,
    };
    
    public static int[] copyValues() {
    	return TYPE_VALUES.clone();
    }

}
