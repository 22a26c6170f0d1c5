/*
 * Builds the ChatMessageManager from the result of MobilistenInitProvider.b.a(), which must be
 * non-null or the !! throws.
 */
package com.valvirio.android

import com.zoho.livechat.android.provider.MobilistenInitProvider

object ApiClientLazyInitializer : Function0<ChatMessageManager> {
    override fun invoke(): ChatMessageManager {
        val app = MobilistenInitProvider.b.a()!!
        return ChatMessageManager.Companion.getOrCreate(app)
    }
}
