package com.valvirio.android;

/**
 * Abstract type with no members; it adds no state or methods. Subclasses inherit nothing from it.
 */
public abstract class AbstractMarker {}
