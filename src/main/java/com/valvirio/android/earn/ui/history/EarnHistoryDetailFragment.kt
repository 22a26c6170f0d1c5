/*
 * Shows a full-screen dialog with one earn history item taken from the arguments and bound to the
 * layout. The back button logs "back_click" and pops the back stack, and the APY label opens its
 * tooltip.
 */
package com.valvirio.android.earn.ui.history

import android.content.Context
import com.valvirio.R
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnHistoryDetailBinding
import com.valvirio.android.ProductDetail
import com.valvirio.android.onClick

class EarnHistoryDetailFragment : BaseDialogFragment<EarnHistoryDetailBinding>() {

    private val historyItem: ProductDetail? by lazy {
        // The binding receives null when the arguments or this parcel are missing.
        arguments?.getParcelable("earn_history_item")
    }

    override fun setupViewModel() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on every attach, before the view is bound.
        AppInitializer.init()
    }

    override fun onViewBindingCreated() {
        binding.setHistoryItem(historyItem)
        binding.btnBackEarn.onClick {
            screenEventViewModel.trackEvent("back_click")
            popBackStack()
        }
        binding.txtInterestAPYTooltip.onClick {
            openEarnInterestAPYTooltip()
        }
    }

    override val enableFullScreen get(): Boolean = true

    override val dialogTitleResourceId get(): Int = R.string.earn_text_history_detail

    override val layoutResourceId get(): Int = com.valvirio.earn.R.layout.fragment_earn_history_detail
}
