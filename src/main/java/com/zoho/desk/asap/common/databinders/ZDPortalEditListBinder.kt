/*
 * Runs an edit-list form screen: it fills the top bar, maps error states, and tracks the form's
 * attachments, keyed by local attachment id. Attachments arrive from the picker screen through the
 * "ResultAttachments" result. Any that are not yet uploaded go to the overridable uploadToServer,
 * and pendingCount blocks sending until each upload reports back. Subclasses supply the server
 * calls and the send, retry and back-alert logic. initialize must run first, because it stores the
 * UI and navigation handlers, and every later UI call goes through them with safe calls.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.Attachment
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.DeskFileHandler
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.ZPlatformEditListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection

/**
 * Shared state for all overrides. The context is used for string and drawable lookups and for
 * copying picked files into app storage.
 */
abstract class ZDPortalEditListBinder(val context: Context) : ZPlatformEditListDataBridge {

    /**
     * The setter gets its own JVM name so that it does not clash with the open
     * setScreenTitle(String) function, which has the same JVM signature.
     */
    @set:JvmName("setScreenTitleValue")
    var screenTitle = ""

    // The subclasses' form of setting the title that the top bar's zpscreentitle shows.
    open fun setScreenTitle(title: String) {
        screenTitle = title
    }
    /**
     * Looked up by record id in enableDisableError to set an error message; a record with no entry
     * is skipped.
     */
    var errorViewMap = HashMap<String, ZPlatformViewData>()
    var gson = Gson()
    /**
     * The key that setResultAndFinishForm returns its data under; initialize reads it from the
     * incoming bundle.
     */
    var reqKey = ""
    val zdpCommonUtil = ZDPCommonUtil.getInstance(context)
    val deskCommonUtil = DeskCommonUtil.getInstance()
    val attachmentUtil = ZDPAttachmentUtil.getInstance(context)
    val prefUtil = ZohoDeskPrefUtil.getInstance(context)
    var uiHandler: ZPlatformOnEditListUIHandler? = null
    var navHandler: ZPlatformOnNavigationHandler? = null
    /**
     * Keyed by the local attachment id. Entries loaded by setAttachments have responseId equal to
     * id, while successful uploads from this session get the server id as responseId, so the two
     * differ. clearAttachments and attachment removal rely on that difference.
     */
    var uploadedAttachment = hashMapOf<String, Attachment>()
    /**
     * Collects the responseIds of attachments that already existed on the server when the user
     * removed them; these are not deleted right away.
     */
    val toDelete = ArrayList<String>()
    var isErrorShowing = false
    val deskFileHandler = DeskFileHandler(context)
    var attachmentCount = 0
    /**
     * Raised before each upload starts and lowered only by that upload's onException or
     * onAttachmentUploaded callback; checkAttachmentsAndSend requires it to be zero.
     */
    var pendingCount = 0
    /**
     * Captured when the top bar is bound; until then updateAttachmentCount does nothing.
     */
    var attachmentCountView: ZPlatformViewData? = null
    var isSaveAsDraft = false
    /**
     * Set once the user confirms the back alert, so the repeated back press skips the alert.
     */
    var canNavigateToPreviousBinder = false

