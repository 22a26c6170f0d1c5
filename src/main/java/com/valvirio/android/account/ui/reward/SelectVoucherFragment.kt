/*
 * Lets the user pick a voucher or award code for the screen that opened it, either by typing a
 * promo code or by tapping a listed award. One RecyclerView shows a ConcatAdapter that is
 * assembled at runtime from an optional single-voucher row, a header, the award list and a footer.
 * Each piece is added or removed as the reward view model's flows emit. Award data and the
 * loading, empty and error state come from RewardViewModel. The chosen code and promo code
 * validation go through the shared SelectVoucherViewModel; a successful result is stored there,
 * broadcast on the EventBus and closes the screen.
 */
package com.valvirio.android.account.ui.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.account.R
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.EventBus
import com.valvirio.android.BaseFragment2
import com.valvirio.android.FeatureGate
import com.valvirio.android.FooterSelectVoucherBinding
import com.valvirio.android.HeaderItemBinding
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.ItemSelectableVoucherBinding
import com.valvirio.android.PromoCodeAppliedEvent
import com.valvirio.android.Resource
import com.valvirio.android.RewardViewModel
import com.valvirio.android.SelectVoucherBinding
import com.valvirio.android.UserAwardWithSelection
import com.valvirio.android.VoucherSelectedEvent
import com.valvirio.android.getInputString
import com.valvirio.android.onClick
import com.valvirio.android.core.model.UserAward
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Uses the fragment_select_voucher layout through BaseFragment2, wires its views in
 * onViewBindingCreated and collects view model flows in setupViewModel.
 */
class SelectVoucherFragment : BaseFragment2<SelectVoucherBinding>() {
    private val layoutResId: Int = R.layout.fragment_select_voucher
    private val titleResourceId: Int = R.string.reward_text_select_voucher

    /**
     * Each adapter is kept behind a Lazy so it is built on first use, when the fragment can
     * already resolve strings such as the header text; the delegated properties below read through
     * these.
     */
    private val userAwardAdapterLazy = lazy { createAwardAdapter() }
    private val voucherAdapterLazy = lazy { createVoucherAdapter() }
    private val headerAdapterLazy = lazy { createHeaderAdapter(getString(R.string.reward_text_available_vouchers)) }
    /**
     * Starts with only the award adapter; the voucher, header and footer adapters are inserted
     * around it later by the flow collectors.
     */
    private val concatAdapterLazy = lazy { ConcatAdapter(awardAdapter) }
    private val footerAdapterLazy = lazy { createFooterAdapter() }

    private val awardAdapter by userAwardAdapterLazy
    private val footerAdapter by footerAdapterLazy
    private val headerAdapter by headerAdapterLazy
    private val voucherAdapter by voucherAdapterLazy

    private val concatAdapter by concatAdapterLazy

    // Shared with the activity so the selection is visible to the calling screen
    private val viewModel: SelectVoucherViewModel by sharedViewModel()

    /**
     * Scoped to this fragment, unlike the shared view model above, so its award, loading and error
     * state lives only as long as this fragment.
     */
    private val rewardViewModel: RewardViewModel by viewModel()

    override val layoutResourceId get(): Int {
        return layoutResId
    }

    override val titleResId get(): Int {
        return titleResourceId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountScreenTracker.trackScreen()
    }

    override fun onViewBindingCreated() {
        with(binding) {
            // A typed code is sent to the shared view model for validation and posted on the
            // EventBus straight away; the validation result arrives later through voucherResults.
            btApplyVoucher.onClick {
                val code = etSearchVoucher.getInputString()
                // Blank or whitespace-only input is ignored, so nothing is validated or posted.
                if (!code.isBlank()) {
                    viewModel.validatePromoCode(code)
                    applyPromoCode(code)
                }
            }

            // Pull-to-refresh only asks for new data; the spinner is turned off by the isLoading
            // collector, not here.
            swipeRefresh.setOnRefreshListener {
                refreshVouchers()
            }

            // The empty-state text carries a link to the rewards screen, the same target as the
            // footer link.
            HtmlTextHelper.setClickableLink(
                emptyDescription,
                getString(R.string.reward_text_no_vouchers_description),
            ) {
                navigateToPsRewards()
            }

            recyclerView.adapter = concatAdapter
        }
    }

