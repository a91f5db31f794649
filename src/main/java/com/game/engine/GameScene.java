package com.game.engine;

import com.game.engine.achievement.AchievementManager;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.achievements.PhilsHatSequence;
import com.melbemex.actor.Player;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.effects.ColumnMaskEffect;
import com.melbemex.implementation.effects.DistortEffect;
import com.melbemex.implementation.effects.LevelRangeEffect;
import com.melbemex.implementation.effects.ParallaxEffect;
import com.melbemex.implementation.effects.PixelateEffect;
import com.melbemex.implementation.effects.RetroEffect;
import com.melbemex.implementation.graphics.effects.VignetteEffect;
import com.melbemex.implementation.graphics.shader.RenderState;

public class GameScene extends Stage {
	
	protected Player player = null;
	
	public GameScene(int width, int height) {
		// 192 is passed to Stage and on to the SpatialGrid.
		super(width, height, 192);

		AchievementManager.flushNotifications(this);
		
		getInputHandler().addValueListeners(new ExitKeyListener(this), KeyAction.ESCAPE);
		getInputHandler().addValueListeners(new PhilsHatSequence(), KeyAction.LEFT, KeyAction.RIGHT);
		
		if(!DisplayManager.graphicsLow) {
			addDrawer(new DistortEffect(this));
		}
		
		addDrawer(new PixelateEffect());
		addDrawer(new RetroEffect());
		addDrawer(new VignetteEffect());
		addDrawer(new LevelRangeEffect());
		addDrawer(new ColumnMaskEffect());
		addUpdater(new ParallaxEffect());
		
		player = ShapeGenerator.getCurrentGame().getPlayer();
		// Stage centres grid refresh, collision and the update stripes on center, so it starts at
		// the player.
		center.setFrom(player.getPosition());
		
		// addEntity only queues, so the player joins the grid at the end of the first
		// update.
		addEntity(ShapeGenerator.getCurrentGame().getPlayer());

		// The tilt grows with progress: progress 600 gives a scale of 0.03, and from 1000 on it
		// stays at 0.05.
		if(ShapeGenerator.getCurrentGame().getProgress() > 500) {
			setCameraAngle(MathUtil.nextFloatSigned() * Math.min(0.05f, (float)ShapeGenerator.getCurrentGame().getProgress() / 20000));
		}
}

	@Override
	protected final void setupCamera(RenderState canvas) {
		DisplayManager.setupTiltedCamera(canvas);
	}

	public final Player getPlayer() {
		return player;
	}

	@Override
	protected void prepareFrame(RenderState state) {
		if (player != null) {
			// center follows the camera translation each frame, which moves the grid work along
			// with the player.
			player.focusCamera(state);
			state.untranslate();
			center.setFrom(state.getTranslation());
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
	}

	/**
	 * Shake amount built up by addShake and spent by applyShake.
	 */
	private float shake = 0;
	private Vector3 shakeOffset = new Vector3();
	
	public final void addShake(float amount) {
		shake += amount;
	}
	
	public final void applyShake(Vector3 target, float dt) {
		shakeOffset.setZero();
		// The added offset is random and sized by the pending amount; it starts from zero each
		// call.
		shakeOffset.jitter(shake);
		target.add(shakeOffset);
		
		// The amount decays each call: at dt 1/60 it keeps about 83%, and at dt 0.1 it drops to
		// zero.
		shake *= (1 - (dt * 10));
		
		// Rumble follows the remaining shake amount.
		GameLoop.getInstance().getInputPoller().rumble(shake);
	}
}
