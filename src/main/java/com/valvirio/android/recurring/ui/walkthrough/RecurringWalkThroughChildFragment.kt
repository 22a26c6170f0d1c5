/*
 * Shows one page of the walkthrough: the image, title, body text and step position arrive as
 * fragment arguments built by newInstance, and onViewBindingCreated fills the views from them. The
 * position decides which buttons are visible. Button clicks write a
 * RecurringOrdersWalkThroughState into the shared view model's mWalkThroughState, where
 * RecurringWalkThroughParentFragment observes it and moves the pager or leaves the walkthrough.
 * The page holds no state beyond its arguments.
 */
package com.valvirio.android.recurring.ui.walkthrough

import androidx.core.os.bundleOf
import com.valvirio.android.argument
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersFragment
import com.valvirio.android.recurring.data.RecurringOrdersWalkThroughState
import com.valvirio.android.recurring.databinding.FragmentRecurringWalkThroughChildBinding
import com.valvirio.android.show

class RecurringWalkThroughChildFragment : BaseRecurringOrdersFragment<FragmentRecurringWalkThroughChildBinding>() {
    /**
     * Each value is read from the bundle written by newInstance; -1 is used only when the key is
     * absent.
     */
    private val mIdRes by argument(WALK_THROUGH_IMAGE) { -1 }
    private val mTitle by argument(WALK_THROUGH_TITLE) { -1 }
    private val mContent by argument(WALK_THROUGH_CONTENT) { -1 }
    private val mPosition by argument(POSITION) { -1 }

    companion object {
        private const val POSITION = "position"
        private const val WALK_THROUGH_CONTENT = "walk_through_content"
        private const val WALK_THROUGH_IMAGE = "walk_through_image"
        private const val WALK_THROUGH_TITLE = "walk_through_title"

        /**
         * pID is a drawable and pTitleID and pContentID are string resources; position must be 0,
         * 1 or 2 to match a branch of the button logic below.
         */
        fun newInstance(pID: Int, pTitleID: Int, pContentID: Int, position: Int) =
                RecurringWalkThroughChildFragment().apply {
                    arguments =
                            bundleOf(WALK_THROUGH_IMAGE to pID, WALK_THROUGH_TITLE to pTitleID, WALK_THROUGH_CONTENT to pContentID, POSITION to position)
                }
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_recurring_walk_through_child

    override fun onViewBindingCreated() {
        binding.apply {
            tvTitle.text = getString(mTitle)
            txtContent.text = getString(mContent)
            imgView.setImageResource(mIdRes)

            // Button visibility depends on the walkthrough step
            when (mPosition) {
                // First step: forward only. Position 1 allows both directions, and position 2
                // swaps the navigation buttons for groupStep3. Any other value matches no branch
                // and leaves the layout's own visibility.
                0 -> {
                    btnNext.show()
                    groupStep3.hide()
                    btnBack.hide()
                }
                1 -> {
                    btnBack.show()
                    btnNext.show()
                    groupStep3.hide()
                }
                2 -> {
                    groupStep3.show()
                    btnBack.hide()
                    btnNext.hide()
                }
            }

            // Clicks do not navigate here; they only set a state that the parent's observer turns
            // into a page change or an exit.
            btnNext.onClick {
                mShareRecurringOrderViewModel.mWalkThroughState.value = RecurringOrdersWalkThroughState.NEXT
            }
            btnBack.onClick {
                mShareRecurringOrderViewModel.mWalkThroughState.value = RecurringOrdersWalkThroughState.BACK
            }
            btnBackWallet.onClick {
                mShareRecurringOrderViewModel.mWalkThroughState.value = RecurringOrdersWalkThroughState.BACK_TO_SUPPER_WALLET
            }
            btnPlaceOrderNow.onClick {
                mShareRecurringOrderViewModel.mWalkThroughState.value = RecurringOrdersWalkThroughState.OPEN_ORDER
            }
        }
    }

    /**
     * Nothing to observe on this page, since it only writes to the shared state.
     */
    override fun setupViewModel() {

    }
}
