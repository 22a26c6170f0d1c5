/*
 * Opens the travel rule introduction dialog through the credit card screen's navigation host and
 * steps through its pages with the Next button. It checks the step label and that the last tap
 * closes the dialog.
 */
package com.valvirio.android.appscreens

import com.valvirio.R
import com.valvirio.android.mvvm.view.dialog.popup.travelruleintro.TravelRuleIntroDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The travel rule introduction that the receive and send screens open: three pages, then it closes. */
@RunWith(RobolectricTestRunner::class)
class TravelRuleIntroTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    @Test
    fun theLastPageStartsAndClosesTheIntroduction() {
        app.open(R.id.creditCardFragment).host.navController.navigate(R.id.travelRuleIntroDialogFragment)
        val intro = app.screen<TravelRuleIntroDialogFragment>()
        assertEquals("Step 1/3", intro.binding.tvStep.text.toString())

        app.tap(intro.binding.btnNext)
        // Two taps move from page 1 to page 3, where Next carries the get started label instead.
        app.tap(intro.binding.btnNext)
        assertEquals("Step 3/3", intro.binding.tvStep.text.toString())
        assertEquals(app.activity.getString(R.string.general_btn_get_started), intro.binding.btnNext.text.toString())

        app.tap(intro.binding.btnNext)
        // Any of the three states counts as closed, since dismissal may still be under way when
        // the check runs.
        assertTrue(intro.isRemoving || intro.dialog == null || !intro.dialog!!.isShowing)
    }
}
