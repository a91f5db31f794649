/*
 * A one-shot trap: a 2-by-2 hitbox records the matching body that touches it, the next update
 * applies the trap's effect to that actor, and the trap removes itself one period later. The
 * TrapType supplies a fresh effect and a tint; render blinks the tint once per period until
 * triggered, then holds it for half a period.
 */
package com.melbemex.trap;

import com.a.a.util.MathUtil;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor.Player;
import com.melbemex.effect.Effect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.game.engine.ContainerBody;
import com.game.engine.GameScene;

public final class Trap extends ContainerBody {

	private CollisionMask hitbox = new RectCollisionMask(2, 2);

	private boolean triggered = false;

	/**
	 * Only instances of this class are hit; it must be BaseActor or a subtype, because onCollision
	 * casts to BaseActor.
	 */
	private Class targetClass;
	private Effect effect;
	private BaseActor victim = null;

	private float timer = 0;
	private float period = 4; // in seconds.

	/**
	 * The trap's own copy of the type's color, so setting its alpha each frame leaves the shared
	 * constant untouched.
	 */
	private ColorF tint = new ColorF();
	
	private Trap(Vector3 position, Class cls, Effect effect, ReadableColor color) {
		super(position);

		depth = 1;

		this.targetClass = cls;
		this.effect = effect;

		// An offset of 23 puts the 2-unit hitbox at 23 to 25 units past the position, the middle
		// of a 48-unit square starting there.
		hitbox.setPosition(getPosition().getX() + 23.0f,
				getPosition().getY() + 23.0f);

		this.tint.setFrom(color);
	}
	
	public Trap(Vector3 position, Class cls, TrapType type) {
		this(position, cls, (Effect) type.factory.get(), type.color);
	}

	public Trap(Vector3 position, TrapType type) {
		this(position, Player.class, type);
	}

	@Override
	public final synchronized void setPosition(float x, float y) {
		super.setPosition(x, y);
		
		// hitbox is null if this runs from the superclass constructor, before field initializers
		// have run.
		if( hitbox != null ) {
			hitbox.setPosition(getPosition().getX() + 23.0f,
					getPosition().getY() + 23.0f);
		}
	}
	
	@Override
	public final synchronized void setPosition(Vector2 pos) {
		super.setPosition(pos);
		
		if( hitbox != null ) {
			hitbox.setPosition(getPosition().getX() + 23.0f,
					getPosition().getY() + 23.0f);
		}
	}
	
	@Override
	public final void render(RenderState renderState) {
		float alpha = 0;

		// Triangle wave over each period: 1 at the start, 0 at mid-period; with period 4 it is
		// within 0.2 only while timer % 4 is between 1.6 and 2.4.
		float t = Math.abs((timer % period) * 2 / period - 1);

		if( t > 0.2 ) {
			t = 0;
		}
		else {
			// Rescales so the value peaks at 0.8 at mid-period and alpha at 0.64; e.g. t 0.1 gives
			// 0.4 and alpha 0.16.
			t = 4.0f * (0.2f - t);
			alpha = t * t;
		}
		// The timer restarts at triggering, so the tint is held at 0.8 for the first half period,
		// 2 seconds.
		if( triggered && timer < period / 2 ) {
			alpha = 0.8f;
		}

		renderState.push();

		tint.alpha = alpha;
		renderState.setColor(tint);
		renderState.setShader(DisplayManager.materialShader);
		renderState.translate(0, 0, -0.5f);
		renderState.translateBy(getPosition());
		GlUtil.drawQuadAt(renderState, 48.0f, 48.0f);

		renderState.pop();

		super.render(renderState);
	}

	@Override
	public final void update(float delta) {
		timer += delta;
		
		if( !triggered ) {
			// victim is set by onCollision; the effect is applied here once, on the next update.
			if( victim != null ) {
				victim.addComponent(effect);
				triggered = true;
				// Restarting the timer makes the trap remove itself one period, 4 seconds, after
				// triggering.
				timer = 0;
				if( victim instanceof Player ) {
					/*
					 * Special case this vs. normal collisions.
					 */
					((GameScene) stage).addShake(48.0f);
					victim.takeHit(null, this, 0);
				}
			}
		}
		else if( triggered && timer >= period ) {
			tryDestroy();
		}
	}

	@Override
	public final CollisionMask getCollisionMask() {
		return hitbox;
	}

	@Override
	public final void onCollision(CollidableBody withBody) {
		if( targetClass.isInstance(withBody) ) {
			// A later contact replaces the victim, but once triggered the effect is not applied
			// again.
			victim = (BaseActor) withBody;
		}
	}

	@Override
	public final boolean collidesWith(CollidableBody entity) {
		
		return targetClass.isInstance(entity);
	}

	/**
	 * Picks among the three constants by an index from MathUtil.nextInt.
	 */
	public static TrapType randomTrapType() {
		TrapType[] values = TrapType.values();
		
		return values[MathUtil.nextInt(values.length)];
	}
	
}