    override fun setupViewModel() {
        // Unlike the repeatOnLifecycle block below, this body runs only once for the fragment's
        // lifecycleScope, suspending until the fragment is started.
        lifecycleScope.launchWhenStarted {
            // Always refresh when select voucher page is navigated to
            rewardViewModel.refresh()
        }

        lifecycleScope.launch {
            // Every child job below is cancelled when the fragment drops below STARTED and is
            // relaunched when it starts again, so views are only touched while the fragment is
            // started.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Emits whenever either the award list or the selected voucher changes,
                    // pairing the latest of each, so selection marks are recomputed for both kinds
                    // of change; collectLatest abandons an unfinished rebuild when newer data
                    // arrives.
                    rewardViewModel.userAwards
                        .combine(viewModel.selectedVoucher) { awards, voucher ->
                            awards to voucher
                        }
                        .collectLatest { (awards, voucher) ->
                            showAwards(awards, voucher)
                        }
                }

                launch {
                    rewardViewModel.isLoading
                        .collectLatest { isLoading ->
                            binding.swipeRefresh.isRefreshing = isLoading
                        }
                }

                launch {
                    rewardViewModel.isEmpty
                        .collectLatest { isEmpty ->
                            binding.groupEmpty.isVisible = isEmpty

                            // On empty the header is taken out and the empty group shown instead;
                            // otherwise the header goes after the standalone voucher row when that
                            // row is present, or else at the top.
                            if (isEmpty) {
                                concatAdapter.removeAdapter(headerAdapter)
                            } else {
                                // For example, with adapters [voucher, awards, footer] the header
                                // goes to index 1, giving [voucher, header, awards, footer]; with
                                // [awards] it goes to index 0.
                                val currentAdapters = concatAdapter.adapters
                                if (currentAdapters.contains(voucherAdapter)) {
                                    concatAdapter.addAdapter(1, headerAdapter)
                                } else {
                                    concatAdapter.addAdapter(0, headerAdapter)
                                }
                            }
                        }
                }

                launch {
                    rewardViewModel.errorMessage
                        .collectLatest { message ->
                            showErrorMessage(message)
                        }
                }

                // Carries the outcome of validatePromoCode calls; the progress indicator follows
                // isLoading for every emission, including non-terminal ones.
                launch {
                    viewModel.voucherResults
                        .collectLatest { res ->
                            onExecuting(res.isLoading())
                            when (res) {
                                is Resource.Success -> {
                                    val voucher = res.data
                                    // The voucher is stored on the shared view model and posted
                                    // with its type on the EventBus before the screen is popped,
                                    // so the caller can receive it through either channel.
                                    viewModel.setAppliedVoucher(voucher)
                                    applyVoucher(voucher)
                                    showVoucherApplied()
                                    popBackStack()
                                }
                                is Resource.Error -> {
                                    // Error and Exception both show their message as a failure
                                    // alert and leave the screen open; any other state only
                                    // updates the progress indicator.
                                    showErrorMessage(res.error.message ?: "")
                                }
                                is Resource.Exception -> {
                                    showErrorMessage(res.exception.message ?: "")
                                }
                                else -> {}
                            }
                        }
                }
            }
        }
    }

    private fun createHeaderAdapter(header: String) = HeaderAdapter(header)

    /**
     * The footer link opens the same rewards screen as the empty-state link.
     */
    private fun createFooterAdapter() = RedeemMoreFooterAdapter(onRedeemMoreClick = {
        navigateToPsRewards()
    })

    /**
     * Tapping the standalone voucher row confirms it as the selection and closes the screen
     * without validating it again.
     */
    private fun createVoucherAdapter() =
        SelectableVoucherAdapter(
            listener = { voucher ->
                viewModel.selectVoucherCode(voucher.code)
                popBackStack()
            }
        )

    /**
     * Three tap paths: the card body opens reward details; the selection control on an already
     * selected award confirms it and closes the screen; on an unselected award it starts
     * validation and posts the code.
     */
    private fun createAwardAdapter() =
        SelectableUserAwardAdapter(
            listener = object : SelectableUserAwardAdapter.UserAwardListener {
                override fun onAwardClick(userAward: UserAward) {
                    navigateToRewardDetails(userAward)
                }

                override fun onSelectedAwardClick(userAward: UserAward) {
                    viewModel.selectVoucherCode(userAward.code)
                    popBackStack()
                }

                // The screen stays open here; it closes only once voucherResults reports success.
                override fun onUnselectedAwardClick(userAward: UserAward) {
                    val code = userAward.code
                    viewModel.validatePromoCode(code)
                    applyPromoCode(code)
                }
            }
        )

    private fun refreshVouchers() {
        rewardViewModel.refresh()
    }

    private fun scrollListToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Shows the standalone voucher row at the top only when a voucher is selected and no listed
     * award matches it; in every other case the row is removed.
     */
    private fun updateSelectedVoucher(isHiddenVoucher: Boolean, selectedVoucher: Voucher?) {
        if (isHiddenVoucher && selectedVoucher != null) {
            voucherAdapter.selectVoucher(selectedVoucher)
            concatAdapter.addAdapter(0, voucherAdapter)
        } else {
            concatAdapter.removeAdapter(voucherAdapter)
        }
    }

    /**
     * Marks each award whose code equals the selected voucher's code and moves marked ones to the
     * front, then updates the optional voucher and footer rows and submits the list.
     */
    private fun showAwards(
        userAwards: List<UserAward>,
        selectedVoucher: Voucher?
    ) {
        val sortedUserAward = userAwards
            .map {
                val isSelected = it.code == selectedVoucher?.code
                UserAwardWithSelection(it, isSelected)
            }
            .sortedWith(AwardSelectionComparator())

        // The selected voucher is not among the user's awards, so it is shown on its own
        val hiddenVoucherIsSelected = sortedUserAward.firstOrNull { it.isSelected } == null
        // For example, awards A, B, C with B selected sort to B, A, C and the flag is false, so
        // the voucher row is removed; with no voucher selected the flag is true, but the null
        // voucher still removes the row.
        updateSelectedVoucher(hiddenVoucherIsSelected, selectedVoucher)

        // The footer is appended after the other adapters and only while there is at least one
        // award.
        if (sortedUserAward.isNotEmpty()) {
            concatAdapter.addAdapter(footerAdapter)
        } else {
            concatAdapter.removeAdapter(footerAdapter)
        }

        // Scrolls to the top once the diff is applied, so an award just marked selected and moved
        // to the front is in view.
        awardAdapter.submitList(sortedUserAward) {
            scrollListToTop()
        }
    }

    private fun navigateToPsRewards() {
        navigateToDestination(com.valvirio.R.id.PSRewardsFragment)
    }

    /**
     * With the gate on, navigation goes through BaseFragment2's navigateTo with this screen's id
     * and true; otherwise the nav controller navigates directly, using the custom screen
     * animations.
     */
    private fun navigateToRewardDetails(userAward: UserAward) {
        val fragmentId = com.valvirio.R.id.selectVoucherFragment

        if (FeatureGate.isEnabled()) {
            navigateTo(
                com.valvirio.R.id.rewardDetailsFragment,
                RewardDetailsFragment.createArguments(userAward),
                fragmentId,
                true
            )
        } else {
            val navController = navController
            navController.navigate(
                com.valvirio.R.id.rewardDetailsFragment,
                RewardDetailsFragment.createArguments(userAward),
                navOptions {
                    configureScreenAnimations()
                }
            )
        }
    }

    private fun showVoucherApplied() {
        val msg = getString(R.string.reward_text_voucher_applied)
        // Shows the applied message just before the screen is popped in the Success branch.
        this.alertSuccess(
            msg,
            "",
            true,
        )
    }

    private fun showErrorMessage(errorMessage: String) {
        this.alertFailure(
            errorMessage,
            "",
            true,
        )
    }

    /**
     * Broadcasts the validated voucher's code and type to EventBus subscribers.
     */
    private fun applyVoucher(voucher: Voucher) {
        EventBus.post(VoucherSelectedEvent(voucher.code, voucher.type))
    }

    /**
     * Posted as soon as a code is submitted, before validation completes, so subscribers can see
     * codes that later fail.
     */
    private fun applyPromoCode(promoCode: String) {
        EventBus.post(PromoCodeAppliedEvent(promoCode))
    }

    // Selected awards come first
    class AwardSelectionComparator : Comparator<UserAwardWithSelection> {
        override fun compare(o1: UserAwardWithSelection, o2: UserAwardWithSelection): Int {
            // Boolean order puts false before true, so comparing o2 with o1 reverses it and
            // selected awards sort first; equal flags give 0, and because sortedWith is stable the
            // rest keep their incoming order.
            return o2.isSelected.compareTo(o1.isSelected)
        }
    }

    /**
     * Single-row adapter; the header text is fixed at construction and set once when the holder is
     * created.
     */
    class HeaderAdapter(private val header: String) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = HeaderItemBinding.inflate(layoutInflater, parent, false)
            return HeaderViewHolder(binding, header)
        }

        /**
         * Nothing to bind per position, since the text is already set in the holder's init.
         */
        override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        }

        override fun getItemCount() = 1

        class HeaderViewHolder(binding: HeaderItemBinding, header: String) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                with(binding) {
                    tvHeader.text = header
                }
            }
        }
    }

    /**
     * Single-row footer whose click callback is handed to the holder when it is created.
     */
    class RedeemMoreFooterAdapter(private val onRedeemMoreClick: () -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<FooterSelectVoucherBinding>(
                layoutInflater,
                R.layout.footer_select_voucher,
                parent,
                false
            )
            return RedeemMoreFooterViewHolder(binding, onRedeemMoreClick)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun getItemCount() = 1

        class RedeemMoreFooterViewHolder(binding: FooterSelectVoucherBinding, onRedeemMoreClick: () -> Unit) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                with(binding) {
                    HtmlTextHelper.setClickableLink(
                        tvFooterTitle,
                        itemView.context.getString(R.string.reward_text_select_voucher_footer)
                    ) {
                        onRedeemMoreClick()
                    }
                }
            }
        }
    }

    /**
     * Always reports one row, which shows the voucher set through selectVoucher; while none has
     * been set the row is bound with nothing.
     */
    class SelectableVoucherAdapter(private val listener: (Voucher) -> Unit) :
        RecyclerView.Adapter<SelectableVoucherAdapter.SelectableVoucherViewHolder>() {

        private var selectedVoucher: Voucher? = null

        override fun onBindViewHolder(holder: SelectableVoucherViewHolder, position: Int) {
            selectedVoucher?.let { holder.bindVoucher(it) }
        }

        override fun getItemCount() = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableVoucherViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<ItemSelectableVoucherBinding>(
                layoutInflater,
                com.valvirio.account.R.layout.item_selectable_voucher,
                parent,
                false
            )

            return SelectableVoucherViewHolder(
                binding,
                listener
            )
        }

        /**
         * notifyDataSetChanged rebinds the single row so it shows the new voucher.
         */
        fun selectVoucher(voucher: Voucher) {
            selectedVoucher = voucher
            notifyDataSetChanged()
        }

        class SelectableVoucherViewHolder(
            private val binding: ItemSelectableVoucherBinding,
            private val listener: (Voucher) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bindVoucher(voucher: Voucher) {
                with(binding) {
                    vtVoucherItem.bindVoucher(
                        voucher,
                        true,
                        onVoucherSelected = {
                            listener(voucher)
                        }
                    )
                }
            }
        }
    }

    /**
     * Diffs each submitted list with UserAwardWithSelection's diffCallback, so only changed rows
     * are rebound.
     */
    class SelectableUserAwardAdapter(private val listener: UserAwardListener) :
        ListAdapter<UserAwardWithSelection, SelectableUserAwardAdapter.UserAwardViewHolder>(UserAwardWithSelection.diffCallback()) {

        override fun onBindViewHolder(holder: UserAwardViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAwardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<ItemSelectableVoucherBinding>(
                layoutInflater,
                com.valvirio.account.R.layout.item_selectable_voucher,
                parent,
                false
            )

            return UserAwardViewHolder(binding, listener)
        }

        class UserAwardViewHolder(private val binding: ItemSelectableVoucherBinding, private val listener: UserAwardListener) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Updated on every bind so the click listener from init, attached once per holder,
             * acts on whichever award the recycled holder currently shows; it is null until the
             * first bind.
             */
            private var award: UserAward? = null

            init {
                binding.root.onClick {
                    award?.let { award -> listener.onAwardClick(award) }
                }
            }

            fun bind(userAwardWithSelectedState: UserAwardWithSelection) {
                val userAward = userAwardWithSelectedState.userAward
                val isSelected = userAwardWithSelectedState.isSelected
                this.award = userAward

                with(binding) {
                    vtVoucherItem.bindUserAward(
                        userAward,
                        isSelected,
                        onVoucherSelected = {
                            handleAwardClick(isSelected, userAward)
                        }
                    )
                }
            }

            /**
             * The selection flag is the one captured at bind time, so a tap acts on the state from
             * the last bind.
             */
            private fun handleAwardClick(isSelected: Boolean, userAward: UserAward) {
                if (isSelected) {
                    listener.onSelectedAwardClick(userAward)
                } else {
                    listener.onUnselectedAwardClick(userAward)
                }
            }
        }

        /**
         * Implemented by the fragment; the holder decides which callback to fire based on where
         * the card is tapped and its selection flag.
         */
        interface UserAwardListener {
            fun onAwardClick(userAward: UserAward)
            fun onUnselectedAwardClick(userAward: UserAward)
            fun onSelectedAwardClick(userAward: UserAward)
        }
    }

    /**
     * Enter, exit and pop animations for the direct navigation path used when the feature gate is
     * off.
     */
    private fun NavOptionsBuilder.configureScreenAnimations() {
        anim {
            enter = com.valvirio.R.anim.screen_enter
            exit = com.valvirio.R.anim.screen_exit
            popEnter = com.valvirio.R.anim.screen_pop_enter
            popExit = com.valvirio.R.anim.screen_pop_exit
        }
    }
}
