/*
 * Grows a random, vertically mirrored pixel shape and turns it into a colour texture; static
 * helpers cover game and species setup, controller discovery, screen capture, voxel-to-mesh
 * building, stat modifiers, small math, and greedy zero-cost pairing. generate() clears the grid,
 * seeds the centre, then repeatedly picks a random frontier cell and fills it with the probability
 * the height field gives, until the target share of stored cells is filled; it then scatters
 * accent cells. Only the upper half of the grid is stored, and toTexture writes each stored cell
 * to both its own row and the mirrored row. next() turns accents back into plain fill and rolls
 * them again. The static members share only currentGame, which generateGame sets and
 * getCurrentGame creates on demand.
 */
package com.melbemex.level;

import com.game.engine.ReadableVec3;
import com.game.engine.Vec3Converter;
import com.game.engine.state.GameState;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.a.a.util.MathUtil;
import com.a.a.util.Point2i;
import com.a.a.vector.ColorF;
import com.a.a.vector.FloatVolume;
import com.a.a.vector.Pair;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;
import com.a.a.vector.gene.Trait;
import com.melbemex.actor.Species;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.controls.ControlMapping;
import com.melbemex.implementation.controls.ControllerInput;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GridData;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.render.PlainSprite;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.AttributeLocationMap;
import com.melbemex.gene.GeneType;
import com.melbemex.gene.HealthGene;
import com.melbemex.gene.LevelOfDetailGene;
import com.melbemex.gene.SizeGene;
import com.melbemex.gene.SpeedGene;
import com.melbemex.gene.TypeGene;
import com.melbemex.game.model.gene.aiming.HealAimingGene;
import com.melbemex.game.model.gene.aiming.ShieldAimingGene;
import com.melbemex.game.model.gene.color.CombineableColorGene;
import com.melbemex.creature.Citadel;
import com.melbemex.creature.Fortress;
import com.melbemex.creature.Sniper;
import com.melbemex.game.model.gene.destruction.HeavyDestructionGene;
import com.melbemex.drop.DropItem;
import com.melbemex.shotmodifier.ShotDamageMajor;
import com.melbemex.shotmodifier.ShotDamageMinor;
import com.melbemex.shotmodifier.ShotPierceMinor;
import com.melbemex.shotmodifier.ShotRangeMinor;
import com.melbemex.shotmodifier.ShotSpeedMajor;
import com.melbemex.shotmodifier.ShotSpeedMinor;
import com.melbemex.targeting.TargetSelectorBase;
import com.melbemex.weapon.ChargedWeapon;
import com.melbemex.weapon.UpgradableWeapon;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The instance state is one shape grid and its growth bookkeeping; the static methods do not touch
 * it.
 */
public class ShapeGenerator implements PatternGenerator {

    /** The width of the map. */
    int width;

    /** The height of the map. */
    int height;

    /** The actual map; only the upper half is stored, the lower half is mirrored. */
    private int[] cells;

    /** The source of randomness. */
    private Random random = new Random();

    /** The frontier of the filled region. */
    private HashSet frontier = new HashSet();

    /** Locations that have already been filled. */
    private HashSet filled = new HashSet();

    /** The rules defining the filling process. */
    private final HeightField rules;

    /** The portion of the map to target for fill percent. */
    private final float targetFill;
    /**
     * Supplies the three colours toTexture reads, so setColors must be called before toTexture.
     */
    private Species colors;
    /**
     * The game returned by getCurrentGame; generateGame replaces it and resetCurrentGame clears
     * it.
     */
    private static Game currentGame;

    /**
     * Delegates to the private constructor with a seed byte drawn from MathUtil; the Random field
     * itself starts unseeded.
     */
    public ShapeGenerator(int width, int height, float targetPercent, float thresh, float otherPower) {
        this(width, height, targetPercent, thresh, otherPower, (byte) MathUtil.nextLong());
    }

    private ShapeGenerator(int width, int height, float targetPercent, float thresh, float otherPower, byte seed) {
        this.width = width;
        this.height = height;
        // Holds width * (height / 2) cells in row-major order, e.g. 32x32 gives 512 cells for rows
        // 0 to 15.
        this.cells = new int[width * this.height / 2];
        // Runs after the array exists, because clear writes every cell and seeds the centre.
        this.clear();
        // The height field is handed this generator and supplies the per-cell growth chance and
        // the two accent probabilities.
        this.rules = new NoiseHeightField(this, targetPercent, thresh, otherPower);
        // Example: targetPercent 0.5 and thresh 0.3 give 0.25 * (1 + (0.625 - 0.3) / 2) =
        // 0.290625, inside the 0.2 to 0.8 clamp.
        this.targetFill = clamp(0.25f * (1 + (targetPercent * 1.25f - thresh) / 2), 0.2f, 0.8f);
    }

    public final void setColors(Species colors) {
        this.colors = colors;
    }

    /**
     * Resets the grid to a single FIRST cell with its in-bounds neighbours on the frontier;
     * generate calls it before every run.
     */
    private void clear() {
        this.frontier.clear();
        this.filled.clear();
        for (int i = 0; i < this.width; i++) {
            for (int j = 0; j < this.height / 2; j++) {
                this.cells[this.indexOf(i, j)] = TileType.EMPTY;
            }
        }
        // Picks the last stored row, next to the mirror line; for 32x32 the seed is (15, 15), and
        // its neighbour at y = 16 is rejected by addPoint.
        int cX = this.width / 2 - 1;
        int cY = this.height / 2 - 1;
        this.cells[this.indexOf(cX, cY)] = TileType.FIRST;
        this.addPoint(cX + 1, cY);
        this.addPoint(cX - 1, cY);
        this.addPoint(cX, cY + 1);
        this.addPoint(cX, cY - 1);
    }

