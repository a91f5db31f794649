/*
 * Collects name-to-location pairs. A repeated name keeps the last location, and build copies the
 * map, so later addAttribute calls leave built maps unchanged.
 */
package com.melbemex.implementation.graphics.shader;

import java.util.HashMap;
import java.util.Map;

public final class AttributeLocationMapBuilder {
    private Map map;

    public AttributeLocationMapBuilder() {
        map = new HashMap();
    }

    public final void addAttribute(String attribute, int location) {
        map.put(attribute, location);
    }

    public final AttributeLocationMap build() {
        return new AttributeLocationMap(new HashMap(map));
    }
}
