/*
 * Weapon firing ShockwaveBullets, which push their trail particles into this weapon's PulseEmitter
 * during their own update. update and render step and draw that emitter before the base weapon
 * each frame. Its stats are damage 2, a 2-second reload, speed 200, a yellow color and the buzz2
 * sound.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.GameLoop;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/**
 * fires shockwaves whose particles are drawn by a shared emitter
 */
public final class PulsePattern extends AbstractWeapon {

	/**
	 * ShockwaveBullet casts its weapon to PulsePattern to reach this field, so a ShockwaveBullet
	 * whose weapon is not a PulsePattern fails that cast.
	 */
	PulseEmitter emitter;

	public PulsePattern() {
		super(new ShockwaveBulletFactory());
		emitter=new PulseEmitter();
		setFireSound(GameLoop.getInstance().getAudioManager().getSound("buzz2"));
	}

	@Override
	public final void update(final float dt) {
		emitter.update(dt);
		super.update(dt);
	}

	@Override
	public final void render(final RenderState gl) {
		emitter.render(gl);
		super.render(gl);
	}

	@Override
	public final SizedSprite getIcon() {
		return (SizedSprite) AssetManager.getModel("todo");
	}

	@Override
	public final String getName() {
		return "Pulse";
	}

	@Override
	protected final Vector2 offsetDirection(final Vector2 direction) {
		return Vector3.ZERO;
	}

	@Override
	protected final float getBaseReloadTime() {
		return 2f;
	}

	@Override
	protected final float getBaseDamage() {
		return 2;
	}

	@Override
	protected final float getBaseShotSpeed() {
		return 200;
	}

	@Override
	public final ReadableColor getColor() {
		return ColorF.YELLOW;
	}

}
