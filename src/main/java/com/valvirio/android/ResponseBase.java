/*
 * Abstract class without members; subclasses chain to its implicit no-argument constructor.
 */
package com.valvirio.android;

public abstract class ResponseBase {}
