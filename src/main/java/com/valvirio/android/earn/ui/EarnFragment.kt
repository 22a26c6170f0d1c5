/*
 * Hosts the earn screen, which shows either an onboarding container or the tab content depending
 * on loaded user info. setupViewModel requests user info, and each emission is saved to AppConfig
 * and then shows onboarding or builds the child tab fragment. An error reported through the base
 * fragment also builds the tabs. Building the tabs consumes a pending tab request from the
 * activity-scoped shared view model and passes it on as arguments. Two buttons open earn
 * navigation graphs and post a section-visited analytics event.
 */
package com.valvirio.android.earn.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.valvirio.android.AnalyticsConstants
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AppConfig
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EarnBinding
import com.valvirio.android.EarnHistoryPrefs
import com.valvirio.android.EarnTabFragment
import com.valvirio.android.EventBus
import com.valvirio.android.AppNavigator
import com.valvirio.android.SectionVisitedEvent
import com.valvirio.android.SharedViewModel
import com.valvirio.android.hide
import androidx.core.view.WindowInsetsCompat
import com.valvirio.android.setVisible
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import com.valvirio.earn.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnFragment : BaseBindingFragment<EarnBinding>() {
    override var isPaddingBottomNavigation: Boolean = false
    override var isPaddingTopStatusBar: Boolean = true
    override val layoutResourceId: Int
        get() = R.layout.fragment_earn

    private val superWalletViewModel: SuperWalletViewModel by viewModel()
    private val mSharedViewModel by activityViewModels<SharedViewModel>()

    override fun onKeyboardInsets(
        rootView: View,
        inset: WindowInsetsCompat,
        keyboardHeight: Int,
    ) {
    }

    override fun onViewBindingCreated() {
        handleEvents()
    }

    private fun handleEvents() {
        binding.apply {
            earnButton.setOnClickListener {
                AppNavigator.navigate(
                    this@EarnFragment,
                    com.valvirio.R.id.earn_nav_graph,
                )

                sendEarnSectionVisitedEvent(AnalyticsEvents.events.earnButtonClicked())
            }

            earnHistoryButton.setOnClickListener {
                // The history is marked seen before navigating, whether or not the navigation
                // succeeds.
                EarnHistoryPrefs.markSeen()

                AppNavigator.navigate(
                    this@EarnFragment,
                    com.valvirio.R.id.earn_history_graph,
                )

                sendEarnSectionVisitedEvent(AnalyticsEvents.events.earnHistoryButtonClicked())
            }
        }
    }

    /**
     * Each call replaces the EarnTabFragment with a new one. A pending tab request is consumed
     * here, so it applies to one build only.
     */
    private fun initTabLayoutViewPager() {
        // Check if there's a pending tab
        val pendingTabAction = mSharedViewModel.pendingTab().value

        // A request is a pair of action and item id, read once and then cleared so a later rebuild
        // does not apply it again.
        if (pendingTabAction != null) {
            // Extract itemId and set it in arguments BEFORE creating EarnTabFragment
            val (action, itemId) = pendingTabAction

            // For any other action the existing arguments stay as they were, but the request is
            // still cleared below.
            if (action == "ITEM_EARN") {
                arguments = bundleOf(AnalyticsConstants.keys.earnItemKey() to itemId)
            }

            // Clear pending navigation after extracting data
            mSharedViewModel.pendingTab().value = null
        } else {
            // Clear any existing arguments
            arguments = null
        }

        // The tag is the class simple name, and commit is asynchronous, so the new child is not
        // attached when this method returns.
        childFragmentManager.beginTransaction().apply {
            replace(
                binding.fcvEarnTab.id,
                EarnTabFragment().apply {
                    // Pass arguments to EarnTabFragment if provided
                    arguments = this@EarnFragment.arguments
                },
                EarnTabFragment::class.simpleName,
            )
        }.commit()
    }

    private fun sendEarnSectionVisitedEvent(buttonClicked: String) {
        // Any exception thrown while posting is caught and discarded, so the navigation that
        // already happened still stands.
        runCatching {
            EventBus.post(
                SectionVisitedEvent(
                    earnTabSelected = buttonClicked,
                    earnHeaderClicked = ""
                )
            )
        }
    }

    /**
     * The user-info observer also calls this, so every emission that does not need onboarding
     * rebuilds the tab fragment.
     */
    fun hideEarnOnBoarding() {
        binding.fcvEarnOnBoardingContainer.hide()
        initTabLayoutViewPager()
    }

    override fun onError(
        code: Int,
        error: String,
    ) {
        super.onError(code, error)
        // The tabs are built even when user info fails, so the screen is not left without content.
        initTabLayoutViewPager()
    }

    override fun setupViewModel() {
        observeBaseViewModel(superWalletViewModel)

        superWalletViewModel.getUserInfo()

        superWalletViewModel.mUserInfoLiveData.observe(viewLifecycleOwner) {
            AppConfig.saveUserInfo(it)

            // A null result counts as not needing onboarding, which builds the tabs.
            if (it.needsEarnOnBoarding() == true) {
                binding.fcvEarnOnBoardingContainer.setVisible(true)
            } else {
                hideEarnOnBoarding()
            }
        }
    }
}
