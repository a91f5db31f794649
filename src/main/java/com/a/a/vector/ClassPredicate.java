/*
 * Tests whether an object is an instance of the class given to setType, returning a Boolean, with
 * null giving false; setType must run before apply.
 */
package com.a.a.vector;

import com.a.a.util.Function;

import java.io.Serializable;

public final class ClassPredicate implements Function, Serializable
{
	private Class type;


	public final void setType(final Class c)
	{
		this.type = c;
	}

	@Override
	public final Object apply(final Object o)
	{
		return this.type.isInstance(o);
	}

}
