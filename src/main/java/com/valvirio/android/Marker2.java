/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package com.valvirio.android;

public interface Marker2 {}
