package com.zalraria.apf.Exceptions;

/**
 * Checked exception raised when a model cannot be read or written; it wraps the cause.
 */
public class GrizzlyModelException extends Exception {
    public GrizzlyModelException(final Throwable cause) {
        super(cause);
    }
}
