/*
 * Generates the floor tile pattern into a shared 512 by 512 framebuffer and configures the shaders
 * that draw it. getInstance refreshes colours from the effect scheduler through setParameters,
 * which raises a dirty flag only on change. update sends time on every call, and sends colours,
 * distribution and tile size only while dirty. render fills the floor buffer through the tiles
 * shader at a tile-snapped camera offset, and bindFloor later binds that buffer's texture with the
 * draw-tiles shader.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.FboRenderTarget;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.render.Size;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.EffectScheduler;
import com.melbemex.level.ShapeGenerator;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Pair;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public final class FloorEffect implements Effect {
   /**
    * Lazily created by getInstance and cleared by destroy; the colour and distribution fields are
    * static, so they survive destroy and carry over to the next instance.
    */
   private static FloorEffect instance;
   private static FboRenderTarget floorBuffer = new FboRenderTarget(
         new Size(512, 512, GL11.GL_REPEAT, GL11.GL_NEAREST));
   private float time = 0.0F;
   private int tileSize = 48;
   private static ColorF colorPrimary;
   private static ColorF colorSecondary;
   private static float distributionMin;
   private static float distributionMax;
   private static boolean dirty;
   private static ImageSprite noiseTexture;

   public static FloorEffect getInstance() {
      if (instance == null) {
         instance = new FloorEffect();
      }
      // Every call, not just the first, refreshes the scheduler's floor colours and reapplies them
      // with distribution values 1.0 and 0.6.
      EffectScheduler scheduler = ShapeGenerator.getCurrentGame().getEffectScheduler();
      scheduler.updateFloorColors();
      Pair pair;
      FloorEffect.setParameters((ReadableColor) (pair = scheduler.getFloorColors()).first, (ReadableColor) pair.second, 1.0F, 0.6F);

      return instance;
   }

   /**
    * Writes into the shared static values and sets dirty only for a field whose value differs, so
    * repeated calls with the same colours cause no uniform upload.
    */
   public static void setParameters(final ReadableColor primary, final ReadableColor secondary, final float distributionMin,
         final float distributionMax) {
      if (!colorPrimary.equals(primary)) {
         colorPrimary.setFrom(primary);
         dirty = true;
      }
      if (!colorSecondary.equals(secondary)) {
         colorSecondary.setFrom(secondary);
         dirty = true;
      }

      if (FloorEffect.distributionMin != distributionMin) {
         FloorEffect.distributionMin = distributionMin;
         dirty = true;
      }
      if (FloorEffect.distributionMax != distributionMax) {
         FloorEffect.distributionMax = distributionMax;
         dirty = true;
      }
   }

   @Override
   public final void destroy() {
      instance = null;
   }

   @Override
   public final void render(final RenderState c) {
      final int posX = snapToTile(c.getTranslation().getX());
      final int posY = snapToTile(c.getTranslation().getY());

      floorBuffer.bind();
      noiseTexture.getTexture().bind();
      GlUtil.setClearColor(0.0f, 1.0f, 0.0f, 1.0f);
      GlUtil.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
      c.push();
      c.setShader(DisplayManager.tilesShader);
      DisplayManager.tilesShader.setVec2("posOffset", posX, posY);
      c.pushProjection();
      // Scale for the blit sprite in tiles plus a margin of 4: a 1280 wide view gives 1280 / 48 +
      // 4 ≈ 30.7, and a 720 high one gives 19.
      float width = (1.0f * c.getWidth()) / tileSize + 4.0f;

      float height = 2 * (RenderState.getHeight() / 2.0f) / tileSize + 4.0f;
      // Drawing covers the whole 512 by 512 buffer with a matching orthographic projection; the
      // viewport is set back to the screen size right after the draw.
      GlUtil.setViewport(0, 0, 512, 512);
      c.setOrthographic(0, 512, 0, 512, -100.0F, 100.0F);
      c.loadIdentity();
      c.scale(width, height, 1.0F);
      FboRenderTarget.blitSprite.render(c);
      GlUtil.setViewport(0, 0, DisplayManager.getScreenWidth(), DisplayManager.getScreenHeight());
      c.popProjection();

      c.setShader(DisplayManager.drawTilesShader);
      DisplayManager.drawTilesShader.setVec2("posOffset", posX, posY);
      // Uploads the view size snapped to whole pairs of tiles plus 2 while sizeDirty is set, which
      // it is initially and after markSizeDirty.
      if (sizeDirty) {
         DisplayManager.drawTilesShader.setVec2("size", snapSize(c.getWidth()),
               snapSize(RenderState.getHeight()));
      }

      DisplayManager.getWorldRenderer().bind();
      c.pop();
   }

   /**
    * Aligns a coordinate to the tile grid one tile below its cell, so the pattern only moves in
    * whole tiles: with tileSize 48, x = 100 gives floor(76 / 48 - 1) = 0, and x = 0 gives
    * floor(-0.5 - 1) = -2, i.e. -96.
    */
   private int snapToTile(final float x) {
      return (int) (Math.floor(((x - tileSize / 2.0f) / tileSize) + -1.0F) * tileSize);
   }

   /**
    * Rounds down to a multiple of two tiles and adds 2: 1280 gives floor(13.33) * 96 + 2 = 1250.
    */
   private int snapSize(final float x) {
      return (int) (Math.floor(((x / tileSize / 2.0f))) * tileSize * 2) + 2;
   }

   private boolean sizeDirty = true;

   public final void markSizeDirty() {
      sizeDirty = true;
   }

   public static void bindFloor(final RenderState c) {
      floorBuffer.bindTexture();
      c.setShader(DisplayManager.drawTilesShader);
   }

   @Override
   public final String toString() {
      return "FloorEffectShader";
   }

   static {
      // Runs at class initialisation, so the colour objects exist before the first setParameters
      // call copies into them.
      FloorEffect.colorPrimary = new ColorF();
      FloorEffect.colorSecondary = new ColorF();
      FloorEffect.distributionMin = 0.0f;
      FloorEffect.distributionMax = 1.0f;
      FloorEffect.dirty = false;
      FloorEffect.noiseTexture = (ImageSprite) AssetManager.getSprite("noise");
   }

   @Override
   public final void update(final float dt) {
      this.time += dt;
      GL20.glUseProgram(DisplayManager.tilesShader.getProgramId());

      DisplayManager.tilesShader.setFloat("time", this.time);
      if (dirty) {
         GL20.glUseProgram(DisplayManager.tilesShader.getProgramId());
         ReadableColor v;
         // Colours are sent as their red, green and blue components.
         DisplayManager.tilesShader.setVec3("colorPrimary", (v = colorPrimary).getRed(), v.getGreen(), v.getBlue());
         DisplayManager.tilesShader.setVec3("colorSecondary", (v = colorSecondary).getRed(), v.getGreen(), v.getBlue());
         final float a;
         // Sent as start and width: the values from getInstance, 1.0 and 0.6, arrive as (1.0,
         // -0.4).
         DisplayManager.tilesShader.setVec2("distribution", a = distributionMin, distributionMax - a);
         // Each uniform write is preceded by selecting the program it belongs to: size goes to the
         // tiles program, and scale goes to the draw-tiles program.
         GL20.glUseProgram(DisplayManager.drawTilesShader.getProgramId());
         tileSize = 48;
         GL20.glUseProgram(DisplayManager.tilesShader.getProgramId());

         DisplayManager.tilesShader.setFloat("size", tileSize);
         GL20.glUseProgram(DisplayManager.drawTilesShader.getProgramId());

         DisplayManager.drawTilesShader.setFloat("scale", tileSize);
         dirty = false;
      }
   }
}
