/*
 * Draws one dot per page of a ViewPager2 and highlights the current one. setViewPager hooks a
 * page-change callback and an adapter observer; both push the page count and selected index into
 * the view, which then re-measures and redraws. All geometry comes from one radius, and each dot
 * sits in a cell four radii wide.
 */
package com.valvirio.android

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** A row of dots, one a page of its [ViewPager2], the current page's dot in the app's colour. */
open class PagerIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var count = 0
    private var selected = 0
    /**
     * 3dp in pixels; at density 2 this gives 6px.
     */
    private val radius = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@PagerIndicator.onPageSelected(position)
    }

    open fun onPageSelected(position: Int) {
        selected = position
        invalidate()
    }

    open fun setIndicatorCount(pageCount: Int, currentPosition: Int) {
        count = pageCount
        selected = currentPosition
        // The width depends on count, so the view is laid out again. invalidate alone would keep
        // the old width.
        requestLayout()
        invalidate()
    }

    /** Follows [viewPager]'s pages, and their count as its adapter's items change. */
    open fun setViewPager(viewPager: ViewPager2?) {
        viewPager ?: return
        viewPager.registerOnPageChangeCallback(callback)
        // With no adapter the count is 0, and nothing is drawn.
        val update = { setIndicatorCount(viewPager.adapter?.itemCount ?: 0, viewPager.currentItem) }
        // Only the adapter present at this call is observed.
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        })
        update()
    }

    /**
     * For 5 pages at a 6px radius the view is 120×12 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension((count * 4 * radius).toInt(), (2 * radius).toInt())

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(context, if (i == selected) com.valvirio.R.color.valvirio_primary else com.valvirio.R.color.heather)
            // The centre x is (4i+2)·r: dot 0 is at 2r and dot 1 at 6r, which leaves a 2r gap
            // between dots.
            canvas.drawCircle((4 * i + 2) * radius, radius, radius, paint)
        }
    }
}
