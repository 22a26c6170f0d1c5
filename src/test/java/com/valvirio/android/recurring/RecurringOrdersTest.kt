/*
 * Walks the recurring-buy screens of main_nav_graph. open hosts the graph in a bare
 * AppCompatActivity under a CoordinatorLayout, starts it at recurring_graph and waits for its
 * routing to settle on the expected destination. ExchangeServer answers for an account signed up
 * in setUp. RecurringEndpoints.now fixes the server's clock and is reset to null in tearDown.
 * setUp also marks both guides as seen, so only the walkthrough test, which clears them, gets the
 * first-time flow. The tests drive the screens with tap and waitFor and check the account's
 * recurringPlans and seenGuides on the server.
 */
package com.valvirio.android.recurring

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppStart
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersBinding
import com.valvirio.android.recurring.databinding.FragmentRecurringWalkThroughParentBinding
import com.valvirio.android.recurring.ui.adapter.RecurringOrdersPlanAdapter
import com.valvirio.android.recurring.ui.create.RecurringOrdersConfirmFragment
import com.valvirio.android.recurring.ui.create.RecurringOrdersSuccessFragment
import com.valvirio.android.recurring.ui.detail.RecurringOrdersDetailFragment
import com.valvirio.android.recurring.ui.detail.RecurringOrdersListFragment
import com.valvirio.android.recurring.ui.dialog.RecurringOrdersCutOffTimeDialog
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.RecurringEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

