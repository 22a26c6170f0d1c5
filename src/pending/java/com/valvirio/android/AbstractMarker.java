package com.valvirio.android;

/**
 * Abstract type with no members; it adds no state or methods.
 */
public abstract class AbstractMarker {}