    /**
     * Only cells inside the stored half and not yet recorded in filled may join the frontier; the
     * HashSet keeps each point once.
     */
    private void addPoint(int x, int y) {
        if (x < 0 || x >= this.width || y < 0 || y >= this.height / 2) {
            return;
        }
        Point2i point = new Point2i(x, y);
        if (this.filled.contains(point)) {
            return;
        }
        this.frontier.add(point);
    }

    @Override
    public final void generate() {
        // The new Random is seeded from the old one, and that seed is logged, so the draws of this
        // run can be repeated from the log line.
        long seed = this.random.nextLong();
        this.random = new Random(seed);
        int iterations = 0;
        long startTime = System.currentTimeMillis();
        this.clear();
        int count = 0;
        // Counts only successful fills, so a 32x32 grid with targetFill 0.290625 stops after 512 *
        // 0.290625 = 148.8, that is at the 149th fill, however many attempts fail.
        while (count < this.width * this.height / 2 * this.targetFill) {
            count += this.growStep() ? 1 : 0;
            ++iterations;
        }
        // Accents are drawn only after growth, so they never change which cells are filled.
        this.randomizeCells();
        Logger.info("Sprite generation: " + (System.currentTimeMillis() - startTime) + "ms, " + iterations + " iterations, seed:" + seed);
        this.computeBounds();
    }

    /**
     * Only filled cells get accents. The two draws are independent, so with maxStep 0.1 and
     * minStep 0.2 a cell becomes THIRD 10% of the time and SECOND 0.9 * 0.2 = 18% of the time.
     */
    private void randomizeCells() {
        for (int i = 0; i < this.width; i++) {
            for (int j = 0; j < this.height / 2; j++) {
                if (this.cells[this.indexOf(i, j)] != TileType.EMPTY) {
                    if (this.random.nextFloat() < this.rules.getMaxStep()) {
                        this.cells[this.indexOf(i, j)] = TileType.THIRD;
                        continue;
                    }
                    if (this.random.nextFloat() >= this.rules.getMinStep()) continue;
                    this.cells[this.indexOf(i, j)] = TileType.SECOND;
                }
            }
        }
    }

    /**
     * Makes one growth attempt and returns true only when a cell was filled; the frontier must be
     * non-empty, or iterator next throws NoSuchElementException.
     */
    private boolean growStep() {
        Iterator iter;
        Point2i val;
        int x;
        int y;
        do {
            // A HashSet has no random access, so a uniform pick is made by stepping the iterator a
            // random number of times, which costs time linear in the frontier size.
            iter = this.frontier.iterator();
            val = (Point2i) iter.next();
            int next = this.random.nextInt(this.frontier.size());
            for (int i = 0; i < next; i++) {
                val = (Point2i) iter.next();
            }
            x = val.getX();
            y = val.getY();
            // The frontier can hold cells that are already filled, such as the centre seed
            // re-added by a neighbour; the loop drops them into filled and draws again until an
            // empty cell is picked.
            if (this.cells[this.indexOf(x, y)] == TileType.EMPTY) continue;
            iter.remove();
            this.filled.add(val);
        } while (this.cells[this.indexOf(x, y)] != TileType.EMPTY);
        // The cell fills with probability heightAt(x, y); on failure it stays on the frontier and
        // may be picked again later.
        if (this.random.nextFloat() < this.rules.heightAt(x, y)) {
            this.cells[this.indexOf(x, y)] = TileType.FIRST;
            // The iterator is still positioned on the chosen point, so this removes exactly that
            // point before its neighbours are added.
            iter.remove();
            this.filled.add(val);
            this.addPoint(x + 1, y);
            this.addPoint(x - 1, y);
            this.addPoint(x, y + 1);
            this.addPoint(x, y - 1);
            return true;
        }
        return false;
    }

    /**
     * Counts the non-empty cells among the four edge neighbours, treating cells outside the stored
     * half as empty, so the result is 0 to 4.
     */
    public final int countOrthogonal(int x, int y) {
        int count = 0;
        for (int i = x - 1; i <= x + 1; i++) {
            for (int j = y - 1; j <= y + 1; j++) {
                // The XOR is true only when exactly one coordinate matches the centre, which
                // selects the four edge neighbours and skips the centre.
                if (i < 0 || i >= this.width || j < 0 || j >= this.height / 2 || this.cells[this.indexOf(i, j)] == TileType.EMPTY || !((i == x) ^ (j == y))) continue;
                ++count;
            }
        }
        return count;
    }

    /**
     * Counts non-empty cells in the 3x3 block whose x and y offsets are either both zero or both
     * nonzero, with out-of-range cells skipped.
     */
    public final int countDiagonal(int x, int y) {
        int count = 0;
        for (int i = x - 1; i <= x + 1; i++) {
            for (int j = y - 1; j <= y + 1; j++) {
                if (i < 0 || i >= this.width || j < 0 || j >= this.height / 2 || this.cells[this.indexOf(i, j)] == TileType.EMPTY || (i == x) ^ (j == y)) continue;
                ++count;
            }
        }
        return count;
    }

    /**
     * Valid only for 0 <= x < width and 0 <= y < height / 2; e.g. width 32 maps (3, 2) to 67.
     */
    private int indexOf(int x, int y) {
        return x + y * this.width;
    }

