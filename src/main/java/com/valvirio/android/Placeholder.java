/*
 * Exposes a shared instance, INSTANCE, created when the class is first loaded.
 */
package com.valvirio.android;

public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();
}
