/*
 * Wraps a fragment so code that needs a function can be given it.
 */
package com.valvirio.android.trading.ui.buy

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
