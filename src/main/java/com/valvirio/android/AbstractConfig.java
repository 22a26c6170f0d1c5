/*
 * Empty abstract base class with no fields, constructors or methods declared.
 */
package com.valvirio.android;

public abstract class AbstractConfig {}
