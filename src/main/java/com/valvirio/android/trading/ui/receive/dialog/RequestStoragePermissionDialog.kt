/*
 * A dialog that sends the user to this app's system settings page to grant storage permission. The
 * settings button opens that page and then dismisses the dialog, and the close icon only dismisses
 * it. In onStart the window is set to full width with a transparent background.
 */
package com.valvirio.android.trading.ui.receive.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import com.valvirio.android.DialogRequestStoragePermissionBinding
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick
import com.valvirio.trading.R

/**
 * Request storage permission
 */
class RequestStoragePermissionDialog : BaseBindingDialogFragment<DialogRequestStoragePermissionBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.dialog_request_storage_permission

    private fun openAppSettings() {
        // The package URI tells Settings which app's details page to open.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(this)
        }
    }

    override fun setupViewModel() {
        // no-op
    }

    override fun onViewBindingCreated() {
        binding.btnOpenSetting.onClick {
            openAppSettings()
            // dismissAllowingStateLoss does not throw if state has already been saved, which can
            // happen once the settings screen comes to the front.
            dismissAllowingStateLoss()
        }

        binding.ivClose.onClick { dismissAllowingStateLoss() }
    }

    fun configDialog() {
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * This runs in onStart because the dialog window exists by then; if the dialog or its window
     * is null, the layout is left unchanged.
     */
    override fun onStart() {
        super.onStart()
        configDialog()
    }
}
