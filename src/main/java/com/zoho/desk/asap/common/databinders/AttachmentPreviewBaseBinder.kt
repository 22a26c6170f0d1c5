package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * Base binder for attachment preview screens (image/document).
 * Handles header building, progress tracking, and download status updates.
 */
abstract class AttachmentPreviewBaseBinder(c: Context): ZDPortalDetailsBinder(c) {

    /**
     * Null until initialize parses the "previewAttachment" JSON. While it is null, the header
     * reports noData.
     */
    var previewAttachmentData: ZDPortalAttachmentData? = null
    @JvmField var downloading = false
    var lastException: ZDPortalException? = null
    /**
     * Must be assigned before any non-failure status reaches onResultData, because
     * updateDownloadingState reads it without a guard.
     */
    lateinit var progressView: ZPlatformViewData

    open fun onStatusChanged(status: String?) {
        // Override in subclasses to trigger view-specific UI updates
    }

    // Header rendering
    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (Any?) -> Unit
    ) {
        // An error state takes priority over data. lastException is set when a "downloadFailed"
        // result arrives.
        if (isErrorShowing()) {
            invokeOnFail(onFail, lastException)
        } else {
            val item = previewAttachmentData
            if (item != null) {
                onHeaderSuccess(ZPlatformContentPatternData(item.attachment.id, item))
            } else {
                onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
            }
        }
    }

    // Common initialization - SUBSCRIBE TO PROGRESS
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)

        // This is the JSON the view pager writes for each page under the same key. If it is
        // absent, Gson returns null and previewAttachmentData stays null.
        val item = bundle?.getString("previewAttachment")

        previewAttachmentData =
            Gson().fromJson(item, object : TypeToken<ZDPortalAttachmentData>() {}.type)

        // The attachment id is the request key. The holder posts every status for this attachment
        // under that id.
        previewAttachmentData?.attachment?.id?.let { id ->
            getNavHandler()?.subscribeForResult(id)
        }
        onSuccess()
    }

    // UPDATE PROGRESS UI
    override fun onResultData(requestKey: String, resultData: Bundle?) {
        super.onResultData(requestKey, resultData)
        val result = resultData
        // Results for other attachments are ignored.
        if (requestKey == previewAttachmentData?.attachment?.id) {
            val status = result?.getString("attachmentStatus")
            // Only "downloading" shows the progress view. Any other status, including null or
            // "downloaded", hides it.
            when(status) {
                "downloadFailed" -> {
                    // Error in download
                    lastException = getGson().fromJson(result?.getString("errorData"), ZDPortalException::class.java)
                    getUiHandler()?.renderUIState(getZdpCommonUtil().getErrorState(lastException))
                }
                else -> {
                    // Download progress
                    updateDownloadingState(status == "downloading")
                    onStatusChanged(status)
                }
            }

        }
    }

    // Subclasses swap their own views when the state changes.
    open fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }

    fun updateDownloadingState(status: Boolean){
        setDownloading(status)
        progressView.setHide(!downloading)
        getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, progressView)
    }
    // HANDLE RETRY
    override fun retryAction() {
        super.retryAction()
        // Clear the error flag first, so the header request that refresh() triggers returns data
        // instead of failing again.
        setErrorShowing(false)
        getUiHandler()?.refresh()
    }
}
