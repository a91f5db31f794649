package com.melbemex.effect.upgrade;

import com.a.a.vector.Pair;
import com.a.a.vector.Vector3;
import com.melbemex.effect.UpgradeBase;

public final class OrbitUpgrade extends UpgradeBase
{
	private float timer		= 0.0F, lastTime = 0.0f;

	private Vector3 offset = new Vector3();

	public OrbitUpgrade()
	{
	}

	@Override
	public final void update(final float delta)
	{
		timer += delta;

		// Direction perpendicular to the velocity.
		offset.setFrom(owner.getVelocity());
		// Mapping (x, y) to (-y, x) rotates the velocity by 90° in the xy-plane. z is left as it
		// is.
		final float values = offset.x;
		offset.x = -offset.y;
		offset.y = values;
		offset.normalize();

		// Move sideways by the change of a sine wave since the last update.
		offset.scale(8.0F * (float) (Math.sin(timer * 8.0F) - Math.sin(lastTime * 8.0F)));
		owner.addPosition(offset);

		lastTime = timer;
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
}
