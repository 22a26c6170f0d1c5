/*
 * Resolves a ViewModel factory for FirebaseViewModel through resolveViewModelFactory, using the
 * qualifier, parameters and scope captured when this object is created.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.mvvm.common.firebase.FirebaseViewModel
import com.valvirio.android.resolveViewModelFactory

class FirebaseViewModelFactory(private val ownerProducer: () -> ViewModelStoreOwner,
                               private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope?) : Function0<ViewModelProvider.Factory>, Lambda<ViewModelProvider.Factory>(0) {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is fetched at call time and not held, so each invocation resolves against
        // whatever owner the producer returns then.
        val owner = ownerProducer()
        return resolveViewModelFactory(
            owner,
            FirebaseViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
