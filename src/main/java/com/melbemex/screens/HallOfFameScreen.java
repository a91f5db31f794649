/*
 * Shows saved runs as a horizontal row of RunSummary entities 500 units apart, with the camera
 * easing toward the selected one. The record list is static: it is loaded from a file once, when
 * the class initializes, and saveRecords writes it back. Each screen builds its summaries from
 * that list in the constructor, so records added later appear only on a new screen.
 * HallOfFameInput moves selectedIndex through select, and update slides center toward it.
 */
package com.melbemex.screens;

import com.melbemex.level.LevelSnapshot;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Stage;
import com.a.a.util.StreamWrapper;
import com.a.a.util.Supplier;
import com.a.a.vector.AccessibleArrayList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public final class HallOfFameScreen extends Stage {
   /**
    * Shared list of LevelSnapshot objects that the file load replaces wholesale.
    */
   public static ArrayList records;
   /**
    * Added to the selected run's x to find the camera target.
    */
   private static float viewOffset;
   int selectedIndex;
   AccessibleArrayList summaries;
   private static final File recordsFile;
   public static final Supplier factory;
   private ScreenBackdrop backdrop;

   private HallOfFameScreen() {
      super(DisplayManager.width, DisplayManager.height, 192);
      this.selectedIndex = 0;
      this.summaries = new AccessibleArrayList();
      this.center.setXY(0.0F, 220.0F);
      this.addUpdater(FloorEffect.getInstance());
      this.backdrop = new ScreenBackdrop();
      this.backdrop.enableClear(true);
      HallOfFameInput input = new HallOfFameInput(this);
      this.getInputHandler().addValueListeners(input, KeyAction.ESCAPE, KeyAction.BACK, KeyAction.RIGHT, KeyAction.RIGHT1, KeyAction.UP2, KeyAction.LEFT, KeyAction.LEFT1, KeyAction.DOWN2);
      this.addEntity(this.backdrop);

      // Run i is placed at x = 500 * i, so run 2 sits at 1000.
      for(int i = 0; i < records.size(); ++i) {
         RunSummary summary = new RunSummary((LevelSnapshot)records.get(i), (float)(500 * i), 0.0F);
         this.summaries.add(summary);
         this.addEntity(summary);
      }

   }

   @Override
   public final void update(float delta) {
      // Slide the camera toward the selected run, snapping once it is close enough
      float distance;
      // Example: with selectedIndex 1 and center.x 500, distance is 500 - 500 + 300 = 300, and the
      // camera moves 300 * delta * 4 this frame, so larger gaps close faster.
      if ((distance = 500 * this.selectedIndex - this.center.x + viewOffset) < 0.25F && distance > -0.25F) {
         // Inside 0.25 of the target, x is set exactly rather than easing in ever smaller steps.
         this.center.setComponent(0, 500 * this.selectedIndex + viewOffset);
      } else {
         this.center.addXY(distance * delta * 4.0F, 0.0F);
      }

      super.update(delta);
   }

   void select(int index) {
      if(index == this.selectedIndex) {
         return;
      }

      this.summaries.get(this.selectedIndex);
      RunSummary.refresh();
      this.selectedIndex = index;
      this.summaries.get(this.selectedIndex);
      RunSummary.refresh();
   }

   @Override
   protected final void prepareFrame(RenderState renderState) {
      // Backdrop, backdrop light and scene light 1 all follow the camera center as it slides.
      this.backdrop.setAnchor(super.center);
      this.backdrop.setLightPosition(super.center);
      renderState.setLightPosition(1, super.center);
      super.prepareFrame(renderState);
   }

   public static void saveRecords() {
      // Serializes the whole list as one object over the file's previous contents, and logs an
      // IOException instead of throwing it.
      try {
         ObjectOutputStream stream;
         (stream = new ObjectOutputStream(StreamWrapper.wrapOutput(new FileOutputStream(recordsFile)))).writeObject(records);
         stream.flush();
         stream.close();
      } catch (IOException e) {
         Logger.error(e);
      }

   }

   /**
    * Package-level route to the private constructor, used by HallOfFameFactory.
    */
   HallOfFameScreen(byte unused) {
      this();
   }

   static {
      records = new ArrayList();
      viewOffset = 300.0F;
      recordsFile = new File("hof.nifty");
      factory = new HallOfFameFactory();
      // With no file, records stays an empty list; a failed read is logged and also leaves it
      // empty.
      if(recordsFile.exists()) {
         try {
            ObjectInputStream stream;
            records = (ArrayList)(stream = new ObjectInputStream(StreamWrapper.wrapInput(new FileInputStream(recordsFile)))).readObject();
            stream.close();
         } catch (IOException | ClassNotFoundException e) {
            Logger.error(e);
         }
      }

   }
}
