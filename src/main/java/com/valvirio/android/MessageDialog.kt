package com.valvirio.android

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.valvirio.R

/** The app's message bar: a card at the top of the screen with a title and an optional message. */
object MessageDialog {

    fun show(fragment: Fragment, message: String, title: String = "", isError: Boolean = false, rootView: View? = null) {
        show(rootView ?: fragment.view ?: return, message, title, isError)
    }

    fun show(rootView: View, message: String, title: String = "", isError: Boolean = false) {
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG)
        val layout = snackbar.view as Snackbar.SnackbarLayout
        val context = rootView.context
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        (layout.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = Gravity.TOP
            layout.layoutParams = it
        }
        layout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.isInvisible = true
        val content = LayoutInflater.from(context).inflate(R.layout.snackbar_succeed, layout, false)
        // With a title the message goes below it; without one the message is the title line.
        content.findViewById<TextView>(R.id.tvTitle)?.text = title.ifEmpty { message }
        content.findViewById<TextView>(R.id.tvMessage)?.apply {
            text = message
            isVisible = title.isNotEmpty() && message.isNotEmpty()
        }
        content.findViewById<ImageView>(R.id.ivIcon)
            ?.setImageResource(if (isError) R.drawable.ic_message_error else R.drawable.ic_message_success)
        content.findViewById<View>(R.id.cvMain)
            ?.setBackgroundResource(if (isError) R.drawable.bg_message_error else R.drawable.bg_message_success)
        layout.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._60dp), 0, 0)
        layout.addView(content, 0)
        snackbar.show()
    }
}

/** [MessageDialog] under the name some screens show their message bar by. */
object MessageDialogHelper {
    fun showError(fragment: Fragment, errorMessage: String, caller: String, retryEnabled: Boolean) {
        showMessage(fragment, errorMessage, "", true, null)
    }

    fun showMessage(fragment: Fragment, message: String, title: String = "", isError: Boolean = false, rootView: View? = null) =
        MessageDialog.show(fragment, message, title, isError, rootView)

    /** Shows [message] over [snackBarView] (the fragment's view without one); the bar closes by itself. */
    fun show(fragment: Fragment, message: String, isDismiss: Boolean = true, snackBarView: View? = null) =
        MessageDialog.show(fragment, message, rootView = snackBarView)
}
