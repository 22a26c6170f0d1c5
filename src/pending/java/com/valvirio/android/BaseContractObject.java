/*
 * Abstract type joining BaseObject with ObjectContract, adding no members of its own.
 */
package com.valvirio.android;

public abstract class BaseContractObject extends BaseObject implements ObjectContract {
}
