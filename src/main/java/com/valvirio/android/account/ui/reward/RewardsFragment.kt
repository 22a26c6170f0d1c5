/*
 * Shows a rewards screen with two tabs, commission history and referred users, each a
 * swipe-refresh list inside a view flipper. Checking a tab asks the view model to load that tab's
 * list and flips to its page, and pulling to refresh reloads the same list. Results come back
 * through LiveData observed in setupViewModel and pass through the update helpers, which stop the
 * spinner, refill a list held by the fragment and hand it to the adapter. On resume the default
 * tab button is checked if no tab is, which for a button in the group fires onTabChanged. The
 * affiliate code is read from the fragment arguments and can be copied to the clipboard.
 */
package com.valvirio.android.account.ui.reward

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirio.R
import com.valvirio.android.AffiliateInfo
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CommissionHistoryItem
import com.valvirio.android.CommissionHistoryResponse
import com.valvirio.android.DateFormatter
import com.valvirio.android.FragmentRewardsBinding
import com.valvirio.android.ReferredUser
import com.valvirio.android.RewardsViewModel
import com.valvirio.android.getScope
import com.valvirio.android.getViewModelFactory
import com.valvirio.android.mvvm.view.adapter.awards.CommissionHistoryAdapter
import com.valvirio.android.mvvm.view.adapter.awards.ReferredUsersAdapter

class RewardsFragment : BaseFragment2<FragmentRewardsBinding>() {

