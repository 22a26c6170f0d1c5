/*
 * Yields the ViewModelStore of whatever owner the producer returns, asking the producer afresh on
 * every call.
 */
package com.valvirio.android.trading.ui.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

  override fun invoke() = ownerProducer().viewModelStore
}
