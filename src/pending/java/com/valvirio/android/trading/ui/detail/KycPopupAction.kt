/*
 * Navigates from the fragment to the KYC popup destination only when the KYC feature toggle
 * reports disabled; otherwise it does nothing.
 */
package com.valvirio.android.trading.ui.detail

import com.valvirio.R
import com.valvirio.android.FeatureToggleHolder
import com.valvirio.android.AppNavigator
import kotlin.Unit

class KycPopupAction(private val fragment: NewCoinDetailFragment) : () -> Unit {

  override fun invoke() {
    if (!FeatureToggleHolder.isKycEnabled()) {
      AppNavigator.navigate(fragment, R.id.newFlowKYCPopUpFlutter)
    }
  }
}
