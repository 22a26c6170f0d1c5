/*
 * Shows a full-screen sheet for a reward passed in the arguments and lets the user redeem it for
 * points. The Redeem button posts an analytics event and asks RewardsViewModel to redeem. Each
 * giftResponse value the view model emits opens a redeem dialog built from that response. The
 * dialog's continue button runs the feature gate, then either closes this sheet or opens reward
 * details. The redeemDialog field keeps the latest dialog so onDestroy can dismiss it, and every
 * dismissal of the sheet sends a reload flag back to the previous destination.
 */
package com.valvirio.android.account.ui.reward

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valvirio.R
import com.valvirio.account.R as AccountR
import com.valvirio.android.AnalyticsEvent
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.Destinations
import com.valvirio.android.DialogPromotionDetailBinding
import com.valvirio.android.EventBus
import com.valvirio.android.FeatureGate
import com.valvirio.android.FirebaseAnalyticsTracker
import com.valvirio.android.GiftDetail
import com.valvirio.android.GiftResponse
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.RedeemRequest
import com.valvirio.android.RewardAward
import com.valvirio.android.RewardDetail
import com.valvirio.android.RewardsViewModel
import com.valvirio.android.UserAward
import com.valvirio.android.bindText
import com.valvirio.android.onClick
import com.valvirio.android.loadImage
import com.valvirio.android.hide
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.views.custom.HakoLightButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class PSGiftUserInfoBottomDialog : BaseDialogFragment<DialogPromotionDetailBinding>() {

    override val layoutResourceId: Int = AccountR.layout.dialog_promotion_detail

    override val enableFullScreen: Boolean = true

    override var enableDrag2Close: Boolean = false

    private val giftViewModel: RewardsViewModel by viewModel()

    private val featureFlagViewModel: FeatureFlagViewModel by viewModel()

    private var redeemDialog: Dialog? = null

    private fun onCloseClick(view: View) {
        popBackStack()
    }

    private fun onGiftResponse(giftResponse: GiftResponse) {
        showRedeemDialog(giftResponse)
    }

    /**
     * The redeem dialog is dismissed before the gate runs, so it closes even when the gate takes
     * the click. In that case neither dismissScreen nor openRewardDetails runs, and the KYC screen
     * opens only when FeatureGate.isEnabled() is false.
     */
    private fun onRedeemClick(
        dialog: Dialog,
        award: GiftDetail.GiftItemDetail?,
        fragment: PSGiftUserInfoBottomDialog,
        result: UserAward,
        view: View,
    ) {
        dialog.dismiss()
        // The gate may take over the click, opening the KYC flow when needed
        if (FeatureGate.checkGate(AnalyticsTracker.currentFlag()) {
                if (!FeatureGate.isEnabled()) {
                    AppNavigator.navigate(fragment, R.id.newFlowKYCPopUpFlutter)
                }
            }
        ) {
            return
        }
        // A null item gives a null rewardType, which is not equal to "coin", so it opens the
        // details branch.
        if (award?.rewardType == "coin") {
            fragment.dismissScreen()
        } else {
            fragment.openRewardDetails(result)
        }
    }

    /**
     * Closing the redeem dialog also pops this sheet, so the user returns past both of them.
     */
    private fun onCloseDialogClick(
        dialog: Dialog,
        fragment: PSGiftUserInfoBottomDialog,
        view: View,
    ) {
        dialog.dismiss()
        fragment.popBackStack()
    }

    fun openRewardDetails(userAward: UserAward) {
        AppNavigator.navigate(
            this,
            R.id.rewardDetailsFragment,
            RewardDetailsFragment.newInstance(userAward),
        )
    }

    /**
     * Fields missing from a null itemDetail become nulls in RewardDetail, and the award's name
     * falls back to an empty string.
     */
    fun showRedeemDialog(giftResponse: GiftResponse) {
        val gift = giftResponse.data
        val item = gift.itemDetail
        val currency = gift.currency
        val rewardDetail = RewardDetail(
            BigDecimal.ZERO,
            gift.currency,
            item?.name,
            item?.description,
            item?.imageUrl,
            item?.bannerUrl,
            currency?.symbol,
            item?.termsAndConditions,
            item?.rewardType,
            item?.expiredAt,
            gift.amount
        )
        val userAward = UserAward(
            0,
            "",
            item?.name ?: "",
            rewardDetail
        )
        // Each response builds a new Dialog and overwrites redeemDialog, so only the most recent
        // dialog is tracked for onDestroy.
        val dialog = Dialog(requireContext())
        dialog.setContentView(AccountR.layout.dialog_redeem_reward)
        (dialog.findViewById<View>(AccountR.id.display_name_tv) as TextView).text = gift.displayName
        (dialog.findViewById<View>(AccountR.id.continue_button) as HakoLightButton)
            .setOnClickListener { view -> onRedeemClick(dialog, item, this, userAward, view) }
        (dialog.findViewById<View>(AccountR.id.close_button) as TextView)
            .setOnClickListener { view -> onCloseDialogClick(dialog, this, view) }
        redeemDialog = dialog
        dialog.show()
    }

    /**
     * Null title and subtitle become empty strings. Points are cut to an Int, so 12.9 sends 12 and
     * null sends 0, while amount is passed on unchanged and may be null.
     */
    private fun trackRewardRedemption(award: RewardAward) {
        val redemptionMethod = getString(R.string.analytic_property_value_redemption_method_points)
        val title = award.title ?: ""
        val subtitle = award.subtitle ?: ""
        val amount: BigDecimal? = award.amount
        val points: BigDecimal? = award.points
        val pointsValue: Int = points?.toInt() ?: 0
        EventBus.post(
            AnalyticsEvent(
                redemptionMethod,
                rewardName = title,
                rewardDescription = subtitle,
                amount = amount,
                points = pointsValue
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalyticsTracker.trackScreenView2()
    }

    override fun onDestroy() {
        // The dialog is dismissed and released before super.onDestroy, so it does not outlive the
        // fragment's context.
        redeemDialog?.dismiss()
        redeemDialog = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is sent on every dismissal, whether or not a redemption happened.
        setNavigationResult("TRIGGER_RELOAD_API", true)
    }

    override fun onViewBindingCreated() {
        val binding = binding
        // If the argument is missing or of another type, the method returns before any binding, so
        // btnClose also gets no listener.
        val award = (arguments?.getSerializable("GIFT_AWARD") as? RewardAward)
            ?: return

        binding.tvExpiredTime.visibility =
            if (award.expiryTime.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvPromotionCode.hide()
        binding.ivBanner.loadImage(award.bannerUrl)
        binding.ivReward.loadImage(award.imageUrl)
        binding.tvRewardTitle.text = award.title
        binding.tvRewardDescription.bindText(award.description ?: "")
        // The text is still set when expiryTime is null or empty, but the view was hidden just
        // above.
        binding.tvExpiredTime.text = getString(R.string.expires) + " " + award.expiryTime

        // Only an explicit false shows Close; true or null shows Redeem.
        if (award.isRedeemed == false) {
            binding.btnApply.text = getString(R.string.close)
            binding.btnApply.onClick { popBackStack() }
        } else {
            binding.btnApply.text = getString(R.string.redeem)

            binding.btnApply.onClick {
                // A null requiredPoints skips both tracking and the request. Otherwise the value
                // is truncated, so 150.7 sends 150.
                award.requiredPoints?.toInt()?.let { requiredPoints ->
                    trackRewardRedemption(award)
                    giftViewModel.redeem(RedeemRequest(requiredPoints))
                }
            }
        }

        binding.btnClose.setOnClickListener { view -> onCloseClick(view) }
    }

    override fun setupViewModel() {
        // The flag is requested for the stored fiat, which defaults to "SGD" when the preference
        // is unset or null.
        featureFlagViewModel.getFlag(
            AppPreferences.preferences.getString("SELECTED_FIAT", "SGD") ?: "SGD"
        )
        observeBaseViewModel(giftViewModel)
        // The fragment is the lifecycle owner, so responses arrive only while it is active, and
        // each one opens a dialog.
        giftViewModel.giftResponse.observe(this) { response ->
            onGiftResponse(
                response
            )
        }
    }

    fun dismissScreen() {
        popBackStack()
    }

    override val destinationName get(): String {
        return Destinations.PSGiftUserInfo.destinationName()
    }
}
