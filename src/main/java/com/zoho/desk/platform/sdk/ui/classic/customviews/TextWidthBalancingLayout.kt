/*
 * Measures each child's natural width, using the text width for TextViews, and when the sum
 * exceeds the available width it shrinks only the children flagged in weightedColumns so that the
 * row fits. setWeight must run first to flag columns and record weights. onMeasure then splits the
 * width left after the unweighted columns among the weighted ones. setMaxWidths turns the results
 * into TextView maxWidth caps, and distributeRemainingWidth hands back any surplus before the
 * ordinary LinearLayout pass lays the children out. columnWidths is shared state that every
 * measure rewrites.
 */
package com.zoho.desk.platform.sdk.ui.classic.customviews

import android.content.Context
import android.graphics.Rect
import android.util.SparseBooleanArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import kotlin.math.ceil
import kotlin.math.floor

class TextWidthBalancingLayout(context: Context) : LinearLayout(context) {
    /**
     * Weight per child position; setWeight appends when the index is past the end, so indices must
     * be set in order for the positions to line up.
     */
    @JvmField
    var weights = mutableListOf<Int>()
    /**
     * Positions allowed to shrink; it stays null until setWeight flags one, and while it is null
     * onMeasure does no balancing.
     */
    @JvmField
    var weightedColumns: SparseBooleanArray? = null
    /**
     * Target width per child from the latest measure, indexed like the children.
     */
    @JvmField
    var columnWidths: IntArray? = null

    /**
     * For a TextView, returns the bounds of the whole text drawn on one line plus horizontal
     * padding, ignoring wrapping and maxWidth; other views report their measured width, so they
     * must be measured first.
     */
    fun measureWidth(view: View): Int {
        return if (view is TextView) {
            // Use TextView's paint to get text width
            val mPadding = Rect()
            view.paint.getTextBounds(view.text.toString(), 0, view.text.length, mPadding)
            mPadding.width()+ view.paddingStart +view.paddingEnd
        } else {
            view.measuredWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Lifts the caps from the previous pass so the natural widths below are not clipped by
        // them.
        children.forEach { child ->
            if (child is TextView) {
                child.maxWidth = Int.MAX_VALUE
            }
        }
            columnWidths = null
            val childCount = childCount

            val widths = IntArray(childCount)

            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child != null) {
                    if(child.visibility==View.GONE){
                       widths[i]=0
                        continue
                    }
                    val lp = child.layoutParams as LayoutParams
                    // A spec of 0 is UNSPECIFIED with size 0, so a MATCH_PARENT child measures at
                    // its own desired size.
                    val childWidthSpec = when (lp.width) {
                        LayoutParams.WRAP_CONTENT -> getChildMeasureSpec(widthMeasureSpec, 0, lp.width)
                        LayoutParams.MATCH_PARENT -> 0
                        else -> MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    }
                    val childHeightSpec = when (lp.height) {
                        LayoutParams.WRAP_CONTENT -> getChildMeasureSpec(heightMeasureSpec, 0, lp.height)
                        LayoutParams.MATCH_PARENT -> 0
                        else -> MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    }
                    // Weighted columns are measured against the layout's own spec, so their width
                    // shows the full space they could take.
                    if(weightedColumns?.get(i, false) == true) {
                        child.measure(widthMeasureSpec, heightMeasureSpec)
                    }else {
                        child.measure(childWidthSpec, childHeightSpec)
                    }
                    // Natural width including horizontal margins; gone children stay at 0.
                    widths[i] = measureWidth(child) + lp.leftMargin + lp.rightMargin
                }
            }

        val mutableColumnWidths = if (columnWidths == null || columnWidths?.size != childCount) {
            IntArray(childCount)
        } else {
            columnWidths
        }
        columnWidths = mutableColumnWidths

        widths.copyInto(columnWidths!!, 0, 0, childCount)

