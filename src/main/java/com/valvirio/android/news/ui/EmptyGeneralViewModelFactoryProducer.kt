package com.valvirio.android.news.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.EmptyGeneralViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import com.valvirio.android.resolveViewModelFactory

/**
 * Builds the factory for EmptyGeneralViewModel from the owner, the qualifier, the parameters and
 * the Koin scope. The owner is read each time invoke runs.
 */
internal class EmptyGeneralViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<*>?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return resolveViewModelFactory(
            ownerProducer(),
            EmptyGeneralViewModel::class,
            qualifier,
            parametersProducer,
            null,
            scope,
        )
    }
}
