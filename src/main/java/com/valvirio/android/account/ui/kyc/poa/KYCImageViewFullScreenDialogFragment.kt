/*
 * Shows a full-screen dialog whose only wired action is a close button; it reads a File passed
 * under KEY_ARG_DATA.
 */
package com.valvirio.android.account.ui.kyc.poa

import android.annotation.SuppressLint
import com.valvirio.account.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DialogImageViewFullScreenBinding
import com.valvirio.android.onClick
import java.io.File

class KYCImageViewFullScreenDialogFragment :
    BaseDialogFragment<DialogImageViewFullScreenBinding>() {

    companion object {
        const val KEY_ARG_DATA = "DATA"
    }

    override val layoutResourceId: Int
        get() = R.layout.dialog_image_view_full_screen

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBindingCreated() {
        val b = binding
        // The safe cast yields null if the argument is missing or is not a File.
        val file = arguments?.getSerializable(KEY_ARG_DATA) as? File

        b.buttonClose.onClick { dismiss() }
    }

    /**
     * No view model is observed here.
     */
    override fun setupViewModel() {

    }
}
