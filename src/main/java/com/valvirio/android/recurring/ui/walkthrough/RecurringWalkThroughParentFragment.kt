/*
 * Hosts the three walkthrough pages in a ViewPager, moves a progress bar as pages change, and
 * carries out the steps the pages request. The pages write to the shared mWalkThroughState, and
 * setupViewModel observes it. NEXT and BACK move the pager by one page. OPEN_ORDER and the
 * tvController click both disable the walkthrough feature and pop back with a result.
 * BACK_TO_SUPPER_WALLET disables the feature and navigates back without that result. Leaving
 * always passes through disableWalkThrough, which resets the shared state first.
 */
package com.valvirio.android.recurring.ui.walkthrough

import androidx.viewpager.widget.ViewPager
import com.valvirio.android.onClick
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersFragment
import com.valvirio.android.recurring.data.RecurringOrdersFeature
import com.valvirio.android.recurring.data.RecurringOrdersWalkThroughState
import com.valvirio.android.recurring.databinding.FragmentRecurringWalkThroughParentBinding

class RecurringWalkThroughParentFragment : BaseRecurringOrdersFragment<FragmentRecurringWalkThroughParentBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.fragment_recurring_walk_through_parent
    private val mWalkThroughAdapter by lazy {
        RecurringWalkThroughAdapter(childFragmentManager)
    }

    /**
     * List order matches each page's position argument, so page index i gets button layout i. The
     * third page takes its title from a general string resource.
     */
    private val listItems by lazy {
        listOf(
                RecurringWalkThroughChildFragment.newInstance(R.drawable.recurring_walk_through_1, R.string.dca_text_walkthrough_title_step1, R.string.dca_text_walkthrough_description_step1, 0),
                RecurringWalkThroughChildFragment.newInstance(R.drawable.recurring_walk_through_2, R.string.dca_text_walkthrough_title_step2, R.string.dca_text_walkthrough_description_step2, 1),
                RecurringWalkThroughChildFragment.newInstance(R.drawable.recurring_walk_through_3, com.valvirio.R.string.general_btn_get_started, R.string.dca_text_walkthrough_description_step3, 2)
        )
    }

    override fun onViewBindingCreated() {
        binding.apply {
            // Skipping takes the same exit as OPEN_ORDER.
            tvController.onClick {
                disableWalkThrough()
                popBackAndTrigger()
            }

            // Set directly because the listener only fires on page changes, not for the page shown
            // first.
            cpbProgress.progress = 0.33f
            vpWalkThrough.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Progress grows about one third per page: page 1 gives 0.66 and the last page
                // gives 1.0.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> cpbProgress.progress = 0.33f
                        1 -> cpbProgress.progress = 0.66f
                        2 -> cpbProgress.progress = 1.0f
                    }
                }

            })
            vpWalkThrough.adapter = mWalkThroughAdapter
            mWalkThroughAdapter.submitItems(listItems)
        }
    }

    override fun onCustomBackPresses(): Boolean {
        return true
    }

    override fun setupViewModel() {
        binding.apply {
            mShareRecurringOrderViewModel.mWalkThroughState.observe(viewLifecycleOwner) {
                // disableWalkThrough writes null, so this check makes the observer ignore that
                // reset.
                if (null == it) return@observe
                when (it) {
                    RecurringOrdersWalkThroughState.NEXT -> {
                        // Moves relative to the current page, with scrolling animation. Going from
                        // page 0 leads to page 1.
                        vpWalkThrough.setCurrentItem(vpWalkThrough.currentItem + 1, true)
                    }
                    RecurringOrdersWalkThroughState.BACK -> {
                        vpWalkThrough.setCurrentItem(vpWalkThrough.currentItem - 1, true)
                    }
                    RecurringOrdersWalkThroughState.OPEN_ORDER -> {
                        disableWalkThrough()
                        popBackAndTrigger()
                    }
                    RecurringOrdersWalkThroughState.BACK_TO_SUPPER_WALLET -> {
                        disableWalkThrough()
                        screenEventViewModel.navigateBack()
                    }
                }
            }
        }
    }

    /**
     * Setting the state to null means a later observer of the shared LiveData does not receive the
     * last exit command again. The feature flag is then turned off by its key.
     */
    private fun disableWalkThrough() {
        mShareRecurringOrderViewModel.mWalkThroughState.value = null
        mShareRecurringOrderViewModel.disableFeatureDCAStatus(RecurringOrdersFeature.DCA_WALKTHROUGH_FEATURE.feature)
    }

    private fun popBackAndTrigger() {
        // The result is stored before popping so the previous destination can read
        // TRIGGER_POP_BACK_STACK when it becomes visible again.
        setNavigationResult("TRIGGER_POP_BACK_STACK", true)
        popBackStack()
    }


}
