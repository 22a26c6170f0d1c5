/*
 * Draws a sticky header over the top of a RecyclerView. It uses one header holder from
 * StickyHeaderAdapter and rebinds it each frame for the first visible position. When the row
 * touching the header's bottom is itself a header, the old header is pushed up, either clipped or
 * faded. The position and holder last drawn are kept in currentHeader. Adapter resets and layout
 * changes clear it, and touch interception reads it. The adapter passed in must also be a
 * RecyclerView.Adapter, because of the cast in onDrawOver.
 */
package com.valvirio.android.mvvm.view.adapter.base

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val stickyHeaderAdapter: StickyHeaderAdapter
) : RecyclerView.ItemDecoration() {

    init {
        // The observer is registered only if the RecyclerView already has an adapter. Only a full
        // onChanged clears the header, not range notifications.
        parent.adapter?.apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    currentHeader = null
                }
            })
        }

        parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                currentHeader = null
            }
        })

        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                val eventAction = motionEvent.action
                val eventY = motionEvent.y

                // currentHeader is set only in onDrawOver. Before the first draw, headerBottom is
                // 0 and only a touch at y ≤ 0 is intercepted.
                val currentHeaderPair = currentHeader
                val headerView = currentHeaderPair?.second?.itemView
                val headerBottom = headerView?.bottom ?: 0
                return when (eventAction) {
                    // Claiming the gesture on a press inside the header stops rows drawn beneath
                    // the header from receiving it.
                    MotionEvent.ACTION_DOWN -> eventY <= headerBottom
                    else -> false
                }
            }
        })
    }

    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null
    private var currentHeaderViewHolder: RecyclerView.ViewHolder? = null

    /**
     * One holder is reused: after the first call it is rebound with updateHeader each frame. Only
     * the first creation is measured, so the header keeps its first measured size.
     */
    private fun getHeaderView(parent: RecyclerView, curPosition: Int): View {
        currentHeaderViewHolder?.apply {
            stickyHeaderAdapter.updateHeader(this, curPosition)
            itemView?.let {
                return this.itemView
            }
        }

        val myHeaderViewHolder = stickyHeaderAdapter.createHeaderViewHolder(parent)
        currentHeaderViewHolder = myHeaderViewHolder
        myHeaderViewHolder.itemView?.let {
            fixLayoutSize(parent, it)
        }
        return myHeaderViewHolder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View, paddingTop: Int) {
        c.save()
        if (!shouldFadeOutHeader) {
            c.clipRect(0, paddingTop, c.width, currentHeader.height + paddingTop)
        } else {
            // The alpha follows how far the next header is below the padding: a top 20 px below it
            // with a 40 px height gives 20 / 40 × 255 = 127.
            c.saveLayerAlpha(
                RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()),
                ((nextHeader.top - paddingTop).toFloat() / nextHeader.height * 255).toInt()
            )
        }
        // This aligns the current header's bottom with the next header's top. With a top of 30 and
        // a height of 50, it is drawn from −20, partly pushed out.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Measures the header view to make sure its size is greater than 0 and will be drawn
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // Width is forced to the parent's width and height is left free, so the header takes its
        // own height. It is laid out at 0,0 because it is drawn onto the canvas, not attached.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * The result is the first child whose decorated bounds, with margins, contain the point,
     * counting the top as inside and the bottom as outside. It is null if no child covers it.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val bounds = Rect()
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (bounds.bottom > contactPoint) {
                if (bounds.top <= contactPoint) {
                    // This child overlaps the contactPoint
                    childInContact = child
                    break
                }
            }
        }
        return childInContact
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The first attached child is taken as the top row.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        if (topChildPosition < (stickyHeaderAdapter as RecyclerView.Adapter<*>).itemCount) {
            val currentHeader = getHeaderView(parent, topChildPosition)
            // The header is drawn shifted by the top padding, so its visible bottom on screen is
            // its own bottom plus paddingTop.
            val childInContact: View? = getChildInContact(parent, currentHeader.getBottom() + parent.paddingTop)

            // With no row under the header's bottom edge, nothing is drawn this frame.
            if (childInContact == null) return
            currentHeaderViewHolder?.let { this.currentHeader = Pair(topChildPosition, it) }
            if (stickyHeaderAdapter.isHeader(parent.getChildAdapterPosition(childInContact))) {
                moveHeader(c, currentHeader, childInContact, parent.paddingTop)
                return
            }

            drawHeader(c, currentHeader, parent.paddingTop)
        }
    }
}
