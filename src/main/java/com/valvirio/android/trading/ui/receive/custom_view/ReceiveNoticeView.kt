/*
 * Shows two receive notices. The first says the currency does not support multiple addresses and
 * appears only when that flag is false. The second is an agreement line that opens the recovery
 * policy page when tapped. bindCurrencyInfo fills both parts from a CryptoCurrencyInfo and sets
 * the visibility of the first. A tap on the second first notifies the optional urlClickCallback
 * and then navigates, but only when the context implements NavigationHelper.
 */
package com.valvirio.android.trading.ui.receive.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.R
import com.valvirio.android.CryptoCurrencyInfo
import com.valvirio.android.NavigationHelper
import com.valvirio.android.ReceiveNoticeBinding
import com.valvirio.android.UrlLinkHandler
import com.valvirio.android.bindText
import com.valvirio.android.onClick

class ReceiveNoticeView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: ReceiveNoticeBinding = ReceiveNoticeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Optional; when null, the policy page still opens but no callback is made.
     */
    var urlClickCallback: UrlLinkHandler.UrlClickListener? = null

    fun bindCurrencyInfo(cryptoCurrencyInfo: CryptoCurrencyInfo) {
        // The text is bound only when the notice applies; otherwise the group below is hidden, so
        // any old text is never shown.
        if (!cryptoCurrencyInfo.isMultipleAddressesSupported) {
            binding.tvMultipleAddressesNotSupported.apply {
                bindText(
                    context.getString(
                        R.string.receive_text_not_supported_multi_addresses,
                        cryptoCurrencyInfo.currencyName
                    )
                )
            }
        }
        binding.groupMultipleAddressesNotSupported.visibility =
            if (cryptoCurrencyInfo.isMultipleAddressesSupported) View.GONE else View.VISIBLE
        binding.tvAgreeingPolicy.apply {
            bindText(context.getString(R.string.receive_popup_agreeing_policy))
            onClick {
                // Only hosts that can navigate open the recovery policy page
                (context as? NavigationHelper)?.let { navigationHelper ->
                    val recoveryTitle =
                        context.getString(R.string.receive_text_recovery_policy)
                    // The callback receives the same title used for navigation, before the page is
                    // opened.
                    urlClickCallback?.onUrlClick(recoveryTitle)
                    navigationHelper.navigateToBaseWebViewFragment(
                        recoveryTitle,
                        "https://help.exchange.example/portal/en/kb/articles/token-recovery-policy"
                    )
                }
            }
        }
    }
}
