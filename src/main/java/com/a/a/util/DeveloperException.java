/*
 * An unchecked exception that logs a fixed error banner when constructed, before it is thrown; the
 * no-argument form has an empty message.
 */
package com.a.a.util;

import com.melbemex.implementation.Logger;

/**
 * Signifies a RuntimeException while developing
 */
public final class DeveloperException extends RuntimeException {

    public DeveloperException(String msg) {
        super(msg);
        Logger.error("!!!DEVELOPER EXCEPTION!!!");
    }

    public DeveloperException() {
        this("");
    }
}
