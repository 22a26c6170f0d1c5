/*
 * Yields the fragment's activity only when invoked, so it can be built before attachment;
 * requireActivity throws if the fragment is then detached.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

class FragmentActivityProvider(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }

}
