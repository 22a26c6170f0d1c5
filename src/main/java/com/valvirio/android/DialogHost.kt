package com.valvirio.android

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.valvirio.android.mvvm.common.others.DialogActionType

/** A screen that shows the app's default dialog: a title, a message, an icon and one button. */
interface DialogHost {
    /** Shows the dialog; [action] hears whether it was confirmed (OK), cancelled (CANCEL) or closed otherwise (DISMISS). */
    fun openDefaultDialog(
        title: String?,
        message: String?,
        icon: Int = 0,
        positiveButtonText: Int? = null,
        isCancellable: Boolean = true,
        action: (DialogActionType) -> Unit = {},
    ) {
        var result = DialogActionType.DISMISS
        AlertDialog.Builder((this as Fragment).requireContext())
            .setTitle(title)
            .setMessage(message)
            .setIcon(icon)
            .setCancelable(isCancellable)
            .setPositiveButton(positiveButtonText ?: android.R.string.ok) { _, _ -> result = DialogActionType.OK }
            .setOnCancelListener { result = DialogActionType.CANCEL }
            .setOnDismissListener { action(result) }
            .show()
    }
}
