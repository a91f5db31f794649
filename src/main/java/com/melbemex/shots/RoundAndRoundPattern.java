/*
 * Weapon with its own update loop. Each volley fires one shot, and when the alternate flag is set
 * it adds spokeCount - 1 more shots, each with the first shot's velocity rotated about Z by
 * i/spokeCount of a turn. The flag flips after each volley, and the next reload time comes from
 * the last shot created.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.GameLoop;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/**
 * every second volley adds extra shots rotated evenly around the first one
 */
public final class RoundAndRoundPattern extends AbstractWeapon {
	private int spokeCount;

	private Vector3	offset;

	/**
	 * Starts false, so the first volley is a single shot.
	 */
	private boolean	alternate;

	public RoundAndRoundPattern(final int spokes) {
		super(new BasicBulletFactory());
		alternate = false;
		offset = new Vector3();
		spokeCount = spokes;
		setFireSound(GameLoop.getInstance().getAudioManager().getSound("ping1"));
	}

	@Override
	public final SizedSprite getIcon() {
		return (SizedSprite) AssetManager.getModel("weapons/multiway");
	}

	@Override
	public final String getName() {
		return "round and round";
	}

	@Override
	protected final Vector2 offsetDirection(final Vector2 direction) {
		return Vector3.ZERO;
	}

	@Override
	protected final float getBaseReloadTime() {
		return 0.15f;
	}

	@Override
	protected final float getBaseDamage() {
		// More spokes give weaker shots. With 3 spokes, 1/(3+1) = 0.25.
		return 1f/(this.spokeCount+1);
	}

	@Override
	protected final float getBaseShotSpeed() {
		return 200;
	}

	@Override
	public final void update(final float dt) {
		// Counts down only while non-negative, so an idle timer stops just below zero and the next
		// trigger fires at once.
		if (this.reloadTimer >= 0) this.reloadTimer -= dt;
		while (this.firing && (this.reloadTimer <= 0)) {
			Shot shot = createShot();
			this.owner.getStage().addEntity(shot);

			if (alternate) {
				//the first spoke was already fired above
				for (int i = 1; i < spokeCount; i++) {
					shot = createShot();
					this.offset.setFrom(shot.getVelocity());
					// With spokeCount 4, the shots are rotated by π/2, π and 3π/2, which spaces
					// four shots a quarter turn apart.
					this.offset.rotate(Vector3.UNIT_Z, 6.2831855f * i / spokeCount);
					shot.setVelocity(this.offset);
					this.owner.getStage().addEntity(shot);
					applyRecoil(shot);
				}
			}
			alternate = !alternate;
			// On spoke volleys, shot holds the last rotated copy, not the first shot.
			this.reloadTimer = this.getReloadTime(shot);
		}
	}

	@Override
	public final ReadableColor getColor() {
		return ColorF.MAGENTA;
	}

}
