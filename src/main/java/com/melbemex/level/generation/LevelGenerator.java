package com.melbemex.level.generation;

import com.a.a.util.Point2i;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector3;
import com.caltaren.ItemSpawner;
import com.game.engine.Entity;
import com.game.engine.GameScene;
import com.melbemex.actor.Player;
import com.melbemex.actor.Species;
import com.melbemex.actor.spawn.LevelActor;
import com.melbemex.actor.steering.TargetTurner;
import com.melbemex.entity.pickup.PickupEntity;
import com.melbemex.entity.pickup.kind.PortalPad;
import com.melbemex.hud.HexCounterWidget;
import com.melbemex.hud.SegmentBar;
import com.melbemex.implementation.effects.Effect;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.Backdrop;
import com.melbemex.level.MusicPlaylist;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.scene.terrain.RandomTileField;
import com.melbemex.trap.Door;
import com.melbemex.trap.Trap;
import com.melbemex.trap.VoxelSprite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Builds the level a LoadingScreen shows. The layout comes from the config's seed alone: rooms of
 * 8 by 8 tiles of 48 units on a random walk, each with floor as BaseTestLevel builds it and
 * walls of WallSprite, a door in every passage, obstacles in the room corners (which keeps the cross between the
 * passages free), a trap in some rooms, the enemy species in every room but the first, one powerup,
 * the music and the exit in the last room reached.
 *
 * An instance is also a TargetTurner that sweeps 20 degrees to either side of the target.
 */
public final class LevelGenerator extends TargetTurner {

	private static final int TILE = 48;
	private static final int ROOM = 8;
	private static final int GRID = 7;

	private float time = 0.0f;

