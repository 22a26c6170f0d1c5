package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.sdk.data.ActionBinding

/**
 * Emits the action of [data] paired with [navigationData] to the data events of [viewModel]'s screen.
 */
internal suspend fun emitNavigation(
    viewModel: ZPlatformScreenViewModel,
    data: ActionBinding,
    navigationData: ZPlatformNavigationData,
) {
    // The action is the pair's first element and the navigation data its second; this call
    // suspends until emit returns.
    viewModel.dataEvents.emit(Pair(data.action, navigationData))
}

/** The coroutine that Java callers launch for [emitNavigation]. */
internal class ScreenNavigationEmitter(
    private val viewModel: ZPlatformScreenViewModel,
    private val data: ActionBinding,
    private val navigationData: ZPlatformNavigationData,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitNavigation(viewModel, data, navigationData)
}
