package com.valvirio.android;

/**
 * Has no members; subclasses inherit nothing from it.
 */
public abstract class AbstractMarker {
}
