/*
 * Builds a ViewModelProvider.Factory for SuperWalletViewModel by passing resolve the owner,
 * qualifier, parameters and scope given at construction.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import com.valvirio.android.resolve

class SuperWalletViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
    private val scope: Scope?
) : () -> ViewModelProvider.Factory {
    /**
     * The owner producer runs on each invocation, so the owner is read when the factory is
     * requested. The fifth argument is always null.
     */
    override fun invoke() =
        resolve(ownerProducer(), SuperWalletViewModel::class, qualifier, parameters, null, scope)
}
