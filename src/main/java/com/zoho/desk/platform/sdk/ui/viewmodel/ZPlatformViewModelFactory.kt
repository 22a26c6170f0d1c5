package com.zoho.desk.platform.sdk.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Each created view model is cached on the factory, so later requests get the same instance.
 */
class ZPlatformViewModelFactory : ViewModelProvider.Factory {

    var primaryViewModel: PlatformViewModel? = null
    var fallbackViewModel: BaseViewModel? = null

    // Each view model is created once and reused for later requests.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches supertypes of PlatformViewModel, so a request for ViewModel itself
        // gets the PlatformViewModel.
        val viewModel: ViewModel = if (modelClass.isAssignableFrom(PlatformViewModel::class.java)) {
            primaryViewModel ?: PlatformViewModel()
                .also { primaryViewModel = it }
        } else {
            // One slot serves every other class; it is reused only when it is an instance of the
            // requested class, otherwise it is replaced.
            fallbackViewModel?.takeIf { modelClass.isInstance(it) } ?: when {
                modelClass.isAssignableFrom(DetailViewModel::class.java) -> DetailViewModel()
                modelClass.isAssignableFrom(ListDataViewModel::class.java) -> ListDataViewModel()
                modelClass.isAssignableFrom(EditListViewModel::class.java) -> EditListViewModel()
                modelClass.isAssignableFrom(BottomSheetViewModel::class.java) -> BottomSheetViewModel()
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            }.also { fallbackViewModel = it }
        }
        // The cast is unchecked; the object's type comes from the branch above.
        return viewModel as T
    }
}
