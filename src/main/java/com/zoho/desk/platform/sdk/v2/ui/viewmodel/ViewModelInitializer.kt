/*
 * Implements ZPInitializer for a PlatformViewModel by turning each callback into a ZPResult
 * emitted on its loadEvents.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.desk.platform.binder.core.ZPInitializer
import com.zoho.desk.platform.sdk.util.ZPResult
import kotlinx.coroutines.launch

/** Forwards the initializer result to the load events of the view model. */
internal class ViewModelInitializer(private val viewModel: PlatformViewModel) : ZPInitializer {

    override fun failure(message: String) {
        // The emit runs in a coroutine launched in viewModelScope because this callback cannot
        // suspend.
        viewModel.viewModelScope.launch { viewModel.loadEvents.emit(ZPResult.Failure(message)) }
    }

    /**
     * Success is reported as Loading, not as a finished result.
     */
    override fun success() {
        viewModel.viewModelScope.launch { viewModel.loadEvents.emit(ZPResult.Loading) }
    }
}
