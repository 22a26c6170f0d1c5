/*
 * Turns a captured fragment into a no-argument function that returns it unchanged.
 */
package com.valvirio.android.trading.ui.buy

import androidx.fragment.app.Fragment

class FragmentReturner(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
