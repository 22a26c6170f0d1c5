/*
 * Holds one fragment reference and hands back that same instance on every call.
 */
package com.valvirio.android.trading.ui.addressbook.add

import androidx.fragment.app.Fragment

/**
 * Provides the current fragment.
 */
class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
