package com.zoho.desk.platform.sdk.v2.ui.viewmodel

/**
 * Emits a refresh signal on behalf of [viewModel].
 */
internal suspend fun emitRefresh(viewModel: PlatformViewModel) {
    // The signal carries no payload, so collectors must read the current state themselves.
    viewModel.refreshEvents.emit(Unit)
}
