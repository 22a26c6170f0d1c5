/*
 * Acts as an entry hub that immediately forwards to the order list or to the order screen,
 * depending on whether a crypto_currency argument was passed. It then clears its arguments. The
 * isNavigated flag ensures the forward happens once, so a later view recreation pops this fragment
 * instead of showing it.
 */
package com.valvirio.android.recurring.ui

import com.valvirio.android.AppNavigator
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersFragment
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersMainBinding

class RecurringOrdersMainFragment : BaseRecurringOrdersFragment<FragmentRecurringOrdersMainBinding>() {

    var isNavigated = false

    override val layoutResourceId get(): Int {
        return R.layout.fragment_recurring_orders_main
    }

    override fun setupViewModel() {
    }

    /**
     * Runs on every view creation. The first run navigates, and later runs pop back so the user
     * passes through this screen rather than stopping on it.
     */
    override fun onViewBindingCreated() {
        if (isNavigated) {
            popBackStack()
            return
        }
        isNavigated = true
        val cryptoCurrency: String? = arguments?.getString("crypto_currency")
        // A null or empty currency opens the list. Otherwise all arguments are forwarded to the
        // order screen.
        if (cryptoCurrency.isNullOrEmpty()) {
            AppNavigator.navigate(this, R.id.action_recurringOrdersMainFragment_to_recurringOrdersListFragment)
        } else {
            AppNavigator.navigate(this, R.id.action_recurringOrdersMainFragment_to_recurringOrdersFragment, args = arguments)
        }

        // remove argument if present
        arguments?.clear()

    }
}
