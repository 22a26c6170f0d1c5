/*
 * Confirmation dialog for making a referral link the default. Callers pack a ReferralLinkDetails
 * into arguments with createArguments or newInstance. onAttach reads it back and pops the dialog
 * if it is absent. The view model is taken from the refer-friend graph's back stack entry, so the
 * OK action reaches the same instance that any other destination in that graph obtains this way.
 * Every button pops the dialog, and only OK also asks the view model to set the default link.
 */
package com.valvirio.android.account.ui.refer_friend.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.valvirio.account.R
import com.valvirio.android.DialogSetDefaultReferralLinkBinding
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.ReferralLinkDetails
import com.valvirio.android.ReferralLinksViewModel
import com.valvirio.android.onClick
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.getKoinScope
import com.valvirio.android.getViewModelFactory
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.R as CommonR

class SetDefaultReferralLinkConfirmDialog: BaseBindingDialogFragment<DialogSetDefaultReferralLinkBinding>() {

    companion object {
        private const val KEY_REFERRAL_LINK_DETAILS = "key_referral_link_details"

        fun createArguments(referralLinkDetails: ReferralLinkDetails) = bundleOf(
            KEY_REFERRAL_LINK_DETAILS to referralLinkDetails
        )

        /**
         * Returns the argument Bundle, the same as createArguments, not a dialog instance.
         */
        fun newInstance(referralLinkDetails: ReferralLinkDetails) = createArguments(referralLinkDetails)
    }

    override val layoutResourceId = R.layout.dialog_set_default_referral_link

    // Shared with the refer-friend navigation graph through its back stack entry
    private val viewModel: ReferralLinksViewModel by run {
        // Lazy so the nav controller and graph entry are looked up on first use, after the
        // fragment is attached, rather than during construction.
        val navBackStackEntry = lazy {
            NavHostFragment.findNavController(this).getBackStackEntry(CommonR.id.refer_friend_graph)
        }
        // Evaluated when the property is initialised and captured for the factory producer below.
        val scope = getKoinScope()
        createViewModelLazy(
            ReferralLinksViewModel::class,
            { navBackStackEntry.value.viewModelStore },
            factoryProducer = {
                getViewModelFactory(
                    navBackStackEntry.value,
                    ReferralLinksViewModel::class,
                    null,
                    null,
                    null,
                    scope
                )
            }
        )
    }

    /**
     * Assigned only in onAttach, and only when the arguments hold details.
     */
    lateinit var referralLinkDetails: ReferralLinkDetails

    override fun setupViewModel() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val details = arguments?.getParcelable<ReferralLinkDetails>(
            KEY_REFERRAL_LINK_DETAILS
        )
        // Missing arguments pop the dialog at once and leave the field unassigned.
        if(details == null) {
            popBackStack()
            return
        }
        referralLinkDetails = details
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog and its window exist.
        configDialog()
    }

    private fun configDialog() {
        // Outside taps do not dismiss the dialog, so the user must choose one of its buttons.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            // Full width with height fitting the content; the transparent window background lets
            // the layout's own background show instead.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewBindingCreated() {
        binding.run {
            setLinkName(referralLinkDetails.linkName)
            btnCancel.onClick {
                popBackStack()
            }
            btnOK.onClick {
                // The dialog is popped before the call. The view model lives in the graph entry's
                // store, so it is not tied to this dialog.
                popBackStack()
                viewModel.setDefaultReferralLink(referralLinkDetails)
            }
            btnClose.onClick {
                popBackStack()
            }
        }
    }
}
