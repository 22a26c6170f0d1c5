/*
 * Declares no state or behavior and acts only as an abstract supertype.
 */
package com.valvirio.android;

public abstract class AbstractProvider {}
