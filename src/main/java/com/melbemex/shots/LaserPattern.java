package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.GameLoop;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/**
 * Laser gun of the top weapon gene: a quick stream of fast shots straight along the aim.
 */
public final class LaserPattern extends AbstractWeapon {

	private Vector3 offset = new Vector3();

	public LaserPattern() {
		super(new SimpleProjectileFactory());
		setFireSound(GameLoop.getInstance().getAudioManager().getSound("ping7"));
	}

	@Override
	public final SizedSprite getIcon() {
		return (SizedSprite) AssetManager.getModel("todo2");
	}

	@Override
	public final String getName() {
		return "Laser";
	}

	@Override
	protected final Vector2 offsetDirection(final Vector2 direction) {
		// The muzzle sits 24 ahead of the owner.
		return offset.setXY(24 * direction.getX(), 24 * direction.getY());
	}

	@Override
	protected final float getBaseDamage() {
		return 1;
	}

	@Override
	protected final float getBaseReloadTime() {
		return 0.25f;
	}

	@Override
	protected final float getBaseShotSpeed() {
		return 400;
	}

	@Override
	public final ReadableColor getColor() {
		return ColorF.RED;
	}

}
