/*
 * Provides swipe-to-reveal for list rows. SwipeHelper is an ItemTouchHelper callback that allows
 * left swipes only and never moves rows. While a row is dragged, onChildDraw caps how far it
 * slides at the button's width and paints an UnderlayButton into the uncovered strip. onSwiped
 * records the row's position and its button, with bounds. A touch listener on the list then
 * catches the next press: that press closes the open row, and if it falls inside the button's
 * bounds it also runs the button's action and is consumed. close resets swipedPosition and button
 * together, then redraws the row.
 */
package com.valvirio.android

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** A button shown under a list row that was swiped to the left. */
class UnderlayButton(private val context: Context) {
    var text: String = ""
    var textSize: Float = 0f
    var backgroundColorRes: Int = android.R.color.holo_red_dark
    var clickAction: () -> Unit = {}
    internal var bounds = RectF()

    /** The width the button takes: its text with padding on both sides. */
    internal fun width(paint: Paint): Float {
        paint.textSize = textSize
        // The width is the text plus one textSize of padding on each side. For example, text 40px
        // wide at textSize 14 gives 40 + 28 = 68.
        return paint.measureText(text) + 2 * textSize
    }

    internal fun draw(canvas: Canvas, paint: Paint, rect: RectF) {
        bounds = rect
        paint.color = ContextCompat.getColor(context, backgroundColorRes)
        canvas.drawRect(rect, paint)
        paint.color = ContextCompat.getColor(context, android.R.color.white)
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        // This centres the text vertically. Ascent is negative, so subtracting half of
        // descent+ascent moves the baseline below centerY by half the glyph height.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
    }
}

/**
 * Swiping a row of [recyclerView] to the left uncovers the button that [instantiateUnderlayButton]
 * makes for it; a tap on the button runs its action, a tap elsewhere closes the row again.
 */
abstract class SwipeHelper(private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var swipedPosition = RecyclerView.NO_POSITION
    private var button: UnderlayButton? = null

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val open = button ?: return false
                if (e.action != MotionEvent.ACTION_DOWN) return false
                val onButton = open.bounds.contains(e.x, e.y)
                close()
                if (onButton) open.clickAction()
                // Only a press on the button is consumed. Other presses close the row and still
                // reach the list.
                return onButton
            }
        })
    }

    abstract fun instantiateUnderlayButton(position: Int): UnderlayButton

    fun buildUnderlayButton(context: Context, block: UnderlayButton.() -> Unit): UnderlayButton =
        UnderlayButton(context).apply(block)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Swiping a different row first resets the open one, so at most one row shows a button at
        // a time.
        if (swipedPosition != position) close()
        swipedPosition = position
        button = instantiateUnderlayButton(position).also {
            val item = viewHolder.itemView
            it.bounds = RectF(item.right - it.width(paint), item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat())
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                             actionState: Int, isCurrentlyActive: Boolean) {
        val position = viewHolder.bindingAdapterPosition
        var translationX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val rowButton = if (position == swipedPosition) button else instantiateUnderlayButton(position)
            if (rowButton != null) {
                val width = rowButton.width(paint)
                // dX is negative, so maxOf stops the row at -width. With a 68px button, a 200px
                // drag leaves the row shifted 68px to the left.
                translationX = maxOf(dX, -width)
                val item = viewHolder.itemView
                rowButton.draw(c, paint, RectF(item.right - width, item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat()))
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    /** Puts the uncovered row back. */
    private fun close() {
        val position = swipedPosition
        swipedPosition = RecyclerView.NO_POSITION
        button = null
        if (position != RecyclerView.NO_POSITION) recyclerView.adapter?.notifyItemChanged(position)
    }
}
