/*
 * Checked exception that carries another Throwable, passed to Exception as its cause.
 */
package com.valvirio.android;

public class WrappedException extends Exception {
    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
