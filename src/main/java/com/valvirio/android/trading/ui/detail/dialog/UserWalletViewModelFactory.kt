/*
 * Returns a ViewModelProvider.Factory for UserWalletViewModel, resolving the owner only when the
 * factory is requested. The qualifier, optional parameters and Koin scope fixed at construction go
 * to viewModelFactory along with the class, with null in the fourth position.
 */
package com.valvirio.android.trading.ui.detail.dialog

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.viewModelFactory

class UserWalletViewModelFactory(
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
  private val scope: Scope
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerProducer()
    return owner.viewModelFactory(UserWalletViewModel::class, qualifier, parameters, null, scope)
  }
}
