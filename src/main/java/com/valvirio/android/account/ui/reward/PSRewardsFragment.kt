/*
 * Shows a rewards screen with two tabs: gift awards, grouped by category into horizontal pagers,
 * and the user's own awards, in an endlessly scrolling list. onViewBindingCreated wires up the
 * tabs, refresh layouts and list. setupViewModel then starts the first loads and observes
 * GiftRedeemViewModel's LiveData, and each observer renders into the binding. Tab switches,
 * pull-to-refresh, resume and a navigation result all ask the view model to reload, and the
 * observers stop the spinners when new data arrives. Taps on items navigate through AppNavigator,
 * and taps on user awards go through a KYC check first.
 */
package com.valvirio.android.account.ui.reward

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.valvirio.R as appR
import com.valvirio.account.R
import com.valvirio.android.AppConfig
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseFragment2
import com.valvirio.android.Destinations
import com.valvirio.android.EndlessScrollListener
import com.valvirio.android.FeatureFlagMgr
import com.valvirio.android.GiftRedeemViewModel
import com.valvirio.android.PSGiftAward
import com.valvirio.android.PointAccount
import com.valvirio.android.RewardItem
import com.valvirio.android.RewardsFragmentBinding
import com.valvirio.android.TextFormatter
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.mvvm.view.adapter.awards.UserAwardAdapter
import com.valvirio.android.views.adapters.RewardsExplorePageAdapter
import com.valvirio.android.views.custom.HakoViewPager
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class PSRewardsFragment : BaseFragment2<RewardsFragmentBinding>() {
    override val layoutResourceId: Int = R.layout.fragment_ps_rewards
    override val menuResourceId: Int = -1
    /**
     * Index of the flipper child on screen: 0 for gift awards and 1 for user awards. It lives on
     * the fragment rather than the view, so a recreated view opens on the last tab.
     */
    var selectedTab = 0

    val viewModel by viewModel<GiftRedeemViewModel>()
    val featureFlagViewModel by viewModel<FeatureFlagViewModel>()
    /**
     * Built on first access and then kept for the fragment's lifetime, so a recreated RecyclerView
     * gets the same adapter instance.
     */
    val userAwardAdapter: UserAwardAdapter by lazy { createUserAwardAdapter() }

    override fun onResumeAfterCheckShowPin() {
        super.onResumeAfterCheckShowPin()
        reloadOnResume()
    }

    override fun onViewBindingCreated() {
        binding.awardsViewFlipper.displayedChild = selectedTab
        // Picking a tab also reloads that tab's data, so every switch sends a request even when
        // data is already shown.
        binding.awardsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.gift_awards -> {
                    // show gift awards
                    viewModel.loadGiftAwards()
                    selectedTab = 0
                    binding.awardsViewFlipper.displayedChild = 0
                }

                R.id.user_awards -> {
                    // show user awards
                    viewModel.getUserAward()
                    selectedTab = 1
                    binding.awardsViewFlipper.displayedChild = 1
                }
            }
        }
        binding.giftRefreshLayout.setOnRefreshListener {
            viewModel.loadGiftAwards()
        }

        binding.userAwardsRecyclerView.apply {
            val layoutManager = LinearLayoutManager(requireContext())
            this.layoutManager = layoutManager
            adapter = userAwardAdapter
            setEmptyView(binding.userAwardsEmptyView)
            // Paging is left to the view model: more items arrive through the same userAwards
            // LiveData and are submitted as a whole list.
            addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore() {
                    viewModel.loadMoreReward()
                }
            })
        }

        binding.userAwardsRefreshLayout.apply {
            setOnRefreshListener { viewModel.getUserAward() }
        }
    }

    /**
     * The loads start before the observers attach. Results are still shown because LiveData hands
     * its latest value to an observer once it becomes active.
     */
    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        loadSelectedFiat()
        loadInitialData()
        viewModel.giftAwards.observe(viewLifecycleOwner, Observer { giftAwards ->
            displayGiftAwards(giftAwards)
        })
        viewModel.pointAccount.observe(viewLifecycleOwner, Observer { userPointAccountResponse ->
            displayPointsTitle(userPointAccountResponse)
        })
        viewModel.userAwards.observe(viewLifecycleOwner, Observer { userAwards ->
            displayUserAwards(userAwards)
        })
        // The Boolean value is ignored: any result posted under this key refreshes the rewards.
        getNavigationResult(viewLifecycleOwner, "TRIGGER_RELOAD_API") { _: Boolean ->
            viewModel.refreshRewards()
        }
    }

    fun loadSelectedFiat() {
        // Falls back to "SGD" both when the key is missing and when the stored value is null.
        val selectedFiat = AppPreferences.preferences.getString("SELECTED_FIAT", "SGD") ?: "SGD"
        featureFlagViewModel.getFlag(selectedFiat)
    }

    fun loadInitialData() {
        viewModel.loadGiftAwards()
        viewModel.getUserAward()
    }

    fun displayUserAwards(userAwards: List<RewardItem>) {
        // The user-awards spinner is only cleared here, so a refresh that never makes userAwards
        // emit leaves it spinning.
        binding.userAwardsRefreshLayout.isRefreshing = false
        userAwardAdapter.submitList(userAwards)
    }

    fun displayPointsTitle(userPointAccountResponse: PointAccount) {
        // If account or balance is null the toolbar title stays as it is. intValueExact throws if
        // the balance does not fit in an int. A balance of 250 gives the my_rewards text followed
        // by "(250 " plus the point text and ")".
        val pointBalance = userPointAccountResponse.account?.balance?.intValueExact() ?: return
        toolbarTitle = getString(appR.string.my_rewards) + " (" + pointBalance + " " + getString(appR.string.point) + ")"
    }

    fun displayGiftAwards(giftAwards: List<PSGiftAward>) {
        // toggle the empty view for gift awards
        val showEmptyView = giftAwards.isEmpty()
        binding.llEmptyExplore.visibility = if (showEmptyView) View.VISIBLE else View.GONE
        binding.giftView.visibility = if (showEmptyView) View.GONE else View.VISIBLE
        binding.giftRefreshLayout.isRefreshing = false
        // An empty list returns only after hiding giftView, so the category pages from earlier
        // stay inflated but cannot be seen.
        if (giftAwards.isEmpty()) {
            return
        }

        val rewardCategory = getString(appR.string.rewards_text_voucher)
        // Each emission rebuilds every category page instead of adding to the old ones.
        binding.giftView.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())

        // Awards with a null or empty category take the voucher label, then all awards are grouped
        // and the groups are sorted by category text in natural, case-sensitive order. For
        // example, categories "Food", null and "Drink" give the groups "Drink" and "Food", plus a
        // voucher group placed by the voucher label's own text.
        giftAwards
            .map { giftAward ->
                // awards without a category are shown as vouchers
                if (giftAward.category.isNullOrEmpty()) {
                    giftAward.copy(category = rewardCategory)
                } else {
                    giftAward
                }
            }
            .groupBy { it.category.orEmpty() }
            .toSortedMap()
            .forEach { (category, itemList) ->
                val layout = inflater.inflate(R.layout.layout_gift_award_view_pager, null)
                val tvCategory = layout.findViewById<TextView>(R.id.awards_type_tv)!!
                val viewPager = layout.findViewById<HakoViewPager>(R.id.voucher_view_pager)!!
                val tabLayout = layout.findViewById<TabLayout>(R.id.voucher_indicator)
                tvCategory.text = TextFormatter.format(category)
                val adapter = RewardsExplorePageAdapter(requireContext(), itemList).also {
                    it.onRecyclerItemClickListener = ::openGiftUserInfo
                }
                val onPageChangeListener = object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        // Swipe-to-refresh stays disabled while a pager is being dragged or
                        // settling, so a horizontal swipe cannot also start a vertical refresh. It
                        // is turned back on when the pager is idle.
                        binding.giftRefreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        // ignore
                    }
                }
                viewPager.apply {
                    clipToPadding = false
                    // The 100 px right padding, together with clipToPadding being false, lets the
                    // edge of the next page show beside the current one.
                    setPadding(0, 0, 100, 0)
                    this.adapter = adapter
                    addOnPageChangeListener(onPageChangeListener)
                }
                // The indicator is optional: if the inflated layout has no voucher_indicator, the
                // pager runs without one.
                tabLayout?.setupWithViewPager(viewPager, true)
                binding.giftView.addView(layout)
            }
    }

    fun openGiftUserInfo(giftAward: PSGiftAward) {
        AppNavigator.navigate(
            fragment = this,
            destinationId = appR.id.psGiftUserInfoBottomDialog,
            args = bundleOf("GIFT_AWARD" to giftAward),
        )
    }

    fun openRewardDetails(userAward: RewardItem) {
        AppNavigator.navigate(
            fragment = this,
            destinationId = appR.id.rewardDetailsFragment,
            args = RewardDetailsFragment.createArgs(userAward),
        )
    }

    fun createUserAwardAdapter(): UserAwardAdapter {
        return UserAwardAdapter(
            false,
            object : UserAwardAdapter.ItemClickListener {

                override fun onItemClick(userAward: RewardItem) {
                    // If checkKycOrRun returns true the tap is consumed and the details screen is
                    // not opened. The lambda passed to it goes to the KYC pop-up only when the
                    // user is not verified.
                    if (FeatureFlagMgr.checkKycOrRun(AppConfig.isKycEnforced()) {
                            if (!FeatureFlagMgr.isKycVerified()) {
                                AppNavigator.navigate(
                                    fragment = this@PSRewardsFragment,
                                    destinationId = appR.id.newFlowKYCPopUpFlutter,
                                )
                            }
                        }
                    ) return
                    openRewardDetails(userAward)
                }
                override fun onApplyClick(userAward: RewardItem) {}
            },
        )
    }

    /**
     * Runs from onResumeAfterCheckShowPin, so the rewards are refreshed each time that hook fires.
     */
    fun reloadOnResume() {
        viewModel.refreshRewards()
    }

    override val destinationName get() = Destinations.DestinationNames.destinationName()
}
