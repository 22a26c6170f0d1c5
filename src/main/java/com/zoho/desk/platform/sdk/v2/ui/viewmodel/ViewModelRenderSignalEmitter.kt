package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Emits the refresh signal on behalf of [viewModel].
 */
internal suspend fun emitRefreshSignal(viewModel: PlatformViewModel) {
    // Unit carries no data; each emit only prompts a refresh.
    viewModel.refreshEvents.emit(Unit)
}

/** The coroutine that Java callers launch for [emitRefreshSignal]. */
internal class ViewModelRenderSignalEmitter(
    private val viewModel: PlatformViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitRefreshSignal(viewModel)
}
