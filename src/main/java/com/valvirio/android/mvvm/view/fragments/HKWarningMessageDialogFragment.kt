/*
 * Shows a warning message taken from the arguments as a full-width dialog and reports whether the
 * user accepted it. onViewBindingCreated reads the WarningMessage, binds its content and wires the
 * controls. When the checkbox is ticked, OK first saves the content through
 * WarningMessageViewModel, then sends true as the navigation result after a delay; Cancel sends
 * false at once. The checkbox state is kept in a field so the OK handler reads it at click time.
 */
package com.valvirio.android.mvvm.view.fragments

import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.FragmentWarningMessageDialogBinding
import com.valvirio.android.UiEvent
import com.valvirio.android.WarningMessage
import com.valvirio.android.WarningMessageViewModel
import com.valvirio.android.launchDelayed
import com.valvirio.android.mvvm.view.dialog.base.BaseDialogFragment
import com.valvirio.android.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class HKWarningMessageDialogFragment : BaseDialogFragment<FragmentWarningMessageDialogBinding>() {

    override val layoutResourceId: Int
        get() = R.layout.fragment_warning_message_dialog

    private val viewModel: WarningMessageViewModel by viewModel()
    private var warningMessage: WarningMessage? = null
    /**
     * Mirrors the checkbox and starts false, so OK saves nothing unless the user ticks it.
     */
    private var checkboxChecked = false

    override fun onStart() {
        super.onStart()
        // The safe calls skip styling when no dialog or window exists; otherwise the transparent
        // background and MATCH_PARENT width make the layout fill the screen width.
        dialog?.window?.apply {
            this.setBackgroundDrawableResource(com.valvirio.R.color.transparent)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun onEventObserved(it: UiEvent) {
    }

    override fun onViewBindingCreated() {
        binding.apply {
            // Without a "WARNING_MESSAGE" argument this is null, so the binding gets a null action
            // and a ticked OK passes null to saveCheckedMessage.
            warningMessage = arguments?.getParcelable<WarningMessage>("WARNING_MESSAGE")
            this.action = warningMessage?.content
            btnOK.onClick {
                if (checkboxChecked) {
                    viewModel.saveCheckedMessage(warningMessage?.content)
                }
                // The result and close are delayed by the launchDelayed argument of 250 rather
                // than run inside the click.
                lifecycleScope.launchDelayed(250) {
                    sendResultAndClose(true)
                }
            }
            btnCancel.onClick {
                sendResultAndClose(false)
            }

            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                checkboxChecked = isChecked
            }

            learnMore.setOnClickListener {
                val warningAction = warningMessage?.content?.link ?: ""
                // Only links containing the 2FA setup path react: they open two_fa_graph and pop
                // this dialog without sending any navigation result.
                if (warningAction.contains("/wallet/settings/twofa/setup")) {
                    screenEventViewModel.navigateTo(R.id.two_fa_graph)
                    popBackStack()
                    return@setOnClickListener
                }
            }
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        viewModel.event.observe(this) {
            onEventObserved(it)
        }
    }

    private fun sendResultAndClose(okClicked: Boolean) {
        // Whatever reads the answer must use this same key; the Boolean is true for OK and false
        // for Cancel.
        setNavigationResult("hake_wise_message_user_response", okClicked)
        popBackStack()
    }
}
