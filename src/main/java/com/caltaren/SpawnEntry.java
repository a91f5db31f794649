/*
 * One powerup class that ItemSpawner can spawn. It carries a list of items that hasItems checks
 * through MathUtil.allAlive, and a uniqueness flag that registerItem reads.
 */
package com.caltaren;

import com.a.a.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public final class SpawnEntry
{
	private List items = new ArrayList();
	private final boolean unique;
	private final Class type;
	
	private SpawnEntry(Class type, boolean unique)
	{
		
		this.type = type;
		this.unique = false;
	}
	
	public SpawnEntry(Class type)
	{
		this(type, false);
	}

	public final Class getType()
	{
		return type;
	}
		
	public final boolean hasItems()
	{
		return MathUtil.allAlive(items);
	}
	
	public final boolean isUnique()
	{
		return unique;
	}
}
