/*
 * A text input layout that swaps its child edit text's background to mark errors and restores it
 * when the error is cleared. setError drives both paths. A non-empty message sets an error
 * drawable and strips horizontal child padding. A null or empty one turns error mode off and, when
 * enabled, asks a CHKEditText child to refresh its own background. Color filters on the edit text
 * background are cleared after every state change and every error update.
 */
package com.valvirio.android.mvvm.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.valvirio.R
import com.google.android.material.textfield.TextInputLayout

class CHKTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    var errorBackgroundResId: Int = 0
    var clearEditTextBackground: Boolean = false

    init {
        attrs?.let { attributeSet ->
            val style = context.obtainStyledAttributes(attributeSet, R.styleable.CHKTextInputLayout)
            // Index 1 is an optional drawable reference; 0 means none, and setError then falls
            // back to bg_input_error.
            style.getResourceId(1, 0).let {
                errorBackgroundResId = it
            }
            // Index 0 decides whether clearing the error also resets a CHKEditText background; it
            // defaults to false.
            style.getBoolean(0, false).let {
                clearEditTextBackground = it
            }
            style.recycle()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Removes any color filter left on the edit text background after the state change, so the
        // custom drawables show unmodified.
        clearEditTextColorFilter()
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        clearEditTextColorFilter()

        if (null == errorText || errorText.isEmpty()) {
            isErrorEnabled = false
            refreshEditTextBackground()
        } else {
            // A whitespace-only message counts as non-empty, so it arrives here and applies the
            // error background while error mode stays off.
            isErrorEnabled = !errorText.isBlank()
            editText?.let { editText ->
                val drawableId = if (errorBackgroundResId == 0) {
                    R.drawable.bg_input_error
                } else {
                    errorBackgroundResId
                }
                editText.background = ContextCompat.getDrawable(context, drawableId)
            }
            removeChildPadding()
        }
    }

    fun refreshEditTextBackground() {
        // A child that isn't a CHKEditText keeps whatever background it has.
        if (clearEditTextBackground) {
            editText?.let { editText ->
                if (editText is CHKEditText) {
                    editText.refreshBackground()
                }
            }
        }
    }

    /**
     * Removes the horizontal padding of every child, keeping top and bottom padding.
     */
    fun removeChildPadding() {
        children.forEach { child ->
            child.setPadding(0, child.paddingTop, 0, child.paddingBottom)
        }
    }

    fun clearEditTextColorFilter() {
        editText?.background?.clearColorFilter()
    }
}
