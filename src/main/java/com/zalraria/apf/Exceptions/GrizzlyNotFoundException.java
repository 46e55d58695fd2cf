/*
 * Checked exception signalling that a search found no matching data, with constructors for a
 * default message, a message naming the searched class, or a custom message and cause.
 */
package com.zalraria.apf.Exceptions;

public class GrizzlyNotFoundException extends Exception {
    public GrizzlyNotFoundException(){
        super("There wasn't any data matching your search");
    }

    public <T> GrizzlyNotFoundException(final Class<T> classe) {
        // getCanonicalName gives the fully qualified class name.
        super("There wasn't any data matching your search in the class "+classe.getCanonicalName());
    }

    public GrizzlyNotFoundException(final String message) {
        super(message);
    }

    public GrizzlyNotFoundException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public GrizzlyNotFoundException(final Throwable cause) {
        super(cause);
    }
}
