/*
 * Returns the same fragment on every call, so it can act as the owner producer for view model
 * lookups.
 */
package com.valvirio.android.account.ui.kyc.risk

import androidx.fragment.app.Fragment

class OwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
