package com.a.sound;

import com.melbemex.implementation.Logger;

/** Thread to handle updating the in-progress streams */
public final class AudioUpdater extends Thread {
	/** The sound manager to use for pulling active streams */
	private final SoundManager manager;
	/** Whether the thread is still running */
	private boolean running = true;

	// CONSTRUCTOR
	
	/**
	 * Constructs the updater
	 * @param manager The sound manager associated with this thread
	 */
	public AudioUpdater(SoundManager manager) {
		this.manager = manager;
		// Daemon, so this thread never keeps the JVM alive on exit. It starts at once, so one
		// updater runs per instance.
		setDaemon(true);
		start();
	}

	// OVERRIDDEN METHODS
	
	/** @see java.lang.Thread#run() */
	@Override
	public final void run() {
		while (running) {
			// A disabled manager is skipped, but the loop keeps sleeping until end() is called.
			if (!manager.disabled) {
				// The size is read again on each pass, so streams added or removed meanwhile are
				// picked up.
				for (int i = 0; i < manager.updatables.size(); i++) {
					try {
						((MusicStream) manager.updatables.get(i)).update();
					} catch (UnsatisfiedLinkError e) {
						Logger.error(e);
					}
				}
			}
			try {
				// Updates run about every 100 ms. The interrupt from end() wakes it early so
				// running is checked again.
				sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	/** Ends the thread */
	public final void end() {
		running = false;
		interrupt();
	}
}
