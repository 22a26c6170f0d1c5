/*
 * A seek bar with custom track and thumb drawables and no padding that ignores user touches, so
 * its progress changes only from code.
 */
package com.valvirio.android.mvvm.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.valvirio.R

class LockDraggingSeekBar(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs) {

    init {
        applyStyle()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyStyle() {
        setPadding(0, 0, 0, 0)
        progressDrawable = context.resources.getDrawable(R.drawable.sb_seekbar_style)
        thumb = context.resources.getDrawable(R.drawable.sb_custom_thumb)
    }

    /**
     * Returns true without calling super, consuming every touch so dragging never moves the thumb.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