    private void computeBounds() {
        Set<Integer> s = new HashSet<Integer>();
        boolean found = false;
        int extent = this.width;
        while (!found) {
            for (int i = 0; i < this.height / 2; i++) {
                if (this.cells[this.indexOf(extent - 1, i)] == TileType.EMPTY) continue;
                s.add(i);
            }
            found = !s.isEmpty();
            --extent;
        }
        int far = this.width - 1;
        while (this.cells[this.indexOf(far, this.height / 2 - 1)] == TileType.EMPTY) {
            --far;
        }
    }

    /**
     * Writes each stored cell to row y and to the mirrored row height - 1 - y, so for height 32
     * row 0 pairs with row 31.
     */
    @Override
    public final FloatVolume toTexture() {
        // New float arrays start at zero, so EMPTY cells stay as four zeros; separate toArray
        // calls give the two mirrored texels separate arrays.
        float[][][] textureData = new float[this.height][this.width][4];
        for (int x = 0; x < this.width; ++x) {
            for (int y = 0; y < this.height / 2; ++y) {
                switch (this.cells[this.indexOf(x, y)]) {
                    case TileType.FIRST: {
                        textureData[y][x] = this.colors.getPrimaryColor().toArray();
                        textureData[this.height - 1 - y][x] = this.colors.getPrimaryColor().toArray();
                        break;
                    }
                    case TileType.SECOND: {
                        textureData[y][x] = this.colors.getSecondaryColor().toArray();
                        textureData[this.height - 1 - y][x] = this.colors.getSecondaryColor().toArray();
                        break;
                    }
                    case TileType.THIRD: {
                        textureData[y][x] = this.colors.getTertiaryColor().toArray();
                        textureData[this.height - 1 - y][x] = this.colors.getTertiaryColor().toArray();
                    }
                }
            }
        }
        return new GridData(this.width, this.height, true, textureData);
    }

    @Override
    public final void next() {
        for (int x = 0; x < this.width; ++x) {
            for (int y = 0; y < this.height / 2; ++y) {
                int val = this.cells[this.indexOf(x, y)];
                if (val != TileType.THIRD && val != TileType.SECOND) continue;
                this.cells[this.indexOf(x, y)] = TileType.FIRST;
            }
        }
        this.randomizeCells();
    }

    /**
     * Builds five species. Their hues are 0.2 apart, so they are spread evenly around the colour
     * wheel. The first becomes the player species and the rest become candidates.
     */
    public static Game generateGame() {
        // Assigned before the loop so the species below are added to this new game.
        currentGame = new Game();
        float hue = MathUtil.nextFloat();
        for (int i = 0; i < 5; ++i) {
            Genome genome = new Genome();
            Species s = new Species(genome);
            // Keeps the running hue below 1 after the 0.2 steps; for example a start of 0.9 gives
            // 0.9, 0.1, 0.3, 0.5 and 0.7, up to float rounding.
            float actualHue = hue % 1.0f;
            ColorF primary = new ColorF(Color.HSBtoRGB(actualHue, 0.75f, 0.6f));
            // HSBtoRGB uses only the fractional part of the hue, so the +0.05 and -0.05 offsets
            // wrap as well, e.g. a hue of -0.05 acts as 0.95.
            ColorF secondary = new ColorF(Color.HSBtoRGB(actualHue + 0.05f, 0.8f, 0.7f));
            ColorF tertiary = new ColorF(Color.HSBtoRGB(actualHue - 0.05f, 0.85f, 0.9f));
            // The gene objects are not stored here; the genome is passed to each constructor.
            new CombineableColorGene(genome, primary, secondary, tertiary);
            hue += 0.2f;
            new HealthGene(genome, 5.0f + MathUtil.nextFloatSigned() * 2.0f);
            new SizeGene(genome, 60.0f + MathUtil.nextFloatSigned() * 20.0f, 60.0f + MathUtil.nextFloatSigned() * 20.0f);
            new LevelOfDetailGene(genome, 2.0f + MathUtil.nextFloat() * 2.0f);
            new SpeedGene(genome, 100.0f + MathUtil.nextFloatSigned() * 50.0f);
            // Draws below 8 give the default type and all others the swarmling type.
            int next = MathUtil.nextInt(10);
            if (next < 8) {
                new TypeGene(genome, GeneType.TYPE_DEFAULT);
            } else {
                new TypeGene(genome, GeneType.TYPE_SWARMLING);
            }
            // Draws below 2 pick Fortress, 2 to 5 Citadel, and all others Sniper; this gene must
            // exist before the movement lookup below.
            next = MathUtil.nextInt(10);
            if (next < 2) {
                new Fortress(genome);
            } else if (next < 6) {
                new Citadel(genome);
            } else {
                new Sniper(genome);
            }
            new TargetSelectorBase(genome, new PlayerTargetProviderFactory());
            if (MathUtil.nextFloat() < 0.7f) {
                new HealAimingGene(genome);
            } else {
                new ShieldAimingGene(genome);
            }
            // The weapon depends on the first gene the genome returns for the movement trait:
            // Fortress and Citadel get an upgradable weapon at level 1, anything else a charged
            // weapon.
            Gene movement = (Gene) genome.collapse(Trait.MOVEMENT).get(0);
            if (movement instanceof Fortress || movement instanceof Citadel) {
                new UpgradableWeapon(genome, 1);
            } else {
                new ChargedWeapon(genome);
            }
            // Exactly one shot modifier is added; 0 to 4 pick the listed ones and any other draw
            // falls to the minor damage modifier.
            switch (MathUtil.nextInt(6)) {
                case 0: {
                    new ShotDamageMajor(genome);
                    break;
                }
                case 1: {
                    new ShotRangeMinor(genome);
                    break;
                }
                case 2: {
                    new ShotPierceMinor(genome);
                    break;
                }
                case 3: {
                    new ShotSpeedMinor(genome);
                    break;
                }
                case 4: {
                    new ShotSpeedMajor(genome);
                    break;
                }
                default: {
                    new ShotDamageMinor(genome);
                }
            }
            if (MathUtil.nextBoolean()) {
                new DropItem(genome, new DropFactory());
            } else {
                new DropItem(genome, new RingFactory());
            }
            new HeavyDestructionGene(genome);
            // Index 0 becomes the player species and indices 1 to 4 become candidates, so each
            // game gets one player species and four candidates.
            if (i > 0) {
                currentGame.addCandidate(s);
                continue;
            }
            currentGame.setPlayerSpecies(s);
        }
        // Runs once after all five species exist, then announces the new game and bumps both game
        // counters.
        currentGame.resetLevel();
        GameState.onNewGame();
        AchievementRegistry.increment(ProgressToken.gamesPlayed);
        AchievementRegistry.increment(ProgressToken.currentgamesPlayed);
        return currentGame;
    }

