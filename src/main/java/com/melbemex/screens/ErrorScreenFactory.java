/*
 * Supplies a new default ErrorScreen on each get, so each call also saves a record and counts a
 * victory.
 */
package com.melbemex.screens;

import com.a.a.util.Supplier;

final class ErrorScreenFactory implements Supplier {
    @Override
    public final Object get() {
        return new ErrorScreen();
    }
}
