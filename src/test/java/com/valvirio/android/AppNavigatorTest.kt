/*
 * Checks AppNavigator against a real NavController. A NavHostFragment holds a graph built in code
 * with three blank fragment screens, and each call is made from the fragment that is currently
 * shown, as a screen would make it.
 */
package com.valvirio.android

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.AppNavigator.navigateSafe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppNavigatorTest {
    /**
     * Property initializers run in this order. commitNow attaches the host at once, so its
     * navController can be read in the next initializer.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val host = NavHostFragment().also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
    private val nav: NavController = host.navController.apply {
        val screens = navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // The graph is built in code with no XML. Every destination shows a plain Fragment, and
        // only the ids matter.
        graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = GRAPH
            listOf(WALLET, TRADE, RESULT).forEach { screen ->
                addDestination(FragmentNavigator.Destination(screens).apply {
                    id = screen
                    setClassName(Fragment::class.java.name)
                })
            }
            // The back stack starts as [WALLET].
            setStartDestination(WALLET)
        }
    }

    /**
     * Pending transactions are run first so the fragment returned belongs to the last navigation.
     * The !! fails the test if the host has no primary fragment.
     */
    private fun current(): Fragment {
        host.childFragmentManager.executePendingTransactions()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun navigatingCanPopTheStackFirstAndPoppingGoesBackToTheScreenAsked() {
        AppNavigator.navigate(current(), TRADE, bundleOf("PAIR" to "BTC/SGD"))
        // Trace: [WALLET, TRADE] pops up to TRADE inclusively, leaving [WALLET], then pushes
        // RESULT to give [WALLET, RESULT].
        AppNavigator.navigate(current(), RESULT, popUpTo = TRADE, inclusive = true)
        assertEquals(RESULT, nav.currentDestination?.id)
        assertEquals(WALLET, nav.previousBackStackEntry?.destination?.id)

        AppNavigator.navigate(current(), TRADE, bundleOf("PAIR" to "ETH/SGD"))
        assertEquals("ETH/SGD", current().arguments?.getString("PAIR"))
        // The call returns true because WALLET is on the stack, and everything above it is popped.
        assertEquals(true, AppNavigator.popBackStack(current(), WALLET))
        assertEquals(WALLET, nav.currentDestination?.id)
        // A late call to a screen the graph does not know is dropped instead of crashing.
        current().navigateSafe(999)
        assertEquals(WALLET, nav.currentDestination?.id)
    }

    private companion object {
        /**
         * These are arbitrary distinct ids. 999 is not one of them, which is why navigateSafe(999)
         * has no destination.
         */
        const val GRAPH = 1
        const val WALLET = 10
        const val TRADE = 20
        const val RESULT = 30
    }
}
