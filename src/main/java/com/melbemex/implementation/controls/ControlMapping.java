package com.melbemex.implementation.controls;

import com.a.a.vector.Pair;

import java.io.Serializable;
import java.util.ArrayList;

import net.java.games.input.Component;
import net.java.games.input.Component.Identifier;
import net.java.games.input.Component.Identifier.Axis;
import net.java.games.input.Component.Identifier.Button;
import net.java.games.input.Controller;
import net.java.games.input.Controller.Type;

/**
 * Binds JInput controls to game actions.
 */
public final class ControlMapping implements Serializable {

	/**
	 * Attempts to bind the given component, if the controller has it.
	 */
	private static boolean bindAxis(final Controller controller,
			final Identifier axis, final ControlMapping mapping,
			final KeyAction... actions) {
		Component component = controller.getComponent(axis);
		if (component == null) {
			return false;
		}

		mapping.bind(controller.getComponent(axis).getIdentifier(), actions);
		return true;
	}

	/**
	 * Binds the buttons found by default.
	 * @param controller game controller.
	 * @param mapping key mapping.
	 * @return {@code true} if all actions were bound.
	 */
	private static boolean bindButtons(Controller controller,
			ControlMapping mapping) {
		boolean success = true;

		if ((controller.getComponent(Button._0) == null)
				|| (controller.getComponent(Button._1) == null)) {
			Identifier button0 = null;
			Identifier button1 = null;
			for (Component component : controller.getComponents()) {
				if (component.getIdentifier() instanceof Button) {
					if (button0 == null) {
						button0 = component.getIdentifier();
					} else if (button1 == null) {
						button1 = component.getIdentifier();
					} else {
						break;
					}
				}

			}
			if (button0 != null) {
				mapping.bind(button0, KeyAction.ACTION);
			} else {
				success = false;
			}

			if (button1 != null) {
				mapping.bind(button1, KeyAction.ESCAPE);
			} else {
				success = false;
			}
		} else {
			mapping.bind(Button._0, KeyAction.ACTION);
			mapping.bind(Button._1, KeyAction.ESCAPE);
		}

		return success;
	}

	/**
	 * Maps the first axes found by default.
	 * @param controller game controller.
	 * @param mapping key mapping.
	 * @return {@code true} if all actions were bound.
	 */
	private static boolean bindAxes(Controller controller,
			ControlMapping mapping) {
		if (controller.getComponent(Axis.X) == null
				|| controller.getComponent(Axis.Y) == null) {
			return false;
		}

		mapping.bind(Axis.X, KeyAction.RIGHT, KeyAction.LEFT);
		mapping.bind(Axis.Y, KeyAction.DOWN, KeyAction.UP);
		return true;
	}

	/**
	 * Returns a default key mapping for the given controller.
	 * @param controller game controller.
	 * @return an automatic ControlMapping.
	 */
	public static ControlMapping createDefault(final Controller controller) {
		ControlMapping mapping;
		boolean success;

		Type type = controller.getType();
		if (type == Type.STICK) {
			mapping = new ControlMapping("Default Mapping Joystick");
			success = bindAxes(controller, mapping)
					& bindAxis(
							controller,
							Axis.POV,
							mapping,
							KeyAction.UP1, KeyAction.DOWN1,
							KeyAction.LEFT1, KeyAction.RIGHT1)
					& bindButtons(controller, mapping);
		} else if (type == Type.GAMEPAD) {
			mapping = new ControlMapping("Default Mapping Gamepad");
			success = bindAxes(controller, mapping);

			if (bindAxis(controller, Axis.SLIDER, mapping,
					KeyAction.DOWN1, KeyAction.UP1)) {
				success &= bindAxis(controller, Axis.RZ, mapping,
						KeyAction.RIGHT1, KeyAction.LEFT1);
			} else {
				success &= bindAxis(controller, Axis.RY, mapping,
						KeyAction.DOWN1, KeyAction.UP1);

				success &= bindAxis(controller, Axis.RX, mapping,
						KeyAction.RIGHT1, KeyAction.LEFT1);
			}

			success &= bindButtons(controller, mapping);
		} else {
			throw new IllegalArgumentException("Type " + type + " not supported");
		}

		return ((mapping != null) && success) ? mapping : null;
	}
	
	private ArrayList bindings;
	private String name;
	
	/**
	 * Creates a new mapping.
	 * @param name a user-friendly name for the mapping.
	 */
	public ControlMapping(String name) {
		bindings = new ArrayList();
		this.name = name;
	}
	
	/**
	 * Binds the given identifier to an action.
	 * @param id component instance.
	 * @param actions action assigned to that button.
	 */
	public void bind(Identifier id, KeyAction... actions) {
		bindings.add(new Pair(ControllerIdentifiers.nameOf(id), actions));
	}
	
	/**
	 * @return a list of the actions assigned to all the buttons.
	 */
	public ArrayList getBindings() {
		return bindings;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		for (Pair b : (ArrayList<Pair>) bindings) {
			buffer.append(((String) b.first).toString());
			buffer.append(": ");
			for (KeyAction a : (KeyAction[]) b.second) {
				buffer.append(a);
				buffer.append(", ");
			}
			buffer.append('\n');
		}
		if (buffer.length() > 0) {
			buffer.deleteCharAt(buffer.length() - 1);
		}
		return buffer.toString();
	}
	
	protected ControlMapping copy() {
		ControlMapping copy;
		copy = new ControlMapping(name);
		for (Pair o : (ArrayList<Pair>) bindings) {
			copy.bindings.add(o);
		}
		return copy;
	}
	
	@Override
	protected Object clone() {
		return copy();
	}
}
