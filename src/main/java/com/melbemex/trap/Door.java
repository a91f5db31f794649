/*
 * A door scene object with a target open flag and an openness value that update moves toward it at
 * 3 units per second. While not fully open it blocks through its grid mask, sits lower along z and
 * emits red particle bursts through a TimedEmitter created in attachTo. Shots whose upgrades
 * include a NoOpEffect open it; close is left to other code. Sprite assets are static and loaded
 * by initialize, and one static clock throttles the door sound for every door.
 */
package com.melbemex.trap;

import com.game.engine.particles.TimedEmitter;
import com.a.a.scene.BaseScene;
import com.a.a.util.Callback;
import com.a.a.vector.Vector3;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.a.sound.EffectPlayer;
import com.melbemex.actor.Player;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.powerups.NoOpEffect;
import com.melbemex.shots.Shot;
import com.game.engine.GameLoop;
import com.game.engine.Stage;

import java.util.List;

public class Door extends BaseScene {

	/**
	 * Target state; openness follows it over time, so open can be true while the door still
	 * blocks.
	 */
	private boolean open = true;
	private boolean locked = false;

	/**
	 * 0 is fully closed and 1 fully open; it starts open, so a new door neither blocks nor pulses.
	 */
	private float openness = 1.0f;
	private final Vector3 size;

	private TimedEmitter pulse;

	private static ImageSprite doorSprite;

	/**
	 * Looked up once when the class loads, so the game loop and its audio manager must exist by
	 * then.
	 */
	private static EffectPlayer doorSound = GameLoop.getInstance()
			.getAudioManager()
			.getSound("door");
	/**
	 * Shared by every door, so at most one door sound starts per second across all doors.
	 */
	private static long lastSoundTime = 0;

	private static RealModel pixelSprite;
	
	/**
	 * Constructs a new door instance with given dimensions.
	 * 
	 * @param position
	 *            the door's position
	 * @param cellsWide
	 *            width in grid cells
	 * @param cellsHigh
	 *            height in grid cells
	 */
	public Door(Vector3 position, int cellsWide, int cellsHigh) {
		super(position);
		new Vector3();

		// Each grid cell is 48 units, so a 2-by-3 door is 96 by 144.
		size = new Vector3(cellsWide * 48,
				cellsHigh * 48);
		depth = -1;
		grid.setSizeVector(size);
	}

	public final void close() {
		if (!open) {
			return;
		}

		open = false;
		playSound();
	};

	@Override
	public final void render(RenderState renderState) {
		renderState.push();

		// Slides the door along z with openness: -0.95 when closed, 0.05 when fully open.
		float localZ = openness - 0.95f;

		// doorSprite and pixelSprite are null until initialize has run.
		doorSprite.getTexture()
				.bind();
		renderState.setShader(DisplayManager.materialTextureShader);
		renderState.setColorComponents(0.8f, 0.2f, 0.2f, 1.0f);
		// Offsets by half the size so the door is centered on its position.
		renderState.translate(getPosition().getX() - size.x / 2.0f, getPosition().getY() - size.y / 2.0f, 0);
		renderState.scale(size.x, size.y, 48.0f);
		renderState.translate(0.0f, 0.0f, localZ);
		pixelSprite.render(renderState);

		renderState.pop();

		super.render(renderState);

	}

	@Override
	public final RectCollisionMask getGrid() {
		// Only a fully open door has an empty mask; while opening or closing it still blocks.
		if (isOpen()) {
			return RectCollisionMask.EMPTY;
		}

		return super.getGrid();
	}

	@Override
	public final void initialize() {
		doorSprite = (ImageSprite) AssetManager.getSprite("door");
		pixelSprite = AssetManager.getModel("pixel");
	}

	@Override
	public final void attachTo(Stage stage) {
		super.attachTo(stage);

		final Vector3 localEffectPoint = new Vector3();
		Callback behavior = new DoorRenderCallback(this, localEffectPoint);

		// pulse exists only after attachTo, and update uses it as soon as the door is not fully
		// open.
		pulse = new TimedEmitter(stage.getParticleSystem(), behavior, 4.0f);
	}

	public final boolean isOpen() {
		return openness >= 1.0f;
	}

	public final void open() {
		if (open) {
			return;
		}

		open = true;
		playSound();
	}

	@Override
	public final void onCollision(CollidableBody withBody) {
		if (withBody instanceof Shot) {
			Shot weapon = (Shot) withBody;
			List spawns = weapon.getUpgrades();

			// One NoOpEffect among the shot's upgrades is enough; the loop stops at the first.
			for (int i = 0; i < spawns.size(); i++) {
				Object item = spawns.get(i);
				if (item instanceof NoOpEffect) {
					open();
					break;
				}
			}
		}
	}

	@Override
	public final void update(float delta) {
		// Moves 3 units per second toward the target, so a full swing takes a third of a second;
		// e.g. closing from 1.0 with delta 0.1 gives 0.7.
		this.openness = ShapeGenerator.clamp(openness + 3.0f * delta
				* (open ? 1.0f : -1.0f), 0.0f, 1.0f);

		if( !isOpen() ) {
			pulse.update(delta);
		}
	}

	private static void playSound() {
		if (System.currentTimeMillis() > lastSoundTime + 1000L) {
			doorSound.play();
			lastSoundTime = System.currentTimeMillis();
		}
	}

	@Override
	public final CollisionMask getCollisionMask() {
		return getGrid();
	}

	@Override
	public final boolean collidesWith(CollidableBody otherBody) {
		// Only shots and players interact with doors.
		return otherBody instanceof Shot || otherBody instanceof Player;
	}

}
