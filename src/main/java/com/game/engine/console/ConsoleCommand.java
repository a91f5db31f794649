/*
 * Names the words the developer console accepts; the client matches them after upper-casing the
 * input.
 */
package com.game.engine.console;

public enum ConsoleCommand
{
    LOOSE,
    SPAWN,
    HELP,
    EXIT
}
