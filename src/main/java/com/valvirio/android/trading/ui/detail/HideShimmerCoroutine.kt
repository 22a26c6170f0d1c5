/*
 * After a one-second delay, stops the shimmer animation and hides the loading group; it touches
 * views, so it must resume on the main thread.
 */
package com.valvirio.android.trading.ui.detail

import com.valvirio.android.CoinDetailBinding
import com.valvirio.android.hide
import kotlinx.coroutines.delay

suspend fun hideShimmerCoroutine(binding: CoinDetailBinding) {
  delay(1000L)
  binding.shimmerLayout.stopShimmer()
  binding.grLoading.hide()
}
