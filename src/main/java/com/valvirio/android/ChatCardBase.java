/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.valvirio.android;

public abstract class ChatCardBase {

}
