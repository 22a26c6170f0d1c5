/*
 * Shows one reward passed in through the arguments, as either a `UserAward` or a `RewardItem`, and
 * lets the user apply its promo code now, keep it for later, or close the screen. Both bind paths
 * pick which buttons to show from two things: whether the code is a partner code, and whether the
 * activity-scoped `SelectVoucherViewModel` already counts it as applied. Tapping Use Now asks the
 * view model to validate the code. The outcome comes back through `voucherResults`, collected in
 * `setupViewModel`. A successful voucher then goes to `onVoucherSelected`, which either pops,
 * returns to a trading graph on the back stack, opens trade, or opens coin detail.
 */
package com.valvirio.android.account.ui.reward

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvirio.account.R
import com.valvirio.android.AnalyticsConstants
import com.valvirio.android.EventBus
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CurrencyRules
import com.valvirio.android.Destinations
import com.valvirio.android.FeatureFlags
import com.valvirio.android.FragmentRewardDetailsBinding
import com.valvirio.android.MessageDialogHelper
import com.valvirio.android.AppNavigator
import com.valvirio.android.PromoCodeAppliedEvent
import com.valvirio.android.Resource
import com.valvirio.android.RewardItem
import com.valvirio.android.ScopeProvider
import com.valvirio.android.ViewModelResolver
import com.valvirio.android.VoucherSelectedEvent
import com.valvirio.android.onClick
import com.valvirio.android.loadImage
import com.valvirio.android.setHtmlText
import com.valvirio.android.core.model.UserAward
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import com.valvirio.android.data.remote.response.TradeType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RewardDetailsFragment : BaseBindingFragment<FragmentRewardDetailsBinding>() {
    // Shared with the hosting activity; the factory resolves from this fragment's scope
    private val viewModel: SelectVoucherViewModel by run {
        // The store comes from the activity, so every fragment of that activity gets the same
        // instance. `scopeOf(this)` runs when the property is initialised, but the factory lambda
        // runs only on first access to `viewModel`.
        val ownerProducer = { requireActivity() }
        val scope = ScopeProvider.scopeOf(this)
        createViewModelLazy(
            SelectVoucherViewModel::class,
            storeProducer = { ownerProducer().viewModelStore },
            factoryProducer = {
                ViewModelResolver.factoryOf(ownerProducer(), SelectVoucherViewModel::class, null, null, null, scope)
            }
        )
    }

    companion object {
        /**
         * Both overloads write the same key, and `onViewBindingCreated` tells the two apart by the
         * value's runtime type.
         */
        fun argsFor(userAward: RewardItem): Bundle {
            return bundleOf("arg_reward" to userAward)
        }

        fun argsFor(userAward: UserAward): Bundle {
            return bundleOf("arg_reward" to userAward)
        }

        fun createArguments(userAward: UserAward): Bundle = argsFor(userAward)

        fun createArgs(userAward: RewardItem): Bundle = argsFor(userAward)

        /**
         * Returns a Bundle rather than a fragment. This `UserAward` type is converted with
         * `toRewardItem`, so the screen binds it through `bindRewardItem`.
         */
        fun newInstance(userAward: com.valvirio.android.UserAward): Bundle = argsFor(userAward.toRewardItem())
    }

    override val layoutResourceId get(): Int {
        return R.layout.fragment_reward_details
    }

    override val destinationName get(): String {
        return Destinations.DestinationNames.rewardDetailsName()
    }

    override val isOverlapStatusBar get(): Boolean {
        return true
    }

    override fun onViewBindingCreated() {
        binding.ivBack.onClick (
            onClick = {
                popBackStack()
            }
        )

        // If there are no arguments or no value under the key, the screen pops. A value of any
        // other type binds nothing, and only the back button is wired.
        val reward = arguments?.get("arg_reward")
        if (reward != null) {
            if (reward is UserAward) {
                bindUserAward(reward)
            } else if (reward is RewardItem) {
                bindRewardItem(reward)
            }
        } else {
            popBackStack()
        }
    }

    private fun bindUserAward(userAward: UserAward) {
        val isPartnerCode = userAward.isPartnerCode
        val promoCode = userAward.code
        with(binding) {
            // A partner code shows only Close. Otherwise Use Now shows when the code is not yet
            // applied, and Use Later when it is. `isAppliedCode` is read once here, so visibility
            // stays as bound until the screen is bound again.
            btClose.visibility = if (isPartnerCode) View.VISIBLE else View.GONE
            btUseNow.visibility = if (!isPartnerCode && !viewModel.isAppliedCode(promoCode)) View.VISIBLE else View.GONE
            btUseLater.visibility = if (viewModel.isAppliedCode(promoCode) && !isPartnerCode) View.VISIBLE else View.GONE
            // The expiry and promo rows are hidden when blank, though their text is still set
            // below.
            tvExpiredTime.visibility = if (userAward.expiredAt.isBlank()) View.GONE else View.VISIBLE
            tvPromotionCode.visibility = if (userAward.code.isBlank()) View.GONE else View.VISIBLE

            btClose.onClick(
                onClick = { popBackStack() }
            )

            // The event is posted right after validation is requested, before any result arrives
            // on `voucherResults`, so it goes out whatever that result turns out to be.
            btUseNow.onClick(
                onClick = {
                    viewModel.validatePromoCode(promoCode)
                    publishPromoCodeApplied(promoCode)
                }
            )

            btUseLater.onClick(
                onClick = {
                    onUseLater(promoCode)
                }
            )

            ivReward.loadImage(userAward.iconUrl)
            ivBanner.loadImage(userAward.imageUrl)

            tvRewardName.text = userAward.name
            tvRewardDescription.setHtmlText(userAward.description)
            tvExpiredTime.text = "${getString(com.valvirio.R.string.expires)} ${userAward.expiredAt}"
            tvPromotionCode.text = "${getString(com.valvirio.R.string.promo_code)}: $promoCode"
        }

    }

    private fun bindRewardItem(input: RewardItem) {
        val promoCode = input.detail
        // A reward counts as a partner code only when `type` equals `"partner_code"` exactly. A
        // null `code` becomes an empty string, which hides the promo row and is passed to the view
        // model as-is.
        val isPartnerCode = promoCode.type == "partner_code"
        val code = promoCode.code ?: ""

        with(binding) {
            btClose.visibility = if (isPartnerCode) View.VISIBLE else View.GONE
            btUseNow.visibility = if (!isPartnerCode && !viewModel.isAppliedCode(code)) View.VISIBLE else View.GONE
            btUseLater.visibility = if (viewModel.isAppliedCode(code) && !isPartnerCode) View.VISIBLE else View.GONE
            // `isNullOrBlank` covers a null `expiredAt`. Interpolating null at the expiry text
            // would print "null", but the row is hidden in that case.
            tvExpiredTime.visibility = if (promoCode.expiredAt.isNullOrBlank().not()) View.VISIBLE else View.GONE
            tvPromotionCode.visibility = if (code.isBlank().not()) View.VISIBLE else View.GONE

            btClose.onClick(
                onClick = { popBackStack() }
            )

            btUseNow.onClick(
                onClick = {
                    viewModel.validatePromoCode(code)
                    publishPromoCodeApplied(code)
                }
            )

            btUseLater.onClick(
                onClick = {
                    onUseLater(code)
                }
            )

            ivBanner.loadImage(promoCode.content?.bannerUrl)
            ivReward.loadImage(promoCode.content?.iconUrl)

            tvRewardName.text = promoCode.content?.name
            // A missing description becomes an empty string, not null, before HTML rendering.
            tvRewardDescription.setHtmlText(promoCode.content?.description ?: "")
            tvExpiredTime.text = "${getString(com.valvirio.R.string.expires)} ${promoCode.expiredAt}"
            tvPromotionCode.text = "${getString(com.valvirio.R.string.promo_code)}: $code"
        }
    }

    /**
     * The applied code is cleared first. Then the screen tries to return to the trading graph and
     * falls back to a single pop when no such entry is on the stack.
     */
    private fun onUseLater(hasCode: String) {
        viewModel.clearIfApplied(hasCode)

        if (!popToTradingGraph()) popBackStack()
    }

    override fun setupViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start.
            // `collectLatest` cancels handling of an older emission when a newer one arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.voucherResults
                        .collectLatest { resource ->
                            onExecuting(resource.isLoading())

                            when (resource) {
                                is Resource.Success -> {
                                    val selectVoucher = resource.data
                                    onVoucherSelected(selectVoucher)
                                    publishVoucherSelected(selectVoucher)
                                }
                                is Resource.Error -> {
                                    // A null message is shown as an empty string.
                                    showErrorMessage(resource.error.message ?: "")
                                }

                                is Resource.Exception -> {
                                    showErrorMessage(resource.exception.message ?: "")
                                }

                                else -> Unit
                            }
                        }
                }
            }
        }
    }

    /**
     * The branches are checked in order, and the flag wins over everything. For example, with the
     * flag off, a trading entry on the stack, and BTC tradable, only the second branch runs: the
     * stack is popped, the message shown and the voucher stored, without opening trade. The last
     * branch stores no voucher and shows no message.
     */
    fun onVoucherSelected(voucher: Voucher) {
        if (FeatureFlags.shouldPopAfterVoucherApplied()) {
            showVoucherAppliedMessage()
            viewModel.setSelectedVoucher(voucher)
            popBackStack()
        } else if (popToTradingGraph()) {
            showVoucherAppliedMessage()
            viewModel.setSelectedVoucher(voucher)
        } else if (CurrencyRules.isTradable("BTC")) {
            showVoucherAppliedMessage()
            viewModel.setSelectedVoucher(voucher)
            navigateToTrade()
        } else {
            navigateToCoinDetail()
        }
    }

    fun navigateToCoinDetail() {
        // The fiat defaults to "SGD" when the preference has never been saved.
        val fiatCurrency = AppPreferences.preferences.getString("SELECTED_FIAT", "SGD")
        val args = bundleOf(
            "crypto_currency" to "BTC",
            "fiat_currency" to fiatCurrency,
            AnalyticsConstants.DestinationKeys.sourceDestinationKey() to destinationName
        )

        // A feature flag chooses between two coin-detail destinations, and both receive the same
        // arguments.
        val destinationRes = if (FeatureFlags.isFlutterCoinDetailEnabled()) {
            com.valvirio.R.id.coinNewDetailFlutter
        } else {
            com.valvirio.R.id.coinNewDetail
        }

        AppNavigator.navigate(
            fragment = this,
            destinationId = destinationRes,
            args = args
        )
    }

    fun navigateToTrade() {
        val counterCurrency = AppPreferences.preferences.getString("SELECTED_FIAT", "SGD")
        // Opens a BUY trade with BTC as base and the saved fiat as counter.
        val args = bundleOf(
            "BASE_CURRENCY" to "BTC",
            "COUNTER_CURRENCY" to counterCurrency,
            "trading_type" to TradeType.BUY,
            AnalyticsConstants.DestinationKeys.sourceDestinationKey() to destinationName
        )

        AppNavigator.navigate(
            fragment = this,
            destinationId = com.valvirio.R.id.trade_nav_graph,
            args = args
        )
    }

    // Pops back to the trading graph if it is on the back stack
    fun popToTradingGraph(): Boolean {
        // Finds the topmost entry whose parent graph label matches the trading graph label string.
        val backstackIndex = navController.currentBackStack.value.indexOfLast {
            it.destination.parent?.label == getString(com.valvirio.R.string.trading_graph_label)
        }
        if (backstackIndex != -1) {
            // Pops only the entries above the match, so the matched entry ends up on top. For
            // example, with six entries (`lastIndex` 5) and a match at 2, this pops three times. A
            // match on the top entry pops zero times and still returns true.
            val count = navController.currentBackStack.value.lastIndex - backstackIndex
            repeat(count) {
                popBackStack()
            }

            return true
        }

        return false
    }

    fun showVoucherAppliedMessage() {
        val message = getString(R.string.reward_text_voucher_applied)
        // Shown as a non-error message with an empty title.
        MessageDialogHelper.showMessage(
            fragment = this,
            message = message,
            title = "",
            isError = false
        )
    }

    fun showErrorMessage(errorMessage: String) {
        // Shows the error with retry enabled and an empty caller.
        MessageDialogHelper.showError(
            fragment = this,
            errorMessage = errorMessage,
            caller = "",
            retryEnabled = true
        )
    }

    private fun publishVoucherSelected(voucher: Voucher) {
        // Posts the voucher's code and type for other listeners on the event bus.
        EventBus.post(VoucherSelectedEvent(code = voucher.code, voucherType = voucher.type))
    }

    private fun publishPromoCodeApplied(promoCode: String) {
        EventBus.post(PromoCodeAppliedEvent(promoCode = promoCode))
    }
}
