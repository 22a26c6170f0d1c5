/*
 * Draws a row of equal segments filled to a share from 0 to 1, using the same geometry as
 * CustomPercentBar but without labels or tap results. onMeasure takes the width, then updateLayout
 * computes the segment width and rebuilds the background and filled paths; the height is the bar
 * plus its vertical padding. Setting percentage or progress, or receiving an animator frame,
 * clamps the share and rebuilds only the filled path. onDraw paints the cached paths, with the
 * fill clipped to the background.
 */
package com.valvirio.android.mvvm.view.custom

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.valvirio.android.R
import kotlin.math.ceil

/**
 * A segmented bar that fills itself depending on a percentage.
 */
class CustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener,
        ValueAnimator.AnimatorUpdateListener {

    /**
     * At least 1 once set through setSegment; readable from outside through segment.
     */
    private var segmentCount = 1
    private var segmentWidth = 0f
    private var segmentRatio = 0f
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private var textPaint = TextPaint().apply {
        isAntiAlias = true
    }
    private var filledPath = Path()
    private var backgroundPath = Path()
    private var segmentSpacing = 20
    private var barHeight = 20f
    private var cornerRadius = 0f
    private var backgroundColor = Color.GRAY
    /**
     * Ceiling of percentage times segmentCount; lastSegmentWidth is the width of the rightmost
     * filled segment.
     */
    private var filledSegments = 0f
    private var lastSegmentWidth = 0f
    private var fillColor = Color.BLUE
    private var animator = ValueAnimator().apply {
        addUpdateListener(this@CustomProgressBar)
    }
    private var animationDuration = 200
    private val gestureDetector = GestureDetector(context, this)
    var listener: ProgressListener?
        get() = null
        set(value) {}

    interface ProgressListener

    val segment: Int
        get() = segmentCount

    private var _percentage = 0f

    /**
     * The percentage that the bar has filled out.
     */
    var percentage: Float
        get() = _percentage
        set(value) {
            // Clamped to 0..1, e.g. 1.2 becomes 1; only the filled path depends on it.
            _percentage = value.coerceIn(0f, 1f)
            buildFilledPath()
            invalidate()
        }

    /** [percentage] as the screens set it, from 0 to 1. */
    var progress: Float
        get() = percentage
        set(value) {
            // Goes through the percentage setter, so it clamps and redraws the same way.
            percentage = value
        }

    init {
        if (attrs != null) {
            // Reads the CustomPercentBar attribute set by index and takes only the bar attributes.
            val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPercentBar)
            backgroundColor = array.getColor(1, Color.GRAY)
            fillColor = array.getColor(4, Color.BLUE)
            // Bypasses the setter, so the filled path is first built at measure time, once the
            // width is known.
            _percentage = array.getFloat(3, 0f)
            // Negative durations become 0.
            applyAnimationDuration(array.getInt(0, 200))
            // Values below 1 become 1, and segmentRatio follows.
            setSegment(array.getInt(8, 1))
            cornerRadius = array.getDimension(5, 0f)
            segmentSpacing = array.getDimensionPixelSize(7, 20)
            barHeight = array.getDimension(6, 20f)
            array.recycle()
        }
        // The duration is applied to the animator once, here.
        animator.duration = animationDuration.toLong()
    }

    private fun setSegment(value: Int) {
        segmentCount = value.coerceAtLeast(1)
        segmentRatio = 1f / segmentCount
    }

    private fun applyAnimationDuration(value: Int) {
        animationDuration = value.coerceAtLeast(0)
    }

    /**
     * Change the percentage of the bar.
     */
    fun updatePercentage(percentage: Float) {
        this.percentage = percentage
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // Draw the background bar
        fillPaint.color = backgroundColor
        // This translation and the clip below are undone by restore.
        canvas.translate(0f, paddingTop.toFloat())
        canvas.drawPath(backgroundPath, fillPaint)

        // Draw the filled bar
        fillPaint.color = fillColor
        // Clipping to the background segments keeps the fill inside each segment's rounded shape.
        canvas.clipPath(backgroundPath)
        canvas.drawPath(filledPath, fillPaint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the width is taken from the spec; the height is computed below.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // Runs before setMeasuredDimension so the paths match the new width.
        updateLayout()
        // Height is the bar plus its vertical padding, with no label area.
        viewHeight = barHeight + paddingTop + paddingBottom
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector gets every event first; the base View handling runs only when the
        // detector reports the event as unhandled.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onDown(event: MotionEvent): Boolean {
        // Claiming the down event keeps the rest of the gesture coming to this view.
        return true
    }

    override fun onShowPress(event: MotionEvent) {}

    /**
     * Consumes the tap without changing the share.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        event.x
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(event: MotionEvent) {}

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each frame passes through the percentage setter, so it is clamped and the filled path is
        // rebuilt.
        percentage = animation.animatedValue as Float
    }

    /**
     * Update the pre-calculated values for both the background path and filled path.
     */
    fun updateLayout() {
        // segmentWidth must be computed first, because both paths are built from it.
        computeSegmentWidth()
        buildBackgroundPath()
        buildFilledPath()
    }

    /**
     * Pre-calculated background path of the progress bar.
     */
    fun buildBackgroundPath() {
        backgroundPath.reset()
        for (position in 1..segmentCount) {
            // With width 85 and spacing 20, the lefts are 0, 105, 210 and so on.
            val left = ((position - 1) * (segmentWidth + segmentSpacing))
            val right = left + segmentWidth
            backgroundPath.addRoundRect(left, 0f, right, barHeight, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        backgroundPath.close()
    }

    /**
     * Pre-calculated filled path of the progress bar.
     */
    fun buildFilledPath() {
        // E.g. 3 segments at 0.5 gives 1.5, so two segments are drawn, the second half as wide; at
        // 0 the loop draws nothing.
        val rawFilledSegments = percentage * segmentCount
        filledSegments = ceil(rawFilledSegments)
        lastSegmentWidth = if (filledSegments != rawFilledSegments) {
            segmentWidth * (rawFilledSegments - rawFilledSegments.toInt())
        } else {
            segmentWidth
        }
        filledPath.reset()
        for (position in 1..filledSegments.toInt()) {
            val left = ((position - 1) * (segmentWidth + segmentSpacing))
            // Only the last drawn segment can be partial, since position equals filledSegments
            // only there.
            val right = if (position < filledSegments) left + segmentWidth
                    else left + lastSegmentWidth
            filledPath.addRoundRect(left, 0f, right, barHeight, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        filledPath.close()
    }

    fun computeSegmentWidth() {
        // The width left after the gaps is shared evenly: width 300, spacing 20 and 3 segments
        // give (300 - 40) / 3, about 86.7.
        segmentWidth = (viewWidth - segmentSpacing * (segmentCount - 1)) / segmentCount
    }

    companion object
}
