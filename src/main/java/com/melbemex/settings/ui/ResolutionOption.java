/*
 * Stepper over screen resolutions, built once at class load from the sorted display modes, grouped
 * by width x height, with each group keyed by refresh rate. The names are sorted and turned into
 * labels, and the start index is the resolution the display has now. Stepping moves a shared
 * static index, and set asks DisplayManager for a pending mode of the chosen size that keeps the
 * current fullscreen and vsync flags. The item is active only while the current mode is fullscreen
 * capable.
 */
package com.melbemex.settings.ui;

import com.a.a.vector.AccessibleArrayList;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.item.HoldableStepper;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.Set;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

final class ResolutionOption extends HoldableStepper {

	/**
	 * Maps a "W x H" string to a map from refresh rate to DisplayMode; a later mode with the same
	 * size and rate replaces the earlier one.
	 */
	private static HashMap modesByResolution = new HashMap();
	private static AccessibleArrayList resolutionNames;
	private static ArrayList resolutionOptions;
	/**
	 * Shared by all instances; it stays 0 if the current resolution is not among the listed modes.
	 */
	private static int index = 0;
	static {
		DisplayMode mode;
		for (Queue<DisplayMode> queue = DisplayManager.getSortedDisplayModes(); queue.size() > 0;) {
			mode = queue.poll();
			String key = mode.getWidth() + " x " + mode.getHeight();
			// Creates the inner map on the first mode of each size.
			if (!modesByResolution.containsKey(key)) {
				modesByResolution.put(key, new TIntObjectHashMap());
			}
			((TIntObjectHashMap) modesByResolution.get(key)).put(mode.getFrequency(), mode);
		}
		// Built in the same "W x H" form as the keys, so it can match a name below.
		String nowResolution = Display.getDisplayMode().getWidth() + " x " + Display.getDisplayMode().getHeight();
		resolutionNames = new AccessibleArrayList(ResolutionOption.modesByResolution.size());
		for (String entry: ((Set<String>) ResolutionOption.modesByResolution.keySet())) {
			ResolutionOption.resolutionNames.add(entry);
		}
		// Names and labels are built in this one order, so the same index picks the matching entry
		// in both lists.
		ResolutionOption.resolutionNames.sort();
		ResolutionOption.resolutionOptions = new ArrayList(ResolutionOption.modesByResolution.size());
		for (int i = 0; i < ResolutionOption.resolutionNames.size(); ++i) {
			String name = (String) ResolutionOption.resolutionNames.get(i);
			ResolutionOption.resolutionOptions.add(new TextBlock(name));
			if (nowResolution.equals(name)) {
				ResolutionOption.index = i;
			}
		}
		
		
	}
	
	ResolutionOption() {
		super(
				(TextBlock) ResolutionOption.resolutionOptions.get(ResolutionOption.index)
				);
		this.setPrefix("Resolution: ");
	}
	
	private void updateSelection() {
		this.text = (TextBlock) ResolutionOption.resolutionOptions.get(ResolutionOption.index);
		this.updateScale();
	}

	@Override
	protected synchronized final void set() {
		// Both lookups use the same name and so reach the same inner map; the first key of that
		// map picks the refresh rate, which depends on the map's key order rather than on any
		// ranking.
		DisplayManager.setPendingDisplayMode(
				(DisplayMode) ((TIntObjectHashMap) ResolutionOption.modesByResolution.get(ResolutionOption.resolutionNames.get(ResolutionOption.index))).get(((TIntObjectHashMap) ResolutionOption.modesByResolution.get(ResolutionOption.resolutionNames.get(ResolutionOption.index))).keys()[0]),
				DisplayManager.fullscreen,
				DisplayManager.vsync
				);
	}

	@Override
	protected final void stepUp() {
		// Increments, then wraps from the last entry back to 0.
		ResolutionOption.index = ++ResolutionOption.index % ResolutionOption.resolutionOptions.size();
		this.updateSelection();
	}

	@Override
	protected final void stepDown() {
		--ResolutionOption.index;
		if (ResolutionOption.index < 0) {
			ResolutionOption.index = ResolutionOption.resolutionOptions.size() - 1;
		}
		this.updateSelection();
	}
	
	@Override
	public final boolean isActive() {
		return super.isActive() && DisplayManager.displayMode.isFullscreenCapable();
	}
}
