/*
 * Container that shows or hides an error message for the TradeEditText inside it. On attach it
 * picks up the TradeEditText among its own children and the txtError text view among its parent's
 * children. The error setter then drives both, toggling the message view, its text, isErrorEnabled
 * and the field's error background. Both lookups happen only in onAttachedToWindow, so an error
 * assigned before attach updates only the stored field and isErrorEnabled.
 */
package com.valvirio.android.trade.ui.custome_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.valvirio.android.hide
import com.valvirio.android.show
import com.valvirio.android.trade.R
import com.valvirio.android.trade.data.TradeErrorModel

open class TradeErrorLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var mEditText: TradeEditText? = null

    private var mTxtError: AppCompatTextView? = null

    var error: TradeErrorModel? = null
        set(mError) {
            field = mError

            // A null error is stored but leaves the view state as it was.
            if (mError == null) return

            if (mError.message.isEmpty()) {
                mEditText?.changeBGError(false)

                mTxtError?.hide()
                mTxtError?.text = mError.message
                isErrorEnabled = false
                return
            }

            isErrorEnabled = true
            mTxtError?.text = mError.message
            mTxtError?.show()

            mEditText?.changeBGError(true)
        }

    var isErrorEnabled = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        for (mView in children) {
            if (mView is TradeEditText) {
                mEditText = mView
            }
        }
        val parentView = parent as? ConstraintLayout
        parentView?.let{ viewGroup ->
            for(i in 0 until viewGroup.childCount) {
                val mView = viewGroup.getChildAt(i)
                if(mView is AppCompatTextView) {
                    if (mView.id == R.id.txtError) {
                        mTxtError = mView
                    }
                }
            }
        }
    }
}
