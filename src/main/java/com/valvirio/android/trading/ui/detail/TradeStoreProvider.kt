/*
 * Returns the ViewModelStore of whatever owner the producer yields; the producer runs again on
 * each call.
 */
package com.valvirio.android.trading.ui.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TradeStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
