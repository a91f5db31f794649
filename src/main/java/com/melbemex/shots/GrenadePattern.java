/*
 * Weapon whose shots come from an ExplosionFactory, with damage 5, a 0.8-second reload, speed 200,
 * an orange color and the weapons/grenade icon. offsetDirection returns the zero vector for any
 * input, and the constructor sets no fire sound.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

public final class GrenadePattern extends AbstractWeapon {

	public GrenadePattern() {
		// A new factory for each weapon instance, unlike BoingPattern's static one.
		super(new ExplosionFactory());
	}

	@Override
	protected final float getBaseDamage() {
		return 5;
	}

	@Override
	protected final float getBaseReloadTime() {
		return 0.8f;
	}

	@Override
	protected final float getBaseShotSpeed() {
		return 200;
	}

	@Override
	protected final Vector2 offsetDirection(final Vector2 direction) {
		return Vector3.ZERO;
	}

	@Override
	public final SizedSprite getIcon() {
		return (SizedSprite) AssetManager.getModel("weapons/grenade");
	}

	@Override
	public final String getName() {
		return "Grenades";
	}

	@Override
	public final ReadableColor getColor() {
		return ColorF.ORANGE;
	}

}
