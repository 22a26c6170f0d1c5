/*
 * Shows a daily check-in dialog. It builds week rows of day-status cells from the
 * TransactionSection list in its arguments, and for new users it adds a two-page rules pager
 * filled from the view model's consecutive login awards. setupViewModel reads the argument flags,
 * requests the awards and observes them into setupPager, then inflates the week rows. The Previous
 * and Next buttons move the pager and update the "rule n/2" indicator. Next on the last page, or
 * Claim All, pops the back stack.
 */
package com.valvirio.android.mvvm.view.dialog.popup.checkin

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ConsecutiveLoginAward
import com.valvirio.android.DailyPagerAdapter
import com.valvirio.android.DayStatusItem
import com.valvirio.android.FragmentDailyCheckInDialogBinding
import com.bumptech.glide.Glide
import com.valvirio.android.LayoutDailyCheckInCurrentBinding
import com.valvirio.android.LayoutDailyCheckInDoneBinding
import com.valvirio.android.LayoutDailyCheckInParentBinding
import com.valvirio.android.PagerItem
import com.valvirio.android.TransactionSection
import androidx.core.os.bundleOf
import com.valvirio.android.hide
import com.valvirio.android.inflate
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.mvvm.common.view_model.PointViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyCheckInDialogFragment :
    BaseBindingFragment<FragmentDailyCheckInDialogBinding>() {

    private val pointViewModel: PointViewModel by viewModel()
    /**
     * Lazy, so the adapter is created on first access, either in setupPager or in onNextClicked,
     * using the child fragment manager.
     */
    private val pagerAdapter by lazy { DailyPagerAdapter(childFragmentManager) }
    /**
     * Set from the arguments in setupViewModel. It decides whether awards are requested and
     * whether Claim All hides the check-in sections before closing.
     */
    private var isNewUser = false

    override val layoutResourceId get() = R.layout.fragment_daily_check_in_dialog

    override val isLightStatusBars get() = false
    override val isOverlapStatusBar get() = true

    override fun setupViewModel() {
        // A missing bundle or a missing key counts as not a new user.
        isNewUser = arguments?.getBoolean(IS_NEW_USER) ?: false

        if (isNewUser) {
            pointViewModel.getConsecutiveLoginAward()
            // setupPager runs on each emission, with the view as the lifecycle owner.
            pointViewModel.mGetConsecutiveLoginAwardLiveData.observe(viewLifecycleOwner) {
                setupPager(it)
            }
        }

        // A missing list becomes empty through orEmpty, so no week rows are added.
        val list = arguments?.getParcelableArrayList<TransactionSection>(DATA)
        addWeekRows(list.orEmpty())
    }

    companion object {
        private const val DATA = "DATA"
        private const val IS_NEW_USER = "IS_NEW_USER"

        /**
         * Uses the same private keys that setupViewModel reads back.
         */
        fun createArguments(isNewUser: Boolean, list: List<TransactionSection>) =
            bundleOf(
                IS_NEW_USER to isNewUser,
                DATA to list
            )

        /**
         * Null sections are dropped before bundling, so [a, null, b] is stored as [a, b].
         */
        fun newArgs(isNewUser: Boolean, list: List<TransactionSection?>) = createArguments(isNewUser, ArrayList(list.filterNotNull()))

        fun createBundle(isNewUser: Boolean, list: List<TransactionSection?>) = newArgs(isNewUser, list)

        private fun onPreviousClicked(
            binding: FragmentDailyCheckInDialogBinding,
            fragment: DailyCheckInDialogFragment,
            it: View?
        ) {
            val item = binding.viewPager.currentItem

            // On the first page Previous does nothing.
            if (item == 0)
                return

            val previous = item - 1
            binding.viewPager.setCurrentItem(previous)
            fragment.updateStepIndicator(previous)
        }

        private fun onNextClicked(
            binding: FragmentDailyCheckInDialogBinding,
            fragment: DailyCheckInDialogFragment,
            it: View?
        ) {
            val item = binding.viewPager.currentItem

            // On the last page Next closes the dialog instead of advancing. With the two pages
            // added in setupPager, that is page index 1.
            if (item == fragment.pagerAdapter.count - 1) {
                fragment.popBackStack()
            } else {
                val next = item + 1
                binding.viewPager.setCurrentItem(next)

                fragment.updateStepIndicator(next)
            }
        }
    }

    /**
     * Denominator of the step indicator, matching the two pages that setupPager adds.
     */
    private val totalSteps = 2
    private fun setupPager(consecutiveLoginAwards: List<ConsecutiveLoginAward>) {
        // Shows "1/2" before any scroll event arrives, since the pager opens on the first page.
        updateStepIndicator(1)
        pagerAdapter.addItem(
            PagerItem(
                R.drawable.daily_checkin_rules_1,
                getString(R.string.pointsystem_text_competition_rules_content)
            )
        )

        pagerAdapter.addItem(
            PagerItem(
                R.drawable.daily_checkin_rules_2,
                consecutiveLoginAwards = consecutiveLoginAwards,
                fragmentType = FragmentType.SECOND
            )
        )

        binding.run {
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // This fires repeatedly during scrolling, so the indicator follows position + 1.
                // Page 0 hides Previous and labels Next "next", while page 1 shows Previous and
                // switches Next to the get-started text.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    updateStepIndicator(position + 1)
                    when (position) {
                        0 -> {
                            btnNext.text = getString(R.string.next)
                            btnPrevious.hide()
                        }
                        else -> {
                            btnPrevious.show()
                            if (position == 1) {
                                btnNext.text = getString(R.string.general_btn_get_started)
                            }
                        }
                    }
                }
            })

            // Inside run, this is the binding, which is passed with the fragment to the companion
            // click helpers.
            btnPrevious.setOnClickListener { onPreviousClicked(this, this@DailyCheckInDialogFragment, it) }
            btnNext.setOnClickListener { onNextClicked(this, this@DailyCheckInDialogFragment, it) }
        }
    }

    private fun addDayStatuses(
        listChild: ArrayList<DayStatusItem>,
        aboveDayStatus: LinearLayoutCompat,
        belowDayStatus: LinearLayoutCompat
    ) {
        // The first four days go in the upper row, the rest in the lower row
        for (i in 0 until listChild.size) {
            // Seven days, for example, put indices 0–3 in the upper row and 4–6 in the lower row.
            when (i < 4) {
                true -> {
                    addDayItem(aboveDayStatus, listChild[i])
                }
                else -> {
                    addDayItem(belowDayStatus, listChild[i])
                }
            }
        }
    }

    /**
     * Each section gets its own inflated parent layout, bound to the section with its image loaded
     * by Glide from imageUrl, and appended to llWeeks in list order.
     */
    private fun addWeekRows(parentDataList: List<TransactionSection>) {
        for (parent in parentDataList) {

            val parentLayout =
                inflate<LayoutDailyCheckInParentBinding>(R.layout.layout_daily_check_in_parent, requireContext())
            parentLayout.bind(parent)

            Glide.with(requireContext())
                .load(parent.imageUrl)
                .into(parentLayout.imageView)

            val listChild = parent.dayStatuses
            val aboveDayStatus = parentLayout.aboveDayStatus
            val belowDayStatus = parentLayout.belowDayStatus

            addDayStatuses(listChild, aboveDayStatus, belowDayStatus)

            binding.llWeeks.addView(parentLayout.root)
        }
    }

    private fun addDayItem(parentView: LinearLayoutCompat, tx: DayStatusItem) {

        // A null completedDate uses the current layout. A completed day uses the current layout
        // only when isToday is true, and the done layout when isToday is false or null.
        val view: ViewDataBinding = when (tx.completedDate == null) {
            true -> {
                inflate<LayoutDailyCheckInCurrentBinding>(R.layout.layout_daily_check_in_current, requireContext())
                    .apply { bind(tx) }
            }
            else -> {
                when (tx.isToday == true) {
                    true -> {
                        inflate<LayoutDailyCheckInCurrentBinding>(R.layout.layout_daily_check_in_current, requireContext())
                            .apply { bind(tx) }
                    }
                    else -> {
                        inflate<LayoutDailyCheckInDoneBinding>(R.layout.layout_daily_check_in_done, requireContext())
                            .apply { bind(tx) }
                    }
                }
            }
        }

        // Each day cell gets a fixed width from the dimension resource and fills the row's height.
        val width = resources.getDimension(R.dimen._50sdp).toInt()
        val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
        view.root.layoutParams = params
        parentView.addView(view.root)
    }

    private fun updateStepIndicator(currentStep: Int) {
        // For step 1 this builds the rule string followed by " 1/2".
        val builder = StringBuilder(getString(R.string.pointsystem_text_rule))
            .append(" $currentStep")
            .append("/$totalSteps")
        binding.tvStepIndicator.text = builder
    }

    override fun onViewBindingCreated() {
        // Every user closes the dialog here. New users first get the view-change animation on
        // llParent, and the competition and check-in sections are hidden.
        binding.btnClaimAll.onClick {
            if (isNewUser) {
                animateWhenViewChanged(binding.llParent)
                binding.llDailyCheckInCompetition.hide()
                binding.llDailyCheckIn.hide()
            }
            popBackStack()
        }
    }

}