        if (weightedColumns != null && columnWidths != null) {

            val totalWidth = columnWidths!!.sum()
            val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd

            // Balancing runs only when the natural widths overflow; otherwise the plain
            // LinearLayout pass alone lays the children out.
            if (availableWidth < totalWidth && weightedColumns != null) {
                // After the loop, totalWeightedWidth is the space left once unweighted columns are
                // paid for, and totalActualWeightedWidth is the weighted columns' natural sum.
                // Example: available 300, one unweighted column of 100 and weighted columns of 150
                // and 250 give 200 left for a natural total of 400.
                var totalWeightedWidth = availableWidth
                var totalActualWeightedWidth = 0
                val actualWidths = IntArray(childCount)
                for (i in 0 until childCount) {
                    if (weightedColumns!![i, false]) {
                        totalActualWeightedWidth += columnWidths!![i]
                    } else {
                        totalWeightedWidth -= columnWidths!![i]
                    }
                }
                var firstWeightColumnIndex = -1
                var firstWeightedColumnWidth = Int.MAX_VALUE;

                weightedColumns?.also { weightArray ->
                    weightArray.size().takeIf { it > 0 }?.let { size ->
                        for (i in 0 until size) {
                            val sparseIndex = weightArray.keyAt(i)
                            if (weightArray.valueAt(i)) {
                                // The share of the weighted natural total as a whole percent,
                                // floored but lifted to 1 when below 1; 150 of 400 is 37.5, giving
                                // 37, so the column gets 37*200/100 = 74.
                                val weightCalc = (columnWidths!![sparseIndex].toFloat() / totalActualWeightedWidth) * 100
                                val weightVal = if (floor(weightCalc).toInt() == 0) ceil(weightCalc).toInt() else floor(weightCalc).toInt()
                                val weightedTotal = weights.sum()
                                // A second width from the declared weights, over the sum of every
                                // stored weight; weights 0, 1 and 3 with 200 left give the
                                // weight-1 column 50.
                                val weightValParent = (weights[sparseIndex].toFloat() / weightedTotal) * (totalWeightedWidth)
                                actualWidths[sparseIndex] = weightValParent.toInt()
                                columnWidths!![sparseIndex] =
                                    (weightVal * totalWeightedWidth) / 100
                                if (columnWidths!![sparseIndex] < firstWeightedColumnWidth) {
                                    firstWeightColumnIndex = sparseIndex
                                    firstWeightedColumnWidth = columnWidths!![sparseIndex]
                                }
                            }
                        }
                    }
                }
                // The narrowest weighted column absorbs the rounding remainder
                if(firstWeightColumnIndex!=-1) {
                    // In the example the row sums to 100+74+124 = 298, so the 74 column becomes
                    // 300-298+74 = 76.
                    columnWidths!![firstWeightColumnIndex] =
                        availableWidth - columnWidths!!.sum() + firstWeightedColumnWidth
                }
                // Works on a copy, so unflagging the columns that reached their natural width
                // leaves weightedColumns intact for later measures.
                val tempWeightArray: SparseBooleanArray? = weightedColumns?.clone()
                children.forEachIndexed { index, child ->
                    if (tempWeightArray != null && tempWeightArray[index]) {
                        if (child is TextView) {
                            // A TextView squeezed below its natural width takes the weight-based
                            // width when that is still too narrow; otherwise it gets its natural
                            // width and stops sharing in the surplus.
                            if (columnWidths!![index] < widths[index]) {
                                if (actualWidths[index] < widths[index]) {
                                    columnWidths!![index] = actualWidths[index]
                                } else {
                                    columnWidths!![index] = widths[index]
                                    tempWeightArray.put(index, false)
                                }
                            }
                        }
                    }
                }
                // This first capping pass also clamps negative targets to 0; columns already at
                // natural width are then unflagged, the surplus is shared out, and the second pass
                // applies the final caps.
                setMaxWidths(widthMeasureSpec)
                for (i in 0 until childCount) {
                    if (columnWidths!![i] >= widths[i]) {
                        tempWeightArray?.put(i, false)
                    }
                }
                distributeRemainingWidth(availableWidth, widths,tempWeightArray)
                setMaxWidths(widthMeasureSpec)
            }
        }
        // The LinearLayout pass does the real layout, with TextViews now held by their maxWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only ever flags a column, never unflags it; the value is stored whether or not the column is
     * weighted.
     */
    fun setWeight(index: Int, isWeight: Boolean, value: Int) {
        if (isWeight) {
            if (weightedColumns == null) {
                weightedColumns = SparseBooleanArray()
            }
            weightedColumns?.put(index, isWeight)
        }
        if (weights.getOrNull(index) != null) {
            weights[index] = value
        } else {
            weights.add(value)
        }
    }

    // Spreads leftover width evenly over the still-flagged columns, capping each at its natural width
    fun distributeRemainingWidth(
        availableWidth: Int,
        widths: IntArray,
        tempWeightArray: SparseBooleanArray?
    ) {
        columnWidths ?: return

        if (columnWidths!!.sum() < availableWidth) {
            var remainingWidth = availableWidth - columnWidths!!.sum()
            // Counts the still-flagged columns; a null array counts as 1, but then no column
            // receives width.
            val weightArrCount = tempWeightArray?.let { weightArr ->
                (0 until weightArr.size()).count {
                    weightArr.valueAt(it)
                }
            } ?: 1
            if (weightArrCount == 0) return
            var diff = remainingWidth / weightArrCount
            var isElementRemoved = false
            tempWeightArray?.also { weightArr ->
                weightArr.size().takeIf { it > 0 }?.let { size ->
                    for (i in 0 until size) {
                        val index = weightArr.keyAt(i)
                        if (weightArr.valueAt(i)) {
                            // A column reaching its natural width is capped and unflagged, and its
                            // unused share goes into diff for the later columns in this pass.
                            // Example: 90 left for three columns gives a diff of 30; a column 10
                            // short takes 10 and raises diff to 50.
                            val newValue = columnWidths!![index] + diff
                            if (newValue < widths[index]) {
                                columnWidths!![index] = newValue
                            } else {
                                weightArr.put(index, false)
                                columnWidths!![index] = widths[index]
                                diff += newValue - widths[index]
                                isElementRemoved = true
                            }
                        }
                    }
                    // Each recursive call starts with at least one fewer flagged column, so the
                    // recursion ends.
                    if (isElementRemoved) {
                        distributeRemainingWidth(availableWidth, widths, tempWeightArray)
                    }
                }
            }
        }
    }
    /**
     * Sets maxWidth to the column width when the text does not fit and is wider than minWidth;
     * otherwise it sets maxWidth to the text's natural width.
     */
    private fun setMaxWidths(widthMeasureSpec: Int) {
        weightedColumns ?: return
        columnWidths ?: return
        weightedColumns?.also {
            it.size().takeIf { it > 0 }?.let { size ->
                for (i in 0 until size) {
                    val index = it.keyAt(i)
                    val child = getChildAt(index)
                    if (child is TextView) {
                        val lp = child.layoutParams as LayoutParams
                        if (columnWidths!![index] < 0) {
                            columnWidths!![index] = 0
                        }
                        // A height spec of 0 is UNSPECIFIED; only the width matters here.
                        child.measure(widthMeasureSpec, 0)
                        val innerWidth = measureWidth(child)
                        if (columnWidths!![index] < innerWidth) {
                            if (innerWidth > child.minWidth) {
                                child.maxWidth = columnWidths?.get(index) ?: 0
                            } else {
                                child.maxWidth = innerWidth
                            }
                        } else {
                            child.maxWidth = innerWidth
                        }
                    }
                }
            }
        }
    }
}
