package com.valvirio.android.earn

import android.view.View
import com.valvirio.R
import com.valvirio.android.EarnTabFragment
import com.valvirio.android.FragmentEarnOnboardingBinding
import com.valvirio.android.FragmentEarnStartEarningGuideTourStep1Binding
import com.valvirio.android.earn.ui.EarnFragment
import com.valvirio.android.FragmentEarnHistoryGuideTourBinding
import com.valvirio.android.earn.ui.dialog.EarnHistoryGuideTourFragment
import com.valvirio.android.earn.ui.dialog.EarnStartEarningGuideTourFragment
import com.valvirio.stub.EarnEndpoints
import java.math.BigDecimal
import java.time.ZonedDateTime
import com.valvirio.android.flutter.FlutterApp
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The earn tab's first visits: the onboarding pages, then the start-earning guide on a product and the history's guide, each once. */
@RunWith(RobolectricTestRunner::class)
class EarnOnboardingTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    /** The guide [G] once it opened (half a second after its screen loaded). */
    private inline fun <reified G> guide(host: NavHostFragment): G {
        // Looks up to ten times, 500 ms of app time apart, so about five seconds, and returns the
        // first guide of type G found.
        repeat(10) { host.childFragmentManager.fragments.filterIsInstance<G>().firstOrNull()?.let { return it }; app.idle(500) }
        // After the last wait, single fails the test if the guide is still missing or if more than
        // one is attached.
        return host.childFragmentManager.fragments.filterIsInstance<G>().single()
    }

    @Test
    fun theOnboardingOptsTheUserInAndTheGuideIsShownOnce() {
        app.start()
        val user = app.server.state.accounts.getValue("dart@mail.test")
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 3)
        val earn = app.currentFragment() as EarnFragment
        assertEquals(View.VISIBLE, earn.binding.fcvEarnOnBoardingContainer.visibility)
        // The onboarding is the container's child that is not the tab page, and its binding is
        // taken from its view.
        val onboarding = DataBindingUtil.getBinding<FragmentEarnOnboardingBinding>(earn.childFragmentManager.fragments.first { it !is EarnTabFragment }.requireView())!!
        // Two clicks reach the last page, whose button reads "Start earning"; the third click
        // below opts the user in.
        repeat(2) { onboarding.nextButton.performClick() }
        assertEquals("Start earning", onboarding.nextButton.text.toString())
        onboarding.nextButton.performClick()
        app.idle()
        assertEquals(View.GONE, earn.binding.fcvEarnOnBoardingContainer.visibility)
        assertTrue("earn_onboarding" in user.seenGuides)

        val tab = earn.childFragmentManager.fragments.filterIsInstance<EarnTabFragment>().single()
        // RecyclerView makes no row views until it is measured and laid out, so this is done by
        // hand in a 1000 by 2000 box before clicking row 0.
        tab.binding.rvEarnProducts.run { measure(0, 0); layout(0, 0, 1000, 2000); getChildAt(0).performClick() }
        val host = app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val guide = guide<EarnStartEarningGuideTourFragment>(host)
        val steps = DataBindingUtil.getBinding<FragmentEarnStartEarningGuideTourStep1Binding>(guide.requireView())!!
        assertEquals("1/3", steps.tvStepProgress.text.toString())
        // Two Next clicks go from "1/3" to "3/3"; the click after that finishes the tour.
        repeat(2) { steps.btnNext.performClick() }
        assertEquals("3/3", steps.tvStepProgress.text.toString())
        steps.btnNext.performClick()
        app.idle()
        assertFalse(guide.isAdded)
        assertTrue("earn_guide_product" in user.seenGuides)
        // Back on the subscription form.
        assertEquals(R.id.earnSubscribeFragment, app.destination())
    }

    @Test
    fun theHistoryGuidePointsAtTheFirstMoveUntilTheUserWentThroughIt() {
        app.start()
        val user = app.server.state.accounts.getValue("dart@mail.test")
        // Marking the onboarding as seen keeps its pages out of this run, unlike the fresh account
        // of the other test.
        user.seenGuides += "earn_onboarding"
        val subscription = EarnEndpoints.Subscription(1, "E0001", EarnEndpoints.products.first { it.id == "eth-30" }, BigDecimal("2"), ZonedDateTime.now())
        user.earnSubscriptions += subscription
        // The entry carries the same 2 amount that the guide's row shows as "2 ETH".
        user.earnHistory += EarnEndpoints.HistoryItem(1, "subscription", subscription, BigDecimal("2"), subscription.start)
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 3)
        (app.currentFragment() as EarnFragment).binding.earnHistoryButton.performClick()
        val host = app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val guide = guide<EarnHistoryGuideTourFragment>(host)
        val step = DataBindingUtil.getBinding<FragmentEarnHistoryGuideTourBinding>(guide.requireView())!!
        assertEquals("2 ETH", step.tvAmount.text.toString())
        // The guide has one step, so its only button already reads "Close".
        assertEquals("Close", step.bNext.text.toString())
        step.bNext.performClick()
        app.idle()
        assertFalse(guide.isAdded)
        assertTrue("earn_guide_history" in user.seenGuides)
    }
}
