/*
 * Empty public class in the trade package, with no fields or methods.
 */
package com.valvirio.android.trade;

public class DataBindingTriggerClass {
}
