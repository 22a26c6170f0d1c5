/*
 * Declares an empty abstract class that can be extended but not instantiated.
 */
package com.valvirio.android;

public abstract class AbstractPlaceholder {}
