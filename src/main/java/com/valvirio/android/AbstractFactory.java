/*
 * Abstract type declaring nothing; any subclass gains only Object's members.
 */
package com.valvirio.android;

public abstract class AbstractFactory {}
