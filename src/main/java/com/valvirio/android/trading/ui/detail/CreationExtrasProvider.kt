/*
 * Supplies CreationExtras for ViewModel creation: a caller-given producer wins, and only when none
 * is given are the host activity's default extras used.
 */
package com.valvirio.android.trading.ui.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke()
      ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
