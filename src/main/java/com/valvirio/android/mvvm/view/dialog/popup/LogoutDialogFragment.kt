/*
 * Shows the user-initiated logout confirmation. Cancel and the close icon only pop the dialog. The
 * logout button first posts an analytics event on EventBus, tagged with the screen the user came
 * from, and then calls screenEventViewModel.logout with the checkbox state.
 */
package com.valvirio.android.mvvm.view.dialog.popup

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.valvirio.R
import com.valvirio.android.AnalyticsEvent
import com.valvirio.android.AnalyticsEventNames
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AppConfig
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentLogoutDialogBinding
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick

class LogoutDialogFragment : BaseBindingDialogFragment<FragmentLogoutDialogBinding>() {

    override fun onViewBindingCreated() {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

        // This path posts no analytics event and no result; it only closes the dialog.
        binding.btnCancel.onClick {
            popBackStack()
        }

        binding.btnLogout.onClick {
            // screenLabel maps AppConfig.currentItemScreen() values "ITEM_WALLET", "ITEM_EARN" and
            // "ITEM_HISTORY" to their own labels, and any other value to the default screen label.
            EventBus.post(
                AnalyticsEvent(
                    AnalyticsEventNames.EventSource.logoutDialog(),
                    AnalyticsEvents.logoutClicked(),
                    screenLabel
                )
            )
            screenEventViewModel.logout(binding.checkBox.isChecked)
        }

        // The close icon behaves the same as Cancel.
        binding.imgClose.onClick {
            popBackStack()
        }
    }

    override val layoutResourceId get() = R.layout.fragment_logout_dialog

    override fun setupViewModel() {}

    // Analytics label of the screen the dialog was opened from
    private val screenLabel: String
        get() = when(AppConfig.currentItemScreen()) {
            "ITEM_WALLET" -> AnalyticsEventNames.EventSource.wallet()
            "ITEM_EARN" -> AnalyticsEventNames.EventSource.earn()
            "ITEM_HISTORY" -> AnalyticsEventNames.EventSource.history()
            else -> AnalyticsEventNames.EventSource.defaultScreen()
        }
}
