/*
 * Runs one level. Each update splits the grid around center into five stripes, which UpdateTask
 * instances update on a four-thread pool while the main thread updates the grid's list and the
 * particle system. A latch makes the main thread wait for every stripe; then bodies flagged as
 * destroyed are disposed and removed, the grid is refreshed, collided and scaled around center,
 * effects update, and queued entities are added. Rendering sets up the camera, draws the grid
 * cells near the translation and then the grid's list, and finally the drawer effects.
 */
package com.game.engine;

import com.cyrilor.InputDispatcher;
import com.zendetor.system.ParticleSystem;
import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.GridKey;
import com.a.a.vector.PooledHandle;
import com.a.a.vector.SpatialGrid;
import com.a.a.vector.Vector3;
import com.melbemex.hud.FpsCounter;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.effects.Effect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.lwjgl.opengl.GL11;

/**
 * Represents the root of a game level, world, menu, etc.
 * It holds its entities in a spatial grid and keeps lists of
 * effects that update and draw the level.
 *
 */
public abstract class Stage
{
	protected final List drawers = new ArrayList();
	protected final List updaters = new ArrayList();
	protected final SpatialGrid spatialGrid;
	/**
	 * Entities queued by addEntity wait here until flushPending runs at the end of update, so
	 * nothing added during an update is updated in that same pass.
	 */
	private List pendingAdds = new ArrayList(64);
	private InputDispatcher inputHandler = new InputDispatcher();

	/**
	 * Whole seconds and the fractional remainder of elapsed time; getTimeElapsed adds the two.
	 */
	private int secondsElapsed = 0;
	private float fraction = 0;
	
	private final int width;
	private final int height;
	
	/**
	 * Static, so it is shared by all stages; renderWorld rewrites it each frame from the view
	 * size.
	 */
	public static int cellSize = 6;
	
	/**
	 * One reusable task per stripe, prepared again with a new dt, stripe index and latch before
	 * each submit.
	 */
	private final ArrayList tasks = new ArrayList(Stage.STRIPES);
	/**
	 * Four threads serve five stripe tasks, so one task waits for a free thread.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	private final AccessibleArrayList destroyedKeys = new AccessibleArrayList();
	/**
	 * Tasks add through the synchronized wrapper; the main thread reads destroyedKeys directly only
	 * after the latch is released.
	 */
	final List syncedDestroyedKeys = Collections.synchronizedList(destroyedKeys);
	
	/**
	 * Stripe updates, grid refresh, collision and scaling are all centred on this point.
	 */
	public final Vector3 center = new Vector3();
	
	private final ParticleSystem particleSystem = new ParticleSystem();
	/**
	 * Must match the stripe count that UpdateTask passes to queryStripe.
	 */
	private static final int STRIPES = 5;
	
	private float lookDistance = 725f;
	private float cameraAngle;
	
	protected Stage(int width, int height, int spaces) {
		this.width = width;
		this.height = height;
		
		spatialGrid = new SpatialGrid(width, height, spaces);
		
		for(int i = 0; i < STRIPES; i++) {
			tasks.add(new UpdateTask(this));
		}
		
		addUpdater(new FpsCounter());
		getInputHandler().addValueListeners(new ScreenshotListener(this), KeyAction.SCREENSHOT);
		
		particleSystem.clear();
	}

	public final SpatialGrid getGrid() {
		return spatialGrid;
	}
	
	public final ParticleSystem getParticleSystem() {
		return particleSystem;
	}
	
	public final void addUpdater(Effect fx) {
		updaters.add(fx);
	}

	public final void addDrawer(Effect fx) {
		drawers.add(fx);
	}
	