	public static GameScene generate(com.melbemex.level.Game.Config config) {
		com.melbemex.level.Game run = ShapeGenerator.getCurrentGame();
		Random random = new Random(config.seed);
		GameScene scene = new GameScene((GRID * ROOM + 1) * TILE, (GRID * ROOM + 1) * TILE);

		// environmental layout: a random walk over the room grid, opening the passage of each step
		int count = 6 + random.nextInt(5);
		boolean[][] rooms = new boolean[GRID][GRID];
		boolean[][] passX = new boolean[GRID][GRID];
		boolean[][] passY = new boolean[GRID][GRID];
		ArrayList order = new ArrayList();
		int x = GRID / 2;
		int y = GRID / 2;
		rooms[x][y] = true;
		order.add(new Point2i(x, y));
		while (order.size() < count) {
			int direction = random.nextInt(4);
			int nx = x + (direction == 0 ? 1 : direction == 1 ? -1 : 0);
			int ny = y + (direction == 2 ? 1 : direction == 3 ? -1 : 0);
			if (nx < 0 || ny < 0 || nx >= GRID || ny >= GRID) continue;
			if (nx != x) {
				passX[Math.min(x, nx)][y] = true;
			} else {
				passY[x][Math.min(y, ny)] = true;
			}
			x = nx;
			y = ny;
			if (!rooms[x][y]) {
				rooms[x][y] = true;
				order.add(new Point2i(x, y));
			}
		}

		boolean[][] walls = new boolean[GRID * ROOM + 1][GRID * ROOM + 1];
		for (int i = 0; i < order.size(); i++) {
			Point2i room = (Point2i) order.get(i);
			for (int t = 0; t <= ROOM; t++) {
				walls[room.getX() * ROOM + t][room.getY() * ROOM] = true;
				walls[room.getX() * ROOM + t][room.getY() * ROOM + ROOM] = true;
				walls[room.getX() * ROOM][room.getY() * ROOM + t] = true;
				walls[room.getX() * ROOM + ROOM][room.getY() * ROOM + t] = true;
			}
			scene.addEntity(new Backdrop(tile(room.getX() * ROOM + ROOM / 2, room.getY() * ROOM + ROOM / 2), ROOM * TILE, ROOM * TILE));
		}
		scene.addUpdater(FloorEffect.getInstance());
		// The screens before the level set their own floor colours, so the level sets its own
		// on every update.
		final Pair floorColors = run.getEffectScheduler().getFloorColors();
		scene.addUpdater(new Effect() {
			@Override
			public void update(float dt) {
				FloorEffect.setParameters((ReadableColor) floorColors.first, (ReadableColor) floorColors.second, 1.0f, 0.6f);
			}

			@Override
			public void render(RenderState state) {}

			@Override
			public void destroy() {}
		});

		// directional barriers: passages three tiles wide, each with a door, then the walls
		for (int i = 0; i < GRID; i++) {
			for (int j = 0; j < GRID; j++) {
				if (passX[i][j]) {
					for (int t = 3; t <= 5; t++) {
						walls[(i + 1) * ROOM][j * ROOM + t] = false;
					}
					scene.addEntity(new Door(tile((i + 1) * ROOM, j * ROOM + 4), 1, 3));
				}
				if (passY[i][j]) {
					for (int t = 3; t <= 5; t++) {
						walls[i * ROOM + t][(j + 1) * ROOM] = false;
					}
					scene.addEntity(new Door(tile(i * ROOM + 4, (j + 1) * ROOM), 3, 1));
				}
			}
		}
		for (int i = 0; i < walls.length; i++) {
			for (int j = 0; j < walls[i].length; j++) {
				if (walls[i][j]) {
					scene.addEntity(new WallSprite(tile(i, j)));
				}
			}
		}

		// physical obstacles and traps in the corners, enemies and the powerup on free tiles off
		// the walls
		HashSet used = new HashSet();
		Point2i start = (Point2i) order.get(0);
		Point2i exit = (Point2i) order.get(order.size() - 1);
		used.add(new Point2i(start.getX() * ROOM + 4, start.getY() * ROOM + 4));
		for (int t = 3; t <= 5; t++) {
			for (int u = 3; u <= 5; u++) {
				used.add(new Point2i(exit.getX() * ROOM + t, exit.getY() * ROOM + u));
			}
		}
		RandomTileField field = new RandomTileField();
		List species = run.getSpecies();
		for (int i = 0; i < order.size(); i++) {
			Point2i room = (Point2i) order.get(i);
			for (int n = random.nextInt(4); n > 0; n--) {
				Vector3 position = freeTile(random, used, room, true);
				scene.addEntity(random.nextBoolean() ? new VoxelSprite(position) : new TileFieldSprite(position, field));
			}
			if (i == 0) continue;
			if (random.nextBoolean()) {
				scene.addEntity(new Trap(freeTile(random, used, room, true).addXY(-TILE / 2, -TILE / 2), Trap.randomTrapType()));
			}
			Species enemies = (Species) species.get(random.nextInt(species.size()));
			for (int n = 1 + random.nextInt(Math.min((int) run.getDifficulty(), 6)); n > 0; n--) {
				scene.addEntity(new LevelActor(freeTile(random, used, room, false), enemies));
			}
		}
		ItemSpawner.refreshSpawnable();
		PickupEntity item = ItemSpawner.spawnItem();
		item.setPosition(freeTile(random, used, (Point2i) order.get(1 + random.nextInt(order.size() - 1)), false));
		scene.addEntity(item);

		// auditory stimuli
		List music = new MusicPlaylist(run).choosePlaylist();
		for (int i = 0; i < music.size(); i++) {
			scene.addEntity((Entity) music.get(i));
		}

		scene.addEntity(new PortalPad(tile(exit.getX() * ROOM + 4, exit.getY() * ROOM + 4)));
		Player player = run.getPlayer();
		player.setPosition(tile(start.getX() * ROOM + 4, start.getY() * ROOM + 4));
		player.setVelocity(0.0f, 0.0f);
		scene.addEntity(new HexCounterWidget(player));
		scene.addEntity(new SegmentBar(player));
		return scene;
	}

	/** The centre of tile (i, j). */
	private static Vector3 tile(int i, int j) {
		return new Vector3(i * TILE, j * TILE);
	}

	/**
	 * Draws a free tile inside the room and marks it used; a corner tile lies at least two tiles off
	 * the room's middle row and column, any other tile two tiles off the walls (enemies are larger
	 * than a tile).
	 */
	private static Vector3 freeTile(Random random, HashSet used, Point2i room, boolean corner) {
		int i;
		int j;
		do {
			i = corner ? 1 + random.nextInt(ROOM - 1) : 2 + random.nextInt(ROOM - 3);
			j = corner ? 1 + random.nextInt(ROOM - 1) : 2 + random.nextInt(ROOM - 3);
		} while (corner && (Math.abs(i - ROOM / 2) < 2 || Math.abs(j - ROOM / 2) < 2)
				|| !used.add(new Point2i(room.getX() * ROOM + i, room.getY() * ROOM + j)));
		return tile(room.getX() * ROOM + i, room.getY() * ROOM + j);
	}

	@Override
	public final void update(float timeScaled) {
		time += timeScaled;
		super.update(timeScaled);
	}

	@Override
	protected final float sweep() {
		return 20.0f * (float) Math.sin(time * 3.0f);
	}
}
