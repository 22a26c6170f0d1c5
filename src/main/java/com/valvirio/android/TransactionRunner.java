/*
 * Declares one suspend-style entry point that runs a two-argument function with a Kotlin
 * continuation.
 */
package com.valvirio.android;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface TransactionRunner {
    Object execute(Function2 function2, Continuation continuation);
}
