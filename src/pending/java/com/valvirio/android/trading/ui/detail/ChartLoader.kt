/*
 * Loads an embedded price chart for a crypto/fiat pair into the detail screen's web view and shows
 * a progress bar while the page loads. The installed web view client shows the bar when a page
 * starts and hides it when the page finishes.
 */
package com.valvirio.android.trading.ui.detail

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvirio.android.CoinDetailBinding
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.hide
import com.valvirio.android.setupWebView
import com.valvirio.android.show
import kotlin.Unit

class ChartLoader(private val binding: CoinDetailBinding) : (String, String) -> Unit {

  override fun invoke(cryptoCurrency: String, fiatCurrency: String) {
    binding.chartWebView.apply {
      setupWebView(this)
      // A new client replaces any earlier one on each call; the super calls keep the default
      // handling before the progress bar is toggled.
      webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          binding.pbWebviewLoading.hide()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
          super.onPageStarted(view, url, favicon)
          binding.pbWebviewLoading.show()
        }
      }
      // For example BTC and SGD give v1/embedded_chart?base=BTC&counter=SGD; the path is appended
      // to the configured web base URL with no separator, so that base must end with a slash.
      val embeddedChartUrlPath = "v1/embedded_chart?base=" +
        "$cryptoCurrency&counter=$fiatCurrency"
      val url = EnvironmentConfig.current.webUrl + embeddedChartUrlPath
      this.loadUrl(url)
    }
  }
}
