/*
 * Abstract base type with no members, fields or behaviour of its own.
 */
package com.valvirio.android;

public abstract class AbstractChatBase {
}
