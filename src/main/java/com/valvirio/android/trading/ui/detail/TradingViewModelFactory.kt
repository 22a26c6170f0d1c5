/*
 * Produces a ViewModelProvider.Factory for CoinDetailViewModel by calling viewModelFactory on a
 * lazily produced owner. The qualifier, parameters and Koin scope stored at construction are
 * passed through unchanged, with null in the fourth position.
 */
package com.valvirio.android.trading.ui.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.CoinDetailViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.viewModelFactory

class TradingViewModelFactory(
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
  private val scope: Scope
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerProducer()
    return owner.viewModelFactory(CoinDetailViewModel::class, qualifier, parameters, null, scope)
  }
}
