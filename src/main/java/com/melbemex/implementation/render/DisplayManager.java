/*
 * Holds the window, GL context, shared shader programs and offscreen framebuffers, all as static
 * state. init chooses a display mode from saved preferences and applies it, then creates a
 * core-profile context and sets fixed GL state. It then compiles every shader and allocates four
 * framebuffers at the window size. Each frame, prepareFrame first applies any display-mode request
 * queued by setPendingDisplayMode, then binds and clears worldRenderer; renderFrame copies
 * framebuffer to the screen and presents it. Camera values set through setLookDistance and
 * setCameraAngle are read by setupCamera and setupTiltedCamera.
 */
package com.melbemex.implementation.render;

import com.a.a.util.DebugFlags;
import com.a.a.util.MathUtil;
import com.a.a.util.ObjectList;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.effects.ShadowEffect;
import com.melbemex.implementation.graphics.shader.AttributeLocationMap;
import com.melbemex.implementation.graphics.shader.AttributeLocationMapBuilder;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.ShaderConstants;
import com.melbemex.implementation.graphics.shader.AudioPlayer;
import com.melbemex.implementation.graphics.shader.ShaderProgram;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.implementation.render.display.DisplaySettings;
import com.melbemex.level.Preferences;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.Queue;

import javax.imageio.ImageIO;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.ContextAttribs;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.opengl.Util;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL13.GL_MULTISAMPLE;
import static org.lwjgl.opengl.GL20.*;
import static org.lwjgl.opengl.GL30.*;

public abstract class DisplayManager
{
   /**
    * This is the current drawable size. applyDisplayMode updates it only after the display calls
    * succeed, and the viewport, aspect ratio and framebuffer sizes are all derived from it.
    */
   public static int width;
   public static int height;
   private static int screenWidth;
   private static int screenHeight;
   /**
    * Set near the end of init's context setup. Until then, applyDisplayMode and destroy skip the
    * framebuffers, because they do not exist yet.
    */
   private static boolean initialized;
   private static boolean contextCreated = false;
   /**
    * The default of 45 matches the default look distance: 2 * atan(300 / 725) in degrees is about
    * 44.96.
    */
   private static float fieldOfView = 45F;
   private static float lookDistance = 725.0F;
   /**
    * These are the x and y of the camera's up vector. The defaults (0, -1) equal
    * setCameraAngle(0).
    */
   private static float cameraSin = 0.0F;
   private static float cameraNegCos = -1.0F;
   /**
    * The pending fields are written by setPendingDisplayMode and consumed by applyDisplayMode.
    */
   private static boolean displayModePending = false;
   private static DisplayMode pendingDisplayMode;
   private static boolean pendingFullscreen;
   private static boolean pendingVsync;
   private static String title;
   public static DisplayMode displayMode;
   public static boolean fullscreen;
   public static boolean vsync;
   /**
    * Read once, when the class is initialised.
    */
   public static boolean graphicsLow = Preferences.getBoolean("graphics.low", false);
   public static AttributeLocationMap materialVertexFormat;
   public static AttributeLocationMap particleVertexFormat;
   public static ShaderProgram materialShader;
   public static ShaderProgram materialNoLightShader;
   public static ShaderProgram materialColorShader;
   public static ShaderProgram materialTextureShader;
   public static ShaderProgram materialTextureNoLightShader;
   public static ShaderProgram shadowShader;
   public static ShaderProgram blurShader;
   public static ShaderProgram tilesShader;
   public static ShaderProgram drawTilesShader;
   public static ShaderProgram distortShader;
   public static ShaderProgram distortApplyShader;
   public static ShaderProgram glitchShader;
   public static ShaderProgram postprocShader;
   public static ShaderProgram particleShader;
   public static ShaderProgram corruptionShader;
   public static ShaderProgram colorMatrixShader;
   public static ShaderProgram colorQuantShader;
   public static ShaderProgram deresShader;
   /**
    * worldRenderer is bound and cleared in prepareFrame. framebuffer is the target that
    * renderFrame copies to the screen, and backFramebuffer trades places with it in
    * swapFramebuffers. All four targets are sized to width by height.
    */
   private static MultisampleFramebuffer worldRenderer;
   private static FboRenderTarget framebuffer;
   private static FboRenderTarget backFramebuffer;
   private static FboRenderTarget glowFramebuffer;

