/*
 * Presents a fixed fragment as a function that returns that same instance.
 */
package com.valvirio.android.trading.ui.buy

import androidx.fragment.app.Fragment

class FragmentHolder(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
