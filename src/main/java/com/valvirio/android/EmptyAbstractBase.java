/*
 * Abstract class with no members, so subclasses get only the type from it.
 */
package com.valvirio.android;

public abstract class EmptyAbstractBase {

}
