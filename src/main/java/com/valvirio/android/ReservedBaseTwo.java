/*
 * Empty abstract class with no members or behaviour to inherit.
 */
package com.valvirio.android;

public abstract class ReservedBaseTwo {}
