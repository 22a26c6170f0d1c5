/*
 * Shows a full-width dialog with a transparent window background that recommends two-factor setup.
 * The positive button asks the base class's screenEventViewModel to navigate to the two_fa_graph
 * destination and then pops the back stack. The close and negative buttons only pop the back
 * stack.
 */
package com.valvirio.android.mvvm.view.dialog.twofa

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.DialogTwofaRecommendBinding
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick

class TwoFARecommendDialog : BaseBindingDialogFragment<DialogTwofaRecommendBinding>() {

    override val layoutResourceId: Int
        get() = R.layout.dialog_twofa_recommend

    override fun setupViewModel() {}

    override fun onStart() {
        super.onStart()
        // The window width is set in onStart, once the dialog window exists, so the dialog spans
        // the screen width and wraps its height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewBindingCreated() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.btnPositive.onClick {
            screenEventViewModel.navigateTo(R.id.two_fa_graph)
            popBackStack()
        }
        binding.ivClose.onClick {
            popBackStack()
        }
        binding.btnNegative.onClick {
            popBackStack()
        }
    }
}
