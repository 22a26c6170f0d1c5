/*
 * Feeds the detail pager two fixed pages, the add page at position 0 and the list page at position
 * 1, with tab titles from string resources. Both fragments are created once, on first access, and
 * the same instance is returned for its position each time. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed state.
 */
package com.valvirio.android.pricealert.ui.detail

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.pricealert.ui.add.PriceAlertAddFragment
import com.valvirio.android.pricealert.ui.list.PriceAlertListFragment

class PriceAlertPageAdapter(
        fm: FragmentManager,
        private val context: Context,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val itemList by lazy {
        listOf(
                PriceAlertAddFragment(),
                PriceAlertListFragment()
        )
    }

    override fun getItem(position: Int): BaseBindingFragment<out ViewDataBinding> {
        return itemList[position]
    }

    /**
     * Position 0 gets the set title and every other position gets the all title.
     */
    override fun getPageTitle(position: Int): String {
        return context.getString(
                when (position) {
                    POS_WITHDRAW -> R.string.price_alert_set_title
                    else -> R.string.price_alert_all_title
                }
        )
    }

    override fun getCount(): Int {
        return itemList.size
    }

    companion object {
        /**
         * Position of the add page, the only one that gets the set title.
         */
        private const val POS_WITHDRAW = 0
    }
}
