/*
 * Walks the user through a three-page onboarding pager and tells the view model when onboarding is
 * done. Pages go into a lazily built adapter only once. The Next button either moves the pager
 * forward or schedules completion, and a page listener changes the button label on the last page.
 * The parent EarnFragment hides this screen when the view model emits its hide event or when an
 * error arrives; if the parent is any other fragment, both are ignored.
 */
package com.valvirio.android.earn.ui.onboarding

import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.valvirio.android.BaseEarnFragment
import com.valvirio.android.DelayUtil
import com.valvirio.android.EarnOnBoardingViewModel
import com.valvirio.android.FragmentEarnOnboardingBinding
import com.valvirio.android.OnboardingPagerAdapter
import com.valvirio.android.earn.ui.EarnFragment
import com.valvirio.earn.R
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EarnOnBoardingFragment : BaseEarnFragment<FragmentEarnOnboardingBinding>() {
    /**
     * Zero-based index of the third and last page added in addOnboardingPages; it must change if
     * pages are added or removed.
     */
    private val lastPageIndex = 2

    private val adapter by lazy {
        OnboardingPagerAdapter(childFragmentManager)
    }

    private val viewModel by viewModel<EarnOnBoardingViewModel>()

    /**
     * Delayed completion call from the last Next tap, kept so that a later tap can cancel it.
     */
    private var pendingJob: Job? = null

    override val layoutResourceId get(): Int {
        return R.layout.fragment_earn_onboarding
    }

    override fun onCustomBackPresses(): Boolean {
        return true
    }

    /**
     * Any error closes the onboarding instead of leaving the user on it.
     */
    override fun onError(code: Int, error: String) {
        (parentFragment as? EarnFragment)?.hideEarnOnBoarding()
    }

    private fun addOnboardingPages() {
        // The adapter lives as long as the fragment, not as long as its view, so a recreated view
        // would otherwise add the three pages again.
        if (adapter.count > 0) return

        adapter.addPage(
            R.drawable.ic_img_earn_onboarding_first,
            R.string.earn_text_intro_step_1_title,
            R.string.earn_text_intro_step_1_content
        )
        adapter.addPage(
            R.drawable.img_earn_onboarding_third,
            R.string.earn_text_intro_step_2_title,
            R.string.earn_text_intro_step_2_content
        )
        adapter.addPage(
            R.drawable.img_earn_onboarding_second,
            R.string.earn_text_intro_step_3_title,
            R.string.earn_text_intro_step_3_content
        )
    }

    override fun onViewBindingCreated() {
        addOnboardingPages()
        binding.apply {
            viewPager.adapter = adapter
            tabLayout.setupWithViewPager(viewPager, true)
            nextButton.setOnClickListener {
                if (viewPager.currentItem == lastPageIndex) {
                    // Cancelling first means rapid taps only restart the 500 ms wait, so
                    // onOnboardingComplete runs once for a burst of taps.
                    pendingJob?.cancel()
                    pendingJob = DelayUtil.launchDelayed(lifecycleScope, 500L) {
                        viewModel.onOnboardingComplete()
                    }
                } else {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }

            viewPager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Shows the finishing label on page 2 and the generic next label on every
                        // other page.
                        nextButton.setText(
                            if (position == lastPageIndex) R.string.earn_text_intro_step_4_title else com.valvirio.R.string.next
                        )
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                }
            )
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)

        viewModel.hideOnboardingEvent.observe(viewLifecycleOwner) {
            (parentFragment as? EarnFragment)?.hideEarnOnBoarding()
        }
    }

    companion object
}
