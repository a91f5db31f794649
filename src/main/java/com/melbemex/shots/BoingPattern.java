/*
 * Weapon firing BoingBullets from one static factory, with fixed stats: damage 1, a 0.5-second
 * reload, speed 200, a gray color and the buzz1 sound. offsetDirection returns the zero vector
 * whatever direction it is given.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.GameLoop;
import com.a.a.util.Supplier;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

public final class BoingPattern extends AbstractWeapon {

	public BoingPattern() {
		// bulletFactory is static and is initialized when the class loads, so it is already set
		// when this constructor passes it up.
		super(bulletFactory);
		setFireSound(GameLoop.getInstance().getAudioManager().getSound("buzz1"));
	}

	@Override
	public final SizedSprite getIcon() {
		return (SizedSprite) AssetManager.getModel("todo");
	}

	@Override
	public final String getName() {
		return "Boing";
	}

	@Override
	protected final Vector2 offsetDirection(final Vector2 direction) {
		return Vector3.ZERO;
	}

	@Override
	protected final float getBaseDamage() {
		return 1;
	}

	@Override
	protected final float getBaseReloadTime() {
		return 0.5f;
	}

	@Override
	protected final float getBaseShotSpeed() {
		return 200;
	}

	@Override
	public final ReadableColor getColor() {
		return ColorF.GRAY;
	}

	private static Supplier bulletFactory = new BoingBulletFactory();

}
