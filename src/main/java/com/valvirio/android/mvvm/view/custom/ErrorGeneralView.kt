/*
 * Shows a general error message with a try-again button and a support link. The message setter
 * defers both storing and displaying the text with post, and falls back to server_err for null or
 * blank input. The support link goes through the screen event view model, which is taken from the
 * host only when the context is a CHMainActivity.
 */
package com.valvirio.android.mvvm.view.custom

import android.content.Context
import android.util.AttributeSet
import com.valvirio.R
import com.valvirio.android.BaseBindingView
import com.valvirio.android.ScreenEventViewModel
import com.valvirio.android.ScreenLifecycleCallbacks
import com.valvirio.android.ViewErrorGeneralBinding
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.onClick

class ErrorGeneralView(
    context: Context, attrs: AttributeSet?
) : BaseBindingView<ViewErrorGeneralBinding>(context, attrs), ScreenLifecycleCallbacks {

    private var screenEventViewModel: ScreenEventViewModel? = null
    var errorMsg: String? = ""
        set(value) {
            post {
                // The field changes only when this posted block runs, so reading errorMsg right
                // after setting it still returns the old value.
                field = value
                binding?.tvErrorMsg?.run {
                    text = if (value.isNullOrBlank()) {
                        this@ErrorGeneralView.context.getString(R.string.server_err)
                    } else {
                        value
                    }
                }
            }
        }

    var onClickTryAgain: (() -> Unit)? = null

    /**
     * Renamed on the JVM to avoid clashing with the setter generated for onClickTryAgain;
     * showErrorMsg does the same for errorMsg.
     */
    @JvmName("setTryAgainAction")
    fun setOnClickTryAgain(action: () -> Unit) {
        onClickTryAgain = action
    }

    @JvmName("showErrorMsg")
    fun setErrorMsg(message: String?) {
        errorMsg = message
    }

    override fun onViewBindingCreated() {
        (context as? CHMainActivity)?.let {
            screenEventViewModel = it.screenEventViewModel
        }
        binding?.run {
            btTryAgain.onClick { onClickTryAgain?.invoke() }
            tvErrorMsgTryAgain.setTextViewHTML(
                context.getString(R.string.general_valvirio_internal_support),
                context.getString(R.string.general_text_try_again_if_persists)
            ) { _, _ ->
                screenEventViewModel?.openInternalSupport()
            }
        }
    }

    override val layoutResourceId get(): Int {
        return R.layout.view_error_general
    }

    override fun setupViewModel() {}
}
