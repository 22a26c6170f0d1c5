/*
 * Empty abstract base type with no members or behavior.
 */
package com.valvirio.android;

public abstract class BaseMarker {
}
