/*
 * Lazily builds a ViewModelProvider.Factory for FirebaseDomainViewModel: each invoke calls the
 * owner producer again and hands the owner, the class, the qualifier, the parameters producer, a
 * null and the Koin scope to h94.a, returning its result unchanged.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.h94
import org.koin.core.scope.Scope
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import kotlin.jvm.functions.Function0

class FirebaseDomainViewModelFactoryProvider(
        val ownerProducer: () -> ViewModelStoreOwner,
        val qualifier: Qualifier?,
        val parameters: (() -> Any?)?,
        val scope: Scope,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return h94.a(ownerProducer(), FirebaseDomainViewModel::class, qualifier, parameters, null, scope)
    }
}
