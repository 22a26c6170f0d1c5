/*
 * Turns portal attachment lists into platform list rows, binds those rows' view items, builds
 * attachment content URLs and downloads attachment files through the knowledge base, community and
 * tickets APIs. The integer type from 1 to 6 picks the source the same way in getAttachmentImgURL
 * and downloadFile: 1 article locale, 2 community topic, 3 topic comment, 4 ticket thread, 5
 * ticket comment, 6 ticket. A download first asks deskFileHandler whether the file for that
 * attachment id and name is already stored. If not, it fetches the stream, saves it under that
 * same id and name, and then reports attachPos. downloadAll runs many such downloads, tracks them
 * with an ASAPDispatcherGroup and rewrites the shared filesArray on each call.
 */
package com.zoho.desk.asap.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Instances come only from getInstance, so every caller shares one object and the Context it was
 * first created with.
 */
@Suppress("UNCHECKED_CAST")
class ZDPAttachmentUtil private constructor(private var context: Context) {
    /**
     * Shared helper that supplies strings, drawables, the image check and the download-enabled
     * flag.
     */
    private var deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()

    /**
     * Wraps every attachment in a ZDPortalAttachmentData that carries the same id1, attachId2 and
     * type, and keys the row by the attachment id. A null list gives an empty result.
     */
    fun getAttachmentsData(
        attachments: List<ASAPAttachment>?,
        id1: String,
        attachId2: String?,
        type: Int,
        removeViewVisible: Boolean? = false,
        removeViewTag: String? = null
    ): ArrayList<ZPlatformContentPatternData> {
        val attachmentsData = ArrayList<ZPlatformContentPatternData>()
        // attachPos is the index in this list, and it is the position later handed to
        // onDownloaded.
        attachments?.forEachIndexed { index, item ->
            val attachmentData = ZDPortalAttachmentData().apply {
                this.attachment = item
                this.attachId = id1
                this.attachId2 = attachId2
                attachPos = index
                this.type = type
            }
            if (removeViewTag == null)
                deskCommonUtil.isImg(item.name)

            val attachmentList = ZPlatformContentPatternData(
                item.id,
                ZDPAttachmentListData(attachmentData),
                removeViewTag
            )
            attachmentsData.add(attachmentList)
        }
        return attachmentsData
    }

    /**
     * Local paths for the most recent downloadAll batch, in dataList order. Each downloadAll call
     * clears the list first.
     */
    val filesArray = ArrayList<String>()

    /**
     * Built from the Context kept by the singleton, so saved files go where that handler decides.
     */
    var deskFileHandler = DeskFileHandler(context)

    /**
     * Copies the five routing fields under fixed keys, so any reader must use the same key names.
     * Null data leaves the bundle untouched.
     */
    fun checkAndAddToBundle(bundle: Bundle, attachmentData: ZDPortalAttachmentData?) {
        if (attachmentData != null) {
            bundle.putString(
                "attachId",
                attachmentData.attachId
            )
            bundle.putString(
                "attachId2",
                attachmentData.attachId2
            )
            bundle.putInt(
                "attachType",
                attachmentData.type
            )
            bundle.putString(
                "attachmentsList",
                attachmentData.attachmentsData
            )
            bundle.putInt(
                "attachmentPos",
                attachmentData.attachPos
            )
        }
    }


