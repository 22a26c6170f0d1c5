/*
 * Hands back the same fragment it was constructed with on each call.
 */
package com.valvirio.android.news.ui

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return this.fragment
    }
}
