/*
 * Shows a generic popup whose title, message and button labels come from fragment arguments, and
 * reports how it closed as a navigation result under the "popup_content" key. The OK and Cancel
 * handlers post OK or CANCEL, set actionResultSent and then dismiss. onDismiss runs after every
 * dismissal and posts DISMISS only when that flag is still false, so each close yields a single
 * result.
 */
package com.valvirio.android.mvvm.view.dialog.popup

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.FragmentDefaultDialogBinding
import com.valvirio.android.mvvm.common.others.DialogActionType
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.show

class DefaultDialogFragment : BaseBindingDialogFragment<FragmentDefaultDialogBinding>() {
    /**
     * Set by the button handlers before they dismiss, and checked in onDismiss so DISMISS never
     * overwrites an OK or CANCEL result.
     */
    private var actionResultSent = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after the OK and Cancel handlers dismiss, so DISMISS is posted only when
        // neither of them has posted a result under the same "popup_content" key.
        if (!actionResultSent) {
            setNavigationResult("popup_content", DialogActionType.DISMISS)
        }
    }

    override fun onViewBindingCreated() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        arguments?.let {
            // getBoolean returns false for a missing key, so an outside tap does not cancel the
            // dialog by default; with null arguments the dialog's own setting is left alone.
            val canTouchOutside = it.getBoolean("CAN_TOUCH_OUTSIDE")
            dialog?.setCanceledOnTouchOutside(canTouchOutside)
        }
        arguments?.getString("popup_title")?.let {
            binding.tvTitle.setText(it, TextView.BufferType.NORMAL)
        }
        arguments?.getString("popup_content")?.let {
            binding.tvContent.setText(it, TextView.BufferType.NORMAL)
        }

        // The default OK label is set first and replaced only by a nonzero "popup_action_ok" id;
        // 0, which getInt also returns for a missing key, keeps the default.
        binding.btnOk.setText(R.string.ok)
        arguments?.let {
            val okActionStringId = it.getInt("popup_action_ok")
            if (okActionStringId != 0) {
                binding.btnOk.setText(okActionStringId)
            }
        }

        arguments?.let {
            val cancelActionStringId = it.getInt("popup_action_cancel")
            // Cancel is shown only when a label id is given; otherwise its visibility stays as the
            // layout defines it.
            if (cancelActionStringId != 0) {
                binding.btnCancel.setText(cancelActionStringId)
                binding.btnCancel.show()
            }
        }

        binding.btnOk.setOnClickListener {
            setNavigationResult("popup_content", DialogActionType.OK)
            // The flag must be set before dismissAllowingStateLoss, because that call leads to
            // onDismiss.
            actionResultSent = true
            dismissAllowingStateLoss()
        }

        binding.btnCancel.setOnClickListener {
            setNavigationResult("popup_content", DialogActionType.CANCEL)
            actionResultSent = true
            dismissAllowingStateLoss()
        }
    }

    override val layoutResourceId get() = R.layout.fragment_default_dialog

    override fun setupViewModel() { }
}
