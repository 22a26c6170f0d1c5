/*
 * Empty abstract base class with no members; subclasses inherit only Object's behaviour.
 */
package com.valvirio.android;

public abstract class BaseAction {}
