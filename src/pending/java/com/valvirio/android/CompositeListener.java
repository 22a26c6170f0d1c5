/*
 * Marker interface that joins IntCodeMapper and ChangeListener and adds no members of its own.
 */
package com.valvirio.android;

public interface CompositeListener extends IntCodeMapper, ChangeListener {}
