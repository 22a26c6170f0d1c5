/*
 * Manages a pager of attachment previews and the download of the page the user is viewing.
 * `initialize` reads the attachment list and the starting index from the bundle.
 * `getZPlatformViewPagerData` then builds one page per attachment, and `onPageSelected` keeps
 * `selectedPosition`, the title and the download icon in step with the pager. A download goes from
 * `doPerform` to `openAttachment`, which asks for a destination through the document writer. The
 * answer returns in `onResultData` under "zpDownload" and leads to `downloadAttachment` or a plain
 * copy. Status results are posted under each attachment's id, which `AttachmentPreviewBaseBinder`
 * subscribes to for its page. `pendingDownloadPositions` records in-flight or queued downloads so
 * that the icon is hidden for those pages.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.util.ZohoDeskUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class AttachmentPreviewHolder(c: Context) : ZDPortalDetailsBinder(c) {

    private var selectedPosition: Int = 0
    private var previewData: ArrayList<ZDPortalAttachmentData> = arrayListOf()

    /**
     * Positions whose download is queued or running. While the selected position is in this list,
     * the download icon is hidden.
     */
    private val pendingDownloadPositions = arrayListOf<Int>()

    private var screenTitleView: ZPlatformViewData? = null
    private lateinit var downloadIconView: ZPlatformViewData

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler)
        // `getInt` yields 0 when the key is missing, so the first attachment is selected by
        // default.
        bundle?.let { selectedPosition = it.getInt("selectedAttachment") }
        bundle?.getString("attachmentPreviewData")?.let {
            // When the key is absent, `previewData` stays an empty list.
            previewData = Gson().fromJson(it, object : TypeToken<ArrayList<ZDPortalAttachmentData>>() {}.type)
        }
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        onSuccess()
    }

    // ViewPager and Navigation
    override fun onPageSelected(recordId: String?, fieldName: String?, position: Int) {
        super.onPageSelected(recordId, fieldName, position)
        selectedPosition = position

        // Title and icon are refreshed on every page change, so they always describe the page on
        // screen.
        val item = previewData[selectedPosition]
        val fileName = item.attachment.name
        screenTitleView?.setData(fileName)?.let { header ->
            getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, header)
        }
        updateDownloadIcon()
    }

    override fun getZPlatformViewPagerData(recordId: String?, fieldName: String?): ArrayList<ZPlatformPageContentPatternData> {
        val pageData = arrayListOf<ZPlatformPageContentPatternData>()
        previewData.forEach { item->
            val ex = getDeskCommonUtil().isImg(item.attachment.name)
            // The page id is the attachment id. The screen is chosen by `isImg` on the file name,
            // so any non-image file opens the document preview screen.
            val page = ZPlatformPageContentPatternData(item.attachment.id, if(ex) "asapImagePreviewScreen" else "asapDocumentPreviewScreen")
            val pageArgument = Bundle()
            // Stored under the key that `AttachmentPreviewBaseBinder.initialize` reads back with
            // Gson, so each page binder receives exactly one attachment.
            pageArgument.putString("previewAttachment", Gson().toJson(item))
            page.data = pageArgument
            pageData.add(page)
        }
        return pageData
    }

    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (Any?) -> Unit
    ) {
        // The header content carries the current pager index as its data, under
        // "selectedAttachment".
        onHeaderSuccess(ZPlatformContentPatternData("selectedAttachment", selectedPosition))
    }

    // Navigation Bar and updates
    override fun bindTopNavigation(data: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        data.forEach { vd ->
            when (vd.key) {
                "zpscreentitle" -> {
                    // Kept so that `onPageSelected` can put the current file name in the title.
                    screenTitleView = vd
                }
                "zpdownloadicon" -> {
                    // Hidden when attachment download is disabled
                    vd.setHide(!DeskCommonUtil.getInstance().isAttachmentDownloadEnabled())
                    vd.setImageData(null, ContextCompat.getDrawable(context, R.drawable.zdp_ic_action_download), null, null)
                    // Assigned only when the bar contains a "zpdownloadicon" item, which is why
                    // `updateDownloadIcon` checks `isInitialized` first.
                    downloadIconView = vd
                }
                "zpback" -> {
                    vd.setImageData(null, ContextCompat.getDrawable(context, R.drawable.zdp_ic_arrow_back), null, null)

                }
            }
        }
        return data
    }

    private fun updateDownloadIcon() {
        if(::downloadIconView.isInitialized && DeskCommonUtil.getInstance().isAttachmentDownloadEnabled()) {
            // Hides the icon while the visible page has a pending download. For example, if
            // position 2 is pending and the user swipes to 1, the icon shows again.
            downloadIconView.setHide(pendingDownloadPositions.isNotEmpty() && pendingDownloadPositions.contains(selectedPosition))
            getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, downloadIconView)
        }
    }

    // Set data to non pattern layout
    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.find {
            it.key == "attachmentPreviewControllers"
        }?.setData(rawData = data.data)
        return items
    }

    // Download action
    override fun doPerform(actionKey: String, actionData: ZPlatformPatternData?) {
        super.doPerform(actionKey, actionData)
        // Attachment Download
        when(actionKey) {
            "zpDownload" -> {
                openAttachment()
            }
            else -> {}
        }
    }

    override fun onResultData(requestKey: String, resultData: Bundle?) {
        super.onResultData(requestKey, resultData)
        val result = resultData
        when(requestKey) {
            "zpDownload" -> {
                // Get result from action
                val documentWriterData = result?.get("ZPlatformResultIntent") as Intent?
                if (documentWriterData != null) {
                    // The URI the user picked in the document writer becomes the final destination
                    // of the file.
                    val path = documentWriterData.data
                    val currentItem = previewData[selectedPosition]
                    // The file is not cached yet, so the page binder is told "downloading" to show
                    // its progress view, and then the file is fetched.
                    if(deskFileHandler.fileExists(currentItem.attachment.id, currentItem.attachment.name).not()) {
                        getNavHandler()?.setResult(currentItem.attachment.id, Bundle().apply {
                            putString("attachmentStatus", "downloading")
                        })
                        downloadAttachment(currentItem, path)
                    } else if(path != null){
                        // The file is already cached, so it is copied straight to the chosen URI
                        // with no network use and no status change.
                        deskFileHandler.copyUriToFile(path, deskFileHandler.getDownloadFile(currentItem.attachment.id, currentItem.attachment.name))
                    }
                }
            }
            else -> {}
        }

        // Results keyed by an attachment id are handled here as well. A retry either reloads the
        // preview without marking the page pending, or reopens the download flow. Any other result
        // starts a download that only fills the cache.
        previewData.find {
            it.attachment.id == requestKey
        }?.let { currentItem ->
            val isRetryFetch = result?.getBoolean("isRetry") ?: false

            when {
                isRetryFetch -> {
                    // Check if preview action
                    val showHideAction = result?.getBoolean("isPreviewAction") ?: false
                    if(showHideAction) {
                        downloadAttachment(currentItem, null, true)
                    } else {
                        openAttachment(true)
                    }
                }
                else -> {
                    downloadAttachment(currentItem, null)
                }
            }
        }
    }

    // HANDLE ATTACHMENT PREVIEW AND DOWNLOAD OPERATION
    private fun openAttachment(isRetry: Boolean = false) {
        val currentItem = previewData[selectedPosition]
        getZdpCommonUtil().triggerAttachmentEvent(true, currentItem.type, true)
        // A download can only proceed offline if the file is already cached. Otherwise the failure
        // is posted as a `ZDPortalException` with code 101, which the page binder parses into its
        // error state.
        if(!ZohoDeskUtil.isConnectedToNetwork(context) && !deskFileHandler.fileExists(currentItem.attachment.id, currentItem.attachment.name)) {
            // Add to pending downloads
            if(!isRetry) {
                // A retry does not add the position again, which avoids duplicate pending entries
                // for one failed attempt.
                pendingDownloadPositions.add(selectedPosition)
                updateDownloadIcon()
            }
            getNavHandler()?.setResult(currentItem.attachment.id, Bundle().apply {
                putString("attachmentStatus", "downloadFailed")
                putString("errorData", getGson().toJson(ZDPortalException(101, "No Network connection")))
            })
        } else {
            if(isRetry) {
                // Clears the mark left by the earlier offline attempt before the writer opens
                // again.
                pendingDownloadPositions.remove(currentItem.attachPos)
                updateDownloadIcon()
            }
            // Opens the document writer with the file name and its attachment type. Its result
            // comes back to `onResultData` under request key "zpDownload".
            getNavHandler()?.startNavigation(ZPlatformNavigationData().setRequestKey("zpDownload").setNavigationKey("startDocumentWriter").passOn().add().setDocumentWriterData(currentItem.attachment.name, getDeskCommonUtil().getAttachmentType(currentItem.attachment.name)).build())
        }
    }

    private fun downloadAttachment(currentItem: ZDPortalAttachmentData, path: Uri?, reload: Boolean = false) {
        // With `reload` true, the pending mark and the icon update are skipped, as used for
        // preview retries.
        if(reload.not()) {
            pendingDownloadPositions.add(selectedPosition)
            updateDownloadIcon()
        }
        // The first callback handles failure: it clears the mark and posts "downloadFailed" with
        // the serialized error. The second handles success: it clears the mark, posts
        // "downloaded", then copies the file to `path`.
        attachmentUtil.downloadFile(currentItem, {
            pendingDownloadPositions.remove(currentItem.attachPos)
            updateDownloadIcon()
            getNavHandler()?.setResult(currentItem.attachment.id, Bundle().apply {
                putString("attachmentStatus", "downloadFailed")
                putString("errorData", getGson().toJson(it))
            })
        }, { progress->
            pendingDownloadPositions.remove(currentItem.attachPos)
            updateDownloadIcon()
            getNavHandler()?.setResult(currentItem.attachment.id, Bundle().apply {
                putString("attachmentStatus", "downloaded")
            })
            // Move file to original destination selected by user
            if(path != null) {
                deskFileHandler.copyUriToFile(path, deskFileHandler.getDownloadFile(currentItem.attachment.id, currentItem.attachment.name))
            }
        })
    }
}
