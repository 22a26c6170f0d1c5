/*
 * Supplies CreationExtras for view-model creation from the given producer, or from the host
 * activity's defaults when no producer was passed.
 */
package com.valvirio.android.wallet.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFallbackProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The producer returns a non-null value, so the fallback runs only when extrasProducer itself
     * is null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
