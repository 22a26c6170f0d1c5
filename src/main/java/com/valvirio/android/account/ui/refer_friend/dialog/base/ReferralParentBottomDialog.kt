/*
 * Shows one of three referral screens as a child fragment inside an expanded bottom sheet, picked
 * by a destination read from the dialog's arguments. The companion builds those argument bundles.
 * initViews reads the destination, builds the matching fragment and adds it, tagged with its
 * simple class name. It also sets the back button to pop child fragments first. Missing or
 * unusable arguments dismiss the dialog instead of showing a screen.
 */
package com.valvirio.android.account.ui.refer_friend.dialog.base

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.valvirio.android.AddReferralLinkFragment
import com.valvirio.android.BaseBottomSheetDialog
import com.valvirio.android.DialogViewHolder
import com.valvirio.android.MyReferralsFragment
import com.valvirio.android.ReferralFragment
import com.valvirio.android.ReferralFragmentFactory
import com.valvirio.android.ReferralLinkDetails
import com.valvirio.android.onClick
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ReferralParentBottomDialog : BaseBottomSheetDialog() {

    /**
     * Read once on first access, so arguments must be set before destination is used; a missing or
     * wrongly typed value gives null.
     */
    val destinationLazy: Lazy<Destination?> = lazy {
        arguments?.get("key_destination") as? Destination
    }

    val destination: Destination?
        get() = destinationLazy.value

    override fun BottomSheetBehavior<View>.initBehavior() {
        // Opens fully expanded and turns off dragging.
        state = BottomSheetBehavior.STATE_EXPANDED
        isDraggable = false
    }

    override fun DialogViewHolder.initViews() {
        val destination = destination

        val fragment: ReferralFragment = when (destination) {
            Destination.ALL_MY_REFERRAL -> MyReferralsFragment()

            Destination.EDIT_REFERRAL_LINK_LABEL -> {
                // Without valid details the edit screen can't be built, so the dialog is dismissed
                // and initViews returns before any fragment is added.
                val referralLinkDetails = arguments?.get("key_referral_link_details") as? ReferralLinkDetails ?: return dismissAllowingStateLoss()
                ReferralFragmentFactory.newInstance(referralLinkDetails)
            }

            Destination.ADD_NEW_REFERRAL_LINK -> AddReferralLinkFragment()

            else -> {
                // A null destination, from absent arguments, also ends here.
                return dismissAllowingStateLoss()
            }
        }

        // The fragment's class name is used as its tag
        addFragment(fragment, fragment::class.simpleName)

        val btnBack = this.btnBack

        btnBack.onClick {
            popBackStack()
        }
    }

    fun addListFragment() {
        addFragment(AddReferralLinkFragment(), AddReferralLinkFragment::class.simpleName)
    }

    override fun popBackStack() {
        // With two entries, say a list plus a pushed screen, only the top child goes; with one or
        // none, the base class handles it.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            super.popBackStack()
        }
    }

    override val enableFullScreen: Boolean
        get() = destination != Destination.ADD_NEW_REFERRAL_LINK && destination != Destination.ALL_MY_REFERRAL

    enum class Destination {
        ALL_MY_REFERRAL,
        EDIT_REFERRAL_LINK_LABEL,
        ADD_NEW_REFERRAL_LINK
    }

    companion object {
        fun allMyReferralArgs(): Bundle = bundleOf(
            "key_destination" to Destination.ALL_MY_REFERRAL
        )

        fun editReferralLinkLabelArgs(referralLinkDetails: ReferralLinkDetails): Bundle = bundleOf(
            "key_destination" to Destination.EDIT_REFERRAL_LINK_LABEL,
            "key_referral_link_details" to referralLinkDetails
        )

        fun addNewReferralLinkArgs(): Bundle = bundleOf(
            "key_destination" to Destination.ADD_NEW_REFERRAL_LINK
        )

        // The forms the screens call: all links (to pick the default), a new link, a link's label.
        fun createArgs(): Bundle = allMyReferralArgs()

        /**
         * Returns argument bundles, not dialogs; the caller must set them as the dialog's
         * arguments.
         */
        fun newInstance(): Bundle = addNewReferralLinkArgs()

        fun newInstance(referralLinkDetails: ReferralLinkDetails): Bundle = editReferralLinkLabelArgs(referralLinkDetails)
    }
}
