package com.valvirio.android.setuptwofa;

/**
 * Empty marker class.
 */

@SuppressWarnings({"unused"})
public class DataBindingTriggerClass {
}
