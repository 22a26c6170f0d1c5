package com.valvirio.android

import kotlinx.coroutines.f

/**
 * Declares no members of its own; all behaviour comes from ContextElementBase and f.
 */
public abstract class CoroutineScopeBase
public constructor(): ContextElementBase(), f