/** Recurring buy plans, from the graph's start, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecurringOrdersTest {
    private val server = ExchangeServer()
    /**
     * A getter, so each read finds the account on the server; it is only valid after setUp has
     * signed it up.
     */
    private val account get() = server.state.accounts.getValue("ann@mail.test")
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        AppStart.run()
        // Before the order time, outside the cut-off.
        RecurringEndpoints.now = { ZonedDateTime.of(2026, 3, 2, 10, 0, 0, 0, ZoneId.of("Asia/Singapore")) }
        server.start()
        val account = server.state.signUp("ann@mail.test", "password1")
        // With both guides marked as seen, recurring_graph routes past the walkthrough and the
        // create-order guide.
        account.seenGuides += listOf("dca_user_guide", "dca_walkthrough_feature")
        ApiSecretProvider.store(server.state.openSession(account), null)
    }

    @After
    fun tearDown() {
        RecurringEndpoints.now = null
        ApiSecretProvider.clear()
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aWeeklyPlanIsCreatedListedPausedResumedAndDeleted() {
        // With no plans yet, the graph's routing settles on the plan list.
        val list = open(Bundle(), R.id.recurringOrdersListFragment) as RecurringOrdersListFragment
        waitFor { list.binding.btCreateOrders.isShown }
        tap(list.binding.btCreateOrders)

        val form = form(current())
        // The form opens on a weekly schedule, which the server stores as cadence 2 below.
        waitFor { form.tvRecurringDate.text.startsWith("Weekly") }
        form.edtAmount.setText("50")
        tap(form.btContinue)

        val confirm = current<RecurringOrdersConfirmFragment>()
        // The exchange's fee is a share of the amount (0.01): 1 %.
        assertTrue(texts(confirm.requireView()).contains("Fee (1%)"))
        // The policy box must be ticked before confirming.
        confirm.binding.cbPolicyConfirm.isChecked = true
        tap(confirm.binding.btConfirm)
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecurringOrdersSuccessFragment }
        val plan = account.recurringPlans.single()
        assertEquals(BigDecimal("50"), plan.amount)
        assertEquals("BTC" to "SGD", plan.base to plan.counter)
        assertEquals(2, plan.cadence)

        tap(current<RecurringOrdersSuccessFragment>().binding.btOrderDetail)
        // Showing the order detail leads back to the plan list.
        val plans = current<RecurringOrdersListFragment>().binding.rclPlans
        // The list shows its last (empty) result again until the reload brings the new plan.
        waitFor { plans.adapter is RecurringOrdersPlanAdapter && plans.childCount == 1 }
        tap(plans.getChildAt(0))
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecurringOrdersDetailFragment }
        val detail = current<RecurringOrdersDetailFragment>()
        // The plan has loaded once its date text appears in the detail view.
        waitFor { texts(detail.requireView()).contains("Mar 02, 2026") }
        tap(detail.binding.llPause)
        // Pausing, like removing, asks for confirmation in a ConfirmDialog.
        confirmDialog(detail)
        waitFor { !plan.active }
        // Waits for the resume control to become enabled again before tapping it.
        waitFor { detail.binding.llResume.isEnabled }
        tap(detail.binding.llResume)
        waitFor { plan.active }
        waitFor { detail.binding.llRemove.isEnabled }
        tap(detail.binding.llRemove)
        confirmDialog(detail)
        // Removing the plan returns to the plan list.
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecurringOrdersListFragment }
        assertTrue(account.recurringPlans.isEmpty())
    }

    @Test
    fun aPausedPlanShowsItsStatus() {
        // A plan stored as inactive before the list opens, so the screens must show its paused
        // state.
        account.recurringPlans += RecurringEndpoints.Plan(1, "BTC", "SGD", BigDecimal("50"), 2, 1, "2026-03-02T10:00:00+08:00", active = false)
        val plans = (open(Bundle(), R.id.recurringOrdersListFragment) as RecurringOrdersListFragment).binding.rclPlans
        waitFor { plans.adapter is RecurringOrdersPlanAdapter && plans.childCount == 1 }
        assertTrue(shown(plans.getChildAt(0)).contains("Paused"))
        tap(plans.getChildAt(0))
        waitFor { host.childFragmentManager.primaryNavigationFragment is RecurringOrdersDetailFragment }
        val detail = current<RecurringOrdersDetailFragment>()
        waitFor { texts(detail.requireView()).contains("Mar 02, 2026") }
        assertTrue(shown(detail.requireView()).contains("Paused"))
    }

    /** A first-time user gets the walkthrough once; skipped, it leaves the form with the create-order guide over it. */
    @Test
    fun aFirstTimeUserSeesTheWalkthroughOnceThenTheGuide() {
        // With no guides seen, the graph routes a first-time user to the walkthrough.
        account.seenGuides.clear()
        val walkthrough = open(Bundle().apply { putString("crypto_currency", "BTC") }, R.id.recurringWalkThroughParentFragment)
        // tvController on the walkthrough skips it.
        tap(((walkthrough as BaseBindingFragment<*>).binding as FragmentRecurringWalkThroughParentBinding).tvController)
        waitFor { "dca_walkthrough_feature" in account.seenGuides }
        // Extra looper rounds let the navigation to the form and its guide finish.
        repeat(20) { idle(); Thread.sleep(20) }
        assertEquals(R.id.recurringOrdersFragment, host.navController.currentDestination?.id)
        val form = current<Fragment>()
        // Exactly one fragment tagged "recurring_guild" means the guide was shown once, over the
        // form.
        assertEquals(1, form.childFragmentManager.fragments.count { it.tag == "recurring_guild" })
    }

    @Test
    fun anAmountUnderTheMinimumIsRefused() {
        // 5 is below the 20.00 SGD minimum for ETH, so the form shows an error and does not
        // continue.
        val form = form(open(Bundle().apply { putString("crypto_currency", "ETH") }, R.id.recurringOrdersFragment))
        waitFor { form.tvRecurringDate.text.isNotEmpty() }
        form.edtAmount.setText("5")
        waitFor { form.tvErrorAmount.visibility == View.VISIBLE }
        assertEquals("The minimum amount is 20.00 SGD", form.tvErrorAmount.text.toString())
        tap(form.btContinue)
        idle()
        // The form is still current, and no plan reached the server.
        assertEquals(R.id.recurringOrdersFragment, host.navController.currentDestination?.id)
        assertTrue(account.recurringPlans.isEmpty())
    }

    @Test
    fun inTheQuarterHourBeforeTheOrderTimeTheFormShowsTheCutOffDialog() {
        // 14:50 falls in the quarter hour before the order time, while setUp's 10:00 does not.
        RecurringEndpoints.now = { ZonedDateTime.of(2026, 3, 2, 14, 50, 0, 0, ZoneId.of("Asia/Singapore")) }
        open(Bundle().apply { putString("crypto_currency", "BTC") }, R.id.recurringOrdersCutOffTimeDialog)
        // The cut-off dialog is a fragment in the host's child fragment manager.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<RecurringOrdersCutOffTimeDialog>().single()
        tap(dialog.binding.tvGotIt)
        waitFor { host.navController.currentDestination?.id == R.id.recurringOrdersFragment }
    }

    /** The create form (an internal class of the module) by its binding. */
    private fun form(screen: Fragment) = (screen as BaseBindingFragment<*>).binding as FragmentRecurringOrdersBinding

    private fun confirmDialog(screen: Fragment) {
        // Lets the dialog be added before it is looked up.
        idle()
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        tap(dialog.requireView().findViewById<TextView>(R.id.btnConfirmPositive)!!)
    }

    /** Opens recurring_graph with [args] and waits for its router to lead to [destination]. */
    private fun open(args: Bundle, destination: Int): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        // The activity's screens sit in a CoordinatorLayout, where the message bars show.
        val frame = CoordinatorLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(frame)
        // commitNow makes the host's navController ready for the graph below.
        activity.supportFragmentManager.beginTransaction().add(frame.id, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        graph.setStartDestination(R.id.recurring_graph)
        host.navController.setGraph(graph, args)
        // recurring_graph routes on its own, so open waits for that routing instead of a fixed
        // start screen.
        waitFor { host.navController.currentDestination?.id == destination }
        return current()
    }

    private inline fun <reified F : Fragment> current(): F {
        idle()
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /**
     * Runs only the tasks already due; the looper's clock does not move.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts [view] shows. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts [view] shows on screen: those of its visible views. */
    private fun shown(view: View): List<String> = when {
        // A view that is not VISIBLE hides its whole subtree, so a "Paused" label inside a hidden
        // layout does not count.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps [view] a second after whatever came before, as a person would. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Runs the main looper until [done], while the stand-in answers on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 250 rounds of 20 ms of looper time plus a 20 ms sleep. The moving clock also gets
        // past the screens' double-tap guard.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        // The current destination's label in the message shows which screen the wait stopped on.
        throw AssertionError("timed out on ${host.navController.currentDestination?.label}")
    }
}
