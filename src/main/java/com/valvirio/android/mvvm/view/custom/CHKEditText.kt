/*
 * An edit text that, as the user types, clears the error on an enclosing TextInputLayout and swaps
 * between an empty and a filled background. The clearErrorOnTextChanged flag comes from XML
 * attributes at construction. When the flag is false, the reset still runs once the field becomes
 * empty.
 */
package com.valvirio.android.mvvm.view.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.valvirio.R
import com.google.android.material.textfield.TextInputLayout

open class CHKEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var clearErrorOnTextChanged: Boolean = true

    init {
        loadAttributes(attrs)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (clearErrorOnTextChanged || s.isNullOrEmpty()) {
                    refreshBackground()
                }
            }
        })
    }

    fun refreshBackground() {
        // The layout is looked up as the grandparent, since TextInputLayout wraps its edit text in
        // an inner frame; any other nesting skips the error reset.
        val inputLayout = parent?.parent as? TextInputLayout
        if (inputLayout != null && inputLayout.isErrorEnabled) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
        }

        // An empty field gets the empty-state drawable, and any text gets the filled one.
        val drawableToUse = if (text.toString().isEmpty()) {
            R.drawable.bg_edit_text_transfer_crypto_empty
        } else {
            R.drawable.bg_edit_text_transfer_crypto
        }

        background = ContextCompat.getDrawable(context, drawableToUse)
    }

    fun loadAttributes(attrs: AttributeSet?) {
        attrs?.run {
            val style = context.obtainStyledAttributes(this, R.styleable.CHKEditText)
            // Index 0 of the CHKEditText styleable; when the attribute is absent it defaults to
            // true.
            clearErrorOnTextChanged = style.getBoolean(0, true)
            style.recycle()
        }
    }
}
