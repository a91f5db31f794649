/*
 * Maps shader attribute names to the locations that compileAndLink binds before linking. The
 * builder passes in the map, and lookups, iteration and the duplicate check all read that one map.
 */
package com.melbemex.implementation.graphics.shader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AttributeLocationMap implements Iterable {
    private final Map map;

    AttributeLocationMap(Map map) {
        this.map = map;
    }

    /**
     * Returns null for a name that was never added.
     */
    public final Integer getLocation(String attribute) {
        return (Integer) this.map.get(attribute);
    }

    @Override
    public final Iterator iterator() {
        return map.entrySet().iterator();
    }

    // Valid only if no two attributes share a location
    public final boolean isValid() {
        // Holds each location seen so far. For example, {pos=0, uv=1, col=0} returns false when
        // the second 0 arrives, and an empty map returns true.
        Set set = new HashSet();
        Iterator iterator = iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return true;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (set.contains(entry.getValue())) {
                return false;
            } else {
                set.add(entry.getValue());
            }
        }
    }
}
