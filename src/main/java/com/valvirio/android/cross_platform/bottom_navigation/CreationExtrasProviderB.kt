/*
 * Chooses creation extras exactly like the other extras provider: a given producer wins, otherwise
 * the host activity's defaults are used.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProviderB(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment) : Function0<CreationExtras>, Lambda<CreationExtras>(0) {
    override fun invoke(): CreationExtras {
        // A detached fragment makes requireActivity throw, and this happens only on the fallback
        // path.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
