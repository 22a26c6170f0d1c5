package com.valvirio.android

import android.view.View
import androidx.fragment.app.Fragment

/** A screen that shows HTML texts and the messages of what their links start. */
interface HtmlTextViewHandler {
    fun showMessageDialog(message: String, title: String, isError: Boolean, rootView: View?) =
        MessageDialogHelper.showMessage(this as Fragment, message, title, isError, rootView)
}
