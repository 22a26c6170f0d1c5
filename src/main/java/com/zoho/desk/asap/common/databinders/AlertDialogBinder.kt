/*
 * Backs a simple alert dialog. initialize reads a title, a message and an optional positive-button
 * label from the incoming bundle, and it also keeps the whole bundle. bindItems then pushes those
 * strings into the dialog's title, message and button views. doPerform answers a button press by
 * returning the original arguments plus an "alertRes" outcome through the navigation handler. View
 * keys and action keys are matched against both the platform's alert-dialog constants and literal
 * alternative keys. initialize must run before doPerform, because doPerform copies the stored
 * arguments.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.binder.core.uiConstants.ZPlatformAlertDialog
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class AlertDialogBinder(c: Context) : ZDPortalDetailsBinder(c) {
    private var alertTitle: String? = null
    private var alertMessage: String? = null

    /**
     * Default button labels come from string resources. Only the positive label can be replaced,
     * by "alertPositiveButton" in the initialize bundle; the negative label always stays the
     * default.
     */
    private var positiveButtonText: String = deskCommonUtil.getString(context, R.string.DeskPortal_Options_ok)
    private var negativeButtonText: String = deskCommonUtil.getString(context, R.string.DeskPortal_Options_cancel)

    /**
     * The whole bundle given to initialize; doPerform copies it into every result.
     */
    private var alertArgs: Bundle? = null

    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        val viewIterator = items.iterator()
        while (viewIterator.hasNext()) {
            val viewData = viewIterator.next()
            when (viewData.key) {
                ZPlatformAlertDialog.TITLE.key, "dialogTitle" -> {
                    // The title view is unhidden only for a non-empty title; otherwise it keeps
                    // whatever visibility the layout gave it.
                    if (alertTitle != null && alertTitle!!.isNotEmpty()) {
                        viewData.hide = false
                        viewData.setData(alertTitle!!)
                    }
                }

                // The message is set even when it is null.
                ZPlatformAlertDialog.MESSAGE.key, "dialogMessage" -> viewData.setData(alertMessage)

                ZPlatformAlertDialog.NEGATIVE_BUTTON.key, "zpCancel" -> viewData.setData(negativeButtonText)

                ZPlatformAlertDialog.POSITIVE_BUTTON.key, "zpOk" -> viewData.setData(positiveButtonText)
            }
        }

        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)

        val resultBundle = Bundle()
        // Copying the arguments first means the caller gets back every key it passed in alongside
        // the outcome. For example, a bundle holding "alertTitle" comes back with "alertTitle"
        // plus "alertRes".
        resultBundle.putAll(alertArgs!!)

        if (actionKey == ZPlatformAlertDialog.NEGATIVE_BUTTON.key || actionKey == "zpCancelClick") {
            resultBundle.putString("alertRes", "zdp_alert_cancel")
        } else if (actionKey == ZPlatformAlertDialog.POSITIVE_BUTTON.key || actionKey == "zpOkClick") {
            resultBundle.putString("alertRes", "zdp_alert_ok")
        }

        // An action key that matches neither button still finishes with the copied arguments, but
        // with no "alertRes" entry.
        navHandler?.setResultAndFinish(this.reqKey, resultBundle)
    }

    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (Any?) -> Unit
    ) {
        // Supplies a single fixed header item; its id and data are constants that nothing in this
        // class reads back.
        onHeaderSuccess(
            ZPlatformContentPatternData(
                uniqueId = "1",
                data = "data"
            )
        )
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler)

        alertArgs = bundle

        bundle?.let {
            alertTitle = bundle.getString("alertTitle")
            alertMessage = bundle.getString("alertMsg")
            bundle.getString("alertPositiveButton")?.let { positiveButtonText = it }
        }

        // The container segment is rendered before onSuccess reports that initialization is done.
        detailUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        onSuccess()
    }
}