    var serverErrorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_server_error_general)
    var serverErrorRes = R.string.DeskPortal_Errormsg_server_error_general
    var serverErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)
    var noDataErrorRes = R.string.DeskPortal_Nodatamsg_general
    var noDataErrorImg = R.drawable.zdp_ic_no_data
    var noDataErrorImgDark = R.drawable.zdp_ic_no_data_night
    var noDataErrorDesc = ""
    var addBtnMsg = -1
    var isdataloading = false
    /**
     * Becomes "onSendClick" in setResultAndFinishForm; after that, onBackPressed neither shows the
     * alert nor clears attachments.
     */
    private var sendAction = ""
    var hasAttachPerm = true
    /**
     * Passed to the picker screen as "fileSize" by getBundle.
     */
    var fileSizeAllowed: Long = 20000000

    override fun initialize(
        bundle: Bundle?, onSuccess: () -> Unit,
        onFail: (Any?) -> Unit, editListUIHandler: ZPlatformOnEditListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        // Both messages are reloaded from resources on each initialize, replacing the values
        // computed at construction.
        serverErrorMsg =
            deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_server_error_general)
        serverErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)
        uiHandler = editListUIHandler
        navHandler = navigationHandler
        // If the bundle is null or has no "reqKey", the previous value (empty by default) is kept.
        bundle?.getString("reqKey")?.let {
            reqKey = it
        }
        // Subscribing here makes the picker screen's result reach onResultData under
        // "ResultAttachments".
        navHandler?.subscribeForResult("ResultAttachments")
    }

    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        return ZDPCommonUtil.getInstance(context).bindPoweredBy(items)
    }


    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {

        // Items are matched by key; unknown keys are returned unchanged.
        items.forEach {
            var image: Drawable? = null
            when (it.key) {
                "zpback" ->
                    image = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_back)
                "zpattachment" ->
                    image = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_attach)
                "zpsend", "zpmore" -> {
                    image = if (it.key == "zpmore")
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_more_verti)
                    else {
                        // Send is hidden while data is loading or an error state is showing.
                        it.hide = isdataloading || isErrorShowing
                        it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_send))
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_send)
                    }
                }
                "zpscreentitle" -> it.setData(screenTitle)
                "zpattachmentcount" -> {
                    // Kept so updateAttachmentCount can later refresh this single item, e.g. three
                    // stored attachments show "3", and zero leaves it hidden.
                    attachmentCountView = it
                    it.hide = true
                    try {
                        if (uploadedAttachment.size > 0) {
                            it.setData(uploadedAttachment.size.toString())
                            it.hide = false
                        }
                    } catch (ex: Exception) {
                        it.hide = true
                    }
                }
                "zpattachmentholder" -> {
                    // Any one of three conditions hides the holder: uploads disabled, data
                    // loading, or no attach permission.
                    it.hide =
                        !DeskCommonUtil.getInstance().isAttachmentUploadEnabled() || isdataloading || !hasAttachPerm
                }
            }
            // Only keys that picked a drawable above get image data; the title and count items are
            // left as they are.
            if (image != null) {
                it.setImageData(null, image, null, null)
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, pattern: ZPlatformPatternData?) {
        // The interface's handling runs first, then the keys below.
        super.doPerform(actionKey, pattern)
        when (actionKey) {

            "zpUploadAttachment",
            "onMenuClick" ->
                navHandler?.startNavigation(
                    ZPlatformNavigationData()
                        .add()
                        .passData(getBundle(actionKey))
                        .build()
                )

            "backPress" ->
                navHandler?.onBackPressed()

            "onSendClick" ->
                checkAttachmentsAndSend()

            "zpRetry" -> retryAction()
        }
    }

    open fun retryAction() {

    }

    /**
     * Every bundle carries reqKey. A back-press bundle adds the alert text, and an upload bundle
     * adds the current attachments and the size limit; any other key gets only reqKey.
     */
    open fun getBundle(actionKey: String): Bundle {
        val bundle = Bundle()
        bundle.putString("reqKey", actionKey)
        if (actionKey == "backPress")
            bundle.putString(
                "alertMsg",
                deskCommonUtil.getString(context, R.string.DeskPortal_Label_back_press_alert_msg)
            )
        else if (actionKey == "zpUploadAttachment") {
            // Copied into a new list so it can be put in the bundle as a parcelable ArrayList.
            val list = ArrayList<Attachment>(uploadedAttachment.values)
            bundle.putParcelableArrayList("existingAttachments", list)
            bundle.putLong("fileSize", fileSizeAllowed)
        }
        return bundle
    }

    override fun bindDataError(
        uiStateType: ZPlatformUIProtoConstants.ZPUIStateType,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The no-data image follows the current theme; the other texts come from the fields set by
        // initialize or the subclass.
        return ZDPCommonUtil.getInstance(context).bindErrorData(
            uiStateType,
            items,
            dataError = serverErrorRes,
            serverErrorDescRes = serverErrorDescRes,
            noDataErrorHeader = deskCommonUtil.getString(context, noDataErrorRes),
            noDataErrorDesc = noDataErrorDesc,
            ivNoData = if (deskCommonUtil.isDarkTheme()) noDataErrorImgDark else noDataErrorImg
        )
    }

    /**
     * Method used to show the loader indicator to the page
     */
    open fun showLoader(){
        // hideLoader passes the same state type and style name, with false, to remove this loader.
        uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.load, true, "TintedLoaderWithBG")
    }

    /**
     * Method used to hide the loader indicator to the page
     */
    open fun hideLoader(){
        uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.load, false, "TintedLoaderWithBG")
    }

    /**
     * Method used to upload the attachments to the server.
     */
    open fun uploadToServer(
        callback: ZDPortalCallback.UploadAttachmentCallback,
        file: File?,
        headers: HashMap<String, String>?
    ) {

    }


    /**
     * The default does nothing; deleteAttachments calls it with null headers and ignores the
     * outcome.
     */
    open fun deleteFromServer(
        callback: ZDPortalCallback.AttachmentDeleteCallback,
        id: String?,
        headers: HashMap<String, String>?
    ) {

    }

    /**
     * Methods to handle the attachments.
     */
    private fun uploadAttachmentAndUpdateCount(attachment: Attachment?) {
        // A null attachment is ignored entirely, including the count update.
        attachment?.let {

            // Stored before uploading, so the count includes uploads in progress and
            // onAttachmentUploaded can see whether the user removed it meanwhile.
            uploadedAttachment[it.id] = it

            // Already uploaded attachments are only recorded and counted.
            if (attachment.isUploaded.not()) {
                var file: File? = null
                var localCopy: File? = null
                // A non-empty url is used directly as the file path; otherwise the content uri is
                // copied locally first.
                if (attachment.url.isNotEmpty()) {
                    file = File(attachment.url)
                } else {
                    attachment.uri?.let { uri ->
                        try {
                            // Copies the picked content into the app's attachment directory before uploading
                            context.contentResolver.openInputStream(uri)?.let { input ->
                                val filesDirectory = File(context.filesDir, "zoho_desk_asap_attachments")
                                // mkdir creates only this one level inside filesDir.
                                if (!filesDirectory.exists()) {
                                    filesDirectory.mkdir()
                                }
                                // Each attachment is copied into a directory named after its id,
                                // so attachments that share a name do not overwrite each other.
                                val copyDirectory = File(filesDirectory, attachment.id)
                                val newFile = File(copyDirectory, attachment.name)
                                // The attachment id and name are used as path segments. If they resolve
                                // outside the attachments directory, nothing is copied, the stream
                                // is closed and file stays null. uploadToServer is still called
                                // below with that null file.
                                if (!isInsideDirectory(filesDirectory, copyDirectory) || !isInsideDirectory(copyDirectory, newFile)) {
                                    try {
                                        input.close()
                                    } catch (ex: IOException) {
                                    }
                                    // return@let leaves only the innermost let, on the opened
                                    // stream, so execution continues after the uri handling.
                                    return@let
                                }
                                var outputStream: FileOutputStream? = null
                                try {
                                    copyDirectory.mkdirs()
                                    newFile.createNewFile()
                                    // A 4 KiB buffer; read returns -1 at end of stream, which ends
                                    // the loop.
                                    val buffer = ByteArray(4 * 1024)
                                    URLConnection.guessContentTypeFromStream(input)
                                    outputStream = FileOutputStream(newFile)
                                    var byteCount = input.read(buffer)
                                    while (byteCount >= 0) {
                                        outputStream.write(buffer, 0, byteCount)
                                        byteCount = input.read(buffer)
                                    }
                                    outputStream.flush()
                                    // Set only after the full copy and flush; any exception in the
                                    // try leaves it null.
                                    localCopy = newFile
                                } catch (ex: Exception) {
                                } finally {
                                    try {
                                        input.close()
                                    } catch (ex: IOException) {
                                    }
                                    try {
                                        outputStream?.close()
                                    } catch (ex: IOException) {
                                    }
                                }
                                // The copy is uploaded only if it completed. A partial copy is
                                // deleted and file stays null.
                                if (localCopy == null) {
                                    // Because newFile is non-null here, deleteLocalCopy removes
                                    // both the file and its id directory.
                                    deleteLocalCopy(newFile, attachment.name)
                                    return@let
                                }
                                file = newFile
                            }
                        } catch (fileNotFound: FileNotFoundException) {

                        }
                    }
                }
                // Counted even when no file was obtained, so the count depends on the callback
                // running.
                pendingCount++
                uploadToServer(
                    object : ZDPortalCallback.UploadAttachmentCallback {

                        override fun attachProgress(progress: Float) {
                            // The same attachment object carries the progress, and the picker is
                            // told to update only the progress.
                            attachment.progress = progress
                            setProgress(attachment, isUpdateOnly = true)
                        }

                        override fun onException(exception: ZDPortalException?) {
                            // On failure the attachment is dropped from the map, its local copy
                            // removed and the count refreshed. It is then reported as failed, with
                            // the exception's message passed in setProgress's currentModule slot.
                            handleErrorToast(exception)
                                pendingCount--
                                uploadedAttachment.remove(it.id)
                                // With a null localCopy (a url-based file, or a failed copy),
                                // deleteLocalCopy falls back to deleting by name through
                                // DeskFileHandler.
                                deleteLocalCopy(localCopy, it.name)
                                updateAttachmentCount()
                            attachment.isUploadFailed = true
                            setProgress(attachment, exception?.errorMsg)
                        }

                        override fun onAttachmentUploaded(attachmentResponse:ASAPAttachmentUploadResponse?) {
                            attachmentResponse?.let { response ->
                                if (response.id != null) {
                                    // A missing entry means the user removed the attachment during
                                    // the upload, so the newly created server attachment is
                                    // deleted.
                                    if (uploadedAttachment[it.id] == null) {
                                        deleteAttachments(response.id)
                                    } else {
                                        // The map key stays the local id; storing the server id as
                                        // responseId marks this as a session upload for
                                        // clearAttachments and removal.
                                        val oldKey = it.id
                                        attachment.isUploaded = true
                                        attachment.responseId = response.id
                                        uploadedAttachment[oldKey] = attachment
                                    }
                                }
                            }
                            // The local copy is removed once the server responds, whether or not a
                            // response id came back.
                            deleteLocalCopy(localCopy, it.name)
                            pendingCount--
                            attachment.isUploaded = true
                            setProgress(attachment, isUpdateOnly = true)
                        }
                    }, file, null
                )

            }

            // The count is refreshed right after storing, before any upload finishes.
            updateAttachmentCount()
        }
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        return try {
            // Canonical paths resolve ".." and links, and the appended separator rejects siblings
            // with a shared prefix: for directory /f/a, "/f/ab/x".startsWith("/f/a/") is false.
            // The directory itself is not counted as inside. An IOException counts as outside.
            file.canonicalPath.startsWith(directory.canonicalPath + File.separator)
        } catch (ex: IOException) {
            false
        }
    }

    private fun deleteLocalCopy(copy: File?, name: String) {
        // With a copy, the file and then its parent id directory are deleted; File.delete on a
        // directory that is not empty does nothing.
        if (copy == null) {
            deskFileHandler.deleteFile(name)
        } else {
            copy.delete()
            copy.parentFile?.delete()
        }
    }

    /**
     * Method used to set the attachments to the view.
     */
    fun setAttachments(
        attachments: List<ASAPAttachment>,
        attachId: String,
        id2: String? = null,
        type: Int
    ) {
        // Only ids not already in the map are added, so entries added or uploaded in this session
        // are kept.
        attachments.forEachIndexed { i, a ->
            var oldAttach = uploadedAttachment[a.id]
            if (oldAttach == null) {
                // The image URL is built from the record ids, the attachment's list position i and
                // the type.
                val url = attachmentUtil.getAttachmentImgURL(
                    ZDPortalAttachmentData().apply {
                        this.attachId = attachId
                        this.attachId2 = id2
                        this.attachment = a
                        this.attachPos = i
                        this.type = type
                    }
                )

                // id and responseId are both the server id, which marks the attachment as already
                // existing on the server.
                oldAttach = Attachment(
                    url, a.size.toLong(), a.name, id = a.id, responseId = a.id
                )
                uploadedAttachment[a.id] = oldAttach
            }
        }
    }

    /**
     * Method to set the progress of the uploaded attachments.
     */
    fun setProgress(
        attachment: Attachment,
        currentModule: String? = null,
        isUpdateOnly: Boolean = false
    ) {
        // Sent to the picker screen under "uploadAttachmentStatus"; isUpdateProgressOnly
        // distinguishes progress ticks from final states.
        navHandler?.setResult("uploadAttachmentStatus", Bundle().apply {
            putString("currentModule", currentModule)
            putBoolean("isUpdateProgressOnly", isUpdateOnly)
            putParcelable("attachData", attachment)
        })
    }

    /**
     * Method used to update the count of attachments.
     */
    private fun updateAttachmentCount() {
        // Does nothing until bindTopNavigation has captured the count item.
        attachmentCountView?.let { it ->
            if (uploadedAttachment.size > 0) {
                it.hide = false
                it.setData(uploadedAttachment.size.toString())
            } else {
                it.hide = true
            }
            // Only this one top-bar item is re-rendered.
            uiHandler?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                it
            )
        }
    }

    /**
     * Method used to check for pending uploads before sending.
     */
    fun checkAttachmentsAndSend() {
        // While any upload is in flight, only a toast is shown and sendAction is not called.
        if (pendingCount != 0)
            uiHandler?.showToast(deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_yet_to_upload_attachments))
        else
            sendAction()
    }

    /**
     * The default does nothing; subclasses send the form here.
     */
    open fun sendAction() {
    }

    /**
     * Method used to set result and close the screen.
     */
    fun setResultAndFinishForm(data: Bundle) {
        // Marks the form as sent before finishing, so a later onBackPressed skips the alert and
        // does not clear attachments.
        sendAction = "onSendClick"
        navHandler?.setResultAndFinish(reqKey, data)
    }

    /**
     * Method used to get the events and trigger it.
     */
    open fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        eventScreen: ZDPEvents.EventScreen,
        eventSource: ZDPEvents.EventSource? = null,
        eventData: String? = null,
    ) {
        // Forwards the event unchanged; the utility decides whether to trigger it.
        deskCommonUtil.checkAndTriggerEvent(eventName, eventScreen, eventSource, eventData)
    }

    /**
     * Method to clear the uploaded attachments when the form is closing
     */
    fun clearAttachments() {
        // Only session uploads (id differs from responseId) are deleted on the server; attachments
        // loaded by setAttachments remain there.
        uploadedAttachment.values.forEach {
            if (it.id != it.responseId)
                deleteAttachments(it.responseId)
        }
        uploadedAttachment.clear()
    }

    open fun onBackKeyPressed() {

    }

    override fun onBackPressed(): Pair<*, *>? {
        // After a send, the base handling runs directly.
        if (sendAction != "onSendClick") {
            // The alert is shown only when the subclass asks for it and the user has not already
            // confirmed; it returns Pair(true, null) instead of calling super.
            if (needToShowAlert() && !canNavigateToPreviousBinder) {
                navHandler?.startNavigation(
                    ZPlatformNavigationData().passOn()
                        .add()
                        .setRequestKey("backPress")
                        .setNavigationKey("asapAlertDialogScreen")
                        .passData(getBundle("backPress"))
                        .build()
                )
                return Pair(true, null)
            } else {
                // Without an alert, the subclass hook runs, then session uploads are removed from
                // the server.
                onBackKeyPressed()
                clearAttachments()
            }
        }
        return super.onBackPressed()
    }

    open fun needToShowAlert(): Boolean {
        return false
    }


    override fun onResultData(
        requestKey: String,
        data: Bundle?
    ) {
        // Only these two request keys are handled; any other is ignored.
        when (requestKey) {
            "backPress" -> {
                data?.let {
                    val alertResKey = it.getString("alertRes")
                    // Any other answer, or null data, leaves the screen open.
                    if (alertResKey == "zdp_alert_ok") {
                        canNavigateToPreviousBinder = true
                        // Triggers back again; with the flag now set, the alert is skipped and
                        // attachments are cleared.
                        navHandler?.onBackPressed()
                    }
                }
            }

            "ResultAttachments" -> {
                // Each added attachment is stored, counted and uploaded if needed.
                val result = (data?.getParcelableArrayList<Attachment>("AddAttachment"))
                result?.let {
                    it.forEach { attachmentData ->
                        uploadAttachmentAndUpdateCount(attachmentData)
                    }
                }

                val removeAttachment = data?.getParcelable<Attachment>("RemoveAttachment")
                removeAttachment?.let {

                    // Server-existing attachments are queued in toDelete, session uploads are
                    // deleted at once, and pending ones are only removed here;
                    // onAttachmentUploaded later deletes their server copy.
                    if (it.isUploaded) {
                        if (it.id == it.responseId) {
                            toDelete.add(it.responseId)
                        } else {
                            deleteAttachments(it.responseId)
                        }
                    }

                    uploadedAttachment.remove(it.id)
                    updateAttachmentCount()
                }
            }
        }
    }


    /**
     * Deletes an uploaded attachment from the server.
     */
    fun deleteAttachments(item: String) {
        // Callers get no result: both callbacks are empty.
        deleteFromServer(
            object : ZDPortalCallback.AttachmentDeleteCallback {
                override fun onAttachmentDeleted() {}
                override fun onException(exception: ZDPortalException?) {}
            },
            item,
            null
        )
    }


    /**
     * hideOrShow is assigned to hide, so true hides the error holder. Each map is checked
     * separately, and a missing record id skips that update.
     */
    fun enableDisableError(recordId: String, errorMsg: String?, hideOrShow: Boolean) {
        errorViewMap[recordId]?.let {
            it.setData(errorMsg)
            uiHandler?.updateListItemUI(recordId, it)
        }
        errorViewHolderMap[recordId]?.let {
            it.hide = hideOrShow
            uiHandler?.updateListItemUI(recordId, it)
        }
    }

    /**
     * Holder views keyed by record id, hidden or shown by enableDisableError.
     */
    var errorViewHolderMap = HashMap<String, ZPlatformViewData>()

    open fun handleErrorToast(exception: ZDPortalException?) {
        var errorMsg = serverErrorMsg
        // Error code 101 shows the no-network message; any other error, or a null exception, shows
        // the general server message.
        if (exception?.errorCode == 101)
            errorMsg = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_no_network_connection_toast)
        uiHandler?.showToast(errorMsg)
    }
}
