/*
 * Shows a fixed list of attachments, opening a preview or saving one to a location the user picks.
 * initialize reports success at once and renders the list. getZPlatformListData builds the item
 * list once from attachmentsList and caches it in currentListData. doPerform records the tapped
 * item in selectedAttachment before navigating, and getBundle and onResultData read it later. A
 * download goes out as a document-writer request, and its result comes back through onResultData.
 * There the item is marked downloading, the file is fetched, and it is then copied to the returned
 * uri or reset on failure.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.common.utils.AttachmentStatus
import com.zoho.desk.asap.common.utils.ZDPAttachmentListData
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ZDPortalAttachmentsBridge(
    c: Context,
    var attachmentsList: List<ASAPAttachment?>?,
    var id1: String,
    var id2: String?,
    var attachType: Int,
    var onNoAttachments: () -> Unit
) : ZDPortalListBinder(c) {

    /**
     * Overwritten by every doPerform call, so a later download result applies to whichever
     * attachment was acted on last.
     */
    private var selectedAttachment: ZDPortalAttachmentData? = null

    // Updates the download state of the list item whose unique id matches the attachment id
    private fun updateDownloadProgress(state: AttachmentStatus, id: String) {
        // Finds the item by uniqueId; when no item matches, nothing changes.
        val index = currentListData.indexOfFirst { item -> item.uniqueId == id }
        if (index == -1) return

        // The state is written on the cached item before the handler check, so it persists even
        // when there is no UI to redraw.
        val attData = currentListData[index].data as ZDPAttachmentListData
        attData.attachmentStatus = state
        val uiHandler = uiHandler ?: return
        uiHandler.updateData(currentListData[index])
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The count passed is the raw list size, which includes null entries that are filtered out
        // when the items are built.
        return attachmentUtil.bindAttachments(
            data,
            items,
            attachmentsList?.size ?: 0
        )
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The selection is recorded before the action key is checked, so any action, even an
        // unknown one, replaces selectedAttachment.
        data as ZPlatformContentPatternData
        val attachmentData = data.data as ZDPAttachmentListData
        selectedAttachment = attachmentData.attachmentData

        if (actionKey == "onAttachmentClick") {
            zdpCommonUtil.triggerAttachmentEvent(false, attachType)

            // The preview screen receives the bundle from getBundle, which carries the whole list
            // and the selected position.
            navHandler?.startNavigation(
                ZPlatformNavigationData()
                    .add()
                    .setNavigationKey("asapAttachmentPreviewBaseScreen")
                    .passData(getBundle(actionKey))
                    .build()
            )
        } else if (actionKey == "zpAttachmentDownload") {
            zdpCommonUtil.triggerAttachmentEvent(true, attachType)
            // Returns without navigating when there is no selection or no attachment, after the
            // event has already been triggered.
            val attachData = selectedAttachment ?: return
            val attachment = attachData.attachment ?: return

            navHandler?.startNavigation(
                ZPlatformNavigationData()
                    .setRequestKey(actionKey)
                    .setNavigationKey("startDocumentWriter")
                    .setDocumentWriterData(
                        attachment.name,
                        deskCommonUtil.getAttachmentType(attachment.name) ?: "document/*"
                    )
                    .build()
            )
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val data = super.getBundle(actionKey)
        // Only the preview action adds extras; for other keys the parent bundle is returned
        // unchanged.
        if (actionKey == "onAttachmentClick") {
            data.putString(
                "attachmentPreviewData",
                attachmentUtil.parseAttachmentsFromPatternData(currentListData)
            )
            selectedAttachment?.let {
                data.putInt("selectedAttachment", it.attachPos)
            }
        }
        return data
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        key: String?,
        isLoad: Boolean
    ) {
        // Built only on the first call, so later loads reuse the same items and keep their
        // download states.
        if (currentListData.isEmpty())
            currentListData = attachmentUtil.getAttachmentsData(
                attachmentsList?.filterNotNull(),
                id1,
                id2, attachType
            )
        onListSuccess.invoke(currentListData)
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported right away because the data arrives through the constructor, not a
        // request.
        onSuccess.invoke()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    fun markAsDownloaded() {
        // Every item is set to DOWNLOADED whatever its current state.
        for (item in currentListData) {
            val attData = item.data as ZDPAttachmentListData
            attData.attachmentStatus = AttachmentStatus.DOWNLOADED
            uiHandler?.refresh()
        }
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        if (requestKey == "zpAttachmentDownload") {
            // With no bundle, no result intent or no selection, the method ends with no state
            // change.
            val intent = bundle?.get("ZPlatformResultIntent") as Intent? ?: return
            val attData = selectedAttachment ?: return
            updateDownloadProgress(
                AttachmentStatus.DOWNLOADING,
                ZDPortalAttachmentUtils.getAttachmentId(
                    attData,
                    "attachData.attachment.id"
                )
            )
            // On failure the item goes back to DOWNLOAD_NOT_STARTED. On success it is marked
            // DOWNLOADED before the copy.
            attachmentUtil.checkAndDownloadFile(
                attData,
                onFailed = {
                    updateDownloadProgress(
                        AttachmentStatus.DOWNLOAD_NOT_STARTED,
                        attData.attachment.id
                    )
                }, onDownloaded = {
                    updateDownloadProgress(AttachmentStatus.DOWNLOADED, attData.attachment.id)
                    // Copy the downloaded attachment to the location chosen by the user
                    intent.data?.let {
                        // Copies only when the result intent carries a uri. The source file is
                        // looked up by attachment id and name.
                        deskFileHandler.copyToUri(
                            it,
                            deskFileHandler.getAttachmentFile(
                                ZDPortalAttachmentUtils.getAttachmentId(
                                    attData,
                                    "attachData.attachment.id"
                                ), attData.attachment.name
                            )
                        )
                    }
                })
        }
    }
}
