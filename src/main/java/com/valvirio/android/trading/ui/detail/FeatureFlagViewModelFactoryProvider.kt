/*
 * Returns the ViewModelProvider.Factory that h94.a yields for FeatureFlagViewModel, passing the
 * current store owner, the optional Koin qualifier, the optional extras producer, a null fifth
 * argument and the Koin scope. The owner producer runs only when invoke is called, so the owner is
 * looked up anew on each call and not at construction.
 */
package com.valvirio.android.trading.ui.detail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.h94
import org.koin.core.scope.Scope
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import kotlin.jvm.functions.Function0

class FeatureFlagViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifierKey: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val scopeHandle: Scope,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return h94.a(ownerProducer(), FeatureFlagViewModel::class, qualifierKey, extrasProducer, null, scopeHandle)
    }
}
