/*
 * Function returning the fragment it was built with, for use where a Fragment producer is
 * expected.
 */
package com.valvirio.android.trading.ui.detail

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProviderTwo(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
