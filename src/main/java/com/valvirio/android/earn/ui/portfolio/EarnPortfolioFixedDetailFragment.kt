/*
 * Shows one fixed-term earn holding, passed in the arguments under "DATA", and lets the user
 * redeem it early. That same parcelable feeds the data binding, the interest start text and the
 * redeem request. Redeeming is possible only when the "earn_at_cut_off_time" argument is true. In
 * that case the button opens a confirm dialog whose positive action posts the request on EventBus,
 * closes the dialog and navigates to the processing screen with the same data.
 */
package com.valvirio.android.earn.ui.portfolio

import android.content.Context
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseFragment2
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.DecimalUtils
import com.valvirio.android.EarnPortfolioData
import com.valvirio.android.EarnPortfolioFixedDetailViewModel
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentEarnPortfolioFixedDetailBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.NumberUtils
import com.valvirio.android.EarnRedeemRequest as RedeemRequest
import com.valvirio.android.disable
import com.valvirio.android.enable
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EarnPortfolioFixedDetailFragment : BaseFragment2<FragmentEarnPortfolioFixedDetailBinding>() {
    private val viewModel by viewModel<EarnPortfolioFixedDetailViewModel>()

    override val titleResId get() = R.string.general_text_detail

    override val layoutResourceId get(): Int {
        return com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_detail
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {
        binding.apply {
            // Joins the start date and start time with the localized "at" word; missing data or
            // fields become empty strings, which leaves only the separator.
            txtInterestInfo.setText(
                "${getRedeemData()?.startDate.orEmpty()} ${getString(R.string.general_text_at)} ${getRedeemData()?.startTime.orEmpty()}",
                TextView.BufferType.NORMAL
            )

            btnRedeem.onClick {
                val context = binding.root.context
                ConfirmDialog.build {
                    setTitle(context?.getString(R.string.earn_text_redemption_method_early))
                    setMessage(context?.getString(com.valvirio.earn.R.string.earn_text_no_interest_on_earn_period))
                    setNegativeText(context?.getString(R.string.cancel))
                    setOnNegativeClick {
                        dismissAllowingStateLoss()
                    }
                    setPositiveText(context?.getString(R.string.confirm))
                    setDismissible(true)
                    setOnPositiveClick {
                        // The request is posted before navigation, and any failure inside
                        // submitRedeem is caught there, so the dialog still closes and the
                        // processing screen still opens.
                        submitRedeem()
                        dismissAllowingStateLoss()
                        with(AppNavigator) {
                            navigateTo(
                                R.id.actionToRedeemProcessing,
                                bundleOf(
                                    "DATA" to getRedeemData()
                                )
                            )
                        }
                    }
                }.show(childFragmentManager, "SimpleFragmentDialog")
            }

            binding.txtExpectedInterestTitle.onClick {
                openEarnExpectedInterestTooltip()
            }
        }
        updateCutOffTimeVisibility()
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        // Reads the same "DATA" key as getRedeemData, so the bound layout and the redeem request
        // describe the same holding.
        binding.setData(getArguments()?.getParcelable("DATA"))
        binding.setViewModel(viewModel)
        // These texts are pushed into the view model so that the layout, bound to it just above,
        // can show them in the cut-off panel.
        viewModel.cutOffTimeTitle.value = getString(R.string.earn_text_cut_off_time_title)
        viewModel.cutOffTimeContent.value = getString(R.string.earn_text_cut_off_time_content)
    }

    /**
     * Missing arguments or a missing flag both count as not being at cut-off time.
     */
    private fun isAtCutOffTime() = arguments?.getBoolean("earn_at_cut_off_time") ?: false

    private fun updateCutOffTimeVisibility() {
        // The redeem button can be used only while the cut-off panel is shown; at any other time
        // the panel is hidden and the button is disabled.
        if (isAtCutOffTime()) {
            binding.llCutOffTime.show()
            binding.btnRedeem.enable()
        } else {
            binding.llCutOffTime.hide()
            binding.btnRedeem.disable()
        }
    }

    private fun getRedeemData() = arguments?.getParcelable<EarnPortfolioData>("DATA")

    private fun submitRedeem(): Result<Unit?> {
        // The binding is read once up front and reused for all three text fields in the request.
        val currentBinding = binding
        return runCatching {
            // With no data, nothing is posted and the result is a success that holds null.
            getRedeemData()?.let {
                // The redeem amount text is sent for two fields, and a missing duration is sent as
                // 0.
                EventBus.post(
                    RedeemRequest(
                        it.asset?.id.orEmpty(),
                        it.interest?.name.orEmpty(),
                        it.asset?.symbol.orEmpty(),
                        DecimalUtils.parseDecimal(it.principal),
                        DecimalUtils.orZero(it.asset?.balance),
                        currentBinding.txtRedeemAmount.text.toString(),
                        currentBinding.txtRedeemAmount.text.toString(),
                        currentBinding.txtInterestInfo.text.toString(),
                        DecimalUtils.parseDecimal(it.interestAmount),
                        it.note.orEmpty(),
                        it.durationDays?.let { days -> NumberUtils.toIntOrNull(days) } ?: 0
                    )
                )
            }
        }
    }
}
