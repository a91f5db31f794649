/*
 * Pickup that equips the collecting player with a weapon. The subclass supplies the hit box,
 * weapon action, player state and name, and applyEffect hands them to the player, registers this
 * entity as a modifier and shows the name in a floating label. update adds each delta to age
 * before the base update. render uses age to bob and spin the weapon image above a flat exchange
 * sprite, and replaces the base sprite drawing entirely.
 */
package com.melbemex.entity.pickup;

import com.melbemex.level.PlayerState;
import com.melbemex.actor.Player;
import com.melbemex.effect.Effect;
import com.melbemex.hud.FloatingLabel;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.a.a.util.DebugFlags;
import com.a.a.util.Supplier;

public abstract class WeaponPickupEntity extends PickupEntity {
   /**
    * One white colour shared by every weapon pickup for its name label.
    */
   private static ColorF tint = new ColorF(ColorF.WHITE);
   private SizedSprite image;
   private float age;
   private static final SizedSprite exchangeSprite = (SizedSprite)AssetManager.getModel("weapons/exchange0");

   protected WeaponPickupEntity(Vector2 position, SizedSprite image) {
      // getScale is the constant 3 here, so the collision mask is three times the image size.
      super(position, image.getWidth(), image.getHeight());
      this.image = image;
      this.depth = 6;
   }

   @Override
   protected float getScale() {
      return 3.0F;
   }

   protected abstract Supplier getHitBox();

   protected abstract PlayerState getSoundEffect();

   protected abstract Effect getWeaponAction();

   public abstract String getName();

   @Override
   protected void applyEffect(Player player) {
      this.stage.addEntity(new FloatingLabel(this.getName(), 2.0F, tint));
      player.addListener(this.getHitBox());
      player.addComponent(this.getWeaponAction());
      player.pushState(this.getSoundEffect());
      player.addModifier(this);
   }

   @Override
   public final void update(float delta) {
      this.age += delta;
      super.update(delta);
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.translate(this.getPosition().getX(), this.getPosition().getY(), 0.0F);
      state.push();
      // Combined with the next scale, the exchange sprite is drawn at 4 × 0.6 = 2.4 times its
      // size, centred on the position.
      state.uniformScale(4.0F);
      state.scale(0.6F, 0.6F, 1.0F);
      state.translate(0.0F, 0.0F, -1.0F);
      state.translate(-0.5F * exchangeSprite.getWidth(), -0.5F * exchangeSprite.getHeight(), 0.0F);
      exchangeSprite.render(state);
      state.translate(0.0F, 0.0F, -1.0F);
      state.pop();
      // bob up and down while spinning
      state.translate(0.0F, 0.0F, -24.0F + 3.0F * (float)Math.cos(this.age * 2.0F));
      state.uniformScale(this.getScale());
      state.rotateAround(80.0F, Vector3.RIGHT);
      // age is converted from radians to degrees, so the image turns one radian per unit of age,
      // about 6.28 units for a full turn.
      state.rotateAround(this.age * (180.0F / (float)Math.PI), Vector3.DOWN);
      state.translate(-0.5F * this.image.getWidth(), -0.5F * this.image.getHeight(), 0.0F);
      this.image.render(state);
      state.pop();
      if (DebugFlags.debugRender) {
         this.getCollisionMask().render(state);
      }
   }

   @Override
   public final SizedSprite getSprite() {
      return this.image;
   }
}
