/*
 * Builds a ViewModelProvider.Factory for PointViewModel on demand. When invoked, it casts the
 * produced owner to ViewModelStoreOwner and passes it, together with the qualifier, parameters and
 * Koin scope, to h94.a. The qualifier and parameters are null unless the caller supplies them.
 */
package com.valvirio.android.account.ui.point_history

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.h94
import com.valvirio.android.mvvm.common.view_model.PointViewModel

internal class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> Any?)? = null,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {
    /**
     * The owner is produced only at this point, and the cast throws ClassCastException if it is
     * not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return h94.a(
            ownerProducer() as ViewModelStoreOwner,
            PointViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
