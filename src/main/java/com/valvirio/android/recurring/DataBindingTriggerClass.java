/*
 * Declares an empty public class in this package, with no members of its own.
 */
package com.valvirio.android.recurring;

public class DataBindingTriggerClass {
}
