/*
 * Shows the user's referral links in a swipe-to-refresh list, fed by a view model that lives in
 * the refer-friend graph's back-stack entry. Its LiveData streams drive list contents, skeleton
 * placeholders, the empty label, screen messages and a loading dialog. Row actions from the
 * adapter come back through ReferralLinkActions. Switch toggles call back into the view model,
 * sometimes after a confirm dialog, while other actions open dialogs, the record screen or share
 * sheets. Observers are bound to viewLifecycleOwner, so they are dropped with the view and
 * registered again when it is recreated.
 */
package com.valvirio.android.account.ui.refer_friend.my_referral_links

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.valvirio.account.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseFragment2
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.DialogHost
import com.valvirio.android.ErrorResponse
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentMyReferralLinksBinding
import com.valvirio.android.InviteFriendsEvent
import com.valvirio.android.ReferralLinkDetails
import com.valvirio.android.ReferralLinksAdapter
import com.valvirio.android.ReferralLinksViewModel
import com.valvirio.android.Resource
import com.ethanhua.skeleton.SkeletonAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.valvirio.android.account.ui.refer_friend.dialog.SetDefaultReferralLinkConfirmDialog
import com.valvirio.android.account.ui.refer_friend.dialog.base.ReferralParentBottomDialog
import com.valvirio.android.account.ui.refer_friend.dialog.invite_friend.InviteFriendsDialog
import com.valvirio.android.account.ui.refer_friend.referral_record.specific.SpecificReferralRecordFragment
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.koinScopeOf
import com.valvirio.android.koinViewModelFactory
import com.valvirio.android.onClick

/**
 * Serves as both the screen and the adapter's action listener, so the adapter is built with this
 * fragment as its callback target.
 */
