/*
 * Returns the fragment's host activity when invoked; requireActivity throws if the fragment is
 * detached at that moment.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProducer(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
