package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Emits a refresh signal on behalf of [viewModel].
 */
internal suspend fun emitRefresh(viewModel: PlatformViewModel) {
    // The signal carries no payload, so collectors must read the current state themselves.
    viewModel.refreshEvents.emit(Unit)
}

/** The coroutine that Java callers launch for [emitRefresh]. */
internal class ViewModelRenderEmitter(
    private val viewModel: PlatformViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitRefresh(viewModel)
}
