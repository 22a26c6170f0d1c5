/*
 * Lists the user's recurring order plans in one recycler view that swaps between a plan adapter,
 * an empty-state adapter and an error adapter. Plans load from the view model on setup, on
 * pull-to-refresh and on error retry. Each emitted list hides the skeleton, stops the refresh
 * spinner and shows the create button. The view model's cut-off flag disables that button and
 * feeds the empty state, and tapping a plan opens its detail screen.
 */
package com.valvirio.android.recurring.ui.detail

import androidx.core.os.bundleOf
import com.valvirio.android.MessageDialogHelper
import com.valvirio.android.hide
import com.valvirio.android.mvvm.view.adapter.GeneralErrorAdapter
import com.valvirio.android.onClick
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersFragment
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersListBinding
import com.valvirio.android.recurring.ui.adapter.RecurringOrdersEmptyPlanAdapter
import com.valvirio.android.recurring.ui.adapter.RecurringOrdersPlanAdapter
import com.valvirio.android.recurring.viewmodel.RecurringOrdersListViewModel
import com.valvirio.android.registerResultListener
import com.valvirio.android.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecurringOrdersListFragment : BaseRecurringOrdersFragment<FragmentRecurringOrdersListBinding>() {
    private val mViewModel: RecurringOrdersListViewModel by viewModel()

    private val mAdapter by lazy { RecurringOrdersPlanAdapter() }
    private val mEmptyAdapter by lazy { RecurringOrdersEmptyPlanAdapter() }
    private val mErrorAdapter by lazy { GeneralErrorAdapter() }

    private fun handleEvents() {
        with(binding) {
            ibBack.onClick { backToAccountTab() }
            swRefresh.setOnRefreshListener {
                mViewModel.getRecurringPlans()
            }

            btCreateOrders.onClick {
                navigateTo(R.id.action_recurringOrdersListFragment_to_recurringOrdersFragment)
            }
        }
    }

    private fun setUpRecyclerPlans() {
        with(binding.rclPlans) {
            setHasFixedSize(true)
        }
        // The clicked plan is passed under the key "recurring_plan_detail"; the other two callback
        // values are ignored.
        mAdapter.addOnActionAdapterListener { data, _, _ ->
            navigateTo(
                R.id.action_recurringOrdersListFragment_to_recurringOrdersDetailFragment,
                bundleOf("recurring_plan_detail" to data)
            )
        }
    }

    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        binding.fragmentSkeleton.hide()
        binding.swRefresh.isRefreshing = false
        // The error row replaces whichever adapter was showing; the next emitted plan list puts
        // the plan or empty adapter back.
        binding.rclPlans.adapter = mErrorAdapter
        mErrorAdapter.setItems(listOf(error))
        // Tapping the error row repeats the same load as pull-to-refresh.
        mErrorAdapter.addOnActionAdapterListener { _, _, _ ->
            mViewModel.getRecurringPlans()
        }
    }

    override fun onViewBindingCreated() {
        // The skeleton stays visible until a plan list or an error arrives.
        binding.fragmentSkeleton.show()
        handleEvents()
        setUpRecyclerPlans()
    }

    override fun setupViewModel() {
        with(mViewModel) {
            observeDefaultError(mViewModel)
            getRecurringPlans()
            getMRecurringOrdersPlans()
                .observe(viewLifecycleOwner) { plans ->
                    // show the button to create a new plan
                    binding.btCreateOrders.show()

                    // hide the skeleton
                    binding.fragmentSkeleton.hide()

                    // stop refreshing when the data is showing
                    binding.swRefresh.isRefreshing = false

                    // use the empty adapter when there are no plans, then submit the list
                    binding.rclPlans.adapter =
                        if (plans.isEmpty()) {
                            mEmptyAdapter.apply {
                                // The cut-off value is read once when an empty list arrives,
                                // defaulting to false if none has been set yet; later changes only
                                // reach the create button below.
                                isCutOffTime = mIsCutOffTime.value ?: false
                            }
                        } else mAdapter
                    // The plan adapter gets every list, including an empty one, so it holds the
                    // latest plans whenever it is attached again.
                    mAdapter.submitList(plans)
                }

            mIsCutOffTime.observe(viewLifecycleOwner) { isCutOffTime ->
                binding.btCreateOrders.isEnabled = !isCutOffTime
            }

            // When a result is delivered under "TRIGGER", a message that the recurring order was
            // removed is shown over the root view.
            navController.registerResultListener("TRIGGER", viewLifecycleOwner) {
                MessageDialogHelper.show(
                    this@RecurringOrdersListFragment,
                    getString(R.string.dca_message_your_recurring_order_removed),
                    true,
                    binding.root
                )
            }
        }
    }

    private fun backToAccountTab() {
        popBackStack()
    }

    override val layoutResourceId get(): Int {
        return R.layout.fragment_recurring_orders_list
    }

    override fun onCustomBackPresses(): Boolean {
        // System back presses go through the same pop as the back button in the layout.
        backToAccountTab()
        return true
    }

}
