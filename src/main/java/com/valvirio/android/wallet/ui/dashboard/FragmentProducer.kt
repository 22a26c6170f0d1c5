/*
 * Wraps a fragment in a no-argument lambda that returns that same fragment.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
