/*
 * Converts positions from a looping carousel pager back to real item indices before the base
 * indicator uses them. It keeps the attached ViewPager2 so that the selection and count callbacks
 * can check whether its adapter is an InfinityCarouselAdapter. Both callbacks do nothing until
 * setViewPager has supplied a pager that has an adapter.
 */
package com.valvirio.android.feature.banner.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.valvirio.android.PagerIndicator
import com.valvirio.android.views.adapters.InfinityCarouselAdapter

class CyclicIndicator(context: Context, attrs: AttributeSet) : PagerIndicator(context, attrs) {
    private var pager: ViewPager2? = null

    override fun onPageSelected(position: Int) {
        val adapter = pager?.adapter ?: return
        if (adapter is InfinityCarouselAdapter<*, *>) {
            super.onPageSelected(adapter.getRealPosition(position))
        } else {
            super.onPageSelected(position)
        }
    }

    override fun setIndicatorCount(pageCount: Int, currentPosition: Int) {
        val adapter = pager?.adapter ?: return
        // If the carousel adapter has no items, the raw count and position are passed through
        // instead of the real ones.
        if (adapter is InfinityCarouselAdapter<*, *> && adapter.itemCount > 0) {
            super.setIndicatorCount(adapter.getRealItemCount(), adapter.getRealPosition(currentPosition))
        } else {
            super.setIndicatorCount(pageCount, currentPosition)
        }
    }

    override fun setViewPager(viewPager: ViewPager2?) {
        super.setViewPager(viewPager)
        pager = viewPager
    }
}