    /**
     * Prefixes the domain from ZohoDeskAPIImpl with "portal/api/" and then adds a path chosen by
     * type. For example, type 4 with attachId "T1", attachId2 "H2" and attachment id "A3" gives
     * domain + "portal/api/tickets/T1/threads/H2/attachments/A3/content". Null data or a type
     * outside 1 to 6 returns "".
     */
    fun getAttachmentImgURL(attachmentData: ZDPortalAttachmentData?): String {
        val dynamicUrl = ZohoDeskAPIImpl.getDomainFromResponse(context)
        var attachmentURL = ""
        val url = dynamicUrl + "portal/api/"
        if (attachmentData != null) {
            attachmentURL = when (attachmentData.type) {
                1 -> {
                    url + "kbArticles/" + attachmentData.attachId + "/locale/" +
                            attachmentData.attachId2 + "/attachments/" + attachmentData.attachment.id + "/content"

                }

                2 -> {
                    url + "communityTopics/" + attachmentData.attachId +
                            "/attachments/" + attachmentData.attachment.id + "/content"
                }

                3 -> {
                    url + "communityTopics/" + attachmentData.attachId +
                            "/comments/" + attachmentData.attachId2 + "/attachments/" + attachmentData.attachment.id + "/content"
                }

                4 -> {
                    url + "tickets/" + attachmentData.attachId + "/threads/" +
                            attachmentData.attachId2 + "/attachments/" + attachmentData.attachment.id + "/content"
                }

                5 -> {
                    url + "tickets/" + attachmentData.attachId + "/comments/" +
                            attachmentData.attachId2 + "/attachments/" + attachmentData.attachment.id + "/content"
                }

                6 -> {
                    url + "tickets/" +
                            attachmentData.attachId + "/attachments/" + attachmentData.attachment.id + "/content"
                }

                else -> ""
            }
        }
        return attachmentURL
    }


