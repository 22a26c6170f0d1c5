/*
 * Shows a referral record screen with two tabs, commission history and referred users, paged
 * inside this fragment. The Page enum fixes which tabs exist and in what order. The nested adapter
 * maps each pager position to a Page by ordinal and builds that page's fragment and title from it.
 */
package com.valvirio.android.account.ui.refer_friend.referral_record.general

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valvirio.account.R
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CommissionHistoryFragment
import com.valvirio.android.ReferralRecordBinding
import com.valvirio.android.ReferredUsersFragment

class GeneralReferralRecordFragment : BaseFragment2<ReferralRecordBinding>() {

    private val titleRes = R.string.refer_earn_text_referral_record
    private val layoutRes = R.layout.fragment_referral_record

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs a screen view each time onCreate runs, before any view exists.
        AccountScreenTracker.trackScreenView()
    }

    override val titleResId get(): Int = titleRes

    override val layoutResourceId get(): Int = layoutRes

    override fun setupViewModel() {

    }

    override fun onViewBindingCreated() {
        with(binding) {
            // childFragmentManager scopes the page fragments to this fragment rather than to its
            // activity.
            viewPager.adapter = GeneralReferralPagerAdapter(requireContext(), childFragmentManager)
            // The tab layout builds its tabs from the adapter's count and page titles, so the
            // adapter is set first.
            tabLayout.setupWithViewPager(binding.viewPager)
        }
    }

    /**
     * Declaration order is tab order: position 0 is COMMISSION_HISTORY and 1 is REFERRED_USERS. A
     * new entry also needs a branch in getItem.
     */
    enum class Page(val titleRes: Int) {
        COMMISSION_HISTORY(com.valvirio.R.string.commission_history),
        REFERRED_USERS(R.string.referral_text_referred_users)
    }

    class GeneralReferralPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager
    ) : FragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
            // The position must be in 0 until getCount, or indexing values() throws.
            val page = Page.values()[position]
            return when (page) {
                Page.COMMISSION_HISTORY -> CommissionHistoryFragment()
                Page.REFERRED_USERS -> ReferredUsersFragment()
            }
        }

        override fun getCount() = Page.values().size

        override fun getPageTitle(position: Int): CharSequence? {
            return context.getString(Page.values()[position].titleRes)
        }
    }
}
