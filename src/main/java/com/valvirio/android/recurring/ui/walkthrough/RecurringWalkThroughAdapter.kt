/*
 * Feeds a pager with walkthrough child fragments kept in one private list, which callers replace
 * as a whole through submitItems.
 */
package com.valvirio.android.recurring.ui.walkthrough

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// the second argument is the pager behavior flag
class RecurringWalkThroughAdapter(fragment: FragmentManager) :
    FragmentStatePagerAdapter(fragment, 1) {

    private val items: ArrayList<RecurringWalkThroughChildFragment> by lazy { ArrayList() }

    /**
     * Replaces all pages. An empty list leaves the pager with zero pages.
     */
    fun submitItems(list: List<RecurringWalkThroughChildFragment>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    /**
     * Returns the stored instance itself, and throws for a position outside the list.
     */
    override fun getItem(position: Int) = items[position]

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}
