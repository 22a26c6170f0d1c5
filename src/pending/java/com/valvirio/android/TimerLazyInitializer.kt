/*
 * Creates the TimerController over LiveChatDataHelper.database, initializing that first if needed.
 */
package com.valvirio.android

object TimerLazyInitializer : Function0<TimerController> {
    override fun invoke(): TimerController = TimerController(LiveChatDataHelper.database)
}
