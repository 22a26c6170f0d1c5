/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are scoped to the
 * activity rather than this fragment.
 */
package com.valvirio.android.trading.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    val ownerProducer = {fragment.requireActivity()}
    return ownerProducer().viewModelStore
  }
}
