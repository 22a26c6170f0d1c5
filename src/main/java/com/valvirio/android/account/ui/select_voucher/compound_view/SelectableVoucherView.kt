/*
 * Draws a ticket-style voucher card that binds either a UserAward or a Voucher, with a left and a
 * right background whose facing corners are cut inward by arcs. setSelectedState stores the flag,
 * swaps the button text and recolours both backgrounds. onDrawForeground then, only when the card
 * is selected, strokes an outline made of the rounded bounds plus two circles at the divider's x,
 * with the circles' inside clipped out. onSizeChanged supplies the bounds that the outline uses.
 * setupCornerShapes must run before applyFillColor, because the fill is changed only on the
 * MaterialShapeDrawables it installs.
 */
package com.valvirio.android.account.ui.select_voucher.compound_view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.R
import com.valvirio.android.ContextResources
import com.valvirio.android.DateFormatter2
import com.valvirio.android.VoucherViewBinding
import com.valvirio.android.core.model.UserAward
import com.valvirio.android.core.model.Voucher
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath

class SelectableVoucherView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Kotlin runs init blocks and property initializers in source order, so this runs before
     * strokeWidth, strokePaint, bounds and the other fields declared below, and must not read
     * them.
     */
    init {
        // The binding is attached to this layout and kept in the lateinit field that every bind
        // method uses.
        VoucherViewBinding.inflate(LayoutInflater.from(context), this, true).run { binding = this }
        setElevation(resources.getDimension(R.dimen._16dp))
        setBackground(ContextResources.getDrawable(context, com.valvirio.account.R.drawable.bg_selectable_voucher))
        setupCornerShapes()
    }

    /**
     * The award's expiredAt is shown as it is, while bindVoucher formats its date.
     */
    fun bindUserAward(userAward: UserAward, selected: Boolean,
                      onVoucherSelected: View.OnClickListener) = with(userAward) {
        setSelectedState(selected)
        setupActionButton(onVoucherSelected)
        binding.nameText.setText(name)
        binding.expiryText.setText(expiredAt)
        binding.quantityText.setText("x" + quantity) // "x1/x2/xn"
    }

    fun bindVoucher(voucher: Voucher, selected: Boolean,
                    onVoucherSelected: View.OnClickListener) = with(voucher) {
        setSelectedState(selected)
        setupActionButton(onVoucherSelected)
        binding.nameText.setText(code)
        binding.expiryText.setText(DateFormatter2.format(expiredAt))
        binding.quantityText.setText("--") // "x1" for User Award / "--" for Voucher
    }

    private fun setupActionButton(onActionButtonClickListener: View.OnClickListener) {
        binding.actionButton.setOnClickListener(onActionButtonClickListener)
    }

    fun setSelectedState(selected: Boolean) {
        // The flag is kept for onDrawForeground, which draws the outline only when it is true.
        selected.also { this.selected = it }

        // toggle text
        binding.actionButton.setText(
            context.getString(if (selected) com.valvirio.account.R.string.reward_text_use_later else R.string.use_now)
        )
        // toggle color of the left/right bg
        val colorRes = if (selected) R.color.zircon else R.color.white
        // Both halves get the same colour, so the card reads as one piece.
        applyFillColor(binding.leftBackground, colorRes)
        applyFillColor(binding.rightBackground, colorRes)

        // refresh ui
        invalidate()
    }

    /**
     * The as? cast makes this do nothing when the background is not a MaterialShapeDrawable, for
     * example before setupCornerShapes has run.
     */
    private fun applyFillColor(view: View, @ColorRes colorRes: Int) {
        (view.getBackground() as? MaterialShapeDrawable)?.run {
            fillColor = ColorStateList.valueOf(ContextResources.getColor(view.context, colorRes))
        }
    }

    private fun setupCornerShapes() {
        val curveRadius = resources.getDimension(R.dimen._8dp)
        val cornerTreatment = ArcCornerTreatment()
        // The left half has arc corners only on its right side, facing the right half.
        val leftBackgroundDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setBottomRightCornerSize(curveRadius)
                .setTopRightCornerSize(curveRadius)
                .setBottomRightCorner(cornerTreatment)
                .setTopRightCorner(cornerTreatment)
                .build()
        )
        // All four corner sizes are set, but only the left corners get the arc, so the right
        // corners keep the builder's default treatment at the same size.
        val rightBackgroundDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(curveRadius)
                .setTopLeftCorner(cornerTreatment)
                .setBottomLeftCorner(cornerTreatment)
                .build()
        )
        binding.leftBackground.setBackground(leftBackgroundDrawable)
        binding.rightBackground.setBackground(rightBackgroundDrawable)
    }

    /**
     * Corner cut inwards by an arc centred on the corner.
     */
    class ArcCornerTreatment : CornerTreatment() {
        override fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float, radius: Float) {
            // Example: radius 8 with interpolation 1 and angle 90 starts at (0, 8) and sweeps a
            // radius-8 arc centred on the corner from 90° back to 0°, ending at (8, 0).
            // Interpolation 0.5 halves the arc radius to 4.
            val interpolatedRadius = radius * interpolation
            shapePath.reset(0f, interpolatedRadius, 180f, 180f - angle)
            shapePath.addArc(
                -interpolatedRadius, -interpolatedRadius, interpolatedRadius, interpolatedRadius,
                90f, -angle,
            )
        }

        companion object
    }

    private lateinit var binding: VoucherViewBinding

    private val outlinePath = Path()
    private val circlePath = Path()
    /**
     * This stays zero-sized until the first onSizeChanged replaces it.
     */
    private var bounds = RectF(0f, 0f, 0f, 0f)
    private val strokeWidth = resources.getDimension(R.dimen._1dp)
    private val circleRadius = resources.getDimension(R.dimen._8dp)
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = ContextResources.getColor(context, R.color.colorPrimary)
        isAntiAlias = true
        // The label selects the view's field, because Paint has its own strokeWidth property.
        strokeWidth = this@SelectableVoucherView.strokeWidth
    }
    private var selected = false
    private val cornerRadius = resources.getDimension(R.dimen._8dp)

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        // An unselected card draws no outline at all.
        if (!selected) return

        // draw 2 circles
        val circleX = binding.divider.x
        // The circles are centred on the top and bottom edges, each moved in by one stroke width,
        // at the divider's x.
        val circleTopY = binding.root.top + strokeWidth
        val circleBottomY = binding.root.bottom - strokeWidth
        circlePath.apply {
            reset()
            addCircle(circleX, circleTopY, circleRadius, Path.Direction.CW)
            addCircle(circleX, circleBottomY, circleRadius, Path.Direction.CW)
        }
        // outline: rounded rectangle plus both circles
        outlinePath.apply {
            reset()
            // The outline path is the rounded rectangle plus both full circles, stroked together.
            addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
            addPath(circlePath)
        }
        // clip out circle region in border
        circlePath.run {
            // circlePath is reused for the clip, with the radius reduced by half a stroke. With
            // radius 8 and stroke 1 the clip radius is 7.5, so the rectangle's border inside the
            // notch is removed while the circle's own stroke band (7.5 to 8.5) stays.
            reset()
            addCircle(circleX, circleTopY, circleRadius - strokeWidth / 2f, Path.Direction.CW)
            addCircle(circleX, circleBottomY, circleRadius - strokeWidth / 2f, Path.Direction.CW)
        }
        // draw rectangle border with clip out in 2 circles
        canvas.run {
            clipOutPath(circlePath)
            drawPath(outlinePath, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: width 300, height 100 and stroke 2 give RectF(2, 1, 298, 99).
        bounds = RectF(strokeWidth, strokeWidth / 2, width - strokeWidth, height - strokeWidth / 2)
    }
}
