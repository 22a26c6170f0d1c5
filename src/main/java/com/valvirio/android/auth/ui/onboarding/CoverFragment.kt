/*
 * Onboarding cover screen that either redirects on attach or shows three auto-rotating intro
 * slides with sign-in and create-wallet buttons. onAttach runs first and picks the route: a
 * cleared session or the new bottom navigation flag leads elsewhere at once; otherwise
 * handleDeepLink reads the deep link path and extras from the arguments, posts UTM analytics and
 * opens wallet creation with a campaign or affiliate code. When the view binding exists, the pager
 * is filled once, linked to the tab indicator and advanced every four seconds while the view
 * lives, and button taps post analytics events before navigating.
 */
package com.valvirio.android.auth.ui.onboarding

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AnalyticProperties
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AnalyticsFormEvent
import com.valvirio.android.AppLogger
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ButtonClickEvent
import com.valvirio.android.FeatureFlags
import com.valvirio.android.FragmentCoverBinding
import com.valvirio.android.IntroPagerAdapter
import com.valvirio.android.AppNavigator
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.post
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.toBundle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [CoverFragment] is Onboarding screen.
 */
class CoverFragment : BaseBindingFragment<FragmentCoverBinding>() {

    override val layoutResourceId get() = R.layout.fragment_cover

    override val isShowUnlockScreen get() = false

    /**
     * Created lazily and kept for the fragment's lifetime, so it survives view recreation;
     * addIntroPages therefore guards against adding its pages twice.
     */
    private val introAdapter by lazy { IntroPagerAdapter(childFragmentManager) }

    private fun handleDeepLink() {
        arguments?.getString("DATA_FROM_DEEP_LINK")?.let { deepLinkData ->
            if (!deepLinkData.isBlank()) {
                AppLogger.log(deepLinkData, "DeepLinkApplication")
                // The extras arrive as a string and are turned into a Bundle; the utm_* keys and
                // the sign-up code below are read from it.
                val data = arguments?.getString("EXTRAS_FROM_DEEP_LINK").toBundle()
                var utmCampaignCode: String? = null
                var utmAffiliateCode: String? = null
                // Only the first matching branch runs, so at most one code is set; for example
                // "/sign_up_campaign/ABC" gives the campaign code "ABC".
                when {
                    deepLinkData.contains("/sign_up_campaign/") -> {
                        utmCampaignCode = deepLinkData.replace("/sign_up_campaign/", "")
                    }
                    deepLinkData.contains("/affiliations/sign_up/") -> {
                        utmAffiliateCode = deepLinkData.replace("/affiliations/sign_up/", "")
                    }
                    deepLinkData.contains("/users/sign_up") -> {
                        // For this path the affiliate code comes from the extras' "code" key
                        // rather than from the path itself.
                        utmAffiliateCode = data.getString("code")
                    }
                }

                var analyticProperties: AnalyticProperties? = null
                // Analytics are sent only when a usable code was found; missing utm keys become
                // empty strings, and with no code analyticProperties stays null.
                if (!utmCampaignCode.isNullOrBlank() || !utmAffiliateCode.isNullOrBlank()) {
                    val source = data.getString("utm_source") ?: ""
                    val campaign = data.getString("utm_campaign") ?: ""
                    val medium = data.getString("utm_medium") ?: ""
                    analyticProperties = AnalyticProperties(source, campaign, medium)
                    trackDeepLinkAnalytics(analyticProperties)
                }
                // A blank or missing code leads to no navigation, leaving the user on the cover
                // screen.
                if (!utmCampaignCode.isNullOrBlank()) {
                    AppNavigator.navigate(this, R.id.createWalletFragment, CreateWalletFragment.forSignUpCampaign(utmCampaignCode, analyticProperties))
                } else if (!utmAffiliateCode.isNullOrBlank()) {
                    AppNavigator.navigate(this, R.id.createWalletFragment, CreateWalletFragment.forAffiliation(utmAffiliateCode, analyticProperties))
                }
            }
            // Dropping the key after handling means a later attach with the same arguments does
            // not replay the deep link; it is removed even when the value was blank.
            arguments?.remove("DATA_FROM_DEEP_LINK")
        }
    }

