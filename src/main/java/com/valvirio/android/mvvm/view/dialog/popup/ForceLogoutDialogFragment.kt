/*
 * Shows the logout prompt as mandatory: it cannot be cancelled, Cancel and the close icon are
 * hidden, and the only action is the logout button, which passes the checkbox state to
 * screenEventViewModel.logout.
 */
package com.valvirio.android.mvvm.view.dialog.popup

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.valvirio.R
import com.valvirio.android.FragmentLogoutDialogBinding
import com.valvirio.android.hide
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick

class ForceLogoutDialogFragment : BaseBindingDialogFragment<FragmentLogoutDialogBinding>() {

    override fun onViewBindingCreated() {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.setCancelable(false)

        binding.btnCancel.hide()
        binding.imgClose.hide()

        binding.btnLogout.onClick {
            screenEventViewModel.logout(binding.checkBox.isChecked)
        }
    }

    override val layoutResourceId get() = R.layout.fragment_logout_dialog

    override fun setupViewModel() {}
}