    override val titleResId = R.string.rewards
    override val layoutResourceId = com.valvirio.account.R.layout.activity_rewards

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountScreenTracker.initialize()
    }

    override fun onResumeAfterCheckShowPin() {
        super.onResumeAfterCheckShowPin()
        // On later resumes a tab is already checked, so this does not reload anything.
        selectDefaultTab()
    }

    // view model owned by this fragment, built by the scoped view model factory
    private val viewModel: RewardsViewModel by run {
        // Returning the fragment itself scopes the view model to this fragment rather than to its
        // activity.
        val ownerProducer: () -> Fragment = { this }
        // The run block is evaluated when the fragment instance is constructed, so getScope() is
        // called then; only the factory lambda is deferred until viewModel is first read.
        val scope = getScope()
        viewModels<RewardsViewModel>(ownerProducer) {
            getViewModelFactory(ownerProducer(), RewardsViewModel::class, null, null, null, scope)
        }
    }
    private var commissionHistoryAdapter: CommissionHistoryAdapter? = null
    private var referredUsersAdapter: ReferredUsersAdapter? = null
    /**
     * The same list instance is cleared and refilled on every load and passed to the adapter,
     * rather than being replaced.
     */
    private val commissionHistoryItems = arrayListOf<CommissionHistoryItem>()
    private val referredUsers = arrayListOf<ReferredUser>()

    override fun onViewBindingCreated() {
        // tab button listener
        binding.rewardsTabGroup.setOnCheckedChangeListener(this::onTabChanged)

        // refresh listener
        binding.commissionHistorySwipeRefresh.setOnRefreshListener(this::onCommissionRefresh)
        binding.referredUsersSwipeRefresh.setOnRefreshListener(this::onReferredRefresh)

        // init
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        binding.commissionHistoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.commissionHistoryRecyclerView.addItemDecoration(dividerItemDecoration)
        commissionHistoryAdapter = CommissionHistoryAdapter()
        binding.commissionHistoryRecyclerView.adapter = commissionHistoryAdapter
        binding.commissionHistoryRecyclerView.setEmptyView(binding.commissionHistoryEmptyView)

        binding.referredUsersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.referredUsersRecyclerView.addItemDecoration(dividerItemDecoration)
        referredUsersAdapter = ReferredUsersAdapter()
        binding.referredUsersRecyclerView.adapter = referredUsersAdapter
        binding.referredUsersRecyclerView.setEmptyView(binding.referredUsersEmptyView)

        // fetch & apply affiliate info
        arguments
            ?.getSerializable("AFFILIATE_INFO")?.let { it as? AffiliateInfo }
            ?.let {
                // Runs only when the arguments hold an AffiliateInfo under "AFFILIATE_INFO"; a
                // missing bundle, a missing key or another type leaves the text as laid out.
                binding.affiliateCodeText.setText(it.code)
            }

        binding.affiliateCodeButton.setOnClickListener(this::onAffiliateCodeCopy)
    }

    private fun selectDefaultTab() {
        // check the default tab when no tab is checked
        if (binding.rewardsTabGroup.getCheckedRadioButtonId() == -1) {
            // -1 means no button in the group is checked.
            binding.defaultTabButton.isChecked = true
        }
    }

    /**
     * Every check triggers a fresh load, so switching back and forth reloads each time. Ids other
     * than the two tab buttons are ignored. The displayedChild values 0 and 1 must match the order
     * of the pages in the flipper.
     */
    private fun onTabChanged(buttonView: RadioGroup?, @IdRes checkedId: Int) {
        // called whenever a tab gets checked
        when (checkedId) {
            com.valvirio.account.R.id.commission_history_btn -> {
                viewModel.loadCommissionHistory()
                binding.rewardsViewFlipper.displayedChild = 0
            }
            com.valvirio.account.R.id.referred_users_btn -> {
                viewModel.loadReferredUsers()
                binding.rewardsViewFlipper.displayedChild = 1
            }
        }
    }

    /**
     * The spinner stays visible until the LiveData delivers and updateCommissionHistory turns it
     * off.
     */
    private fun onCommissionRefresh() {
        viewModel.loadCommissionHistory()
    }

    private fun onReferredRefresh() {
        viewModel.loadReferredUsers()
    }

    // START: Event handlers
    private fun onAffiliateCodeCopy(view: View) {
        // Copies the text currently shown, under the label "affiliate_code".
        screenEventViewModel.copyToClipboard(
            "affiliate_code", binding.affiliateCodeText.text.toString()
        )
    }

    // tab 1
    private fun onCommissionHistoryLoaded(it: CommissionHistoryResponse) {
        updateCommissionHistory(it)
    }

    // tab 2
    private fun onReferredUsersLoaded(it: List<ReferredUser>) {
        updateReferredUsers(it)
    }
    // END: Event handlers

    // START: Private helpers
    private fun updateCommissionHistory(commissionHistoryList: CommissionHistoryResponse) {
        // The spinner is stopped before the data is applied, so it stops on every delivery,
        // including an empty one.
        binding.commissionHistorySwipeRefresh.isRefreshing = false
        commissionHistoryItems.clear() // clear before set

        // This local shadows the field, so the field is reached through this. The comparator reads
        // o2 before o1, so the items end up in descending createdAt order. For example, createdAt
        // values A < B give the order B, A. A null createdAt is replaced by whatever
        // DateFormatter.format returns for the pattern.
        val commissionHistoryItems = commissionHistoryList.items
                .sortedWith(Comparator { o1, o2 ->
                    val createdAt1 = o2.createdAt ?: DateFormatter.format("yyy-MM-dd'T'HH:mm:ss.SSSZ") // default dateformat
                    val createdAt2 = o1.createdAt ?: DateFormatter.format("yyy-MM-dd'T'HH:mm:ss.SSSZ") // default dateformat
                    createdAt1.compareTo(createdAt2)
                })
        this.commissionHistoryItems.addAll(commissionHistoryItems)
        commissionHistoryAdapter?.updateItems(this.commissionHistoryItems)
    }

    private fun updateReferredUsers(users: List<ReferredUser>) {
        binding.referredUsersSwipeRefresh.isRefreshing = false
        referredUsers.clear() // clear before set
        referredUsers.addAll(users)
        // Unlike commission history, referred users are shown in the order received, unsorted.
        referredUsersAdapter?.updateItems(referredUsers)
    }
    // END: Private helpers

    override fun setupViewModel() {
        // Registers the base observers before the two list observers below.
        observeBaseViewModel(viewModel)
        // The view is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.commissionHistory().observe(viewLifecycleOwner) { onCommissionHistoryLoaded(it) }
        viewModel.referredUsers().observe(viewLifecycleOwner) { onReferredUsersLoaded(it) }
    }

}
