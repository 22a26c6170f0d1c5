package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.desk.platform.binder.core.ZPInitializer
import com.zoho.desk.platform.sdk.util.ZPResult
import kotlinx.coroutines.launch

/** Forwards the initializer result of a screen to the load requests of its view model. */
internal class ScreenInitializerCallback(
    private val viewModel: ZPlatformScreenViewModel,
) : ZPInitializer {
    override fun failure(message: String) {
        // This callback is not suspending, so the emit is launched in viewModelScope; once that
        // scope is cancelled, nothing is sent.
        viewModel.viewModelScope.launch { viewModel.loadRequests.emit(ZPResult.Failure(message)) }
    }

    override fun success() {
        // Success is reported as Loading, not as a final result.
        viewModel.viewModelScope.launch { viewModel.loadRequests.emit(ZPResult.Loading) }
    }
}