    /**
     * The extension is everything after the last dot, compared in lowercase. "photo.JPG" maps to
     * the jpg icon. A name with no dot gives lastIndexOf -1, so substring(0) uses the whole name:
     * "README" becomes "readme" and gets the unknown icon. An empty name returns early, before any
     * substring call.
     */
    @DrawableRes
    fun getAttachmentResource(fileName: String): Int {
        if (TextUtils.isEmpty(fileName)) {
            return R.drawable.zdp_ic_attachment_type_unknown
        }
        val fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1)
        return when (fileExtension?.lowercase()) {
            "pdf" -> R.drawable.zdp_ic_attachment_type_pdf
            "jpg", "jpeg", "png", "exif" -> R.drawable.zdp_ic_attachment_type_jpg
            "txt", "rtf", "swf", "sgml" -> R.drawable.zdp_ic_attachment_type_txt
            "json", "js" -> R.drawable.zdp_ic_attachment_type_json
            "xml", "c", "jsp", "php", "java" -> R.drawable.zdp_ic_attachment_type_xml
            "gif" -> R.drawable.zdp_ic_attachment_type_gif
            "mp3", "au", "aac", "amr", "m4v", "ogg", "wav", "wma", "aiff" -> R.drawable.zdp_ic_attachment_type_mp3
            "mp4", "wmv", "3gp", "aaf", "m4p", "mkv", "mov", "mpg", "mpeg", "webm" -> R.drawable.zdp_ic_attachment_type_mp4
            "docx", "doc" -> R.drawable.zdp_ic_attachment_type_doc
            "xls", "xlsx", "csv", "ods", "sxc" -> R.drawable.zdp_ic_attachment_type_xls
            "svg" -> R.drawable.zdp_ic_attachment_type_svg
            "rar", "raw", "zip" -> R.drawable.zdp_ic_attachment_type_rar
            "css" -> R.drawable.zdp_ic_attachment_type_css
            "ai" -> R.drawable.zdp_ic_attachment_type_ai
            "avi" -> R.drawable.zdp_ic_attachment_type_avi
            "bmp", "webp" -> R.drawable.zdp_ic_attachment_type_bmp
            "dwg" -> R.drawable.zdp_ic_attachment_type_dwg
            "exe" -> R.drawable.zdp_ic_attachment_type_exe
            "fla", "odp" -> R.drawable.zdp_ic_attachment_type_fla
            "html" -> R.drawable.zdp_ic_attachment_type_html
            "ppt", "pptx" -> R.drawable.zdp_ic_attachment_type_ppt
            "psd" -> R.drawable.zdp_ic_attachment_type_psd
            "tif", "tiff" -> R.drawable.zdp_ic_attachment_type_tif
            "ico", "img" -> R.drawable.zdp_ic_attachment_type_jpg
            else -> R.drawable.zdp_ic_attachment_type_unknown
        }
    }

    /**
     * Looks at the permissions requested by the package of the Context passed in, not the stored
     * one. It returns false when the package declares no permissions or the lookup throws
     * NameNotFoundException.
     */
    fun isPermissionDeclared(context: Context, permission: String): Boolean {
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            val permissions = packageInfo.requestedPermissions
            return permissions != null && permissions.contains(permission)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A null error has no errorCode, so it falls through to the general server error message.
     */
    private fun showToastForDownload(error: ZDPortalException?) {
        // 101 is the no-network error code
        val errorMsg = if (error?.errorCode == 101) {
            R.string.DeskPortal_errormsg_no_network_connection_toast
        } else {
            R.string.DeskPortal_Errormsg_server_error_general
        }
        Toast.makeText(context, deskCommonUtil.getString(context, errorMsg), Toast.LENGTH_SHORT).show()
    }

    /**
     * The callers choose with showToast whether a failure also shows the shared toast, while
     * onFailed always runs.
     */
    fun checkAndDownloadFile(
        data: ZDPortalAttachmentData,
        showToast: Boolean = true,
        onFailed: (ZDPortalException?) -> Unit = {},
        onDownloaded: (position: Int) -> Unit
    ) {
        // When the file is already downloaded for this id and name, no request is made and
        // onDownloaded fires at once with the stored position.
        if (deskFileHandler.fileExists(
                data.attachment.id,
                data.attachment.name
            )
        ) {
            onDownloaded(data.attachPos)
        } else {
            // The wrapper shows the toast only when showToast is set and then always forwards the
            // error. downloadAll passes false here so that it can show a single toast for the
            // whole batch.
            downloadFile(data, {
                if (showToast) {
                    showToastForDownload(it)
                }
                onFailed(it)
            }, onDownloaded)
        }
    }

    /**
     * Starts the download request that matches data.type. A type outside 1 to 6 sends no request,
     * so neither onFailed nor onDownloaded is ever called.
     */
    fun downloadFile(
        data: ZDPortalAttachmentData,
        onFailed: (ZDPortalException?) -> Unit = {},
        onDownloaded: (position: Int) -> Unit
    ) {
        val downloadedCallback: ZDPortalCallback.DownloadAttachmentCallback =
            object : ZDPortalCallback.DownloadAttachmentCallback {
                // The file is saved under the same id and name pair that fileExists checks, so a
                // later checkAndDownloadFile for this attachment skips the network.
                override fun onAttachmentDownloaded(inputStream: InputStream?) {
                    deskFileHandler.saveFile(
                        deskFileHandler.getDownloadFile(
                            data.attachment.id,
                            data.attachment.name
                        ), inputStream
                    )

                    // onDownloaded runs only after deskFileHandler.saveFile has returned. A null
                    // inputStream is passed on to it unchanged.
                    onDownloaded(data.attachPos)
                }

                // Errors are passed through unchanged. Toasting is left to checkAndDownloadFile or
                // downloadAll.
                override fun onException(zdPortalException: ZDPortalException?) {
                    onFailed(zdPortalException)
                }
            }
        // Types 2 and 6 send only attachId. The other types also send attachId2, which mirrors the
        // URL shapes in getAttachmentImgURL.
        when (data.type) {
            1 -> {
                ZDPortalKBAPI.downloadArticleAttachment(
                    downloadedCallback,
                    data.attachId,
                    data.attachId2,
                    data.attachment.id,
                    null
                )
            }

            2 -> {
                ZDPortalCommunityAPI.downloadTopicAttachment(
                    downloadedCallback,
                    data.attachId,
                    data.attachment.id,
                    null
                )
            }

            3 -> {
                ZDPortalCommunityAPI.downloadTopicCommentAttachment(
                    downloadedCallback,
                    data.attachId,
                    data.attachId2,
                    data.attachment.id,
                    null
                )
            }

            4 -> {
                ZDPortalTicketsAPI.downloadTicketThreadAttachment(
                    downloadedCallback,
                    data.attachId,
                    data.attachId2,
                    data.attachment.id,
                    null
                )
            }

            5 -> {
                ZDPortalTicketsAPI.downloadTicketCommentAttachment(
                    downloadedCallback,
                    data.attachId,
                    data.attachId2,
                    data.attachment.id,
                    null
                )
            }

            6 -> {
                ZDPortalTicketsAPI.downloadTicketAttachment(
                    downloadedCallback,
                    data.attachId,
                    data.attachment.id,
                    null
                )
            }
        }
    }


    /**
     * Downloads every item without per-item toasts. The local flag lets only the first failure
     * show a toast and call onFail, so a batch with several failures reports once.
     */
    fun downloadAll(
        dataList: ArrayList<ZDPortalAttachmentData>,
        fileUri: Uri,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        val group = ASAPDispatcherGroup()
        var showToast = true

        filesArray.clear()

        // The path is added before the download starts, so filesArray keeps one entry per item in
        // dataList order whatever the outcome.
        dataList.forEach {
            filesArray.add(
                deskFileHandler.getAttachmentPath(
                    it.attachment.id,
                    it.attachment.name
                )
            )
            // Each item calls enter once, and leave runs from its onDownloaded. For a file that is
            // already stored, onDownloaded runs straight away inside checkAndDownloadFile, so
            // leave follows at once.
            group.enter()
            checkAndDownloadFile(it, false, {
                if (showToast) {
                    showToastForDownload(it)
                    showToast = false
                    onFail()
                }
            }) {
                group.leave()
            }
        }
        group.notify {
            //Execute after complete all tasks
            CoroutineScope(Dispatchers.Main).launch {
                onSuccess()
            }
        }
    }

    /**
     * Creates the storage directory with a single mkdir when it is missing, and returns a File
     * path without creating the file itself. Two calls within the same second produce the same
     * name.
     */
    fun createTempImage(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMd_HHmmss").format(Date())
        val imageFileName = "JPEG_$timeStamp.jpg"
        val storageDir: String = deskFileHandler.storageDirPath()
        if (!File(deskFileHandler.storageDirPath()).exists()) {
            File(deskFileHandler.storageDirPath()).mkdir()
        }
        return File(storageDir, imageFileName)
    }

    /**
     * Rows whose data is not ZDPAttachmentListData, or that hold no attachmentData, are skipped
     * through return@forEach. The rest are serialized as a JSON array, and an empty input gives
     * "[]".
     */
    fun parseAttachmentsFromPatternData(data: ArrayList<ZPlatformContentPatternData>): String {
        val arrayOfAttachments = ArrayList<ZDPortalAttachmentData>()
        data.forEach {
            arrayOfAttachments.add((it.data as? ZDPAttachmentListData)?.attachmentData ?: return@forEach)
        }
        return Gson().toJson(arrayOfAttachments)
    }

    /**
     * Binds the attachment section header items by their view key. Keys that match none of the
     * cases are left as they are.
     */
    fun bindAttachmentHolder(items: ArrayList<ZPlatformViewData>, count: Int?) {
        items.forEach { item ->
            when (item.key) {
                /*Attachment Icon*/
                "zpAttachmentIcon" -> {
                    item.setImageData(
                        drawable = deskCommonUtil.getDrawable(
                            context,
                            R.drawable.zdp_ic_action_attach
                        )
                    )
                }

                /*Title*/
                "zpAttachmentTitle" -> {
                    item.setData(text = deskCommonUtil.getString(context, R.string.DeskPortal_Label_attachments))
                }

                /*Download All Label, shown only for more than one attachment*/
                "zpAttachmentDownloadLabel" -> {
                    // The download-all label is used only when count is above 1. Then its
                    // visibility follows the download-enabled flag. A null count or a count of 1
                    // hides it through the run branch.
                    count?.takeIf { value -> value > 1 }?.let { _ ->
                        item.isHide = !deskCommonUtil.isAttachmentDownloadEnabled
                        item.setData(text = deskCommonUtil.getString(context, R.string.DeskPortal_Label_download_all))
                    } ?: run {
                        item.isHide = true
                    }
                }
            }
        }
    }

    /**
     * Changes the given items in place and returns the same list. Rows without
     * ZDPAttachmentListData, or without an attachment, come back unchanged.
     */
    fun bindAttachments(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>,
        count: Int? = null
    ): ArrayList<ZPlatformViewData> {
        val attachmentListData = data.data as? ZDPAttachmentListData
        val attachmentData = attachmentListData?.attachmentData
        attachmentData?.attachment?.let { attachment ->
            items.forEach {
                when (it.key) {
                    /*tick*/
                    "zpTickIcon" -> {
                        // The tick, download icon and progress view are each shown for a different
                        // status (DOWNLOADED, DOWNLOAD_NOT_STARTED and DOWNLOADING), so at most
                        // one of the three is visible at a time.
                        val hide = attachmentListData?.attachmentStatus != AttachmentStatus.DOWNLOADED
                        it.isHide = hide
                        it.setImageData(
                            drawable = deskCommonUtil.getDrawable(
                                context,
                                R.drawable.zdp_ic_select
                            )
                        )
                    }

                    /*download icon*/
                    "zpAttachmentDownloadIcon" , "zpdownloadicon" -> {
                        // The download icon also needs the global download flag, so turning
                        // downloads off hides it even for files that have not been fetched.
                        val hide = !(DeskCommonUtil.getInstance()
                            .isAttachmentDownloadEnabled && attachmentListData?.attachmentStatus == AttachmentStatus.DOWNLOAD_NOT_STARTED)
                        it.isHide = hide
                        it.setImageData(
                            drawable = deskCommonUtil.getDrawable(
                                context,
                                R.drawable.zdp_ic_action_download
                            )
                        )
                    }

                    /*Attachment Preview Icon*/
                    "zpAttachmentImage", "attachmentFileTypeImage", "attachmentImage" -> {
                        var drawable: Drawable?
                        var imageUrl : String? = null
                        // Images get the file-type icon as a drawable plus a content URL for the
                        // real picture. An empty URL from an unknown type becomes null, so only
                        // the icon is set.
                        if (deskCommonUtil.isImg(attachment.name)) {
                            drawable = getAttachmentResource(attachment.name).let {
                                deskCommonUtil.getDrawable(
                                    context,
                                    it
                                )
                            }
                            imageUrl = getAttachmentImgURL(attachmentData)
                            if(imageUrl.isEmpty()) {
                                imageUrl = null
                            }
                            it.setImageData(null, drawable, imageUrl)
                        } else {
                            drawable = getAttachmentResource(attachment.name).let {
                                deskCommonUtil.getDrawable(
                                    context,
                                    it
                                )
                            }
                            it.setImageData(drawable = drawable)
                        }
                    }

                    /*Progress View*/
                    "zpProgressView" -> {
                        val hide = attachmentListData?.attachmentStatus != AttachmentStatus.DOWNLOADING
                        it.isHide = hide
                    }

                    /*File Size */
                    "attachmentSize" , "zpAttachmentSize"-> {
                        // attachment.size is widened to Long before it is formatted into readable
                        // text.
                        val text = DeskCommonUtil.readableFileSize(attachment.size.toLong())
                        it.setData(text = text)
                    }

                    /*Title*/
                    "attachmentName", "zpAttachmentTitle" -> {
                        it.setData(text = attachment.name)
                    }

                    /*Count View*/
                    "zpCountHolder" -> {
                        // The count holder is made visible for every row that has an attachment,
                        // whatever count is. Only the label text depends on count.
                        it.isHide = false
                    }
                    /*Count Label*/
                    "zpCountLabel" -> {
                        // The label shows how many items go beyond four. A count of 7 gives "+3".
                        // A count of 4 or less, or null, sets null text.
                        val text = if (count != null && count > 4) "+${count.minus(4)}" else null
                        it.setData(text)
                    }
                }
            }
        }

        return items
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance : ZDPAttachmentUtil? = null
        /**
         * The first Context passed in is kept for the life of the process, and Contexts passed
         * later are ignored.
         */
        fun getInstance(c: Context): ZDPAttachmentUtil {
            if(instance == null) {
                instance = ZDPAttachmentUtil(c)
            }
            return instance!!
        }

        val FILE_AUTHORITY = ".asap_provider"

        const val DEFAULT_FILE_WRITER_TYPE = "document/*"
    }
}
