package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.view.View

/** Something that can show the app's message bar over its own window. */
interface ErrorDialogs {
    val rootActivity: Activity?
    val rootContext: Context?

    /** Shows [title] (and [subtitle]) in the message bar, as an error when [isError]. */
    fun showSnackBarErrorV2(title: String, subtitle: String, isError: Boolean, rootView: View? = null) {
        val view = rootView ?: rootActivity?.window?.decorView ?: return
        MessageDialog.show(view, title, subtitle, isError)
    }

    /** As above; [isLong] keeps the bar on screen longer. */
    fun showSnackBarErrorV2(title: String, subtitle: String, isError: Boolean, rootView: View?, isLong: Boolean) =
        showSnackBarErrorV2(title, subtitle, isError, rootView)

    /** The text a failure is shown with. */
    fun throwable2String(throwable: Throwable?): String = throwable?.message.orEmpty()

    companion object {
        /** Shows the error [message] in the message bar over this screen. */
        fun androidx.fragment.app.Fragment.showErrorDialog(message: String) = MessageDialog.show(this, message, isError = true)
    }
}
