/*
 * Wraps one fixed fragment as a zero-argument function that always returns that same instance.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
