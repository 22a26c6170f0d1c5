package com.valvirio.android.trading.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

  /**
   * requireActivity throws if the fragment is not attached, so invoke only while attached.
   */
  override fun invoke() = fragment.requireActivity().viewModelStore
}
