package com.valvirio.android.feature.braze

import android.content.Context
import com.braze.Braze
import com.braze.events.BrazeSdkAuthenticationErrorEvent
import com.braze.events.IEventSubscriber
import com.valvirio.android.core.model.BrazeConfigurations
import com.valvirio.android.data.remote.service.BrazeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Braze's SDK authentication, which the app's Braze configuration turns on: the signed-in user is
 * named to Braze with the token the exchange signs for it (`braze/jwt_token`), and a token that
 * Braze rejects is replaced by a new one.
 */
object BrazeAuthentication {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var braze: Braze

    private val onTokenRejected = IEventSubscriber<BrazeSdkAuthenticationErrorEvent> {
        scope.launch { fetchToken()?.let { braze.setSdkAuthenticationSignature(it.token) } }
    }

    fun identify(context: Context) {
        braze = Braze.getInstance(context.applicationContext)
        braze.subscribeToSdkAuthenticationFailures(onTokenRejected)
        scope.launch { fetchToken()?.let { braze.changeUser(it.externalUserId, it.token) } }
    }

    /** The signed-in user's Braze id and token, or null when the exchange gives none. */
    private suspend fun fetchToken(): BrazeConfigurations? =
        runCatching { GlobalContext.get().get<BrazeService>().getBrazeToken().body()?.data }.getOrNull()
}
