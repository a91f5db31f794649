package com.game.engine;

import com.game.engine.achievement.AchievementManager;
import com.game.engine.console.PendingCommandQueue;
import com.cyrilor.InputManager;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.a.a.util.DebugFlags;
import com.a.a.util.DeveloperException;
import com.a.a.util.MathUtil;
import com.a.a.util.Supplier;
import com.melbemex.level.Preferences;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.AudioPlayer;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Stack;

public final class GameLoop
{
	private InputManager inputPoller;
	
	/**
	 * The audio manager.
	 */
	private AudioPlayer audioManager;

	private Supplier pendingLevel;
	private Stack levelStack = new Stack();

	private int loopCount = 0;

	/**
	 * Created when the class loads, so display size and preferences must be ready before the first
	 * getInstance.
	 */
	private static final GameLoop instance = new GameLoop();
	private int frameNanos;
	private RenderState projection;

	private boolean stopRequested = false;
	private long lastTime;
	private long nextFrameTime;
	private long sleepNanos;
	private Queue destroyQueue = new ArrayDeque();

	public static GameLoop getInstance() {
		return instance;
	}

	private GameLoop() {
		projection = new RenderState(DisplayManager.width, DisplayManager.height);
		lastTime = System.nanoTime() - frameNanos;

		int targetFramerate;
		// A framerate of 0 clears limitFramerate, and with it the sleep in loop, so frames run unpaced;
		// pacing still uses 60.
		if((targetFramerate = Preferences.getInt("display.framerate", 60)) == 0) {
			DebugFlags.limitFramerate = false;
			targetFramerate = 60;
		}
		frameNanos = 1000000000 / targetFramerate;
	}

	public static int getConfiguredFramerate() {
		return Preferences.getInt("display.framerate", 60);
	}
	
	public final void setFramerate(int framerate) {
		// Negative values clamp to 0; 0 is stored but leaves frameNanos unchanged.
		framerate = Math.max(0, framerate);
		if(framerate == 0) {
			DebugFlags.limitFramerate = false;
		}else {
			DebugFlags.limitFramerate = true;
			frameNanos = 1000000000 / framerate;
		}
		Preferences.setInt("display.framerate", framerate);
	}
	
	public final AudioPlayer getAudioManager() {
		return audioManager;
	}
	
	public final InputManager getInputPoller() {
		return inputPoller;
	}

	public final Stage getCurrentLevel() {
		return levelStack.isEmpty() ? null : (Stage) levelStack.peek();
	}
	
	public final void requestStop() {
		stopRequested = true;
	}

	public final void loop() {
		while (!DisplayManager.isCloseRequested() && !stopRequested) {

			loopCount += 1;

			long now = System.nanoTime();
			long dt = now - lastTime;
			// Same as setting lastTime to now.
			lastTime += dt;

			nextFrameTime = lastTime + frameNanos;

			float seconds = dt / 1000000000f;
			// A long stall steps at most 0.1 s, so a 2 s pause advances the game by only 0.1 s.
			seconds = Math.min(seconds, 0.1f);
			
			// Popped levels are destroyed at the start of the next pass, never during the frame
			// that popped them.
			while(!destroyQueue.isEmpty()) {
				Stage level = (Stage) destroyQueue.remove();
				level.destroy();
			}

			if (pendingLevel != null) {
				MathUtil.check(levelStack.isEmpty() ||
						pendingLevel != levelStack.peek(),
				"Tried to init current level");
				levelStack.push(pendingLevel.get());
				pendingLevel = null;
				// The new level's first update steps zero time.
				seconds = 0;
				DisplayManager.resetCamera();
			}

			if (levelStack.isEmpty()) {
				stopRequested = true;
				// stopRequested is now true, so continue ends the loop.
				continue;
			}

			Stage level = (Stage) this.levelStack.peek();
			
			PendingCommandQueue.applyAll(level);

			MathUtil.pushTime();
			// setInputPoller and setAudioManager must be called before loop, because both are used
			// without checks.
			inputPoller.dispatch(level.getInputHandler());
			AchievementRegistry.report(ProgressToken.InputPollTime, MathUtil.popElapsed());

			MathUtil.pushTime();
			level.update(seconds);
			AchievementManager.update(seconds);
			AchievementRegistry.report(ProgressToken.UpdateTime, MathUtil.popElapsed());
			AchievementRegistry.report(ProgressToken.dt, seconds);
			AchievementRegistry.flushPending();

			audioManager.setScreen(level);

			MathUtil.pushTime();
			level.render(projection);
			AchievementRegistry.report(ProgressToken.DrawTime, MathUtil.popElapsed());

			sleepNanos = nextFrameTime - System.nanoTime();
			
			AchievementRegistry.report(ProgressToken.SleepTime, sleepNanos);
			
			// Integer division turns nanoseconds into whole milliseconds, so 5.9 ms sleeps 5 ms.
			sleepNanos /= 1000000;
			
			// Sleep happens only while limitFramerate is set, which is cleared when the framerate is 0.
			if (DebugFlags.limitFramerate && sleepNanos > 0) {
				try {
					Thread.sleep((int) sleepNanos);
				} catch (InterruptedException e) {
					Logger.error(e);
				}
			}
		}
		
		for(Object levelObj : levelStack) {
			((Stage) levelObj).destroy();
		}
		// Levels popped just before the stop are still queued for destruction.
		for(Object levelObj : destroyQueue) {
			((Stage) levelObj).destroy();
		}
		
		Logger.log(new StringBuilder("Destroyed ").append(levelStack.size() + destroyQueue.size()).append(" level(s).").toString());
		
		DisplayManager.destroy();
		
		audioManager.kill();
	}

	public final void setAudioManager(AudioPlayer audioManager) {
		this.audioManager = audioManager;
	}

	public final void setInputPoller(InputManager inputPoller) {
		this.inputPoller = inputPoller;
	}

	/**
	 * Queues up a level change to be processed before
	 * the next tick of the loop.
	 *
	 * @param pendingLevel
	 */
	public final void setPendingLevel(Supplier pendingLevel) {
		this.pendingLevel = pendingLevel;
	}

	/**
	 * Set a new pending level, popping the current one off the stack.
	 *
	 * @param newLevel
	 */
	public final void pushLevel(Supplier newLevel) {
		// The pending level is set first, so popping the last level does not request a stop.
		setPendingLevel(newLevel);
		popLevel();
	}

	/**
	 * Pops the current level and queues it for destruction.
	 * Throws if there is no level on the stack to pop.
	 *
	 * In the event that we pop the last level and no level is pending,
	 * requests that the loop stops before its next pass.
	 */
	public final void popLevel() {
		if (levelStack.isEmpty()) {
			throw new DeveloperException("Trying to pop level on empty level stack");
		}
		// The level is only queued here; loop destroys it on its next pass, or as it ends.
		destroyQueue.add(levelStack.pop());
		if(levelStack.isEmpty() && pendingLevel == null) {
			stopRequested = true;
		}
	}
	
	public final int getLoopCount() {
		return loopCount;
	}
}
