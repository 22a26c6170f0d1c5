/*
 * Builds a ViewModelProvider factory for AddressBookViewModel on demand, passing the owner,
 * qualifier, parameters and scope it was given to h94.a.
 */
package com.valvirio.android.trading.ui.addressbook.add

import androidx.lifecycle.ViewModelStoreOwner
import com.valvirio.android.AddressBookViewModel
import org.koin.core.qualifier.Qualifier
import com.valvirio.android.h94
import org.koin.core.scope.Scope

class ViewModelFactoryProducer(private val ownerProducer: () -> ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any)?, private val scope: Scope) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // The owner is resolved on each invoke rather than when this object is built.
        val owner = ownerProducer()
        return h94.a(owner, AddressBookViewModel::class, qualifier, parameters, null, scope)
    }
}
