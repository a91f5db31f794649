package com.melbemex.implementation.controls;

import com.cyrilor.InputDispatcher;
import com.cyrilor.InputManager;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.level.Preferences;

import java.util.ArrayList;

/**
 * This wrapper keeps track of every controller input manager.
 */
public final class InputSelector extends InputManager {

	private ArrayList handlers;
	private InputManager currentHandler;
	private int handlerIndex = 0;
	
	/**
	 * Creates a new selector for all the available input handlers.
	 */
	public InputSelector() {
		handlers = new ArrayList(5);
		handlers.add(new KeyboardMouseInput());
		currentHandler = (InputManager) handlers.get(handlerIndex);
		
		ShapeGenerator.collectControllers(handlers);
		
		String p;
		if ((p = Preferences.getProperty("input")) != null) {
			for (int i = 0; i < handlers.size(); i++) {
				if (p.equalsIgnoreCase(((InputManager) handlers.get(i)).getName())) {
					selectHandler(i);
					break;
				}
			}
		}
	}
	
	/**
	 * @return the index of the currently active handler.
	 */
	public int getHandlerIndex() {
		return handlerIndex;
	}
	
	/**
	 * List the names of all the handlers defined in this wrapper.
	 * @return a list of names.
	 */
	public String[] getHandlerNames() {
		String[] res = new String[handlers.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = ((InputManager) handlers.get(i)).getName();
		}
		return res;
	}
	
	@Override
	public String getName() {
		return "EventHandlerSelector(" + currentHandler.getName() + ")";
	}
	
	@Override
	public void poll(InputDispatcher context) {
		currentHandler.poll(context);
	}
	
	/**
	 * Sets the selected controller handler.
	 * @param index index of the handler.
	 * @return {@code false} if the index was out of bounds.
	 */
	public boolean selectHandler(int index) {
		if (index < handlers.size()) {
			handlerIndex = index;
			currentHandler = (InputManager) handlers.get(handlerIndex);
			Preferences.setProperty("input", currentHandler.getName());
			return true;
		}
		return false;
	}
	
	/**
	 * @return the currently active handler.
	 */
	public InputManager getCurrentHandler() {
		return currentHandler;
	}
	
	/**
	 * @return {@code true} if the current handler is a controller.
	 */
	public boolean isControllerHandler() {
		return currentHandler instanceof ControllerInput;
	}
	
	@Override
	public void rumble(float seconds) {
		currentHandler.rumble(seconds);
	}

}