   /**
    * Rejects distances below 100. The field of view is 2 * atan(300 / d), converted from radians
    * to degrees. For example, 725 gives about 45 degrees and 300 gives exactly 90, so the visible
    * half-height at the look target stays at 300 units.
    */
   public static void setLookDistance(float lookDistance)
   {
      MathUtil.check(lookDistance >= 100.0F, "Look distance needs to be >= 100f");
      DisplayManager.lookDistance = lookDistance;
      fieldOfView = (float)(Math.atan(300.0f / lookDistance) * 57.2957763671875D * 2.0D);
   }

   /**
    * The angle is in radians and rotates the up vector (sin, -cos, 0). For example, angle 0 gives
    * (0, -1) and pi/2 gives (1, 0).
    */
   public static void setCameraAngle(float angle)
   {
      cameraSin = (float)Math.sin(angle);
      cameraNegCos = (float)(-Math.cos(angle));
   }

   public static void resetCamera()
   {
      setLookDistance(725.0F);
      cameraSin = 0.0F;
      cameraNegCos = -1.F;
   }

   /**
    * The pending mode must be applied first, because it may destroy and replace worldRenderer.
    * Binding afterwards ensures the target bound here is the one sized for the new mode.
    */
   public static void prepareFrame(RenderState renderState)
   {
      applyDisplayMode();

      worldRenderer.bind();
      glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }
   }

   /**
    * Does nothing unless a request is pending. The current mode, fullscreen and vsync fields take
    * the pending values before any display call. If a display call then throws LWJGLException, the
    * error is logged, width and height keep their old values, and the pending flag is still
    * cleared, so the same request is not retried.
    */
   private static void applyDisplayMode()
   {
      if (!displayModePending)
      {
         return;
      }

      displayMode = pendingDisplayMode;
      fullscreen = pendingFullscreen;
      vsync = pendingVsync;

      try
      {
         if (DebugFlags.debugBounds)
         {
            // breakpoint here
            int i = 0;
         }

         Display.setDisplayMode(pendingDisplayMode);

         Display.setFullscreen(fullscreen);

         // Vsync is enabled only in fullscreen, so a windowed mode always runs with vsync off,
         // whatever was requested.
         Display.setVSyncEnabled(fullscreen & vsync);

         if (DebugFlags.debugBounds)
         {
            // breakpoint here
            int i = 0;
         }

         width  = pendingDisplayMode.getWidth();
         height = pendingDisplayMode.getHeight();
         screenWidth  = pendingDisplayMode.getWidth();
         screenHeight = pendingDisplayMode.getHeight();

         Logger.writeLine("Changed DisplayMode: " + width + "x" + height + " fullscreen:" + fullscreen + " vsync:" + vsync, 2);
         // Saving these preferences makes the next init start in the same mode.
         Preferences.setInt    ("graphics.width",      width);
         Preferences.setInt    ("graphics.height",     height);
         Preferences.setBoolean("graphics.fullscreen", fullscreen);
         Preferences.setBoolean("graphics.vsync",      vsync);

         if (DebugFlags.debugBounds)
         {
            // breakpoint here
            int i = 0;
         }

         // blurShader is still null during the first call from init, because shaders are compiled
         // later, so this block is skipped then. The ratio is height over width, e.g. 600 / 800 =
         // 0.75.
         if (blurShader != null)
         {
            glUseProgram(blurShader.getProgramId());
            blurShader.setFloat("ratio", 1.0f * height / width);

            if (DebugFlags.debugBounds)
            {
               // breakpoint here
               int i = 0;
            }

            if (DebugFlags.debugBounds)
            {
               // breakpoint here
               int i = 0;
            }

            FloorEffect.getInstance().markSizeDirty();
         }

         // During init's own call initialized is still false, so no framebuffer is touched and
         // init allocates them itself at the end. On later calls, the old targets are released and
         // rebuilt at the new size.
         if (initialized)
         {
            if (DebugFlags.debugBounds)
            {
               // breakpoint here
               int i = 0;
            }

            worldRenderer.destroy();

            if (DebugFlags.debugBounds)
            {
               // breakpoint here
               int i = 0;
            }

            framebuffer.destroy();

            if (DebugFlags.debugBounds)
            {
               // breakpoint here
               int i = 0;
            }

            backFramebuffer.destroy();

            if (DebugFlags.debugBounds)
            {
               // breakpoint here
               int i = 0;
            }
            glowFramebuffer.destroy();

            if (DebugFlags.debugBounds)
            {
               // breakpoint here
               int i = 0;
            }
            Size size = new Size(width, height);
            worldRenderer      = new MultisampleFramebuffer(size);
            framebuffer        = new FboRenderTarget(size);
            backFramebuffer    = new FboRenderTarget(size);
            glowFramebuffer    = new FboRenderTarget(size);
         }
      }
      catch (LWJGLException e1)
      {
         Logger.error("could not set display mode");
         Logger.error(e1);
      }

      displayModePending = false;
   }

   /**
    * Only records the request. It takes effect on the next prepareFrame, or at once inside init,
    * which calls applyDisplayMode directly. The method is synchronized on the class, but
    * applyDisplayMode reads these fields without that lock.
    */
   public synchronized static void setPendingDisplayMode(DisplayMode dm, boolean fullscreen, boolean vsync)
   {
      displayModePending = true;
      pendingDisplayMode = dm;
      pendingFullscreen  = fullscreen;
      pendingVsync       = vsync;
   }

   /**
    * The framebuffers and assets are released before the Display is destroyed, because releasing
    * them needs the GL context.
    */
   public static void destroy()
   {
      if (initialized)
      {
         worldRenderer.destroy();
         framebuffer.     destroy();
         backFramebuffer. destroy();
         glowFramebuffer. destroy();
      }

      AssetManager.destroy();
      Display.destroy();
   }

   /**
    * Switches back to the default framebuffer, clears it, and copies framebuffer to the screen
    * with the unlit texture shader. push and pop restore the caller's render state around the
    * copy. Display.update then presents the frame and processes window messages.
    */
   public static void renderFrame(RenderState renderState)
   {
      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      renderState.push();

      renderState.setShader(materialTextureNoLightShader);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }
      MultisampleFramebuffer .unbind();
      FboRenderTarget.unbindFramebuffer();

      glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      GlUtil.clear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

      framebuffer.blit(renderState, FboRenderTarget.screenTarget);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      renderState.pop();

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      Display.update();
      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }
   }

   /**
    * The queue is ordered by DisplayModeComparator, so poll returns the mode with the most bits
    * per pixel, then the largest area, then the highest refresh rate. If the modes cannot be
    * listed, the queue is returned empty.
    */
   public static Queue getSortedDisplayModes()
   {
      Queue queue = new PriorityQueue(32, new DisplayModeComparator());

      try
      {
         Collections.addAll(queue, Display.getAvailableDisplayModes());
      }
      catch (LWJGLException ex)
      {
         ex.printStackTrace();
      }

      return queue;
   }

   public static FboRenderTarget getBackFramebuffer()
   {
      return backFramebuffer;
   }

   public static MultisampleFramebuffer getWorldRenderer()
   {
      return worldRenderer;
   }

   public static FboRenderTarget getFramebuffer()
   {
      return framebuffer;
   }

   public static FboRenderTarget getGlowFramebuffer()
   {
      return glowFramebuffer;
   }

   public static int getHeight()
   {
      return height;
   }

   public static int getWidth()
   {
      return width;
   }

   /**
    * Must run before any other method that uses the context, shaders or framebuffers. The saved
    * size defaults to 800x600, fullscreen defaults to off and vsync defaults to on.
    */
   public static void init()
   {
      int    windowWidth  = Preferences.getInt("graphics.width",  800);
      int    windowHeight = Preferences.getInt("graphics.height", 600);
      boolean fullscreen  = Preferences.getBoolean("graphics.fullscreen", false);
      boolean vsync       = Preferences.getBoolean("graphics.vsync", true);
      DisplayMode dm      = null;
      Queue queue         = getSortedDisplayModes();

      // When both saved dimensions are non-zero, an available mode with exactly that size is
      // preferred; otherwise a new windowed mode of that size is built. Iterating a PriorityQueue
      // does not follow priority order, so the first match found is not necessarily the
      // best-ranked one of that size.
      if ((windowWidth != 0) && (windowHeight != 0))
      {
         for (Object o : queue)
         {
            DisplayMode mode;

            if ((mode = (DisplayMode)o).getWidth() == windowWidth && mode.getHeight() == windowHeight)
            {
               dm = mode;
               break;
            }
         }

         if (dm == null)
         {
            dm = new DisplayMode(windowWidth, windowHeight);
         }
      }
      else
      {
         // A zero dimension selects the highest-ranked available mode. poll returns null if no
         // modes were listed.
         dm = (DisplayMode)getSortedDisplayModes().poll();
      }

      setPendingDisplayMode(dm, fullscreen, vsync);
      // Applied now, before Display.create, so the window is created at this mode. initialized is
      // false and blurShader is null here, so only the display and preference steps run.
      applyDisplayMode();

      try
      {
         // If any of the three icon files is missing, FileNotFoundException aborts building the
         // array, and no icon is set at all.
         Display.setIcon(new ByteBuffer[] {loadIcon(new FileInputStream(new File(AssetManager.getBaseDirectory(), "icons/nifty16.png"))), loadIcon(new FileInputStream(new File(AssetManager.getBaseDirectory(), "icons/nifty32.png"))), loadIcon(new FileInputStream(new File(AssetManager.getBaseDirectory(), "icons/nifty128.png")))});
      }
      catch (FileNotFoundException e)
      {
         e.printStackTrace();
      }

      PixelFormat pixelFormat = (new PixelFormat()).withAlphaBits(8);
      LinkedList contextPatterns = new LinkedList();

      // macOS is asked for a 3.2 core, forward-compatible context and other systems for 3.3. Each
      // pattern in the list is tried in turn until one succeeds.
      if (System.getProperty("os.name").toLowerCase().startsWith("mac"))
      {
         contextPatterns.add((new ContextAttribs(3, 2)).withProfileCore(true).withForwardCompatible(true));
      }
      else
      {
         contextPatterns.add((new ContextAttribs(3, 3)).withProfileCore(true).withForwardCompatible(true));
      }

      contextCreated = false;

      while (!contextCreated && !contextPatterns.isEmpty())
      {
         ContextAttribs contextAttribs = (ContextAttribs)contextPatterns.pop();

         try
         {
            Display.create(pixelFormat, contextAttribs);
            contextCreated = true;
         }
         catch (LWJGLException e)
         {
            Logger.warn("Could not create OpenGL context version: " + contextAttribs.toString());
         }
      }

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      // Without a context nothing below can run, so the process exits with status 22.
      if (!contextCreated)
      {
         Logger.error("Could not create any OpenGL context");
         System.exit(22);
      }

      Logger.info("GL_VERSION: " + glGetString(GL_VERSION));
      Logger.info("GL_SHADING_LANGUAGE_VERSION: " + glGetString(GL_SHADING_LANGUAGE_VERSION));
      Logger.info("GL_VENDOR: " + glGetString(GL_VENDOR));
      Logger.info("GL_RENDERER: " + glGetString(GL_RENDERER));
      // Saved gamma, brightness and contrast apply from the start; the defaults need no applying.
      if (DisplaySettings.getGamma() != 1.0f || DisplaySettings.getBrightness() != 0.0f || DisplaySettings.getContrast() != 1.0f)
         DisplaySettings.applyConfiguration();

      // Must be true before the framebuffer allocation at the end of this method, and before any
      // later applyDisplayMode rebuilds.
      initialized = true;
      ShadowEffect.shadowEnabled = true;

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      glEnable(GL_DEPTH_TEST);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      glEnable(GL_CULL_FACE);
      glCullFace(GL_BACK);
      // Triangles wound counter-clockwise are front faces, and back faces are culled.
      glFrontFace(GL_CCW);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      glEnable(GL_BLEND);
      // Standard alpha blending: output = src * srcAlpha + dst * (1 - srcAlpha).
      glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      glViewport(0, 0, width, height);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      glEnable(GL_MULTISAMPLE);

      AttributeLocationMapBuilder materialAttributes;
      // A single vertex array object is generated and left bound for all later drawing. A
      // core-profile context needs one bound to draw with vertex attributes.
      glBindVertexArray(glGenVertexArrays());

      (materialAttributes = new AttributeLocationMapBuilder()).addAttribute("vertexPosition", 0);
      materialAttributes.addAttribute("vertexColor", 1);
      materialAttributes.addAttribute("vertexNormal", 2);
      materialAttributes.addAttribute("vertexTextureCoord", 3);
      // Material vertex attribute locations are position 0, color 1, normal 2 and texture
      // coordinate 3.
      materialVertexFormat = materialAttributes.build();
      ObjectList allMaterialIns;
      ObjectList materialIndividualIns;

      // allMaterialIns has six uniform names. materialIndividualIns leaves out normalMatrix and
      // both light positions, keeping drawColor, modelViewMatrix and projectionMatrix.
      allMaterialIns       = MathUtil.listOf("drawColor", "modelViewMatrix", "normalMatrix", "projectionMatrix", ShaderConstants.lightPositionNames[0], ShaderConstants.lightPositionNames[1]);
      materialIndividualIns= allMaterialIns.minus("normalMatrix", ShaderConstants.lightPositionNames[0], ShaderConstants.lightPositionNames[1]);

      materialShader            = AudioPlayer.compileAndLink(MathUtil.listOf("material.vert", "func_computeLighting.frag", "material_base.frag"), materialVertexFormat,  allMaterialIns);
      materialNoLightShader     = AudioPlayer.compileAndLink(MathUtil.listOf("material.vert", "func_computeLighting.frag", "material_NoLight.frag"), materialVertexFormat, allMaterialIns.minus("normalMatrix", ShaderConstants.lightPositionNames[0], ShaderConstants.lightPositionNames[1]));
      materialColorShader       = AudioPlayer.compileAndLink(MathUtil.listOf("material.vert", "func_computeLighting.frag", "material_color.frag"), materialVertexFormat,  allMaterialIns.plus("blendColor"));
      // The blend color starts with alpha 0.
      materialColorShader.      setVec4("blendColor", 1.0F, 1.0F, 1.0F, 0.0F);
      materialTextureShader     = AudioPlayer.compileAndLink(MathUtil.listOf("material.vert", "func_computeLighting.frag", "material_texture.frag"), materialVertexFormat,  allMaterialIns.plus("textureID"));
      // textureID 0 makes the sampler read texture unit 0.
      materialTextureShader.    setInt("textureID", 0);
      materialTextureNoLightShader    = AudioPlayer.compileAndLink(MathUtil.listOf("material.vert",  "material_textureNoLight.frag"), materialVertexFormat,  materialIndividualIns.plus("textureID"));
      materialTextureNoLightShader.   setInt("textureID", 0);

      tilesShader               = AudioPlayer.compileAndLink(MathUtil.listOf("tiles.vert", "tiles.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "time", "colorPrimary", "colorSecondary", "distribution", "size", "posOffset"));
      drawTilesShader           = AudioPlayer.compileAndLink(MathUtil.listOf("drawTiles.vert", "func_computeLighting.frag", "drawTiles.frag"), materialVertexFormat,  allMaterialIns.minus("drawColor").plus("textureID", "size", "posOffset", "scale"));
      drawTilesShader.          setInt("textureID", 0);
      blurShader                = AudioPlayer.compileAndLink(MathUtil.listOf("blur.vert", "blur.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "passNum", "ratio", "blurSize"));
      colorMatrixShader         = AudioPlayer.compileAndLink(MathUtil.listOf("postproc.vert", "colormatrix.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "matrix"));
      colorQuantShader          = AudioPlayer.compileAndLink(MathUtil.listOf("postproc.vert", "color_quant.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "range"));
      deresShader               = AudioPlayer.compileAndLink(MathUtil.listOf("postproc.vert", "deres.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "target"));

      glitchShader              = AudioPlayer.compileAndLink(MathUtil.listOf("postproc.vert", "glitch.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "map"));
      glitchShader.setInt("textureID", 0);
      distortShader             = AudioPlayer.compileAndLink(MathUtil.listOf("postproc.vert", "distort.frag"), materialVertexFormat,  materialIndividualIns.plus("textureID"));
      distortShader.setInt("textureID", 0);
      distortApplyShader        = AudioPlayer.compileAndLink(MathUtil.listOf("postproc.vert", "distortApply.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "textureOffset"));
      distortApplyShader.       setInt("textureID", 0);
      // The offset texture is read from unit 1, next to the main texture on unit 0.
      distortApplyShader.       setInt("textureOffset", 1);
      postprocShader            = AudioPlayer.compileAndLink(MathUtil.listOf("postproc.vert", "postproc.frag"), materialVertexFormat, materialIndividualIns.minus("drawColor").plus("textureID", "time", "scanlineStrength", "chromaticStrength", "tearingStrength", "tearingPosition", "rdir", "gdir", "bdir", "ghostingStrength", "ghostingOffset"));
      // These set per-channel offset directions for red, green and blue.
      postprocShader            .setVec2("rdir", -1f, -1f);
      postprocShader            .setVec2("gdir",  1f, -1f);
      postprocShader            .setVec2("bdir",  1f,  1f);

      AttributeLocationMapBuilder particleAttributes;

      (particleAttributes = new AttributeLocationMapBuilder()).addAttribute("vertexPosition", 0);
      particleAttributes.addAttribute("vertexNormal", 1);
      particleAttributes.addAttribute("particlePosition", 2);
      particleAttributes.addAttribute("particleOrientation", 3);
      particleAttributes.addAttribute("particleColor", 4);
      particleAttributes.addAttribute("particleSize", 5);
      // Particle attribute locations are position 0, normal 1, particle position 2, orientation 3,
      // color 4 and size 5.
      particleVertexFormat = particleAttributes.build();
      particleShader =     AudioPlayer.compileAndLink(MathUtil.listOf("particle.vert", "func_computeLighting.frag", "particle.frag"), particleVertexFormat, allMaterialIns.minus("drawColor", "modelViewMatrix", "normalMatrix").plus("center"));
      corruptionShader =   AudioPlayer.compileAndLink(MathUtil.listOf("drawTiles.vert", "noise.frag", "corruption.frag"), materialVertexFormat, materialIndividualIns.plus("time", "parallaxStrength", "tileSize", "dislocation", "pos"));

      // These are the starting uniform values for the corruption effect.
      corruptionShader.setFloat("tileSize", 32.0f);
      corruptionShader.setFloat("dislocation", 2.0f);
      corruptionShader.setVec4 ("drawColor", 1.0f / 4.0f, 0.0f, 1.0f / 2.0f, 1.0f);
      corruptionShader.setFloat("parallaxStrength", 1.0f / 2.0f);

      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }

      int maxSamples;
      // Clamps the multisample count to what the GPU supports. For example, a request of 8 with
      // GL_MAX_SAMPLES 4 becomes 4. This must happen before the MultisampleFramebuffer below is
      // created.
      Logger.info("GL_MAX_SAMPLES: " + (maxSamples = glGetInteger(GL_MAX_SAMPLES)));
      MultisampleFramebuffer.samples = Math.min(MultisampleFramebuffer.samples, maxSamples);

      // The targets are allocated at the size applied earlier, after samples has been clamped.
      if (initialized)
      {
         Size size = new Size(width, height);
         worldRenderer      = new MultisampleFramebuffer(size);
         framebuffer        = new FboRenderTarget(size);
         backFramebuffer    = new FboRenderTarget(size);
         glowFramebuffer    = new FboRenderTarget(size);
      }
   }

   public static boolean isCloseRequested()
   {
      return Display.isCloseRequested();
   }

   /**
    * Converts an image into tightly packed RGBA bytes, row by row from the top. Each ARGB int is
    * split with shifts; for example, 0x80FF2010 yields bytes FF, 20, 10, 80. A read failure is
    * logged and returns an empty buffer.
    */
   private static ByteBuffer loadIcon(InputStream is)
   {
      try
      {
         BufferedImage img;
         byte[] image    = new byte[(img = ImageIO.read(is)).getWidth() * img.getHeight() * 4];
         int pos = 0;

         for (int i = 0; i < img.getHeight(); ++i)
         {
            for (int j = 0; j < img.getWidth(); ++j)
            {
               int pixel = img.getRGB(j, i);
               image[pos++] = (byte)(pixel << 8 >> 24);
               image[pos++] = (byte)(pixel << 16 >> 24);
               image[pos++] = (byte)(pixel << 24 >> 24);
               image[pos++] = (byte)(pixel >> 24);
            }
         }

         return ByteBuffer.wrap(image);
      }
      catch (IOException e)
      {
         Logger.error("could not load icons");
         Logger.error(e);
         return ByteBuffer.allocate(0);
      }
   }

   public static void onUpdate()
   {
      if (DebugFlags.debugBounds)
      {
         // breakpoint here
         int i = 0;
      }
   }

   /** Throws an OpenGLException if the GL reports an error. */
   public static void checkGlError()
   {
      Util.checkGLError();
   }

   public static void setTitle(String title)
   {
      DisplayManager.title = title;
      Display.setTitle(title);
   }

   /**
    * Sets a perspective with aspect width / height, near plane 1 and far plane 2000. The eye sits
    * at (0, 0, -lookDistance) and looks at the origin, with the up vector from setCameraAngle. The
    * default distance of 725 lies well inside the far plane.
    */
   public static void setupCamera(RenderState renderState)
   {
      glViewport(0, 0, width, height);
      renderState.setPerspective(fieldOfView, 1.0F * width / height, 1.0F, 2000.0F);
      renderState.lookAt(0.0F, 0.0F, -lookDistance, 0.0F, 0.0F, 0.0F, cameraSin, cameraNegCos, 0.0F);
   }

   /**
    * Same as setupCamera, but the look target is raised by a fifth of the distance, e.g. 145 units
    * at the default 725, which tilts the view.
    */
   public static void setupTiltedCamera(RenderState renderState)
   {
      glViewport(0, 0, width, height);
      renderState.setPerspective(fieldOfView, 1.0F * width / height, 1.0F, 2000.0F);
      renderState.lookAt(0.0F, 0.0F, -lookDistance, 0.0F, lookDistance / 5.0F, 0.0F, cameraSin, cameraNegCos, 0.0F);
   }

   /**
    * Exchanges the two targets, so the buffer that was the back buffer becomes the one renderFrame
    * copies to the screen.
    */
   public static void swapFramebuffers()
   {
      FboRenderTarget temp = framebuffer;
      framebuffer     = backFramebuffer;
      backFramebuffer = temp;
   }

   /**
    * After every successful applyDisplayMode this equals width, and getScreenHeight likewise
    * equals height.
    */
   public static int getScreenWidth() {
      return screenWidth;
   }

   public static int getScreenHeight() {
      return screenHeight;
   }
}
