package com.valvirio.android

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the use cases run their requests on. */
class PostExecutionThread(val io: CoroutineDispatcher = Dispatchers.IO)