class MyReferralLinksFragment :
    BaseFragment2<FragmentMyReferralLinksBinding>(),
    ReferralLinksAdapter.ReferralLinkActions, DialogHost {

    override val layoutResourceId: Int = R.layout.fragment_my_referral_links
    override val titleResId: Int = R.string.referral_text_my_referral_links

    /**
     * Created on the first showSkeleton call and reused by later calls, so Skeleton.bind runs once
     * per fragment instance.
     */
    private lateinit var skeletonView: SkeletonScreen

    /**
     * Lazy because findNavController only works once the fragment sits in a NavHost; the graph
     * entry gives the view model a store that outlives this fragment.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(com.valvirio.R.id.refer_friend_graph) }

    // The view model is shared by all screens of the refer-friend navigation graph
    private val viewModel: ReferralLinksViewModel by run {
        // The Koin scope is resolved when the delegate is built, while the store and factory
        // lambdas run only on first access to viewModel, both tied to the graph's back-stack
        // entry.
        val scope = koinScopeOf(this)
        createViewModelLazy(
            ReferralLinksViewModel::class,
            { backStackEntry.viewModelStore },
            factoryProducer = { koinViewModelFactory(backStackEntry, ReferralLinksViewModel::class, null, null, null, scope) }
        )
    }

    /**
     * Held by the fragment rather than the view, so after the view is recreated the same adapter
     * is attached again with its current list.
     */
    private val adapter by lazy { ReferralLinksAdapter(this) }

    override fun setupViewModel() {
        viewModel.items().observe(viewLifecycleOwner, ::submitLinks)
        viewModel.loading().observe(viewLifecycleOwner, ::updateLoadingState)
        viewModel.error().observe(viewLifecycleOwner, ::dispatchError)
        viewModel.referralResult().observe(viewLifecycleOwner, ::onReferralResult)
        viewModel.referralDetailsResult().observe(viewLifecycleOwner, ::onReferralDetailsResult)
        viewModel.showEmpty().observe(viewLifecycleOwner, ::updateEmptyState)
        viewModel.linkUpdated().observe(viewLifecycleOwner, ::onLinkUpdated)
    }

    override fun onViewBindingCreated() {
        binding.swipeRefreshLayout.setOnRefreshListener { refreshLinks() }
        // The list's own size does not depend on its content, so item changes can skip a full
        // relayout.
        binding.rvReferralLinks.setHasFixedSize(true)
        binding.rvReferralLinks.adapter = adapter
        binding.btnAddNewReferralLink.onClick { showCreateLinkDialog() }
    }

    /* ---------------- UI helpers ---------------- */

    private fun updateLoadingState(isLoading: Boolean) {
        when {
            // Skeleton only on a first load: loading with 0 items shows the skeleton and no
            // spinner, while loading with 3 items hides it and shows the pull-to-refresh spinner
            // instead.
            isLoading && adapter.itemCount == 0 -> showSkeleton()
            else -> hideSkeleton()
        }

        binding.swipeRefreshLayout.apply {
            // Pull-to-refresh is disabled while the skeleton covers the list, so no second refresh
            // starts during the initial load.
            isEnabled = isSkeletonShowing.not()
            isRefreshing = isLoading && adapter.itemCount > 0
        }
    }

    private fun dispatchError(pair: Pair<Int, String?>) {
        val (code, msg) = pair
        // A null message becomes an empty string before it reaches onError.
        onError(code, msg.orEmpty())
    }

    private fun updateEmptyState(showEmpty: Boolean) {
        binding.tvEmptyItems.isVisible = showEmpty
    }

    /* ---------------- Result handlers ---------------- */

    private fun onReferralResult(result: Resource<Unit>) {
        // Every emission first syncs the loading dialog, so a Success or Error also closes it.
        setLoading(result.isLoading())
        when (result) {
            is Resource.Success -> {
                showNewLinkSetMessage()
                // After a successful referral result, the list is fetched again so it shows the
                // new link.
                refreshLinks()
            }

            is Resource.Error -> showScreenMessage(result.error)
            else -> Unit
        }
    }

    private fun onReferralDetailsResult(result: Resource<ReferralLinkDetails>) {
        setLoading(result.isLoading())
        when (result) {
            is Resource.Success -> {
                val details = result.data
                // The message follows details.enabled: true gives the activate-success text, false
                // gives the deactivate-success text.
                showActivationResult(details.enabled)
                // The returned details are then passed to the view model's setDefault.
                viewModel.setDefault(details)
            }

            is Resource.Error -> showScreenMessage(result.error)
            else -> Unit
        }
    }

    private fun onLinkUpdated(referralLinkDetails: ReferralLinkDetails) {
        // Updates one row in place without reloading the whole list.
        adapter.update(referralLinkDetails)
    }

    /* ---------------- Data helpers ---------------- */

    private fun submitLinks(list: List<ReferralLinkDetails>?) {
        adapter.submitList(list)
    }

    private fun refreshLinks() {
        viewModel.refresh()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    // Closes the loading dialog only when it is the current destination
    override fun hideLoading() {
        // Anything else on top, such as a bottom dialog, stays on the back stack; only the loading
        // dialog itself is popped.
        if (navController.currentDestination?.id == com.valvirio.R.id.loadingDialogFragment) {
            popBackStack()
        }
    }

    /* ---------------- Dialog helpers ---------------- */

    private fun showCantDeactivateDialog() {
        ConfirmDialog.build {
            setTitle(this@MyReferralLinksFragment.getString(R.string.referral_popup_cant_deactivate_referral_link_title))
            setMessage(this@MyReferralLinksFragment.getString(R.string.referral_popup_cant_deactivate_referral_link_desc))
            setPositiveText(this@MyReferralLinksFragment.getString(com.valvirio.R.string.referral_text_i_understand))
            // Informational only: the single button just closes the dialog.
            setOnPositiveClick { dismissAllowingStateLoss() }
        }.show(childFragmentManager, ConfirmDialog::class.simpleName)
    }

    private fun showDeactivateConfirmDialog(onConfirmed: () -> Unit, onDismissed: () -> Unit) {
        // Captured by the click lambdas. The positive button sets it before dismissing, so the
        // dismiss listener calls onConfirmed; a negative click leaves it false, which leads to
        // onDismissed.
        var confirmed = false

        ConfirmDialog.build {
            setTitle(this@MyReferralLinksFragment.getString(R.string.referral_popup_deactivate_referral_link_title))
            setMessage(this@MyReferralLinksFragment.getString(R.string.referral_popup_deactivate_referral_link_desc))
            setPositiveText(this@MyReferralLinksFragment.getString(com.valvirio.R.string.confirm))
            setNegativeText(this@MyReferralLinksFragment.getString(com.valvirio.R.string.cancel))
            setOnPositiveClick {
                confirmed = true
                dismissAllowingStateLoss()
            }
            setOnNegativeClick {
                dismissAllowingStateLoss()
            }
            setDismissListener {
                if (confirmed) onConfirmed() else onDismissed()
            }
        }.show(childFragmentManager, ConfirmDialog::class.simpleName)
    }

    private fun showCreateLinkDialog() {
        // Opens the shared bottom dialog with no link argument, unlike openLinkBottomDialog, which
        // passes the chosen link.
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.fragmentBottomDialog,
            ReferralParentBottomDialog.newInstance()
        )
    }

    /* ---------------- Skeleton helpers ---------------- */

    private val isSkeletonShowing: Boolean
        get() = binding.rvReferralLinks.adapter is SkeletonAdapter

    private fun showSkeleton() {
        // Reuses the bound skeleton screen, which swaps the placeholder adapter in again.
        if (::skeletonView.isInitialized) {
            skeletonView.show()
            return
        }
        // On show, the list's adapter is replaced by a SkeletonAdapter, and the real adapter given
        // here is restored on hide; isSkeletonShowing relies on this swap. The shimmer cycle is
        // 2000 ms.
        skeletonView = Skeleton.bind(binding.rvReferralLinks)
            .setAdapter(adapter)
            .setLayout(R.layout.view_skeleton_my_referral_link)
            .setDuration(2000)
            .show()
    }

    private fun hideSkeleton() {
        // Also guards the lateinit skeletonView: the list only holds a SkeletonAdapter after
        // showSkeleton has assigned it.
        if (isSkeletonShowing) skeletonView.hide()
    }

    /* ---------------- Misc helpers ---------------- */

    private fun trackInviteFriendsEvent() {
        // Posted before navigating to the invite dialog, so each opening posts one event.
        EventBus.post(InviteFriendsEvent())
    }

    private fun showNewLinkSetMessage() {
        screenEventViewModel.showMessage(
            message = getString(R.string.referral_message_new_link_has_been_set))
    }

    private fun showActivationResult(isActive: Boolean) {
        val message = if (isActive)
            getString(R.string.referral_text_activate_referral_link_success)
        else
            getString(R.string.referral_text_deactivate_referral_link_success)
        screenEventViewModel.showMessage(message = message)
    }

    private fun showScreenMessage(error: ErrorResponse) {
        // A null error message is shown as an empty string.
        screenEventViewModel.showErrorMessage(error.message.orEmpty())
    }

    /* ---------------- ReferralLinkActions ---------------- */

    override fun onLinkToggled(view: SwitchCompat, linkEntry: ReferralLinkDetails) {
        // isChecked already holds the new switch state. Checked activates the link. Unchecked on
        // the default link calls deactivate and then explains why it can't be deactivated.
        // Unchecked on any other link asks first: confirming calls setActive with false, and
        // dismissing calls deactivate.
        when {
            view.isChecked -> viewModel.setActive(linkEntry, true)
            linkEntry.isDefault -> {
                viewModel.deactivate(linkEntry)
                showCantDeactivateDialog()
            }

            else -> showDeactivateConfirmDialog(
                onConfirmed = { viewModel.setActive(linkEntry, false) },
                onDismissed = { viewModel.deactivate(linkEntry) }
            )
        }
    }

    /**
     * Passes the whole link entry to the record screen.
     */
    override fun openReferralRecord(linkEntry: ReferralLinkDetails) {
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.fragmentSpecificReferralRecord,
            SpecificReferralRecordFragment.newInstance(linkEntry)
        )
    }

    override fun openLinkBottomDialog(linkEntry: ReferralLinkDetails) {
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.fragmentBottomDialog,
            ReferralParentBottomDialog.newInstance(linkEntry)
        )
    }

    /**
     * Shares the raw code text under the invitation-code title.
     */
    override fun shareInvitationCode(invitationCode: String) {
        screenEventViewModel.shareText(
            title = getString(R.string.referral_text_the_invitation_code),
            text = invitationCode)
    }

    /**
     * Same share flow as shareInvitationCode, but with the invitation-link title.
     */
    override fun shareInvitationLink(invitationLink: String) {
        screenEventViewModel.shareText(
            title = getString(R.string.referral_text_the_invitation_link),
            text = invitationLink)
    }

    override fun openInviteFriendDialog(linkEntry: ReferralLinkDetails) {
        trackInviteFriendsEvent()

        // The invite dialog receives only the link's id, not the full entry.
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.dialogInviteFriend,
            InviteFriendsDialog.newInstance(linkEntry.id)
        )
    }

    override fun openSetDefaultDialog(linkEntry: ReferralLinkDetails) {
        // Hands the full entry to the confirm dialog.
        AppNavigator.navigate(
            this,
            com.valvirio.R.id.setDefaultReferralLinkDialogFragment,
            SetDefaultReferralLinkConfirmDialog.newInstance(linkEntry)
        )
    }
}
