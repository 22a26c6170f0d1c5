/*
 * Builds a ViewModelProvider.Factory for NotificationViewModel by passing resolve the owner,
 * qualifier, parameters and scope given at construction.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import com.valvirio.android.NotificationViewModel
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.resolve

class WalletViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?,
    private val scope: Scope?
) : () -> ViewModelProvider.Factory {
    /**
     * The owner producer is called each time a factory is requested. The fifth resolve argument is
     * always null.
     */
    override fun invoke() =
        resolve(
            ownerProducer(),
            NotificationViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
}
