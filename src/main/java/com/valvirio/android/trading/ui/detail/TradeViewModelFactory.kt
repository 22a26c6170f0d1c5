/*
 * Builds a ViewModelProvider.Factory for TradeViewModel on request. It holds a qualifier, optional
 * parameters and a Koin scope, and hands them, with the fixed class, to the owner's
 * viewModelFactory extension.
 */
package com.valvirio.android.trading.ui.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.viewModelFactory

class TradeViewModelFactory(
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
  private val scope: Scope
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // The owner is resolved at invoke time, not at construction, so the producer may return an
    // object that exists only later.
    val owner = ownerProducer()
    return owner.viewModelFactory(
      TradeViewModel::class,
      qualifier,
      parameters,
      null,
      scope
    )
  }
}
