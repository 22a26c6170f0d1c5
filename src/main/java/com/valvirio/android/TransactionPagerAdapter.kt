/*
 * Backs a view pager with its own copy of the filter options given to submitItems. Each position
 * gets a new EarnHistoryChildFragment for that option's type, and the option's name is the tab
 * title.
 */
package com.valvirio.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valvirio.android.earn.ui.history.EarnHistoryChildFragment

/** The earn history's pages: one per transaction type, titled by it. */
class TransactionPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val items = ArrayList<FilterOption>()

    fun submitItems(options: List<FilterOption>) {
        items.clear()
        items.addAll(options)
        // Clearing first means a repeat call replaces the pages instead of appending to them.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = EarnHistoryChildFragment.newInstance(items[position].type)

    override fun getPageTitle(position: Int): CharSequence = items[position].name
}
