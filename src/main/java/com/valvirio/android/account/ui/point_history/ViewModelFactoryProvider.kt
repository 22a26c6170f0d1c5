package com.valvirio.android.account.ui.point_history

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.KoinScope
import com.valvirio.android.ex7
import com.valvirio.android.h94
import com.valvirio.android.mvvm.common.view_model.PointViewModel

/**
 * Builds the PointViewModel factory from the produced owner. That owner must be a
 * ViewModelStoreOwner, or the cast throws ClassCastException. Qualifier and parameters default to
 * null.
 */
internal class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val qualifier: ex7? = null,
    private val parameters: (() -> Any?)? = null,
    private val scope: KoinScope
) : Function0<ViewModelProvider.Factory> {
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
