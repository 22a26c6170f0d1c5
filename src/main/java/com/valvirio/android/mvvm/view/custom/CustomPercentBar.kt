/*
 * Draws a row of equal segments whose fill follows a share from 0 to 1, puts a percentage label
 * centred under each segment, and reports each tap as the share a listener could apply. Measuring
 * drives all the geometry: onMeasure takes the width, then updateLayout computes the segment
 * width, rebuilds the background and filled paths, fits the text size and rebuilds the labels, and
 * only after that is the height known. Setting percentage, whether directly, through
 * updatePercentage or from animator frames, clamps it and rebuilds only the filled path. onDraw
 * paints the cached paths and drawLabels places the cached labels. Separately, a share can be
 * turned into a bucket label for a trade event posted to the EventBus.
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
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.valvirio.android.EventBus
import com.valvirio.android.FontUtils
import com.valvirio.android.PostTradeEvent
import com.valvirio.android.R
import com.valvirio.android.TradeAnalyticsEvent
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.ceil

/**
 * A segmented bar that fills itself depending on a percentage based on the
 * number of segments that has been touched.
 */
class CustomPercentBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener,
        ValueAnimator.AnimatorUpdateListener {

    /**
     * Receives the tapped segment index (0-based) and the share the tap asks for; the bar does not
     * apply that share itself.
     */
    interface OnPercentClickListener {
        fun onClick(position: Int, percent: Float)
    }

    /**
     * Number of segments, at least 1, so setting 0 or a negative value gives 1. The setter also
     * keeps segmentRatio at one segment's share, e.g. 4 gives 0.25.
     */
    var segment: Int = 1
        private set(value) {
            field = value.coerceAtLeast(1)
            segmentRatio = 1f / field
        }
    /**
     * Ceiling of percentage times segment, as set by buildFilledPath; drawLabels uses it to pick
     * the highlighted label.
     */
    private var filledSegments = 0f
    /**
     * Width of the rightmost filled segment, which is a fraction of segmentWidth when the share
     * ends inside a segment.
     */
    private var lastSegmentWidth = 0f
    private var segmentWidth = 0f
    private var segmentRatio = 1f
    private var textStyle = Typeface.NORMAL
    /**
     * Half a segment width, the distance from a segment's left edge to its centre, used to centre
     * the labels.
     */
    private var labelOffset = 0f
    /**
     * Vertical position of the label text, measured from the top of the view and including
     * paddingTop.
     */
    private var labelBaseline = 0f
    /**
     * Pixel height of the last measured sample text, added to the view height in onMeasure.
     */
    private var textHeight = 0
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
    /**
     * Gap between segments in whole pixels, as read with getDimensionPixelSize.
     */
    private var segmentSpacing = 20
    private var barHeight = 20f
    private var cornerRadius = 0f
    private var backgroundColor = Color.GRAY
    private var fillColor = Color.BLUE
    private var textSize = 0f
    private var activeTextColor = Color.BLACK
    private var inactiveTextColor = Color.BLACK
    private var labelPadding = 10f
    /**
     * -1 means no font resource, so applyTextStyle falls back to the default typeface.
     */
    private var fontResId = -1
    /**
     * Label texts and their measured widths, kept index-aligned by updateLabels.
     */
    private val labels = ArrayList<String>()
    private val labelWidths = ArrayList<Float>()
    /**
     * Feeds each animated frame to onAnimationUpdate; its duration is set once at the end of init.
     */
    private var animator = ValueAnimator().apply {
        addUpdateListener(this@CustomPercentBar)
    }
    private var animationDuration = 200
        set(value) {
            field = value.coerceAtLeast(0)
        }
    private val textBounds = Rect()
    /**
     * Formats with at most one decimal and truncates rather than rounds, so 33.33 becomes 33.3 and
     * 66.67 becomes 66.6.
     */
    private val percentFormat = DecimalFormat("0.#").apply {
        roundingMode = RoundingMode.DOWN
    }
    private val gestureDetector = GestureDetector(context, this)
    /**
     * The JVM name differs from the generated setListener, so the explicit setListener below can
     * exist without a signature clash.
     */
    @set:JvmName("assignListener")
    var listener: OnPercentClickListener? = null

    fun setListener(listener: OnPercentClickListener?) {
        this.listener = listener
    }

    private var _percentage = 0f

    /**
     * The percentage that the bar has filled out.
     */
    var percentage: Float
        get() = _percentage
        set(value) {
            // Clamped to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0. Only the filled path depends
            // on the share, so the rest of the layout is left as it is.
            _percentage = value.coerceIn(0f, 1f)
            buildFilledPath()
            invalidate()
        }

    init {
        if (attrs != null) {
            // Attributes are read by their index within R.styleable.CustomPercentBar, each with
            // the same default as its field.
            val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPercentBar)
            backgroundColor = array.getColor(1, Color.GRAY)
            fillColor = array.getColor(4, Color.BLUE)
            // Assigned to the backing field, bypassing the setter, so no path is built before the
            // view has a width; the first onMeasure builds it.
            _percentage = array.getFloat(3, 0f)
            animationDuration = array.getInt(0, 200)
            // Goes through the segment setter, so values below 1 become 1 and segmentRatio is
            // updated.
            segment = array.getInt(8, 1)
            cornerRadius = array.getDimension(5, 0f)
            segmentSpacing = array.getDimensionPixelSize(7, 20)
            barHeight = array.getDimension(6, 20f)
            labelPadding = array.getDimension(10, 10f)
            textSize = array.getDimension(11, 0f)
            activeTextColor = array.getColor(9, Color.BLACK)
            inactiveTextColor = array.getColor(13, Color.BLACK)
            fontResId = array.getResourceId(2, -1)
            array.recycle()
        }
        // Applies the typeface and any explicit text size before the first measure; fitTextSize
        // later starts from the same size.
        applyTextStyle(textPaint)
        animator.duration = animationDuration.toLong()
    }

    /**
     * Change the percentage of the bar.
     */
    fun updatePercentage(percentage: Float) {
        this.percentage = percentage
    }

    /** The share the bar shows (0…1), as the screens call it. */
    @JvmName("currentPercentage")
    fun getPercentage(): Float = percentage

    /**
     * The JVM name avoids a clash with the percentage property's generated setter; like
     * updatePercentage, it clamps and redraws.
     */
    @JvmName("assignPercentage")
    fun setPercentage(percentage: Float) = updatePercentage(percentage)

    /** A share (0…1) as the labels show it, e.g. 0.25 → "25%". */
    fun formatPercentage(share: Float): String = percentFormat.format(share * 100) + "%"

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // Draw the background bar
        fillPaint.color = backgroundColor
        // The bar sits below paddingTop. This translation and the later clip are undone by restore
        // before the labels are drawn, because labelBaseline already includes paddingTop.
        canvas.translate(0f, paddingTop.toFloat())
        canvas.drawPath(backgroundPath, fillPaint)

        // Draw the filled bar
        fillPaint.color = fillColor
        // Clipping to the background segments keeps the fill inside each segment's rounded shape.
        canvas.clipPath(backgroundPath)
        canvas.drawPath(filledPath, fillPaint)
        canvas.restore()
        drawLabels(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the width is taken from the spec; the height is computed from padding, bar and
        // label sizes.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // Must run before the height is computed, because fitTextSize sets textHeight.
        updateLayout()
        viewHeight = paddingTop + barHeight + labelPadding + textHeight + paddingBottom
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector gets every event first; the base View handling runs only when the
        // detector reports the event as unhandled.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onDown(event: MotionEvent): Boolean {
        // Claiming the down event makes the detector report it as handled, so the view keeps
        // receiving the rest of the gesture and onSingleTapUp can fire.
        return true
    }

    override fun onShowPress(event: MotionEvent) {}

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        // Segment index from the tap, dividing the full width evenly: width 400 with 4 segments
        // gives slots of 100, so x = 250 gives position 2.
        val position = (event.x / (viewWidth / segment)).toInt()
        // Share up to and including the tapped segment, e.g. position 2 with 4 segments gives
        // 0.75. Tapping the segment that already ends the fill asks for 0 instead, so a second tap
        // clears the bar.
        var newPercentage = (position + 1) * segmentRatio
        if (newPercentage == percentage) {
            newPercentage = 0f
        }
        // The listener decides whether to apply the share; without a listener the tap changes
        // nothing.
        listener?.onClick(position, newPercentage)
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
        // rebuilt on every frame.
        percentage = animation.animatedValue as Float
    }

    /**
     * Resize text size to make sure that it fits in each of the segments.
     */
    fun fitTextSize() {
        // Starts from the explicit textSize or, when that is 0, the default TextPaint size.
        // Resetting the paint to this size means repeated calls do not shrink the text further
        // each time.
        val baseSize = if (textSize != 0f) textSize else TextPaint().textSize
        if (textPaint.textSize != baseSize) {
            textPaint.textSize = baseSize
        }
        // This sample is measured so that every label gets the same fitted size.
        val textSizeSample = "99.9%"
        textPaint.getTextBounds(textSizeSample, 0, textSizeSample.length, textBounds)
        val textWidth = (textBounds.right - textBounds.left).toFloat()
        if (textWidth > segmentWidth) {
            // Scales the size in proportion, e.g. text 100 px wide in an 85 px segment gives 0.85
            // times the size.
            textPaint.textSize *= segmentWidth / textWidth
            val zero = "0"
            // After shrinking, the height is taken from the bounds of a single digit rather than
            // from the sample.
            textPaint.getTextBounds(zero, 0, zero.length, textBounds)
        }
        // textHeight comes from whichever text was measured last, so it follows the fitted size.
        textHeight = textBounds.bottom - textBounds.top
    }

    fun applyTextStyle(paint: TextPaint) {
        // -1 selects the default typeface in textStyle; any other id is loaded through FontUtils
        // and given the same style.
        paint.typeface = when (fontResId) {
            -1 -> Typeface.defaultFromStyle(textStyle)
            else -> Typeface.create(FontUtils.loadFont(context, fontResId), textStyle)
        }
        // Apply text size if specified
        if (textSize != 0f) {
            paint.textSize = textSize
        }
    }

    /**
     * Update the pre-calculated values for both the background path, filled path and text information.
     */
    fun updateLayout() {
        // Order matters: both paths and the text fit need segmentWidth, and updateLabels measures
        // with the size fitTextSize has just set.
        computeSegmentWidth()
        buildBackgroundPath()
        buildFilledPath()
        fitTextSize()
        updateLabels()
    }

    /**
     * Pre-calculated background path of the progress bar.
     */
    fun buildBackgroundPath() {
        backgroundPath.reset()
        for (position in 1..segment) {
            // Segments start every segmentWidth plus segmentSpacing: with width 85 and spacing 20,
            // the lefts are 0, 105, 210 and 315, and the last right edge is 400.
            val left = ((position - 1) * (segmentWidth + segmentSpacing))
            val right = left + segmentWidth
            if (position == 1) {
                // Every segment has the same width, so half of the first one serves as labelOffset
                // for all labels.
                labelOffset = (right - left) / 2
            }
            backgroundPath.addRoundRect(left, 0f, right, barHeight, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        backgroundPath.close()
    }

    /**
     * Pre-calculated filled path of the progress bar.
     */
    fun buildFilledPath() {
        // E.g. 4 segments at 0.6 gives 2.4, so three segments are drawn: two full and the third
        // 0.4 of a segment wide. At 0.5 the value is exactly 2, giving two full segments; at 0 the
        // loop draws nothing.
        val rawFilledSegments = percentage * segment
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

    /**
     * Draw the pre-calculated text information.
     */
    @Synchronized
    fun drawLabels(canvas: Canvas) {
        // Shares the instance lock with updateLabels, so the label lists are not read while they
        // are being rebuilt.
        canvas.save()
        canvas.translate(0f, labelBaseline)
        // Index of the last filled segment's label; with nothing filled it is -1, and no label is
        // highlighted.
        val highlightedIndex = filledSegments.toInt() - 1
        var previousLabelWidth = 0f
        for (i in labels.indices) {
            when (i) {
                // The translation accumulates. The first label is centred under the first segment.
                // Each later step moves from the previous label's left edge to the next centred
                // position: one segment width plus spacing over, corrected by half the width
                // difference between the two labels.
                0 -> canvas.translate(labelOffset - (labelWidths[i] - previousLabelWidth) / 2, 0f)
                else -> canvas.translate(labelOffset * 2 + segmentSpacing - (labelWidths[i] - previousLabelWidth) / 2, 0f)
            }
            previousLabelWidth = labelWidths[i]
            textPaint.color = when(i) {
                highlightedIndex -> activeTextColor
                else -> inactiveTextColor
            }
            canvas.drawText(labels[i], 0f, 0f, textPaint)
        }
        canvas.restore()
    }

    /**
     * Buckets a share into four ranges, each closed at its top: (0, 0.25], (0.25, 0.5], (0.5,
     * 0.75] and (0.75, 1]. Zero, negatives and values above 1 take the default label; e.g. 0.6
     * gives the three-quarter label.
     */
    fun labelForPercentage(percentage: Float): String {
        return when {
            percentage > 0 && percentage <= 0.25f -> TradeAnalyticsEvent.TradeStrings.quarterLabel()
            percentage > 0.25 && percentage <= 0.5f -> TradeAnalyticsEvent.TradeStrings.halfLabel()
            percentage > 0.5 && percentage <= 0.75f -> TradeAnalyticsEvent.TradeStrings.threeQuarterLabel()
            percentage > 0.75 && percentage <= 1f -> TradeAnalyticsEvent.TradeStrings.fullLabel()
            else -> TradeAnalyticsEvent.TradeStrings.defaultLabel()
        }
    }

    /**
     * Create new labels based on the segments. Pre-calculate the width of each label.
     */
    @Synchronized
    fun updateLabels() {
        // Rebuilt from scratch on each layout: with 4 segments the labels are 25%, 50%, 75% and
        // 100%; with 3 they are 33.3%, 66.6% and 100%, because of the truncating format.
        labels.clear()
        labelWidths.clear()
        for (position in 1..segment) {
            labels.add("${percentFormat.format((100f * position) / segment)}%")
            labelWidths.add(textPaint.measureText(labels[position-1]))
        }
        // Baseline below the bar and labelPadding, offset by half of the text size plus descent.
        labelBaseline = paddingTop + barHeight + labelPadding + (textPaint.textSize + textPaint.descent()) / 2
    }

    fun postTradeEvent(baseCurrency: String, counterCurrency: String, exchangePrice: BigDecimal, percentage: Float) {
        // The event carries the bucket label from labelForPercentage, not the raw share.
        EventBus.post(PostTradeEvent(baseCurrency, counterCurrency, exchangePrice, labelForPercentage(percentage)))
    }

    /**
     * Delegates to postTradeEvent with the same arguments.
     */
    fun updateSegments(baseCurrency: String, counterCurrency: String, exchangePrice: BigDecimal, percentage: Float) =
        postTradeEvent(baseCurrency, counterCurrency, exchangePrice, percentage)

    fun computeSegmentWidth() {
        // The width left after the gaps is shared evenly: width 400, spacing 20 and 4 segments
        // give (400 - 60) / 4 = 85.
        segmentWidth = (viewWidth - segmentSpacing * (segment - 1)) / segment
    }

    companion object
}
