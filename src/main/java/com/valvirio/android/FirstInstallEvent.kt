package com.valvirio.android

/** Posted on the EventBus once, at the first start after install. */
class FirstInstallEvent
