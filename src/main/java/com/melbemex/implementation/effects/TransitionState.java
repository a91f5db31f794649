/*
 * Phases of TransitionEffect's cycle, declared in the order visited.
 */
package com.melbemex.implementation.effects;

public enum TransitionState {
    Disabled,
    Enabling,
    Enabled,
    Disabling,
}
