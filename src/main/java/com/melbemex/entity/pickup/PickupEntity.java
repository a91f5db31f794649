/*
 * Pickup body that accepts only Player collisions and consumes itself on the first update that
 * finds a collider. When getCollidables() is non-empty, update takes the first entry as the player
 * and calls tryDestroy. It then applies the subclass effect, notifies the achievement manager and
 * ItemSpawner, and, if the sprite is an OwnedBuffer, emits particles from its image along the
 * player's velocity. Subclasses supply the scale, the sprite and the effect, and the default
 * render centres the sprite on the position.
 */
package com.melbemex.entity.pickup;

import com.melbemex.actor.Player;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.ContainerBody;
import com.game.engine.RenderTarget;
import com.game.engine.achievement.AchievementManager;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.caltaren.ItemSpawner;
import com.caltaren.SpawnEntry;
import com.a.a.vector.Vector2;

public abstract class PickupEntity extends ContainerBody {
   protected CollisionMask collisionMask;
   private SpawnEntry listener = null;

   protected PickupEntity(Vector2 position, int width, int height) {
      super(position);
      // getScale() is virtual and runs here before the subclass constructor body, so any subclass
      // field it reads still holds its default value; a 4x4 size at scale 3 gives a 12x12 mask.
      this.collisionMask = new RectCollisionMask((int)(width * this.getScale()), (int)(height * this.getScale()));
      this.collisionMask.setPosition(this.getPosition());
   }

   protected abstract float getScale();

   protected abstract SizedSprite getSprite();

   protected abstract void applyEffect(Player player);

   @Override
   public final CollisionMask getCollisionMask() {
      return this.collisionMask;
   }

   @Override
   public final boolean collidesWith(CollidableBody victim) {
      return victim instanceof Player;
   }

   @Override
   public void render(RenderState state) {
      // Subclasses returning a null sprite draw nothing here, but super.render still runs.
      if (this.getSprite() != null) {
         state.push();
         // Shift back by half the scaled sprite size so the sprite's centre lands on the position,
         // at depth -14.
         state.translate(
            this.getPosition().getX() - 0.5F * this.getSprite().getWidth() * this.getScale(),
            this.getPosition().getY() - 0.5F * this.getSprite().getHeight() * this.getScale(),
            -14.0F
         );
         state.uniformScale(this.getScale());
         this.getSprite().render(state);
         state.pop();
      }

      super.render(state);
   }

   @Override
   public void update(float delta) {
      if (!this.getCollidables().isEmpty()) {
         // The cast matches collidesWith, which accepts only Player bodies; only the first
         // collider receives the effect.
         Player p = (Player)this.getCollidables().get(0);
         this.tryDestroy();
         this.applyEffect(p);
         AchievementManager.onPickup();
         ItemSpawner.registerItem(this);
         SizedSprite sprite = this.getSprite();
         // A null sprite, or one that is not an OwnedBuffer, gives no particle burst.
         if (sprite != null && sprite instanceof OwnedBuffer) {
            OwnedBuffer imageBuffer = (OwnedBuffer)sprite;
            RenderTarget target = imageBuffer.getResource();
            this.getStage().getParticleSystem().emitFromImage(target, this.getPosition(), p.getVelocity(), 0.0F, this.getScale());
         }
      }

      super.update(delta);
   }

   public final void setListener(SpawnEntry listener) {
      this.listener = listener;
   }

   public final SpawnEntry getListener() {
      return this.listener;
   }
}
