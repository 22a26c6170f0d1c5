package com.valvirio.android

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.valvirio.R

/**
 * The way to the exchange's support where the app can't go on by itself (a rejected verification,
 * a failed order, a wrong deposit): a dialog that offers to contact support, which the host opens.
 */
object RejectionDialogs {
    /** Offers to contact support; [onResult] hears whether the user accepted. */
    fun show(activity: FragmentActivity, onResult: ((Boolean) -> Unit)? = null) {
        ConfirmDialog.build {
            setTitle(activity.getString(R.string.contact_support))
            setMessage(activity.getString(R.string.rejection_dialog_message))
            setNegativeText(activity.getString(R.string.cancel))
            setPositiveText(activity.getString(R.string.contact_support))
            setOnNegativeClick {
                dismissAllowingStateLoss()
                onResult?.invoke(false)
            }
            setOnPositiveClick {
                dismissAllowingStateLoss()
                ViewModelProvider(activity)[ScreenEventViewModel::class.java].openInternalSupport()
                onResult?.invoke(true)
            }
        }.show(activity.supportFragmentManager, "RejectionDialog")
    }

    fun showRejectedDialog(activity: FragmentActivity) = show(activity)

    /** This object under the name some screens reach it by. */
    val builder get() = this
}
