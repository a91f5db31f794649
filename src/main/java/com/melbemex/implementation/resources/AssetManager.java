/*
 * Keeps named sprites and the models built from them in two static caches, plus a set of other
 * registered Freeable objects. init loads every named asset up front: loadModel pulls in each
 * sprite through loadSprite and converts it with ShapeGenerator, and some sprites are loaded
 * alone. Lookups then go through getModel, which falls back to the "error" model, and getSprite,
 * which throws when a name is absent. destroy frees and empties both caches, while freeAll does
 * the same for the registered set. setBaseDirectory takes effect only for sprites loaded after it,
 * so it belongs before init.
 */
package com.melbemex.implementation.resources;

import com.a.a.util.DeveloperException;
import com.a.a.vector.FloatVolume;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.render.CharacterPaths;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.level.ShapeGenerator;
import com.game.engine.RenderTarget;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class AssetManager {

    /**
     * Relative to the process working directory unless replaced; loadSprite reads it each time it
     * builds a file path.
     */
    private static File baseDirectory = new File(".");
    /**
     * Both caches map an asset name, which may contain slashes such as "weapons/grenade", to its
     * single loaded instance; a second load of the same name throws.
     */
    private static HashMap spriteCache;
    private static HashMap modelCache;
    private static HashSet resources;

    static {
        resources = new HashSet();
        spriteCache = new HashMap();
        modelCache = new HashMap();
    }

    public static void setBaseDirectory(String directory) {
        baseDirectory = new File(directory);
    }

    /**
     * Frees every cached sprite and model and empties both caches, so init could load the same
     * names again; objects held only in the registered set are left for freeAll.
     */
    public static void destroy() {
        Iterator iterator = spriteCache.values().iterator();
        while (iterator.hasNext()) ((RenderTarget) iterator.next()).free();
        spriteCache.clear();
        iterator = modelCache.values().iterator();
        while (iterator.hasNext()) ((RealModel) iterator.next()).free();
        modelCache.clear();
    }

    // Builds a model from the sprite of the same name
    // If the sprite was already loaded, it's reused; otherwise it is loaded and kept in the cache
    private static void loadModel(String name, SpriteType type) {
        // Duplicates are rejected before any loading happens, so a repeated name leaves the caches
        // unchanged.
        if (modelCache.containsKey(name))
            throw new DeveloperException("Model '" + name + "' is already loaded.");
        // A sprite already cached under the same name is reused rather than loaded again.
        if ((type == SpriteType.SPRITE || type == SpriteType.SPRITE_WITHOUT_COLOR) && !spriteCache.containsKey(name)) {
            Logger.log("Loading sprite for model: " + name);
            loadSprite(name);
        }
        RealModel model = null;
        switch (type) {
            case SPRITE:
                model = ShapeGenerator.createFromImage((ImageSprite) getSprite(name), true);
                DisplayManager.onUpdate();
                break;
            case SPRITE_WITHOUT_COLOR:
                model = ShapeGenerator.createFromImage((ImageSprite) getSprite(name), false);
                DisplayManager.onUpdate();
                break;
            // Only PLY reaches this branch, so PLY names always throw here.
            default:
                throw new DeveloperException("loadModel('" + name + "'," + type.toString());
        }
        modelCache.put(name, model);
    }

    /**
     * A missing name is logged and the lookup retries with "error", so callers get the error model
     * instead of null; this needs init to have cached "error" first, and until then the loop keeps
     * logging without returning.
     */
    public static RealModel getModel(String name) {
        RealModel model;
        while (true) {
            DisplayManager.onUpdate();
            model = (RealModel) modelCache.get(name);
            if (model != null) break;
            Logger.error(new DeveloperException("Model '" + name + "' isn't loaded yet."));
            name = "error";
        }
        return model;
    }

    /**
     * The result is never put in modelCache, so destroy does not free it; the caller owns it. PLY
     * throws, and a null type throws NullPointerException when the enum switch runs.
     */
    public static RealModel createModel(FloatVolume volume, SpriteType type) {
        DisplayManager.onUpdate();
        RealModel model = null;
        switch (type) {
            case SPRITE:
                model = ShapeGenerator.createFromImage(new ImageSprite(volume), true);
                DisplayManager.onUpdate();
                break;
            case SPRITE_WITHOUT_COLOR:
                model = ShapeGenerator.createFromImage(new ImageSprite(volume), false);
                DisplayManager.onUpdate();
                break;
            case PLY:
                throw new DeveloperException("Cannot create PLY model from GLSprite");
        }
        return model;
    }

    /**
     * The file path is baseDirectory/sprites/<name>.png; with the default base, "intro/the_hat"
     * resolves to ./sprites/intro/the_hat.png.
     */
    private static void loadSprite(String name) {
        if (spriteCache.containsKey(name))
            throw new DeveloperException("Sprite '" + name + "' is already loaded.");
        spriteCache.put(name, new ImageSprite(new File(baseDirectory, "sprites/" + name + ".png")));
    }

    /**
     * Unlike getModel there is no fallback: an unknown name throws.
     */
    public static RenderTarget getSprite(String name) {
        DisplayManager.onUpdate();
        RenderTarget target = (RenderTarget) spriteCache.get(name);
        if (target == null) throw new DeveloperException("Sprite '" + name + "' isn't loaded yet.");
        DisplayManager.onUpdate();
        return target;
    }
    
    /**
     * Each loadModel call also caches its sprite under the same name, so none of these names may
     * be passed to loadSprite again.
     */
    public static void init() {
        loadModel("pixel", SpriteType.SPRITE_WITHOUT_COLOR);
        loadModel("8x8", SpriteType.SPRITE_WITHOUT_COLOR);
        loadModel("player", SpriteType.SPRITE);
        loadModel("gate", SpriteType.SPRITE);
        loadModel("corner", SpriteType.SPRITE);
        loadModel("error", SpriteType.SPRITE);
        loadModel("testtowerhead", SpriteType.SPRITE);
        loadModel("towertop", SpriteType.SPRITE);
        loadModel("left", SpriteType.SPRITE);
        loadModel("right", SpriteType.SPRITE);
        loadModel("virus", SpriteType.SPRITE);
        loadModel("antivirus", SpriteType.SPRITE);
        loadModel("block2", SpriteType.SPRITE);
        loadModel("todo", SpriteType.SPRITE);
        loadModel("todo2", SpriteType.SPRITE);
        loadModel("rocket", SpriteType.SPRITE);
        loadModel("mail", SpriteType.SPRITE);
        loadModel("weapons/alternating", SpriteType.SPRITE);
        loadModel("weapons/grenade", SpriteType.SPRITE);
        loadModel("weapons/multiway", SpriteType.SPRITE);
        loadModel("weapons/rocket", SpriteType.SPRITE);
        loadModel("weapons/shotgun", SpriteType.SPRITE);
        loadModel("weapons/sniper", SpriteType.SPRITE);
        loadModel("weapons/spread", SpriteType.SPRITE);
        loadModel("weapons/exchange0", SpriteType.SPRITE);
        loadModel("weapons/exchange1", SpriteType.SPRITE);
        loadModel("b0", SpriteType.SPRITE_WITHOUT_COLOR);
        loadModel("b1", SpriteType.SPRITE_WITHOUT_COLOR);
        loadModel("health", SpriteType.SPRITE);
        loadModel("bonushealth", SpriteType.SPRITE);
        loadModel("powerups/fork", SpriteType.SPRITE);
        loadModel("powerups/eatme", SpriteType.SPRITE);
        loadModel("powerups/drinkme", SpriteType.SPRITE);
        loadModel("powerups/hourglass", SpriteType.SPRITE);
        loadModel("freeze", SpriteType.SPRITE);
        loadModel("powerups/stun", SpriteType.SPRITE);
        loadModel("powerups/overdrive", SpriteType.SPRITE);
        loadModel("powerups/quantization", SpriteType.SPRITE);
        loadModel("powerups/zip", SpriteType.SPRITE);
        loadModel("powerups/lifeleech", SpriteType.SPRITE);
        loadModel("powerups/knockback", SpriteType.SPRITE);
        loadModel("powerups/easytarget", SpriteType.SPRITE);
        loadModel("powerups/pulse", SpriteType.SPRITE);
        loadModel("powerups/overclock", SpriteType.SPRITE);
        loadModel("powerups/wallhack", SpriteType.SPRITE);
        loadModel("powerups/trollface", SpriteType.SPRITE);
        loadModel("tetris/tetris", SpriteType.SPRITE);
        // Adds seven more names, "tetris/tetris0" through "tetris/tetris6", beside the plain
        // "tetris/tetris" above.
        for (int i = 0; i < 7; i++) loadModel("tetris/tetris" + i, SpriteType.SPRITE);
        loadModel("powerups/anykey", SpriteType.SPRITE);
        loadModel("powerups/overkill", SpriteType.SPRITE);
        loadModel("powerups/rgb", SpriteType.SPRITE);
        loadModel("pixelr", SpriteType.SPRITE);
        loadModel("pixelg", SpriteType.SPRITE);
        loadModel("pixelb", SpriteType.SPRITE);
        loadModel("powerups/wiggle", SpriteType.SPRITE);
        loadModel("powerups/rainbowtable", SpriteType.SPRITE);
        loadModel("powerups/bullettime", SpriteType.SPRITE);
        loadModel("powerups/lubricant", SpriteType.SPRITE);
        loadModel("powerups/redpill", SpriteType.SPRITE);
        loadModel("powerups/bluepill", SpriteType.SPRITE);
        loadModel("powerups/greenpill", SpriteType.SPRITE);
        loadModel("powerups/yellowpill", SpriteType.SPRITE);
        loadModel("powerups/orangepill", SpriteType.SPRITE);
        loadModel("powerups/breakpoint", SpriteType.SPRITE);
        loadModel("powerups/breakpoint2", SpriteType.SPRITE);
        loadModel("powerups/banana", SpriteType.SPRITE);

        loadModel("dynamicpickup/b0", SpriteType.SPRITE);
        loadModel("dynamicpickup/b1", SpriteType.SPRITE);
        loadModel("dynamicpickup/charge", SpriteType.SPRITE);
        loadModel("dynamicpickup/health", SpriteType.SPRITE);
        loadModel("dynamicpickup/maxhealth", SpriteType.SPRITE);
        loadModel("dynamicpickup/speed", SpriteType.SPRITE);

        // Each character path becomes a SPRITE model; a path that matches a name loaded earlier
        // would make loadModel throw.
        Iterator iterator = CharacterPaths.getCharacterPathIterator();
        while (iterator.hasNext()) loadModel((String) iterator.next(), SpriteType.SPRITE);
        // These names get a sprite only, so getSprite finds them but getModel would fall back to
        // the error model.
        loadSprite("pixel_with_hat - intro");
        loadSprite("intro/the_hat");
        loadSprite("intro/the_steam");
        loadSprite("intro/the_gear");
        loadSprite("intro/the_title");
        loadSprite("intro/controller");
        loadSprite("intro/keyboard");
        loadSprite("noise");
        loadSprite("door");
        loadSprite("wall");
        loadSprite("laserwall");
        loadSprite("effects/burst");
        loadSprite("effects/sphere");
        // A one-voxel model built with the particle vertex format goes straight into modelCache,
        // skipping loadModel, so no "particle" sprite is loaded or required.
        RealModel particle = ShapeGenerator.createFromVoxelsWithFormat(new boolean[][][]{{{true}}}, false, DisplayManager.particleVertexFormat);
        modelCache.put("particle", particle);
    }

    /**
     * Being a HashSet, the same object registered twice is stored, and later freed, once.
     */
    public static synchronized void register(Freeable freeable) {
        resources.add(freeable);
    }

    /**
     * Frees each registered object and logs the count before clearing, so the logged number is how
     * many were freed.
     */
    public static synchronized void freeAll() {
        Iterator i = resources.iterator();
        while (i.hasNext()) {
            Freeable freeable = (Freeable) i.next();
            freeable.free();
        }
        Logger.info("Freed " + resources.size() + " resources");
        resources.clear();
    }

    /**
     * Returns the current base, either the default or the last value given to setBaseDirectory.
     */
    public static File getBaseDirectory() {
        return baseDirectory;
    }
}
