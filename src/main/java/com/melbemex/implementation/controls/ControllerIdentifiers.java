/*
 * Keeps two fixed lookup tables between JInput component identifiers and their string names, both
 * filled once in the static initializer. The forward table maps each listed identifier to its own
 * toString() text, and the reverse table is then derived from it. findIdentifier and nameOf only
 * read these tables and return null for anything not listed. Both fields are private and written
 * only during class initialisation, so the tables do not change afterwards.
 */
package com.melbemex.implementation.controls;

import java.util.HashMap;
import java.util.Set;

import net.java.games.input.Component;

public final class ControllerIdentifiers {
	/**
	 * Filled only by the loop at the end of the static block, so it holds exactly the names of the
	 * identifiers registered in namesByIdentifier.
	 */
	private static final HashMap identifiersByName = new HashMap();
	/**
	 * Forward table and source of truth; any entry added here becomes findable by name
	 * automatically.
	 */
	private static final HashMap namesByIdentifier = new HashMap();

	/**
	 * Case-sensitive exact match on the toString() text; returns null for unknown names, e.g. a
	 * button beyond _4.
	 */
	public static Component.Identifier findIdentifier(String name) {
		return (Component.Identifier)identifiersByName.get(name);
	}

	/**
	 * Returns null for any identifier not put in the static block, such as keyboard keys or
	 * Button._5.
	 */
	public static String nameOf(Component.Identifier identifier) {
		return (String)namesByIdentifier.get(identifier);
	}

	static {
		// Covers the axis identifiers listed here and buttons _0 through _4, each named by its own
		// toString(), so the names match JInput's naming.
		namesByIdentifier.put(Component.Identifier.Axis.POV, Component.Identifier.Axis.POV.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RX, Component.Identifier.Axis.RX.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RX_ACCELERATION, Component.Identifier.Axis.RX_ACCELERATION.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RX_FORCE, Component.Identifier.Axis.RX_FORCE.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RX_VELOCITY, Component.Identifier.Axis.RX_VELOCITY.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RY, Component.Identifier.Axis.RY.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RY_ACCELERATION, Component.Identifier.Axis.RY_ACCELERATION.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RY_FORCE, Component.Identifier.Axis.RY_FORCE.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RY_VELOCITY, Component.Identifier.Axis.RY_VELOCITY.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RZ, Component.Identifier.Axis.RZ.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RZ_ACCELERATION, Component.Identifier.Axis.RZ_ACCELERATION.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RZ_FORCE, Component.Identifier.Axis.RZ_FORCE.toString());
		namesByIdentifier.put(Component.Identifier.Axis.RZ_VELOCITY, Component.Identifier.Axis.RZ_VELOCITY.toString());
		namesByIdentifier.put(Component.Identifier.Axis.SLIDER, Component.Identifier.Axis.SLIDER.toString());
		namesByIdentifier.put(Component.Identifier.Axis.SLIDER_ACCELERATION, Component.Identifier.Axis.SLIDER_ACCELERATION.toString());
		namesByIdentifier.put(Component.Identifier.Axis.SLIDER_FORCE, Component.Identifier.Axis.SLIDER_FORCE.toString());
		namesByIdentifier.put(Component.Identifier.Axis.SLIDER_VELOCITY, Component.Identifier.Axis.SLIDER_VELOCITY.toString());
		namesByIdentifier.put(Component.Identifier.Axis.UNKNOWN, Component.Identifier.Axis.UNKNOWN.toString());
		namesByIdentifier.put(Component.Identifier.Axis.X, Component.Identifier.Axis.X.toString());
		namesByIdentifier.put(Component.Identifier.Axis.X_ACCELERATION, Component.Identifier.Axis.X_ACCELERATION.toString());
		namesByIdentifier.put(Component.Identifier.Axis.X_FORCE, Component.Identifier.Axis.X_FORCE.toString());
		namesByIdentifier.put(Component.Identifier.Axis.X_VELOCITY, Component.Identifier.Axis.X_VELOCITY.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Y, Component.Identifier.Axis.Y.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Y_ACCELERATION, Component.Identifier.Axis.Y_ACCELERATION.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Y_FORCE, Component.Identifier.Axis.Y_FORCE.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Y_VELOCITY, Component.Identifier.Axis.Y_VELOCITY.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Z, Component.Identifier.Axis.Z.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Z_ACCELERATION, Component.Identifier.Axis.Z_ACCELERATION.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Z_FORCE, Component.Identifier.Axis.Z_FORCE.toString());
		namesByIdentifier.put(Component.Identifier.Axis.Z_VELOCITY, Component.Identifier.Axis.Z_VELOCITY.toString());
		namesByIdentifier.put(Component.Identifier.Button._0, Component.Identifier.Button._0.toString());
		namesByIdentifier.put(Component.Identifier.Button._1, Component.Identifier.Button._1.toString());
		namesByIdentifier.put(Component.Identifier.Button._2, Component.Identifier.Button._2.toString());
		namesByIdentifier.put(Component.Identifier.Button._3, Component.Identifier.Button._3.toString());
		namesByIdentifier.put(Component.Identifier.Button._4, Component.Identifier.Button._4.toString());

		// reverse lookup: name to identifier
		for (Component.Identifier identifier : (Set<Component.Identifier>)namesByIdentifier.keySet()) {
			// Must stay after every forward put, or later entries would be missing from the
			// reverse table; if two identifiers ever shared a name, the one iterated last would
			// win.
			identifiersByName.put(namesByIdentifier.get(identifier), identifier);
		}
	}
}
