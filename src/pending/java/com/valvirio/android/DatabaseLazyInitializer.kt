/*
 * Obtains the ConversationService through getInstance, passing the result of
 * MobilistenInitProvider.b.a(), which must be non-null or the !! throws.
 */
package com.valvirio.android

import com.zoho.livechat.android.provider.MobilistenInitProvider

object DatabaseLazyInitializer : Function0<ConversationService> {
    override fun invoke(): ConversationService {
        val app = MobilistenInitProvider.b.a()!!
        return ConversationService.Companion.getInstance(app)
    }
}
