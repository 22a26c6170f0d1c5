package com.valvirio.android

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Declares no members of its own; all behaviour comes from ContextElementBase and CoroutineExceptionHandler.
 */
public abstract class CoroutineScopeBase
public constructor(): ContextElementBase(), CoroutineExceptionHandler