    /**
     * Creates a game on demand when none exists; that path logs an error and also runs
     * generateGame's counter increments.
     */
    public static Game getCurrentGame() {
        if (currentGame == null) {
            Logger.error("no current game, generating new one");
            ShapeGenerator.generateGame();
        }
        return currentGame;
    }

    /**
     * After this, the next getCurrentGame call builds a fresh game.
     */
    public static void resetCurrentGame() {
        currentGame = null;
    }

    /**
     * Adds one ControllerInput per stick or gamepad that has a default mapping; every controller
     * found is logged, including ones skipped.
     */
    public static void collectControllers(ArrayList out) {
        for (Controller c : ControllerEnvironment.getDefaultEnvironment().getControllers()) {
            Logger.writeLine(c.getName() + " / " + c.getType(), 3);
            if (c.getType() != Controller.Type.STICK && c.getType() != Controller.Type.GAMEPAD) {
                continue;
            }
            ControlMapping mapping = ControlMapping.createDefault(c);
            // Devices without a default mapping are skipped rather than added unmapped.
            if (mapping == null) continue;
            out.add(new ControllerInput(c, mapping));
        }
    }

    /**
     * Reads the front buffer at the current display-mode size into an opaque RGB image.
     */
    public static BufferedImage captureScreen() {
        GL11.glReadBuffer(GL11.GL_FRONT);
        int x = Display.getDisplayMode().getWidth();
        int y = Display.getDisplayMode().getHeight();
        // Four bytes per pixel for RGBA, e.g. 800x600 needs 1,920,000 bytes.
        ByteBuffer buffer = BufferUtils.createByteBuffer(x * y << 2);
        GL11.glReadPixels(0, 0, x, y, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
        BufferedImage image = new BufferedImage(x, y, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < x; ++i) {
            for (int j = 0; j < y; ++j) {
                // Addition binds tighter than the shift, so this is (i + x * j) * 4, the first
                // byte of pixel (i, j).
                int index = i + x * j << 2;
                // GL rows start at the bottom, so GL row j goes to image row y - (j + 1); for
                // height 600, row 0 lands on row 599. Alpha is dropped and set opaque.
                image.setRGB(i, y - (j + 1), 0xFF000000 | (buffer.get(index) & 0xFF) << 16 | (buffer.get(index + 1) & 0xFF) << 8 | buffer.get(index + 2) & 0xFF);
            }
        }
        return image;
    }

    /**
     * Emits the two triangles (0, 1, 2) and (0, 2, 3) of one face quad; grid point v owns 24
     * vertices, four per face.
     */
    private static void addQuadIndices(List<Short> indices, int v, int face) {
        // The compound assignment turns face into face * 4 for all six lines; e.g. v 2 and face 3
        // give 60, 61, 62, 63, 60, 62. Indices fit a short only while v * 24 + 23 stays at or
        // below 32767, i.e. up to 1365 grid points.
        indices.add((short) (v * 24 + (face <<= 2)));
        indices.add((short) (v * 24 + face + 1));
        indices.add((short) (v * 24 + face + 2));
        indices.add((short) (v * 24 + face + 3));
        indices.add((short) (v * 24 + face));
        indices.add((short) (v * 24 + face + 2));
    }

    /**
     * Builds cube faces for a voxel grid indexed [z][y][x], giving every grid point 24 vertices,
     * then indexes only the faces of solid voxels whose neighbour is empty or outside the grid.
     */
    private static SizedSprite buildMesh(SizedSprite mesh, boolean[][][] sprite, boolean includeTexCoords) {
        int x;
        // All three dimensions must be non-zero before any indexing below.
        MathUtil.check(sprite.length != 0 && sprite[0].length != 0 && sprite[0][0].length != 0, "Tried to create model with size zero");
        int z = sprite.length;
        int y = sprite[0].length;
        x = sprite[0][0].length;
        boolean filled = false;
        for (int k = 0; k < z; ++k) {
            for (int j = 0; j < y; ++j) {
                for (int i = 0; i < x; ++i) {
                    filled |= sprite[k][j][i];
                }
            }
        }
        // An all-empty grid returns a new PlainSprite of the same size instead of filling the
        // passed mesh.
        if (!filled) {
            return new PlainSprite(DisplayManager.materialVertexFormat, x, y, z);
        }
        // One entry per grid point times 24 vertices times 3 floats; a single voxel gives 8 points
        // and 576 floats.
        float[] verts = new float[(x + 1) * (y + 1) * (z + 1) * 24 * 3];
        float[] norms = new float[(x + 1) * (y + 1) * (z + 1) * 24 * 3];
        for (int k = 0; k <= z; ++k) {
            for (int j = 0; j <= y; ++j) {
                for (int i = 0; i <= x; ++i) {
                    // Element offsets are ix * 3; faces sit 12 floats apart, in the order -X, +X,
                    // -Y, +Y, -Z, +Z, matching face numbers 0 to 5 in addQuadIndices.
                    int ix = 24 * ShapeGenerator.vertexIndex(x, y, i, j, k);
                    verts[ix * 3] = i;
                    verts[ix * 3 + 1] = j;
                    verts[ix * 3 + 2] = k;
                    verts[ix * 3 + 3] = i;
                    verts[ix * 3 + 4] = j;
                    verts[ix * 3 + 5] = k + 1;
                    verts[ix * 3 + 6] = i;
                    verts[ix * 3 + 7] = j + 1;
                    verts[ix * 3 + 8] = k + 1;
                    verts[ix * 3 + 9] = i;
                    verts[ix * 3 + 10] = j + 1;
                    verts[ix * 3 + 11] = k;
                    int l = 0;
                    while (l < 4) {
                        norms[ix * 3 + l * 3] = -1.0f;
                        norms[ix * 3 + l * 3 + 1] = 0.0f;
                        norms[ix * 3 + l * 3 + 2] = 0.0f;
                        ++l;
                    }
                    // Face 1 lies on the plane x = i + 1, the far X side of the voxel anchored at
                    // this point.
                    verts[ix * 3 + 12] = i + 1;
                    verts[ix * 3 + 12 + 1] = j;
                    verts[ix * 3 + 12 + 2] = k;
                    verts[ix * 3 + 12 + 3] = i + 1;
                    verts[ix * 3 + 12 + 4] = j + 1;
                    verts[ix * 3 + 12 + 5] = k;
                    verts[ix * 3 + 12 + 6] = i + 1;
                    verts[ix * 3 + 12 + 7] = j + 1;
                    verts[ix * 3 + 12 + 8] = k + 1;
                    verts[ix * 3 + 12 + 9] = i + 1;
                    verts[ix * 3 + 12 + 10] = j;
                    verts[ix * 3 + 12 + 11] = k + 1;
                    l = 0;
                    while (l < 4) {
                        norms[ix * 3 + 12 + l * 3] = 1.0f;
                        norms[ix * 3 + 12 + l * 3 + 1] = 0.0f;
                        norms[ix * 3 + 12 + l * 3 + 2] = 0.0f;
                        ++l;
                    }
                    // Face 2 lies on y = j and face 3 on y = j + 1.
                    verts[ix * 3 + 24] = i;
                    verts[ix * 3 + 24 + 1] = j;
                    verts[ix * 3 + 24 + 2] = k;
                    verts[ix * 3 + 24 + 3] = i + 1;
                    verts[ix * 3 + 24 + 4] = j;
                    verts[ix * 3 + 24 + 5] = k;
                    verts[ix * 3 + 24 + 6] = i + 1;
                    verts[ix * 3 + 24 + 7] = j;
                    verts[ix * 3 + 24 + 8] = k + 1;
                    verts[ix * 3 + 24 + 9] = i;
                    verts[ix * 3 + 24 + 10] = j;
                    verts[ix * 3 + 24 + 11] = k + 1;
                    l = 0;
                    while (l < 4) {
                        norms[ix * 3 + 24 + l * 3] = 0.0f;
                        norms[ix * 3 + 24 + l * 3 + 1] = -1.0f;
                        norms[ix * 3 + 24 + l * 3 + 2] = 0.0f;
                        ++l;
                    }
                    verts[ix * 3 + 36] = i;
                    verts[ix * 3 + 36 + 1] = j + 1;
                    verts[ix * 3 + 36 + 2] = k;
                    verts[ix * 3 + 36 + 3] = i;
                    verts[ix * 3 + 36 + 4] = j + 1;
                    verts[ix * 3 + 36 + 5] = k + 1;
                    verts[ix * 3 + 36 + 6] = i + 1;
                    verts[ix * 3 + 36 + 7] = j + 1;
                    verts[ix * 3 + 36 + 8] = k + 1;
                    verts[ix * 3 + 36 + 9] = i + 1;
                    verts[ix * 3 + 36 + 10] = j + 1;
                    verts[ix * 3 + 36 + 11] = k;
                    l = 0;
                    while (l < 4) {
                        norms[ix * 3 + 36 + l * 3] = 0.0f;
                        norms[ix * 3 + 36 + l * 3 + 1] = 1.0f;
                        norms[ix * 3 + 36 + l * 3 + 2] = 0.0f;
                        ++l;
                    }
                    // Face 4 lies on z = k and face 5 on z = k + 1.
                    verts[ix * 3 + 48] = i;
                    verts[ix * 3 + 48 + 1] = j;
                    verts[ix * 3 + 48 + 2] = k;
                    verts[ix * 3 + 48 + 3] = i;
                    verts[ix * 3 + 48 + 4] = j + 1;
                    verts[ix * 3 + 48 + 5] = k;
                    verts[ix * 3 + 48 + 6] = i + 1;
                    verts[ix * 3 + 48 + 7] = j + 1;
                    verts[ix * 3 + 48 + 8] = k;
                    verts[ix * 3 + 48 + 9] = i + 1;
                    verts[ix * 3 + 48 + 10] = j;
                    verts[ix * 3 + 48 + 11] = k;
                    l = 0;
                    while (l < 4) {
                        norms[ix * 3 + 48 + l * 3] = 0.0f;
                        norms[ix * 3 + 48 + l * 3 + 1] = 0.0f;
                        norms[ix * 3 + 48 + l * 3 + 2] = -1.0f;
                        ++l;
                    }
                    verts[ix * 3 + 60] = i;
                    verts[ix * 3 + 60 + 1] = j;
                    verts[ix * 3 + 60 + 2] = k + 1;
                    verts[ix * 3 + 60 + 3] = i + 1;
                    verts[ix * 3 + 60 + 4] = j;
                    verts[ix * 3 + 60 + 5] = k + 1;
                    verts[ix * 3 + 60 + 6] = i + 1;
                    verts[ix * 3 + 60 + 7] = j + 1;
                    verts[ix * 3 + 60 + 8] = k + 1;
                    verts[ix * 3 + 60 + 9] = i;
                    verts[ix * 3 + 60 + 10] = j + 1;
                    verts[ix * 3 + 60 + 11] = k + 1;
                    l = 0;
                    while (l < 4) {
                        norms[ix * 3 + 60 + l * 3] = 0.0f;
                        norms[ix * 3 + 60 + l * 3 + 1] = 0.0f;
                        norms[ix * 3 + 60 + l * 3 + 2] = 1.0f;
                        ++l;
                    }
                }
            }
        }
        // Vertices are written for every grid point, including the far edge points that no solid
        // voxel uses as its anchor.
        mesh.setVertices(verts);
        mesh.setNormals(norms);
        ArrayList<Short> indices = new ArrayList<Short>();
        int k = 0;
        while (k < z) {
            int j = 0;
            while (j < y) {
                int i = 0;
                while (i < x) {
                    // Each solid voxel uses the faces stored at its own minimum corner, so grid
                    // points with i, j or k at the far edge are never indexed.
                    if (sprite[k][j][i]) {
                        int vertex = ShapeGenerator.vertexIndex(x, y, i, j, k);
                        // A face is emitted only on the grid edge or next to an empty voxel, so
                        // shared inner faces are culled; a lone voxel gets all six faces, 36
                        // indices.
                        if (i == 0 || !sprite[k][j][i - 1]) {
                            ShapeGenerator.addQuadIndices(indices, vertex, 0);
                        }
                        if (i == x - 1 || !sprite[k][j][i + 1]) {
                            ShapeGenerator.addQuadIndices(indices, vertex, 1);
                        }
                        if (j == 0 || !sprite[k][j - 1][i]) {
                            ShapeGenerator.addQuadIndices(indices, vertex, 2);
                        }
                        if (j == y - 1 || !sprite[k][j + 1][i]) {
                            ShapeGenerator.addQuadIndices(indices, vertex, 3);
                        }
                        if (k == 0 || !sprite[k - 1][j][i]) {
                            ShapeGenerator.addQuadIndices(indices, vertex, 4);
                        }
                        if (k == z - 1 || !sprite[k + 1][j][i]) {
                            ShapeGenerator.addQuadIndices(indices, vertex, 5);
                        }
                    }
                    ++i;
                }
                ++j;
            }
            ++k;
        }
        // Copies the boxed list into the primitive array the mesh takes.
        short[] indexBuffer = new short[indices.size()];
        int index = 0;
        for (Short s : indices) {
            indexBuffer[index++] = s;
        }
        mesh.setIndices(indexBuffer);
        // Texture coordinates are optional; the vertex and normal arrays are set either way.
        if (includeTexCoords) {
            mesh.setTexCoords(ShapeGenerator.buildTexCoords(x, y, z));
        }
        return mesh;
    }

    /**
     * Grid points form an (x + 1) by (y + 1) by (z + 1) lattice; e.g. x 2, y 3 and point (1, 2, 1)
     * give 12 * 1 + 3 * 2 + 1 = 19.
     */
    private static int vertexIndex(int x, int y, int i, int j, int k) {
        return (x + 1) * (y + 1) * k + (x + 1) * j + i;
    }

    /**
     * Gives every grid point the same 24 UV pairs, all multiples of 0.25, so each face direction
     * maps to one fixed region of the texture.
     */
    private static float[] buildTexCoords(int x, int y, int z) {
        float[] texes = new float[((x + 1) * (y + 1) * (z + 1) * 24 << 1)];
        for (int k = 0; k <= z; ++k) {
            for (int j = 0; j <= y; ++j) {
                for (int i = 0; i <= x; ++i) {
                    int ix = 24 * ShapeGenerator.vertexIndex(x, y, i, j, k);
                    // The shift turns the vertex index into a float offset at 2 floats per vertex;
                    // faces 0 to 5 then start 8 floats apart.
                    texes[ix <<= 1] = 0.25f;
                    texes[ix + 1] = 0.25f;
                    texes[ix + 2] = 0.0f;
                    texes[ix + 3] = 0.25f;
                    texes[ix + 4] = 0.0f;
                    texes[ix + 5] = 0.5f;
                    texes[ix + 6] = 0.25f;
                    texes[ix + 7] = 0.5f;
                    texes[ix + 8] = 0.5f;
                    texes[ix + 8 + 1] = 0.25f;
                    texes[ix + 8 + 2] = 0.5f;
                    texes[ix + 8 + 3] = 0.5f;
                    texes[ix + 8 + 4] = 0.75f;
                    texes[ix + 8 + 5] = 0.5f;
                    texes[ix + 8 + 6] = 0.75f;
                    texes[ix + 8 + 7] = 0.25f;
                    texes[ix + 16] = 0.25f;
                    texes[ix + 16 + 1] = 0.25f;
                    texes[ix + 16 + 2] = 0.5f;
                    texes[ix + 16 + 3] = 0.25f;
                    texes[ix + 16 + 4] = 0.5f;
                    texes[ix + 16 + 5] = 0.0f;
                    texes[ix + 16 + 6] = 0.25f;
                    texes[ix + 16 + 7] = 0.0f;
                    texes[ix + 24] = 0.25f;
                    texes[ix + 24 + 1] = 0.5f;
                    texes[ix + 24 + 2] = 0.25f;
                    texes[ix + 24 + 3] = 0.75f;
                    texes[ix + 24 + 4] = 0.5f;
                    texes[ix + 24 + 5] = 0.75f;
                    texes[ix + 24 + 6] = 0.5f;
                    texes[ix + 24 + 7] = 0.5f;
                    texes[ix + 32] = 0.25f;
                    texes[ix + 32 + 1] = 0.25f;
                    texes[ix + 32 + 2] = 0.25f;
                    texes[ix + 32 + 3] = 0.5f;
                    texes[ix + 32 + 4] = 0.5f;
                    texes[ix + 32 + 5] = 0.5f;
                    texes[ix + 32 + 6] = 0.5f;
                    texes[ix + 32 + 7] = 0.25f;
                    texes[ix + 40] = 1.0f;
                    texes[ix + 40 + 1] = 0.25f;
                    texes[ix + 40 + 2] = 0.75f;
                    texes[ix + 40 + 3] = 0.25f;
                    texes[ix + 40 + 4] = 0.75f;
                    texes[ix + 40 + 5] = 0.5f;
                    texes[ix + 40 + 6] = 1.0f;
                    texes[ix + 40 + 7] = 0.5f;
                }
            }
        }
        return texes;
    }

    /**
     * Builds the mesh without texture coordinates in the material vertex format.
     */
    public static RealModel createFromVoxels(boolean[][][] sprite) {
        return ShapeGenerator.createFromVoxelsFlagged(sprite, false);
    }

    public static RealModel createFromVoxelsFlagged(boolean[][][] sprite, boolean includeTexCoords) {
        return ShapeGenerator.createFromVoxelsWithFormat(sprite, includeTexCoords, DisplayManager.materialVertexFormat);
    }

    /**
     * Reads the size as [z][y][x] from the first row and layer, then fills a new SizedSprite of
     * that size.
     */
    public static RealModel createFromVoxelsWithFormat(boolean[][][] sprite, boolean includeTexCoords, AttributeLocationMap attributes) {
        int z = sprite.length;
        int y = sprite[0].length;
        int x = sprite[0][0].length;
        SizedSprite mesh = new SizedSprite(attributes, x, y, z);
        return ShapeGenerator.buildMesh(mesh, sprite, includeTexCoords);
    }

    /**
     * Turns an image into a one-voxel-thick mesh, with a solid voxel for each pixel whose alpha is
     * above 0.05, and colours its vertices.
     */
    public static RealModel createFromImage(ImageSprite source, boolean includeTexCoords) {
        int width = source.getWidth();
        int height = source.getHeight();
        float[][][] sourceColors = source.getData();
        boolean[][][] sprite = new boolean[1][height][width];
        int y = 0;
        while (y < height) {
            int x = 0;
            while (x < width) {
                // Alpha 0.05 or less counts as empty, so faint pixels produce no faces.
                sprite[0][y][x] = sourceColors[y][x][3] > 0.05f;
                ++x;
            }
            ++y;
        }
        // The OwnedBuffer is built with the source image; buildMesh may still return a separate
        // PlainSprite if no pixel is solid.
        SizedSprite mesh = new OwnedBuffer(DisplayManager.materialVertexFormat, width, height, 1, source);
        mesh = ShapeGenerator.buildMesh(mesh, sprite, false);
        // Here the flag picks per-vertex colours copied from the image, not UVs; buildMesh is
        // always called without texture coordinates.
        if (includeTexCoords) {
            // Sized for (width + 1) * (height + 1) * 2 grid points, 24 vertices each, 4 floats
            // each; only the solid-capable layer 0 points are filled.
            float[] texes = new float[((width + 1) * (height + 1) << 1) * 24 << 2];
            for (int y2 = 0; y2 < height; ++y2) {
                for (int x2 = 0; x2 < width; ++x2) {
                    int ix = 24 * ShapeGenerator.vertexIndex(width, height, x2, y2, 0);
                    for (int f = 0; f < 6; ++f) {
                        for (int v = 0; v < 4; ++v) {
                            // Float offset = vertex * 4 + face * 16 + corner * 4, so all four
                            // corners of all six faces of a pixel's anchor point get that pixel's
                            // RGBA.
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2)] = sourceColors[y2][x2][0];
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2) + 1] = sourceColors[y2][x2][1];
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2) + 2] = sourceColors[y2][x2][2];
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2) + 3] = sourceColors[y2][x2][3];
                        }
                    }
                }
            }
            mesh.setColors(texes);
        } else {
            // Without image colours every used vertex is opaque white, so the material colour
            // shows unchanged.
            float[] texes = new float[((width + 1) * (height + 1) << 1) * 24 << 2];
            for (int y3 = 0; y3 < height; ++y3) {
                for (int x3 = 0; x3 < width; ++x3) {
                    int ix = 24 * ShapeGenerator.vertexIndex(width, height, x3, y3, 0);
                    int f = 0;
                    while (f < 6) {
                        int v = 0;
                        while (v < 4) {
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2)] = 1.0f;
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2) + 1] = 1.0f;
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2) + 2] = 1.0f;
                            texes[(ix << 2) + (f << 2 << 2) + (v << 2) + 3] = 1.0f;
                            ++v;
                        }
                        ++f;
                    }
                }
            }
            mesh.setColors(texes);
        }
        return mesh;
    }

    /**
     * Each modifier's vector holds a flat bonus in X, an additive fraction in Y and a compounding
     * fraction in Z.
     */
    public static float applyModifiers(float base, Iterable modifiers, Object input) {
        float finalValueDelta = base;
        float additivePercentDelta = 0.0f;
        float multiplicativePercentDelta = 1.0f;
        for (Vec3Converter next : (Iterable<Vec3Converter>) modifiers) {
            ReadableVec3 mod;
            // A modifier that returns null for this input is ignored.
            if ((mod = next.convert(input)) == null) continue;
            finalValueDelta += mod.getX();
            additivePercentDelta += mod.getY();
            multiplicativePercentDelta *= 1.0f + mod.getZ();
        }
        // Example: base 10 with (2, 0.1, 0.5) and (0, 0.2, -0.2) gives 12 * 1.3 * 1.2 = 18.72.
        return finalValueDelta * (1.0f + additivePercentDelta) * multiplicativePercentDelta;
    }

    /**
     * The cast truncates toward zero, so only a positive remainder adds one: 2.3 gives 3, while
     * -1.5 truncates to -1, which is already the ceiling.
     */
    public static int ceilToInt(float val) {
        int trunc = (int) val;
        if (trunc < val) {
            return trunc + 1;
        }
        return trunc;
    }

    /**
     * On ties b is returned.
     */
    public static int max(int a, int b) {
        if (a > b) {
            return a;
        }
        return b;
    }

    public static int min(int a, int b) {
        if (a < b) {
            return a;
        }
        return b;
    }

    /**
     * The lower bound is tested first, so if a exceeds b the result is a for values below a.
     */
    public static float clamp(float v, float a, float b) {
        if (v < a) {
            return a;
        }
        if (v > b) {
            return b;
        }
        return v;
    }

    /**
     * Integer version of clamp with the same order of checks.
     */
    public static int clampInt(int v, int a, int b) {
        if (v < a) {
            return a;
        }
        if (v > b) {
            return b;
        }
        return v;
    }

    /** Greedily pairs rows with columns of zero cost, reducing the matrix again when no pair is found. */
    public static List findZeroPairs(float[][] cost) {
        ArrayList<Pair> pairs = new ArrayList<Pair>();
        // Marks assigned rows (markedX) and columns (markedY); both are sized by the row count, so
        // the matrix is expected to be square.
        boolean[] markedX = new boolean[cost.length];
        boolean[] markedY = new boolean[cost.length];
        // Reduces the caller's matrix in place; the passed array is changed.
        ShapeGenerator.reduceRowsAndColumns(cost, markedX, markedY);
        int markCount = 0;
        // Stops when every row is paired or after eight passes, so fewer pairs than rows can come
        // back.
        while (pairs.size() < cost.length && markCount++ < 8) {
            int changeCount = 0;
            int y = 0;
            while (y < cost.length) {
                int zeroCount = 0;
                int zeroX = -1;
                int x = 0;
                while (x < cost[y].length) {
                    if (cost[y][x] == 0.0f && !markedX[y] && !markedY[x]) {
                        ++zeroCount;
                        // When a row has several free zeros, the last one scanned wins.
                        zeroX = x;
                    }
                    ++x;
                }
                // Pairs are (row, column), and marking both keeps any row or column from being
                // used twice.
                if (zeroCount > 0) {
                    markedX[y] = true;
                    markedY[zeroX] = true;
                    ++changeCount;
                    pairs.add(new Pair<Integer, Integer>(y, zeroX));
                }
                ++y;
            }
            // The column pass catches free zeros the row pass left, taking the last free zero in
            // each column.
            int x = 0;
            while (x < cost.length) {
                int zeroCount = 0;
                int zeroY = -1;
                y = 0;
                while (y < cost[x].length) {
                    if (cost[y][x] == 0.0f && !markedX[y] && !markedY[x]) {
                        ++zeroCount;
                        zeroY = y;
                    }
                    ++y;
                }
                if (zeroCount > 0) {
                    markedX[zeroY] = true;
                    markedY[x] = true;
                    ++changeCount;
                    pairs.add(new Pair<Integer, Integer>(zeroY, x));
                }
                ++x;
            }
            // Only a pass that adds no pair triggers another reduction, which can create new zeros
            // among the free rows and columns.
            if (changeCount == 0) {
                ShapeGenerator.reduceRowsAndColumns(cost, markedX, markedY);
            }
        }
        return pairs;
    }

    /**
     * Subtracts from every unmarked row its smallest entry over unmarked columns, then does the
     * same for columns; e.g. row [3, 5, 4] becomes [0, 2, 1].
     */
    private static void reduceRowsAndColumns(float[][] cost, boolean[] markedX, boolean[] markedY) {
        int y = 0;
        while (y < cost.length) {
            if (!markedX[y]) {
                float min = Float.MAX_VALUE;
                for (int x = 0; x < cost[y].length; ++x) {
                    if (markedY[x] || cost[y][x] >= min) continue;
                    min = cost[y][x];
                }
                for (int x = 0; x < cost[y].length; ++x) {
                    // The minimum comes from unmarked columns only, but it is subtracted from the
                    // whole row.
                    cost[y][x] = cost[y][x] - min;
                }
            }
            ++y;
        }
        int x = 0;
        // Column minima are read after the row step, so they use the already reduced values.
        while (x < cost[0].length) {
            if (!markedY[x]) {
                float min = Float.MAX_VALUE;
                for (int y2 = 0; y2 < cost.length; ++y2) {
                    if (markedX[y2] || cost[y2][x] >= min) continue;
                    min = cost[y2][x];
                }
                for (int y3 = 0; y3 < cost.length; ++y3) {
                    cost[y3][x] = cost[y3][x] - min;
                }
            }
            ++x;
        }
    }
}
