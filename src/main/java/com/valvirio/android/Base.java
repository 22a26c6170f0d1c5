/*
 * Empty abstract base class with no members; it can only be subclassed.
 */
package com.valvirio.android;

public abstract class Base {
}
