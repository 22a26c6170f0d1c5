/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package com.valvirio.android;

public abstract class UnusedAbstractBase {}
