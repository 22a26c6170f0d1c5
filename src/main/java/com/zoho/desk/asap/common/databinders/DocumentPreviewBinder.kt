/*
 * Drives the document attachment preview. It binds the file-type icon, the preview button, the
 * progress bar and the "view" action. It then opens the document viewer, either at once if the
 * file is already stored or after a download finishes. A preview click sets previewPending. If the
 * file is missing, the click also marks the binder as downloading and asks the parent screen for
 * the download through setParentResult, keyed by attachment id. A later "downloaded" status in
 * onStatusChanged opens the viewer. bindItems must run before setDownloading, because buttonData
 * is only assigned there.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File

class DocumentPreviewBinder(context : Context) : AttachmentPreviewBaseBinder(context) {

    /**
     * Marks that the user asked to view the document, so a later "downloaded" status opens the
     * viewer only when a preview was requested. retryAction forwards it as "isPreviewAction".
     */
    var previewPending = false

    /**
     * Captured from the "documentPreviewButton" item in bindItems; reading it before that bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var buttonData : ZPlatformViewData

    override fun setDownloading(isDownloading: Boolean) {
        super.setDownloading(isDownloading)
        // The button is hidden while downloading and the progress bar is shown, so the two always
        // hold opposite visibility.
        buttonData.hide = isDownloading
        // The container segment is updated directly so the button change shows without rebinding
        // the whole screen.
        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, buttonData)
    }

    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) : ArrayList<ZPlatformViewData> {
        items.forEach {
            when(it.key) {
                "attachmentFileTypeImage" -> {
                    // The icon resource is chosen from the attachment's file name. Without preview
                    // data or an attachment this is null, and the image is set to null.
                    val data = previewAttachmentData?.let { it.attachment?.let {
                        deskCommonUtil.getDrawable(context, attachmentUtil.getAttachmentResource(it.name))
                    } }

                    it.setImageData(drawable = data)
                }
                "documentPreviewButton" -> {
                    buttonData = it
                    it.hide = downloading
                }
                "documentPreviewProgressBar" -> {
                    progressView = it
                    it.hide = !downloading
                }
                "documentActionView" -> {
                    it.setData(data = deskCommonUtil.getString(context, R.string.DeskPortal_Label_view))
                    // The view action is shown only when attachment downloads are enabled
                    // globally.
                    it.hide = !DeskCommonUtil.getInstance().isAttachmentDownloadEnabled
                }
            }
        }

        return items
    }

    /**
     * Points at filesDir/zoho_desk_asap_attachments/<id>_<name>; for id "12" and name "a.pdf" the
     * file is ".../12_a.pdf". The authority is the package name plus FILE_AUTHORITY. Returns null
     * without preview data or an attachment.
     */
    fun getDocumentPreviewData() : Pair<Uri, String>? {
        val previewAttachmentData = previewAttachmentData ?: return null
        val attachment = previewAttachmentData.attachment ?: return null
        val uri = FileProvider.getUriForFile(context, "${context.packageName}${ZDPAttachmentUtil.FILE_AUTHORITY}", File("${context.filesDir}${File.separator}zoho_desk_asap_attachments${File.separator}${attachment.id}_${attachment.name}"))
        val fileType = deskCommonUtil.getAttachmentType(attachment.name)
        return uri to fileType
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "documentPreviewClick" -> {
                if (DeskCommonUtil.getInstance().isAttachmentDownloadEnabled) {
                    // Set before the stored-file check, so either branch is treated as a requested
                    // preview.
                    previewPending = true
                    previewAttachmentData?.let {
                        it.attachment?.let {
                            // Open the viewer when the file is already stored locally, otherwise ask for its download
                            if (deskFileHandler.isFileDownloaded(it.id, it.name)) {
                                getDocumentPreviewData()?.let {
                                    navHandler?.startNavigation(
                                        ZPlatformNavigationData.invoke()
                                            .setNavigationKey("startDocumentViewer")
                                            .setDocumentPreviewData(it.first, it.second)
                                            .build())
                                }
                            } else {
                                // Inside run, attachment is previewAttachmentData.attachment. An
                                // empty bundle keyed by its id hands the download request to the
                                // parent screen.
                                previewAttachmentData?.run {
                                    setDownloading(true)
                                    navHandler?.setParentResult(attachment.id, Bundle())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun retryAction() {
        super.retryAction()
        if (previewPending) {
            // The downloading state is restored on retry only for a pending preview; a plain retry
            // leaves it unchanged.
            downloading = true
        }
        previewAttachmentData?.run {
            attachment?.run {
                id?.let {
                    // Tells the parent this request is a retry and whether it started from a
                    // preview click.
                    val bundle = Bundle().apply {
                        putBoolean("isRetry", true)
                        putBoolean("isPreviewAction", previewPending)
                    }
                    navHandler?.setParentResult(it, bundle)
                }
            }
        }
    }

    override fun onStatusChanged(status: String?) {
        // Statuses are ignored unless a preview was requested, and only "downloaded" triggers
        // navigation.
        if (previewPending) {
            when (status) {
                "downloaded" -> {
                    // Cleared before navigating so a repeated "downloaded" status cannot open a
                    // second viewer.
                    previewPending = false
                    getDocumentPreviewData()?.let {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke()
                                .setNavigationKey("startDocumentViewer")
                                .passOn()
                                .setDocumentPreviewData(it.first, it.second)
                                .build()
                        )
                    }
                }

            }
        }
    }

    override fun downloadImage(photoUrl: String, onCompletion: (image: Any?, error: Any?) -> Unit) {
        // Nothing is fetched here; the URL is wrapped in Glide's GlideUrl and reported at once
        // with no error, leaving the loading to the image view.
        onCompletion(ImageUrl(photoUrl), null)
    }
}
