package com.valvirio.android.news.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import com.valvirio.android.mvvm.common.view_model.NewsViewModel
import com.valvirio.android.resolveViewModelFactory

/**
 * Builds the factory for NewsViewModel from the owner, the qualifier, the parameters and the
 * Koin scope. The owner is read each time invoke runs.
 */
internal class NewsViewModelFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parametersProducer: Function0<*>?,
    private val scope: Scope,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return resolveViewModelFactory(
            ownerProducer(),
            NewsViewModel::class,
            qualifier,
            parametersProducer,
            null,
            scope,
        )
    }
}
