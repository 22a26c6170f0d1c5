/*
 * Edit text that drives the background of its enclosing TradeErrorLayout. On attach it records
 * that parent, and afterwards focus changes, text edits and error calls from the layout each swap
 * the parent's background among the focus, default and error drawables. Text edits also reset an
 * active error by assigning a new TradeErrorModel to the layout, whose setter calls back into
 * changeBGError. When the parent is not a TradeErrorLayout, mParent stays null and every
 * background change is skipped.
 */
package com.valvirio.android.trade.ui.custome_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.valvirio.R
import com.valvirio.android.DecimalUtils
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.trade.data.TradeErrorModel

open class TradeEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    private var mParent: TradeErrorLayout? = null

    /**
     * Drawables load lazily, so each is resolved once per view and only on first use.
     */
    private val bgEdtFocus by lazy {
        DecimalUtils.getDrawableCompat(context, com.valvirio.android.trade.R.drawable.bg_trade_edt_focus)
    }

    private val bgEdtDefault by lazy {
        DecimalUtils.getDrawableCompat(context, com.valvirio.android.trade.R.drawable.bg_trade_edt_default)
    }

    private val bgEdtError by lazy {
        DecimalUtils.getDrawableCompat(context, com.valvirio.android.trade.R.drawable.bg_trade_edt_error)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeBGAfterInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // When DecimalUtils.isEditable reports false, the cursor is moved to the end of the text
        // and the background is left unchanged.
        setOnFocusChangeListener { view, b ->
            if (!DecimalUtils.isEditable(view as EditText)) {
                (view as EditText).setSelection(view.length())
                return@setOnFocusChangeListener
            }
            mParent?.background = if (b) bgEdtFocus else bgEdtDefault
        }
    }

    private fun changeBGAfterInput() {
        // Typing clears an active error only while the field is editable; otherwise it returns
        // before touching the background, so the error drawable stays.
        if (mParent?.isErrorEnabled == true) {
            if (!DecimalUtils.isEditable(this)) return
            mParent?.error = TradeErrorModel()
        }
        mParent?.background = if (DecimalUtils.isEditable(this) && isFocused) bgEdtFocus else bgEdtDefault
    }

    fun changeBGError(isShouldChange: Boolean) {
        mParent?.background = if (isShouldChange) bgEdtError else (if ((DecimalUtils.isEditable(this) && isFocused)) bgEdtFocus else bgEdtDefault)
        KeyboardUtils.setTextColorRes(this, if (isShouldChange) R.color.amaranths else R.color.shuttle_gray)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mParent = parent as? TradeErrorLayout
    }

}