	public void update(final float dt) {
		// A negative dt skips the whole update, including the pending adds.
		if(dt < 0) return;
		
		// Carries whole seconds over: a fraction of 0.7 plus a dt of 0.4 gives 1.1, so the
		// fraction becomes 0.1 and secondsElapsed grows by one.
		if((fraction += dt) > 1) {
			fraction -= 1;
			secondsElapsed++;
		}
		
		// The latch counts down once per stripe task, and the await below blocks until all five
		// have finished.
		CountDownLatch latch = new CountDownLatch(STRIPES);
		for(int i = 0; i < STRIPES; i++) {
			UpdateTask task = (UpdateTask) tasks.get(i);
			task.prepare(dt, i, latch);
			executor.execute(task);
		}
		
		// This list is updated on the main thread while the stripe tasks run. Destroyed entries
		// are disposed and removed at once, and i steps back so the element shifted into slot i is
		// not skipped.
		List list = spatialGrid.getList();
		for(int i = 0; i < list.size(); i++) {
			Entity entity = (Entity) list.get(i);
			entity.update(dt);
			if(entity.isDestroyed()) {
				entity.dispose();
				list.remove(i--);
			}
		}
		
		particleSystem.update(dt);
		
		try {
        	latch.await();
        } catch (InterruptedException err) {
        	Logger.error(err);
        }
    	
    	// Keys arrive from several threads in any order, so sorting fixes the order before
    	// disposal and removal.
    	destroyedKeys.sort();
    	
    	// Bodies are looked up and disposed while their keys still name them in the grid;
    	// removeAll follows.
    	for(int i = 0; i < destroyedKeys.size(); i++) {
    		PhysicsBody body = (PhysicsBody) spatialGrid.getEntity((GridKey) destroyedKeys.get(i));
    		body.dispose();
    	}

        spatialGrid.removeAll(destroyedKeys);
        destroyedKeys.clear();

        // Refresh, collision and scaling use the same center and the same 7 that UpdateTask passes
        // to its stripe query.
        spatialGrid.refresh(center);
        spatialGrid.collide(center, 7);
        spatialGrid.scaleNearby(center, 7, dt);

        // Updaters update before drawers. Updaters render in beginFrame, before the world, and
        // drawers render in renderDrawers, after it.
        for (int i = 0; i < updaters.size(); i++)
			((Effect) updaters.get(i)).update(dt);
		for (int i = 0; i < drawers.size(); i++)
			((Effect) drawers.get(i)).update(dt);
		
		// Queued entities join the grid last, after collision, and are only then attached to this
		// stage.
		flushPending();
	}
	
	public void render(RenderState state) {
		state.setWidth(DisplayManager.width);
		state.setHeight(DisplayManager.height);
		DisplayManager.onUpdate();
		DisplayManager.prepareFrame(state);
		DisplayManager.onUpdate();
		beginFrame(state);
		renderWorld(state);
		DisplayManager.onUpdate();
		renderDrawers(state);
		DisplayManager.renderFrame(state);
	}
	
	protected final void renderWorld(RenderState state) {
		prepareFrame(state);
		
		// Cells needed to cover the view: a view 1280 wide gives ceil(1280/192) + 1 = 8, and
		// cellSize then becomes 8/2 + 1 = 5.
		int diameter = (int) Math.ceil(Math.max(state.getWidth(), RenderState.getHeight()) / 192f) + 1;
		cellSize = (diameter / 2) + 1;
		
		DisplayManager.onUpdate();
		
		PooledHandle handle;
		// Draws the entities in the cells within cellSize of the translation; the pooled handle is
		// released once the list has been drawn.
		renderList((List) (handle = spatialGrid.queryCell(state.getTranslation(), cellSize)).getElement(), state);
		handle.release();

		particleSystem.render(state);
		// Clearing depth here means the list drawn next is not hidden by depth behind what was
		// drawn before it.
		GlUtil.clear(GL11.GL_DEPTH_BUFFER_BIT);
		state.translateBy(state.getTranslation());

		DisplayManager.onUpdate();
		
		renderList(spatialGrid.getList(), state);
	}

