/*
 * Holds one fragment and returns that same object on every call.
 */
package com.valvirio.android.trading.ui.buy

import androidx.fragment.app.Fragment

class FragmentSource(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
