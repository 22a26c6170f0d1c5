/*
 * Casts the wrapped function's result to ViewModelStoreOwner; any other result, null included,
 * throws.
 */
package com.valvirio.android

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val function: Function0<Any?>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = function() as ViewModelStoreOwner
}