    override fun onViewBindingCreated() {
        addIntroPages()
        binding.apply {
            viewpager.adapter = introAdapter
            // Passing true lets the tab indicator refresh itself when the adapter's contents
            // change.
            tabLayout.setupWithViewPager(viewpager, true)
            // The button event is posted before navigating, so the tap is recorded even though the
            // screen changes.
            btnSignIn.onClick { sendButtonEvent(AnalyticsEvents.A_COVER_LOGIN_CTA)
                AppNavigator.navigate(this@CoverFragment, R.id.signInFragment)
            }
            btnCreateWallet.onClick { sendButtonEvent(AnalyticsEvents.A_COVER_SIGN_UP_CTA)
                // Sign-up from the button is tagged with the button form source, as opposed to the
                // deeplink source used in trackDeepLinkAnalytics.
                AnalyticsFormEvent(
                    formSource = getString(R.string.analytic_property_form_source_value_button)
                ).post()
                AppNavigator.navigate(this@CoverFragment, R.id.createWalletFragment)
            }
            llCoverContainer.show()
            // Launch slides animation
            this@CoverFragment.viewLifecycleOwner.lifecycleScope.launch {
                // The coroutine is tied to the view lifecycle, so the endless loop is cancelled at
                // its delay when the view is destroyed.
                while (true) {
                    delay(4000L)
                    // Wraps around the three slides: from page 2, (2 + 1) % 3 = 0 returns to the
                    // first one.
                    viewpager.currentItem = (viewpager.currentItem + 1) % 3
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cleared-session flag is one-shot: it redirects once, is reset to false, and the
        // early return skips deep link handling.
        if (CHMainActivity.isSessionCleared) {
            if (FeatureFlags.isNewBottomNavEnabled()) {
                // If arguments is null, the safe calls mean the route key is not set and null is
                // passed to the navigator.
                arguments?.putString("CHANGE_CHILD_ROUTE_NEW_BOTTOM_NAV", "/onboarding")
                AppNavigator.navigate(this@CoverFragment, R.id.newMainFragment, arguments)
            } else {
                AppNavigator.navigate(this@CoverFragment, R.id.signInFragment)
            }
            CHMainActivity.isSessionCleared = false
            return
        }
        // With the new bottom navigation enabled, deep links are not handled on this screen; only
        // the other branch calls handleDeepLink.
        if (FeatureFlags.isNewBottomNavEnabled()) {
            arguments?.putString("CHANGE_CHILD_ROUTE_NEW_BOTTOM_NAV", "/onboarding")
            AppNavigator.navigate(this@CoverFragment, R.id.newMainFragment, arguments)
        } else {
            handleDeepLink()
        }
    }

    override fun setupViewModel() {}

    private fun addIntroPages() {
        // Only add intro info slides once. Otherwise it would show duplicate info
        if (introAdapter.count > 0) {
            return
        }
        introAdapter.addPage(R.drawable.img_cover_1, R.string.onboarding_text_introduce_title_1, R.string.onboarding_text_introduce_content_1)
        introAdapter.addPage(R.drawable.img_cover_2, R.string.onboarding_text_introduce_title_2, R.string.onboarding_text_introduce_content_2)
        introAdapter.addPage(R.drawable.img_cover_3, R.string.onboarding_text_introduce_title_3, R.string.onboarding_text_introduce_content_3)
    }

    private fun sendButtonEvent(buttonClicked: String) {
        ButtonClickEvent(buttonClicked).post()
    }

    override fun onCustomBackPresses() = true

    /**
     * Posts the UTM values taken from the deep link, tagged with the deeplink form source.
     */
    private fun trackDeepLinkAnalytics(analyticProperties: AnalyticProperties) {
        with(analyticProperties) {
            AnalyticsFormEvent(
                    utmSource = utmSource,
                    utmCampaign = utmCampaign,
                    utmMedium = utmMedium,
                    formSource = getString(R.string.analytic_property_form_source_value_deeplink)
            ).post()
        }
    }
}
