/*
 * Shows the referral record for one referral link: the same two-tab pager as the general screen,
 * but titled with the link's label and with each page built for that link. The link details arrive
 * in the fragment arguments under the key that newInstance writes and are read in onAttach. The
 * adapter hands the same details to every page fragment it creates.
 */
package com.valvirio.android.account.ui.refer_friend.referral_record.specific

import android.content.Context
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valvirio.account.R
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.BaseFragment2
import com.valvirio.android.ReferralLinkDetails
import com.valvirio.android.ReferralRecordBinding
import com.valvirio.android.SpecificCommissionHistoryFragment
import com.valvirio.android.SpecificReferredUsersFragment

class SpecificReferralRecordFragment : BaseFragment2<ReferralRecordBinding>() {

    // No fixed title; the referral link's label is shown instead
    private val titleRes = -1
    private val layoutRes = R.layout.fragment_referral_record

    private lateinit var referralLinkDetails: ReferralLinkDetails

    override fun onAttach(context: Context) {
        super.onAttach(context)

        AccountScreenTracker.trackScreenView()

        // If the arguments are absent or lack this key, it calls popBackStack and returns early,
        // so the lateinit field is left unassigned.
        referralLinkDetails = arguments?.getParcelable(KEY_REFERRAL_LINK_DETAILS)
            ?: run {
                popBackStack()
                return
            }
    }

    override val titleResId get(): Int = titleRes

    override val layoutResourceId get(): Int = layoutRes

    override fun setupViewModel() {

    }

    override fun onViewBindingCreated() {
        with(binding) {
            // The label is kept to one line and cut with an ellipsis at its end, so a long label
            // never wraps the toolbar.
            baseBinding.toolbarTitle.apply {
                text = referralLinkDetails.label
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }

            viewPager.adapter =
                SpecificReferralPagerAdapter(referralLinkDetails, requireContext(), childFragmentManager)
            tabLayout.setupWithViewPager(binding.viewPager)
        }
    }

    /**
     * Declaration order gives the tab order: position 0 is commission history and 1 is referred
     * users. getItem and getPageTitle both index values() by position.
     */
    enum class Page(val titleRes: Int) {
        COMMISSION_HISTORY(com.valvirio.R.string.commission_history),
        REFERRED_USERS(R.string.referral_text_referred_users)
    }

    class SpecificReferralPagerAdapter(
        private val referralLinkDetails: ReferralLinkDetails,
        private val context: Context,
        fragmentManager: FragmentManager
    ) : FragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
            return when (Page.values()[position]) {
                Page.COMMISSION_HISTORY -> SpecificCommissionHistoryFragment.newInstance(referralLinkDetails)
                Page.REFERRED_USERS -> SpecificReferredUsersFragment.newInstance(referralLinkDetails)
            }
        }

        override fun getCount() = Page.values().size

        override fun getPageTitle(position: Int): CharSequence? {
            // The tab label comes from the Page at this position, so positions outside 0 until
            // getCount throw.
            return context.getString(Page.values()[position].titleRes)
        }
    }

    companion object {
        /**
         * newInstance writes this key and onAttach reads it. newInstance returns only the Bundle,
         * and the caller must set it as this fragment's arguments before attach.
         */
        private const val KEY_REFERRAL_LINK_DETAILS = "KEY_REFERRAL_LINK_DETAILS"

        // Builds the arguments bundle for this fragment
        fun newInstance(referralLinkDetails: ReferralLinkDetails) = bundleOf(
            KEY_REFERRAL_LINK_DETAILS to referralLinkDetails
        )

    }
}
