/*
 * Shows a dialog listing fund balances handed in through its arguments, with ways to back out or
 * go on to the close-account dialog. The list travels in a Bundle under ARG_LIST, is read by the
 * argument delegate, and is fed once into RemainingFundsAdapter when onViewBindingCreated first
 * uses the adapter. Each row shows one UserFund through RemainingFundViewHolder. onStart resizes
 * the window and makes it transparent each time the dialog starts.
 */
package com.valvirio.android.account.ui.information.manage_account.warning

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.account.R
import com.valvirio.android.FundRemainingBinding
import com.valvirio.android.ItemFundBalanceBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.ScreenUtils
import com.valvirio.android.UserFund
import com.valvirio.android.argument
import com.valvirio.android.loadImage
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment

class FundRemainingWarningDialog : BaseBindingDialogFragment<FundRemainingBinding>() {
    override val layoutResourceId = R.layout.dialog_fund_remaining_warning
    /**
     * Falls back to an empty list when the bundle has no ARG_LIST entry, so the dialog then shows
     * no rows.
     */
    private val remainingFunds by argument<List<UserFund>>(ARG_LIST) { emptyList() }
    /**
     * Lazy, so submitList runs once, on first access from onViewBindingCreated, when the arguments
     * can already be read.
     */
    val adapter: RemainingFundsAdapter by lazy {
        RemainingFundsAdapter().apply {
            submitList(remainingFunds)
        }
    }

    companion object {
        const val ARG_LIST = "ARG_LIST"

        fun createArgs(list: List<UserFund>) =
            bundleOf(ARG_LIST to list)

        /**
         * Returns the same argument Bundle as createArgs, not a dialog instance.
         */
        fun newInstance(list: List<UserFund>) = createArgs(list)
    }

    override fun setupViewModel() {

    }

    private fun configDialog() {
        // Does nothing while the fragment has no dialog or window. Width fills the screen and
        // height is ScreenUtils.dialogMaxHeight; the transparent window background leaves only the
        // layout's own background visible.
        dialog?.window?.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.dialogMaxHeight(requireContext())
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        // The window is adjusted after super.onStart, which shows the dialog, so the size set here
        // is the one in effect.
        super.onStart()
        configDialog()
    }

    override fun onViewBindingCreated() {
        binding.btCancel.onClick {
            // Allowing state loss means a tap after the state has been saved still dismisses,
            // without throwing.
            dismissAllowingStateLoss()
        }
        binding.ivClose.onClick {
            dismissAllowingStateLoss()
        }
        binding.btCloseAnyway.onClick {
            // This dialog is popped as the close-account dialog opens, so that dialog replaces it
            // rather than stacking on top.
            showCloseAccountDialog()
        }
        binding.rvFundBalance.adapter = adapter
    }

    private fun showCloseAccountDialog() {
        AppNavigator.navigate(
            fragment = this,
            destinationId = com.valvirio.R.id.closeAccountDialog,
            popUpTo = com.valvirio.R.id.fundRemainingWarningDialog,
            inclusive = true,
        )
    }

    /**
     * ListAdapter diffs each submitted list off the main thread using UserFund.diff().
     */
    class RemainingFundsAdapter() :
        ListAdapter<UserFund, RemainingFundsAdapter.RemainingFundViewHolder>(UserFund.diff()) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RemainingFundViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ItemFundBalanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

            return RemainingFundViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RemainingFundViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        class RemainingFundViewHolder(val binding: ItemFundBalanceBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: UserFund) {
                // The converted line is shown only for non-fiat funds.
                binding.tvExchangeBalance.isVisible = !item.isFiat()
                binding.ivCurrency.loadImage(item.getImageUrl())

                binding.tvCurrencyName.text = item.getAsset()
                binding.tvSymbol.text = item.getName()
                binding.tvBalance.text = item.getBalance()
                // For example, a base balance of 12.5 in USD reads "≈ 12.5 USD".
                binding.tvExchangeBalance.text =
                    "\u2248 ${item.getBaseBalance()} ${item.getBaseCurrencyName()}"
            }
        }
    }
}
