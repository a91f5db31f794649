/*
 * Splits its projectile at fixed intervals. Once timer passes interval, the shot turns one way and
 * a new shot from the same weapon flies the other way, and both get half the remaining lifetime.
 * stack halves interval, which doubles the split rate.
 */
package com.melbemex.effect.upgrade;

import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Stackable;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.shots.Projectile;

public final class ShotUpgrade extends UpgradeBase implements Stackable
{
	private float	timer	= 0.0F;
	private float interval = 0.375F;
	private Vector3 direction = new Vector3();

	public ShotUpgrade()
	{
	
	}

	@Override
	public final void update(final float delta)
	{
		timer += delta;

		if (timer > interval)
		{
			final Projectile shot = owner;
			final Vector2 vel = shot.getVelocity();
			// Slow or stage-less shots skip the split without touching timer, so they retry on the
			// next update.
			if (vel.lengthSquared() < 0.1f || shot.getStage() == null)
			{
				return;
			}

			final Projectile split = (Projectile)shot.getWeapon().createShot();
			split.setPosition(shot.getPosition());

			// Split the shot: this one turns one way, the copy the other way.
			direction.setFrom(shot.getVelocity());
			// 0.5235988 radians is 30 degrees. The later turn of -1.0471976, which is 60 degrees,
			// leaves the copy 30 degrees to the other side of the original heading.
			direction.rotate(Vector3.UNIT_Z, 0.5235988F);
			// Both shots gain 50 speed, so a speed of 200 becomes 250.
			direction.setLength(direction.length() + 50.0f);
			shot.setVelocity(direction);
			direction.rotate(Vector3.UNIT_Z, -1.0471976F);
			split.setVelocity(direction);

			// Lifetime is halved for both shots, so 2 seconds left becomes 1 second each.
			final float lifetime = shot.getLifetime() / 2.0f;
			split.setLifetime(lifetime);
			shot.setLifetime(lifetime);
			shot.getStage().addEntity(split);

			// Subtracting keeps the leftover time, and each update performs at most one split.
			timer -= interval;
		}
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
	public final void stack()
	{
		interval /= 2.0f;
	}
}
