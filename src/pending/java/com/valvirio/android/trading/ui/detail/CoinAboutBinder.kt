/*
 * Wires the coin detail screen's about section for one crypto currency. invoke sets up the
 * show-more toggle, passes the currency to the view model, shows a link only for BTC, and observes
 * the view model's about info. Each emission goes through bindAbout, which fills the description
 * and shows or hides the section and each resource link depending on whether its text is blank.
 */
package com.valvirio.android.trading.ui.detail

import android.view.View
import com.valvirio.android.CoinAboutInfo
import com.valvirio.android.CoinDetailBinding
import com.valvirio.android.CoinDetailViewModel
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.clickOnce
import com.valvirio.android.hide
import com.valvirio.android.openUrl
import com.valvirio.android.setTextDrawable
import com.valvirio.android.setTextOrEmpty
import com.valvirio.android.show
import com.valvirio.trading.R
import kotlin.Unit

class CoinAboutBinder(
  private val binding: CoinDetailBinding,
  private val viewModel: CoinDetailViewModel,
  private val fragment: NewCoinDetailFragment
) : (String, String) -> Unit {

  companion object {
    /**
     * Fills the about section from [about]; the section and each resource link are hidden
     * when their text is blank.
     */
    fun bindAbout(binding: CoinDetailBinding, fragment: NewCoinDetailFragment, about: CoinAboutInfo?) {
      with(binding) {
        // Passing an empty string when about or its description is null still overwrites the text
        // view, so text from an earlier binding does not remain.
        tvAboutCryptoDescription.setTextOrEmpty(about?.description ?: "")
        if (about?.description.isNullOrBlank()) {
          grAbout.hide()
        } else {
          grAbout.show()
        }

        if (!about?.website.isNullOrBlank()) {
          tvAboutCryptoOfficialWebsite.show()
          tvAboutCryptoOfficialWebsite.clickOnce {
            fragment.requireContext().openUrl(about?.website)
          }
        } else {
          tvAboutCryptoOfficialWebsite.hide()
        }

        if (!about?.whitePaper.isNullOrBlank()) {
          tvAboutCryptoWhitePaper.show()
          tvAboutCryptoWhitePaper.clickOnce {
            fragment.requireContext().openUrl(about?.whitePaper)
          }
        } else {
          tvAboutCryptoWhitePaper.hide()
        }

        if (!about?.reddit.isNullOrBlank()) {
          tvAboutCryptoReddit.show()
          tvAboutCryptoReddit.clickOnce {
            fragment.requireContext().openUrl(about?.reddit)
          }
        } else {
          tvAboutCryptoReddit.hide()
        }

        if (!about?.twitter.isNullOrBlank()) {
          tvAboutCryptoTwitter.show()
          tvAboutCryptoTwitter.clickOnce {
            fragment.requireContext().openUrl(about?.twitter)
          }
        } else {
          tvAboutCryptoTwitter.hide()
        }

        // The resources heading depends on website, white paper and Reddit only; a Twitter link
        // alone leaves the heading hidden while the Twitter link itself is shown.
        if (about?.website.isNullOrBlank() && about?.whitePaper.isNullOrBlank() && about?.reddit.isNullOrBlank()) {
          tvAboutCryptoResource.hide()
        } else {
          tvAboutCryptoResource.show()
        }
      }
    }
  }

  /**
   * Each call registers a further aboutInfo observer on the view lifecycle owner, so repeated
   * calls on the same view make every emission rebind the section once per call.
   */
  override fun invoke(cryptoCurrency: String, fiatCurrency: String) {
    binding.tvShowMore.clickOnce {
      // The extra block's current visibility is the toggle state: visible collapses it and
      // switches to the show-more label with a down arrow; gone or invisible expands it with the
      // show-less label and an up arrow.
      if (binding.llExtraAbout.visibility == View.VISIBLE) {
        binding.llExtraAbout.hide()
        binding.tvShowMore.text = fragment.getString(R.string.detail_coin_show_more)
        binding.tvShowMore.setTextDrawable(com.valvirio.R.drawable.ic_arrow_down)
      } else {
        binding.llExtraAbout.show()
        binding.tvShowMore.text = fragment.getString(R.string.detail_coin_show_less)
        binding.tvShowMore.setTextDrawable(com.valvirio.R.drawable.ic_arrow_up)
      }
    }
    viewModel.setCryptoCurrency(cryptoCurrency)

    with(binding.tvMoreAboutBtc) {
      // Exact, case-sensitive match: only the code BTC shows the link, which opens the configured
      // web base URL plus a fixed page path in the app's web view fragment under a localized
      // title.
      if (cryptoCurrency == "BTC") {
        this.show()
        this.clickOnce {
          val externalUrl = EnvironmentConfig.current.webUrl + "bitcoin-in-singapore"
          fragment.navigateToBaseWebViewFragment(fragment.requireContext().getString(R.string.detail_coin_more_about_btc_valvirio_title),
            externalUrl)
        }
      } else {
        this.hide()
      }
    }

    // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed; a
    // null value reaches bindAbout and hides the description, every link and the resources
    // heading.
    viewModel.aboutInfo.observe(fragment.viewLifecycleOwner) {
      bindAbout(binding, fragment, it)
    }
  }
}
