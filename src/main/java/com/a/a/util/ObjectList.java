/*
 * A raw ArrayList with helpers that return copies. plus and minus each copy this list through the
 * private copying constructor and then add or remove the given objects, leaving the original list
 * unchanged.
 */
package com.a.a.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * shortcut methods for ArrayList / list.
 */
public final class ObjectList extends ArrayList {

	public ObjectList() {
		
	}

	private ObjectList(final Collection col) {
		super(col);
	}
	
	public ObjectList(Object o, Object ... others) {
		super(30);
		add(o);
		for(Object o2 : others)
			add(o2);
	}
	
	public final ObjectList plus(Object ... o) {
		ObjectList ret = new ObjectList(this);
		for(Object o2 : o)
			ret.add(o2);
		return ret;
	}
	
	public final ObjectList minus(Object ... o) {
		ObjectList ret = new ObjectList(this);
		for(Object o2 : o)
			ret.remove(o2);
		return ret;
	}
}
