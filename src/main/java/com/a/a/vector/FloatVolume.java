/*
 * Describes serializable float data held as a three-dimensional array, with its width and height.
 */
package com.a.a.vector;

import java.io.Serializable;

public interface FloatVolume extends Serializable
{

    int getWidth( );

    int getHeight( );

    float[][][] getData( );

}
