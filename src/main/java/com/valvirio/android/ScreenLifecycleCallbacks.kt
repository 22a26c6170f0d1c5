package com.valvirio.android

/** A view or dialog that follows the screen it is shown on. */
interface ScreenLifecycleCallbacks
