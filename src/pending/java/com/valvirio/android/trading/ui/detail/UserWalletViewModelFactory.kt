/*
 * Builds a ViewModel factory for UserWalletViewModel through the Koin-backed createViewModel
 * helper, passing the qualifier, parameters producer and scope through unchanged.
 */
package com.valvirio.android.trading.ui.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import com.valvirio.android.createViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel

class UserWalletViewModelFactory(
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: () -> ParametersHolder,
  private val scope: Scope
) : () -> ViewModelProvider.Factory {

  /**
   * ownerProducer runs on every invoke, so the owner it returns must be available at the moment
   * the factory is requested.
   */
  override fun invoke() =
    createViewModel(ownerProducer(), UserWalletViewModel::class, qualifier, parameters, null, scope)
}
