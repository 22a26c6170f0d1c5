/*
 * When invoked, it resolves the owner and builds a Koin view model factory for
 * RiskWarningViewModel in the given scope, with an optional qualifier and parameters.
 */
package com.valvirio.android.account.ui.kyc.risk

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.RiskWarningViewModel
import com.valvirio.android.koinViewModelFactory

class ViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> Any)? = null,
    private val koinScope: Scope
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is fetched on each invoke, so it is resolved when the factory is needed rather
     * than when this object is built.
     */
    override fun invoke() = with(ownerProducer()) {
        koinViewModelFactory(this, RiskWarningViewModel::class, qualifier, parameters, null, koinScope)
    }
}
