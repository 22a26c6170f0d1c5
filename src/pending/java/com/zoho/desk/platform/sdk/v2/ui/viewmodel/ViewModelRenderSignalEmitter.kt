package com.zoho.desk.platform.sdk.v2.ui.viewmodel

/**
 * Emits the refresh signal on behalf of [viewModel].
 */
internal suspend fun emitRefreshSignal(viewModel: PlatformViewModel) {
    // Unit carries no data; each emit only prompts a refresh.
    viewModel.refreshEvents.emit(Unit)
}
