/*
 * Holds one fragment and hands it back unchanged whenever it is invoked as a Function0.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentHolderC(private val fragment: Fragment) :
    Function0<Fragment>, Lambda<Fragment>(0) {
    override fun invoke(): Fragment {
        return fragment
    }
}
