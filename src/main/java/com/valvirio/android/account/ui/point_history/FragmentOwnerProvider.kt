/*
 * Wraps a fragment as a no-argument function that returns it, for use as a view model owner
 * producer.
 */
package com.valvirio.android.account.ui.point_history

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
