/*
 * Returns the fragment it was built with, unchanged, each time it is invoked.
 */
package com.valvirio.android.trading.ui.buy

import androidx.fragment.app.Fragment

class FragmentWrapper(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
