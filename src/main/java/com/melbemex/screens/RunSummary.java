/*
 * Renders one saved run as a column of entries: a spinning model icon titled with the run number,
 * a label with the level and two formatted figures, then one spinning icon per recorded entity
 * type. Render applies this body's transform before drawing the entries, so they are placed
 * relative to it. Update forwards the frame delta to each entry before updating the body itself.
 */
package com.melbemex.screens;

import com.melbemex.level.LevelSnapshot;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.menu.item.SpinningIcon;
import com.melbemex.menu.widget.AnimatedLabel;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.implementation.resources.SpriteType;
import com.game.engine.PhysicsBody;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;

import java.util.ArrayList;
import java.util.Iterator;

final class RunSummary extends PhysicsBody {
   private ArrayList entries;

   protected RunSummary(LevelSnapshot snapshot, float x, float y) {
      super(x, 0.0F);
      this.entries = new ArrayList();
      SpinningIcon runIcon = new SpinningIcon((OwnedBuffer)AssetManager.createModel(snapshot.settings, SpriteType.SPRITE), "Run #" + snapshot.gamesPlayed);
      runIcon.setBaseScale(4.0F);
      this.entries.add(runIcon);
      // Both figures are formatted to two decimals, so 3.5 shows as 3.50.
      AnimatedLabel statsLabel = new AnimatedLabel(new Vector3(10.0F, 100.0F), "Level " + snapshot.generation + "\nHealth: " + String.format("%.2f", snapshot.rating) + " / " + String.format("%.2f", snapshot.spawnRate));
      this.entries.add(statsLabel);
      Vector3 iconPosition = new Vector3(10.0F, 150.0F);
      Iterator iterator = snapshot.entityTypes.iterator();

      while(iterator.hasNext()) {
         // An instance of each recorded class is built only to read its sprite and name, so each
         // class must be a WeaponPickupEntity or the cast fails.
         WeaponPickupEntity entity = (WeaponPickupEntity)MathUtil.newInstanceOf((Class)iterator.next(), new Vector3());
         SpinningIcon entityIcon = new SpinningIcon((OwnedBuffer)entity.getSprite(), entity.getName());
         entityIcon.setBaseScale(2.0F);
         entityIcon.setPosition(iconPosition);
         // After each icon, the position vector moves down by that icon's height, starting from y
         // 150.
         iconPosition.addXY(0.0F, entityIcon.getHeight());
         this.entries.add(entityIcon);
      }

   }

   @Override
   public final void render(RenderState renderState) {
      renderState.push();
      // Entries draw in this body's local space, so their coordinates are offsets from its
      // position.
      renderState.translateBy(this.getPosition());

      for(int i = 0; i < this.entries.size(); ++i) {
         ((AnimatedLabel)this.entries.get(i)).render(renderState);
      }

      renderState.pop();
   }

   @Override
   public final void update(float delta) {
      for(int i = 0; i < this.entries.size(); ++i) {
         ((AnimatedLabel)this.entries.get(i)).update(delta);
      }

      super.update(delta);
   }

   public static void refresh() {
   }
}
