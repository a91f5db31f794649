/*
 * Shows a staged progress list while a level is built. The constructor prepares the current game,
 * titles the list with the run's seed and starts the first of eight step labels. Update generates
 * the GameScene on its first call, then finishes one label per step interval. After the last label
 * it pushes a SimulationFactory, which hands that scene to the game loop.
 */
package com.melbemex.screens;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.level.generation.LevelGenerator;
import com.melbemex.menu.widget.AnimatedLabel;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;
import com.a.a.util.MathUtil;
import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;

public final class LoadingScreen extends Stage {
   private float elapsed;
   private AnimatedLabel[] steps;
   private int step;
   private float stepDuration;
   GameScene scene;
   private Vector3 lightPosition;
   public static final Supplier factory;

   private LoadingScreen() {
      super(DisplayManager.width, DisplayManager.height, 192);
      this.elapsed = 0.0F;
      this.step = 0;
      this.scene = null;
      this.lightPosition = new Vector3();
      // The first step lasts 0.5 plus a random signed amount scaled by 0.2; each later step is set
      // to 0.1.
      this.stepDuration = 0.5F + MathUtil.nextFloatSigned() * 0.2F;
      ShapeGenerator.getCurrentGame().prepare();
      // The seed is shown as base-36 digits followed by a two-digit suffix
      long seed;
      // Example: seed 123456 gives suffix 56 and prefix 1234, which prints as "YA-56"; a negative
      // seed still gives a positive suffix through abs.
      long suffix = Math.abs((seed = ShapeGenerator.getCurrentGame().getConfig().seed) % 100L);
      long prefix = seed / 100L;
      // The mask clears the sign bit, so a negative prefix prints without a minus sign, and
      // suffixes under 10 get a leading zero, so 5 shows as 05.
      String seedText = Long.toString(prefix & Long.MAX_VALUE, 36).toUpperCase() + "-" + (suffix < 10L?"0" + suffix:suffix);
      this.addUpdater(FloorEffect.getInstance());
      AnimatedLabel[] labels = new AnimatedLabel[8];
      Vector3 firstPosition = new Vector3(10.0F, 0.0F);
      StringBuilder builder = (new StringBuilder()).append("Loading simulation: ");
      labels[0] = new AnimatedLabel(firstPosition, builder.append(seedText).toString());
      labels[1] = new AnimatedLabel(new Vector3(10.0F, 30.0F), "created data structures");
      labels[2] = new AnimatedLabel(new Vector3(10.0F, 60.0F), "loaded environmental layout");
      labels[3] = new AnimatedLabel(new Vector3(10.0F, 90.0F), "generated directional barriers");
      labels[4] = new AnimatedLabel(new Vector3(10.0F, 120.0F), "inserted physical obstacles");
      labels[5] = new AnimatedLabel(new Vector3(10.0F, 150.0F), "added auditory stimuli");
      labels[6] = new AnimatedLabel(new Vector3(10.0F, 180.0F), "completing simulation environment");
      labels[7] = new AnimatedLabel(new Vector3(10.0F, 210.0F), "loading generated simulation");
      this.steps = labels;
      this.steps[0].startAnimation(true);
      AnimatedLabel[] allSteps;
      int count = (allSteps = this.steps).length;
      byte index = 0;

      AnimatedLabel label;
      // Adds each label to the stage, fading from gray to white at 1.5x scale; once all are added,
      // the backdrop is attached and the constructor returns.
      while(true) {
         if(index >= count) {
            // The backdrop is handed lightPosition while it holds a display-relative point; the
            // vector is then moved to (-100, 150), which prepareFrame passes as light 1.
            this.lightPosition.setXY(DisplayManager.width / 1.33F, DisplayManager.height / 1.33F);
            ScreenBackdrop backdrop;
            (backdrop = new ScreenBackdrop()).setLightPosition(this.lightPosition);
            this.lightPosition.setXY(-100.0F, 150.0F);
            this.addEntity(backdrop);
            return;
         }

         label = allSteps[index];
         this.addEntity(label);
         label.setStartColor(ColorF.GRAY);
         label.setEndColor(ColorF.WHITE);
         label.setBaseScale(1.5F);
         ++index;
      }
   }

   @Override
   public final void update(float delta) {
      // Floor colors are reapplied every frame on the shared FloorEffect.
      FloorEffect.setParameters(new ColorF(0.1F, 0.1F, 0.1F), ColorF.DARK_GRAY, 0.0F, 2.0F);
      // Generation runs directly inside the first update, so that frame lasts as long as
      // generation takes.
      if (this.scene == null) {
         this.scene = LevelGenerator.generate(ShapeGenerator.getCurrentGame().getConfig());
      }

      this.elapsed += delta;
      // At most one step advances per frame, and leftover time carries into the next interval by
      // subtraction.
      if(this.elapsed > this.stepDuration) {
         this.elapsed -= this.stepDuration;
         // Once the last label is lit, the next interval pushes the generated scene through a
         // SimulationFactory.
         if (this.step >= this.steps.length - 1) {
            GameLoop.getInstance().pushLevel(new SimulationFactory(this));
         } else {
            // The finished label stops animating and turns green before the next one starts.
            this.steps[this.step].startAnimation(false);
            this.steps[this.step].setStartColor(ColorF.GREEN);
            ++this.step;
            this.steps[this.step].startAnimation(true);
            this.stepDuration = 0.1F;
         }
      }

      super.update(delta);
   }

   @Override
   protected final void prepareFrame(RenderState renderState) {
      // The camera x is recomputed from the render width every frame, so the list stays placed
      // when that width changes.
      super.center.setXY(renderState.getWidth() / 2.25F, 250.0F);
      renderState.setLightPosition(1, this.lightPosition);
      super.prepareFrame(renderState);
   }

   /**
    * Package-level route to the private constructor, used by LoadingScreenFactory.
    */
   LoadingScreen(byte unused) {
      this();
   }

   static {
      factory = new LoadingScreenFactory();
   }
}
