/*
 * Member-less abstract class that cannot be instantiated directly, only subclassed.
 */
package com.valvirio.android;

public abstract class AbstractListener {}
