/*
 * Shows a dialog taking a third of the screen, with a title and guide text read from the fragment
 * arguments under the keys "DATA" and "GUIDE". When the view binding is ready, both values are put
 * into the dialog title and the guide text view.
 */
package com.valvirio.android.trading.ui.detail.dialog

import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.TradingFaqBinding
import com.valvirio.trading.R

class TradingFAQDialog : BaseDialogFragment<TradingFaqBinding>() {

    override val layoutResourceId: Int = R.layout.trading_activity_dialog
    override val dialogTitleResourceId: Int =
        R.string.detail_coin_trading_activity_title // Default title only, can be overridden with setTitle()

    override val isThirdOfScreen: Boolean = true

    /**
     * This backs enableFullScreen, so whatever the base dialog reads from that property follows
     * this field.
     */
    var fullScreen = false

    override val enableFullScreen: Boolean
        get() = fullScreen

    override fun setupViewModel() { }

    override fun onViewBindingCreated() { with(binding) {
        setTitle(getTitle())
        guideText.text = getGuide()
    } }

    /**
     * A missing arguments bundle or a missing key gives an empty string, so the title and guide
     * are never null.
     */
    private val titleArgument by lazy {
        arguments?.getString("DATA") ?: ""
    }

    private val guideArgument by lazy {
        arguments?.getString("GUIDE") ?: ""
    }

    fun getTitle(): String {
        return titleArgument
    }

    fun getGuide(): String {
        return guideArgument
    }

}
