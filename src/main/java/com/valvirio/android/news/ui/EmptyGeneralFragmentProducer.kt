/*
 * Returns the fragment it was built with, as a lazy owner supplier.
 */
package com.valvirio.android.news.ui

import androidx.fragment.app.Fragment

internal class EmptyGeneralFragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {

    override fun invoke(): Fragment {
        return this.fragment
    }
}