	protected void prepareFrame(RenderState state) {
		// The default camera follows center; GameScene overrides this to follow its player.
		state.setTranslation(center);
		state.untranslate();
	}

	private static void renderList(List objs, RenderState canvas) {
		for(int i = 0; i < objs.size(); i++) {
			((Entity) objs.get(i)).render(canvas);
		}
	}
	
	public final void destroy() {
		for(Object drawer : drawers) {
			((Effect) drawer).destroy();
		}
		
		for(Object updater : updaters) {
			((Effect) updater).destroy();
		}
		
		// shutdown lets running tasks finish. A pool that has not stopped within 100 ms is only
		// logged.
		executor.shutdown();
		try {
			if(!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
				Logger.error(new StringBuilder("Termination of ").append(this).append(" failed.").toString());
			}
		} catch (InterruptedException err) {
			Logger.error(err);
		}
		
		Iterator i = (Iterator) spatialGrid.queryAll().getElement();
		while(i.hasNext()) {
			PhysicsBody body = (PhysicsBody) i.next();
			body.dispose();
		}
		
		for(Object obj : spatialGrid.getList()) {
			((Entity) obj).dispose();
		}
		
		particleSystem.clear();
		
		AssetManager.freeAll();
		
		Logger.warn(new StringBuilder("Destroyed: ").append(this).toString());
	}
	
	protected final void beginFrame(RenderState state) {
		// Camera angle and look distance are pushed to DisplayManager every frame, because each
		// stage holds its own values.
		state.loadIdentity();
		DisplayManager.setCameraAngle(cameraAngle);
		DisplayManager.setLookDistance(lookDistance);
		
		setupCamera(state);
		state.setColorComponents(1.0f, 1.0f, 1.0f, 1.0f);
		state.setShader(DisplayManager.materialColorShader);
		// Updater effects render here, before any of the world is drawn.
		for (int i = 0; i < updaters.size(); i++)
			((Effect) updaters.get(i)).render(state);
	}

	protected void setupCamera(RenderState camera) {
		DisplayManager.setupCamera(camera);
	}
	
	/**
	 * Draws the world renderer into the framebuffer, then renders
	 * the drawer effects.
	 * @param state
	 */
	protected void renderDrawers(RenderState state) {
		DisplayManager.onUpdate();
		
		// The world renderer is copied into the framebuffer before the drawer effects render over
		// it.
		DisplayManager.getWorldRenderer().blit(state, DisplayManager.getFramebuffer());

		for (int i = 0; i < drawers.size(); i++)
			((Effect) drawers.get(i)).render(state);
	}
	
	public final InputDispatcher getInputHandler() {
		return inputHandler;
	}
	
	/**
	 * Queues the entity to be added after the next update. Even if the
	 * Entity is not an instance of {@link com.game.engine.PhysicsBody} it will have its
	 * {@link com.game.engine.Entity#attachTo(Stage)} method notified,
	 * in case it wants to do something with that knowledge.
	 *
	 * @param entity
	 */
	public final void addEntity(Entity entity) {
		pendingAdds.add(entity);
	}
	
	/**
	 * PhysicsBody instances enter through insert and all other entities through addObject.
	 * attachTo is called after insertion, so an entity learns its stage only once it is in the
	 * grid.
	 */
	private void flushPending() {
		for(int i = 0; i < pendingAdds.size(); i++) {
			Entity entity = (Entity) pendingAdds.get(i);
			if(entity instanceof PhysicsBody) {
				spatialGrid.insert((PhysicsBody) entity);
			}else
				spatialGrid.addObject(entity);
			entity.attachTo(this);
		}
		pendingAdds.clear();
	}

	public float getTimeElapsed() {
		return secondsElapsed + fraction;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}
	
	/**
	 * Takes effect when beginFrame runs on the next render.
	 */
	public final void setCameraAngle(float angle) {
		cameraAngle = angle;
	}
}
