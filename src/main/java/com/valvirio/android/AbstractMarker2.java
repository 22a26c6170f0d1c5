/*
 * Declares an empty abstract class that can only be used through subclasses.
 */
package com.valvirio.android;

public abstract class AbstractMarker2 {
}
