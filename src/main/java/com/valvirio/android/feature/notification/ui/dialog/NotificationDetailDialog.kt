/*
 * Shows one notification in a full-screen dialog that cannot be dragged closed. The model comes
 * from the "DATA" argument that newInstance sets, and each tap is posted to the event bus with the
 * notification id and a button label. Links in the HTML body either open manageAccountFragment or
 * open externally.
 */
package com.valvirio.android.feature.notification.ui.dialog

import android.content.ActivityNotFoundException
import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.ArgumentDelegates
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DecimalUtils
import com.valvirio.android.DialogNotificationDetailBinding
import com.valvirio.android.EventBus
import com.valvirio.android.EventSource
import com.valvirio.android.NotificationButtonClickEvent
import com.valvirio.android.NotificationItemModel
import com.valvirio.android.ScreenLifecycleCallbacks
import com.valvirio.android.onClick

class NotificationDetailDialog : BaseDialogFragment<DialogNotificationDetailBinding>(),
    ScreenLifecycleCallbacks {

    companion object {
        fun newInstance(data: NotificationItemModel) = NotificationDetailDialog().apply {
            arguments = bundleOf("DATA" to data)
        }
    }

    /**
     * This falls back to null when there is no "DATA" argument. In that case no events are posted
     * and the content stays unbound, but both buttons still dismiss the dialog.
     */
    private val notificationItemModel: NotificationItemModel? by ArgumentDelegates.argument("DATA") { null }

    override val layoutResourceId: Int = R.layout.dialog_notification_detail
    override val enableFullScreen: Boolean = true
    override val enableDrag2Close: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This posts an event with an empty label as soon as the dialog is created. onCreate runs
        // again when the fragment is recreated, so the event is posted again at that point.
        handleButtonClick("")
    }

    private fun handleButtonClick(buttonClicked: String) {
        notificationItemModel?.apply {
            EventBus.post(
                NotificationButtonClickEvent(
                    source = EventSource.source(),
                    notificationId = this.id,
                    buttonClicked = buttonClicked
                )
            )
        }
    }

    override fun onViewBindingCreated() {
        notificationItemModel?.let { itemModel ->
            binding.notificationItemModel = itemModel
            binding.tvContent.setTextViewHTML("", itemModel.contentHtml) { _: String, url: String ->
                when {
                    // This check and the next one are substring matches on the whole URL. Any link
                    // that contains either path opens manageAccountFragment instead of going to
                    // DecimalUtils.openUrl.
                    url.contains("/users/lock/new?link") -> navigateTo(R.id.manageAccountFragment)
                    url.contains("recurring-order/history") -> navigateTo(R.id.manageAccountFragment)
                    else -> try {
                        DecimalUtils.openUrl(requireContext(), url)
                    } catch (e: ActivityNotFoundException) {
                        // No app can open this address; the tap does nothing.
                    }
                }
            }
        }

        binding.btnUnderstand.onClick {
            handleButtonClick(AnalyticsEvents.understand())
            // The event is posted before the dialog is dismissed. The state-loss variant avoids an
            // exception if the fragment state has already been saved.
            dismissAllowingStateLoss()
        }

        binding.ibBack.onClick {
            handleButtonClick(AnalyticsEvents.back())
            dismissAllowingStateLoss()
        }
    }

    override fun setupViewModel() { }
}
