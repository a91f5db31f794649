/*
 * Marker type with no methods; CellGrid and GridKey implement it.
 */
package com.a.a.vector;

import java.io.Serializable;

public interface GridElement extends Serializable {

}
