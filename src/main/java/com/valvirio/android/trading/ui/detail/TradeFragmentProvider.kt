/*
 * Returns the fragment passed at construction, on every call.
 */
package com.valvirio.android.trading.ui.detail

import androidx.fragment.app.Fragment

class TradeFragmentProvider(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
