/*
 * Gives Upgrade implementations do-nothing defaults: no cooldown change, a null target, and empty
 * world, hit and update hooks. setOwner stores the projectile that subclasses act on, and
 * putUpgrade fills a map that convert reads back by UpgradeType key.
 */
package com.melbemex.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.shots.Projectile;
import com.game.engine.PhysicsBody;
import com.game.engine.ReadableVec3;
import com.a.a.vector.Pair;

import java.util.HashMap;

public abstract class UpgradeBase implements Upgrade
{
	/** The actor that is upgraded. **/
	protected Projectile	owner	= null;

	private HashMap<Object, ReadableVec3> upgradeMap = new HashMap<>();

	protected void putUpgrade(UpgradeType key, ReadableVec3 value)
	{
		upgradeMap.put(key, value);
	}

	@Override
	public void bindWorld(PhysicsBody world)
	{
		
	}
	@Override
	public void onHit(BaseActor hit, boolean success)
	{
		
	}
	@Override
	public void setOwner(Projectile owner)
	{
		this.owner = owner;
	}
	@Override
	public void update(float delta)
	{
		
	}
	@Override
	public float getCooldown()
	{
		return 0.0F;
	}
	@Override
	public Pair getTarget()
	{
		return null;
	}
	@Override
	public final ReadableVec3 convert(Object key)
	{
		// Keys of any other type fail the cast, and a key never stored returns null.
		return upgradeMap.get((UpgradeType) key);
	}
}
