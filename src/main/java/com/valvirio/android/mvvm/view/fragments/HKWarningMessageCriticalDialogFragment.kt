/*
 * Shows a critical warning dialog and reports the user's choice as a Boolean navigation result
 * under "hake_wise_message_user_response". The warning comes from the "WARNING_MESSAGE" argument,
 * and its action is bound to the layout. OK reports true, either at once or, when the checkbox is
 * ticked, only after the view model answers the acknowledge call through its responses event.
 * Cancel reports false, and a settings link can instead send the user to two-factor setup.
 */
package com.valvirio.android.mvvm.view.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.createViewModelLazy
import com.valvirio.R
import com.valvirio.android.ApiMessage
import com.valvirio.android.FragmentWarningBinding
import com.valvirio.android.WarningMessage
import com.valvirio.android.WarningMessageViewModel
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick
import com.valvirio.android.qh

class HKWarningMessageCriticalDialogFragment : BaseBindingDialogFragment<FragmentWarningBinding>() {
    private val viewModel: WarningMessageViewModel by WarningFragmentOwnerProducer(this).let { ownerProducer ->
        createViewModelLazy(
            WarningMessageViewModel::class,
            WarningViewModelStoreProducer(ownerProducer),
            factoryProducer = WarningViewModelFactoryProducer(ownerProducer, null, null, qh.a(this))
        )
    }
    var warningMessage: WarningMessage? = null
    var okChecked: Boolean = false

    /**
     * Remembers whether the user ticked the checkbox of the critical message.
     */
    private fun onOkCheckChanged(checkBox: CompoundButton, isChecked: Boolean) {
        okChecked = isChecked
    }

    private fun onSettingsLinkClicked(v: View) {
        // A missing message, action or url becomes an empty string, which fails the prefix check,
        // so the click does nothing.
        val url = warningMessage?.action?.url ?: ""
        if (url.startsWith("/wallet/settings/twofa/setup")) {
            screenEventViewModel.navigateTo(R.id.two_fa_graph)
            popBackStack()
        }
    }

    private fun onResponseReceived(apiMessage: ApiMessage) = finishWithResponse(true)

    fun finishWithResponse(okClicked: Boolean) {
        // The result is set before the dialog is popped. The settings link path pops without
        // setting any result.
        setNavigationResult("hake_wise_message_user_response", okClicked)
        popBackStack()
    }

    override fun onViewBindingCreated() {
        // Sets a transparent background on the dialog window
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        warningMessage = arguments?.getParcelable("WARNING_MESSAGE")
        binding.action = warningMessage?.action

        binding.btnOK.onClick {
            // With the box ticked, OK goes through viewModel.acknowledge, and the dialog stays
            // open until the responses event arrives.
            if (okChecked) {
                viewModel.acknowledge(warningMessage?.action)
            } else {
                finishWithResponse(true)
            }
        }
        binding.btnCancel.onClick { finishWithResponse(false) }
        binding.cbOk.setOnCheckedChangeListener { checkBox, isChecked ->
            onOkCheckChanged(
                checkBox,
                isChecked
            )
        }
        binding.txtSettingsLink.setOnClickListener { v -> onSettingsLinkClicked(v) }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        viewModel.responses.observeEvent(this) { apiMessage -> onResponseReceived(apiMessage) }
    }

    override val layoutResourceId get(): Int = R.layout.fragment_warning_message_critical_dialog
}
