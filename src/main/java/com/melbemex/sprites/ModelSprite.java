/*
 * Draws one OwnedBuffer model at its owner's position, rotation and scale. It has two paths. draw
 * and setModel send the model through an Effect. render places it directly with a RenderState
 * transform stack. attach must run before draw, setModel or render, because all three read the
 * owner. The model's width and height are cached when the sprite is built and are used to center
 * the model.
 */
package com.melbemex.sprites;

import com.game.engine.Kinematic;
import com.game.engine.Stage;
import com.a.a.util.DebugFlags;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor2.Body;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Effect;
import com.melbemex.actor.effect.MultiEffect;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;

public final class ModelSprite implements Body {
   private OwnedBuffer model;
   /**
    * All three components hold the same factor, but draw and setModel read only x.
    */
   private Vector3 scale;
   private CombatActor owner;
   private int width;
   private int height;

   private ModelSprite(float factor) {
      this.scale = new Vector3(factor, factor, factor);
   }

   public ModelSprite(OwnedBuffer model, float factor) {
      this(factor);
      this.model = model;
      // Reads the model's resource at construction, so the model passed in must already be usable
      // here.
      this.width = this.model.getResource().getWidth();
      this.height = this.model.getResource().getHeight();
   }

   @Override
   public final void dispose() {
      // On disposal the model is handed to AssetManager.register rather than released by this
      // class.
      AssetManager.register(this.model);
   }

   @Override
   public final void update(float delta) {
   }

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void draw(Kinematic context) {
      // Reuses the owner's own Effect, so its source, scale, offset and angle are overwritten on
      // every draw.
      Effect effect;
      (effect = this.owner.getEffect()).setSource(this.model);
      float scaleFactor = this.scale.x;
      effect.setScaleFactor(scaleFactor);
      effect.setOffset(this.owner.getPosition());
      effect.setAngle(this.owner.getRotation());
      effect.render(context);
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   @Override
   public final Vector3 getScale() {
      return this.scale;
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final void setModel(Stage stage, Kinematic context) {
      Effect effect;
      (effect = new MultiEffect(stage)).attach(this.owner);
      effect.setSource(this.model);
      float scaleFactor = this.scale.x;
      effect.setScaleFactor(scaleFactor);
      Vector2 position = this.owner.getPosition();
      effect.setOffset(position);
      float rotation = this.owner.getRotation();
      effect.setAngle(rotation);
      effect.render(context);
   }

   @Override
   public final void render(RenderState state, float delta) {
      // The push/pop pair keeps the transforms below from leaking into whatever is rendered
      // afterwards.
      state.push();
      float x = this.owner.getPosition().getX();
      float y = this.owner.getPosition().getY();
      state.translate(x, y, 0.0F);
      float rotation = this.owner.getRotation();
      state.rotate(rotation, 0.0F, 0.0F, 1.0F);
      float scaleX = this.scale.x;
      float scaleY = this.scale.y;
      float scaleZ = this.scale.z;
      state.scale(scaleX, scaleY, scaleZ);
      // Center the model on the owner's position
      float offsetX = -this.width / 2.0F;
      float offsetY = -this.height / 2.0F;
      // Also sets the model back by 3 on z; SwarmSprite renders at the same depth.
      state.translate(offsetX, offsetY, -3.0F);
      this.model.render(state);
      state.pop();
      // The collision mask is drawn after pop, so it does not pick up the model's rotation and
      // scale.
      if (DebugFlags.debugRender) {
         this.owner.getCollisionMask().render(state);
      }

   }

   @Override
   public final void reset() {
   }
}
