/*
 * Runs an attachment screen: it lists the current attachments, adds new ones from the file and
 * photo pickers, the camera or a recent-images strip, and reports each addition or removal to the
 * caller as a "ResultAttachments" result. uploadedAttachments, keyed by attachment id, is the
 * shared state; it feeds the list data, the title count and the 50-item limit, and it is replaced
 * entry by entry when "uploadAttachmentStatus" results arrive. initialize seeds that map from
 * "existingAttachments" and starts the permission check. The permission callbacks then build the
 * recent-images binder, which is attached at once if the bottom bar is already bound and otherwise
 * attached when the bar binds. Upload progress reaches rows through the progress views that
 * bindListItem caches by attachment id.
 */
package com.zoho.desk.asap.common.databinders

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.Attachment
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File
import java.util.UUID

/**
 * Drives one attachment screen on top of ZDPortalListBinder; the inherited uiHandler and
 * navHandler are always reached through safe calls, so a null handler skips that UI or navigation
 * step instead of failing.
 */
internal class AttachmentBinder(c: Context) : ZDPortalListBinder(c) {

    /**
     * Cached when the top bar binds so updateAttachmentCount can rewrite the title later; until
     * then count updates do nothing.
     */
    var screenTitleData: ZPlatformViewData? = null
    /**
     * Tri-state: null means not yet checked (initialize only starts a check while it is null),
     * true after setupRecentImages, false after a request that did not grant storage.
     */
    var storagePermissionGranted: Boolean? = null
    /**
     * Kept even while hidden so setupRecentImages can show it and attach the recent-images binder
     * after the bottom bar was bound.
     */
    var collectionViewData: ZPlatformViewData? = null
    var recentImagesBinder: RecentImageListBinder? = null
    var currentModule: String? = null
    /**
     * Set each time the camera action runs and read by the "Camera" result, so it always holds the
     * most recently created capture file.
     */
    var tempCameraFile: File? = null
    /**
     * Passed by reference to RecentImageListBinder; on a fresh start initialize replaces this list
     * before permissions are checked, so the binder built afterwards receives the replaced list.
     */
    var selectedAttachments: ArrayList<Attachment> = ArrayList()
    /**
     * Insertion order of the LinkedHashMap gives the row order, and putting an existing id again
     * replaces the value without moving it.
     */
    private val uploadedAttachments = LinkedHashMap<String, ZPlatformContentPatternData>()
    /**
     * From API 33 image reads need READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
     */
    private val storagePermission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    private val cameraPermission: String = Manifest.permission.CAMERA

    /**
     * Filled in initialize only with permissions that attachmentUtil.isPermissionDeclared accepts.
     */
    private val permissionsToRequest = arrayListOf<String>()
    /**
     * Starts true, and a permission result without a camera entry also counts as granted, so only
     * an explicit denial blocks the camera action.
     */
    private var cameraPermissionGranted = true

    /**
     * Marks storage as granted and builds the recent-images binder, whose callback Bundle carries
     * "AddRecentImage" to list an image or "RemoveRecentImage" to drop one.
     */
    private fun setupRecentImages() {
        storagePermissionGranted = true
        recentImagesBinder = RecentImageListBinder(
            context,
            selectedAttachments
        ) {
            // Both flags take the size check, so an oversized image gets the error pattern and is
            // listed without being reported for upload.
            it.getParcelable<Attachment>("AddRecentImage")
                ?.let { item ->
                    item.isFileSizeExceeded = exceedsMaxSize(item.size)
                    item.isUploadFailed = item.isFileSizeExceeded
                    addAttachments(
                        arrayListOf(createAttachmentPattern(item)),
                        false
                    )
                }
            // Removal goes through uploadedAttachments by id; an image that was never listed there
            // leaves nothing to remove.
            it.getParcelable<Attachment>("RemoveRecentImage")
                ?.let { item ->
                    val itemToRemove = uploadedAttachments[item.id]

                    itemToRemove?.let {
                        notifyAttachmentRemoved(it.data as Attachment)
                    }
                }
        }
        // If the bottom bar has not been bound yet this is skipped, and bindBottomNavigation
        // attaches the binder later because storagePermissionGranted is now true.
        collectionViewData?.let { viewData ->
            viewData.hide = false
            uiHandler?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar,
                viewData.setListDataBridge(
                    recentImagesBinder ?: return
                )
            )
        }
    }

    /**
     * Wires the two bottom collection views: the recent-images strip and the action row that
     * launches pickers and the camera.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(items)
        items.forEach { data ->
            data.run {
                when (data.key) {
                    "zpAssertCollectionView" -> {
                        // The strip is shown only once storage is granted and the binder exists;
                        // the view data is cached either way for setupRecentImages.
                        if (storagePermissionGranted == true && recentImagesBinder != null) {
                            hide = false
                            setListDataBridge(
                                recentImagesBinder ?: return items
                            )
                        }
                        collectionViewData = data
                    }
                    "zpAssertActionsCollectionView" -> {
                        // The action callback returns the Uri the camera should write to, or null
                        // to cancel the capture.
                        setListDataBridge(
                            AttachmentActionBinder(context) {
                                // With the camera denied, a toast is shown and null is returned,
                                // so no temp file is created.
                                if (!cameraPermissionGranted) {
                                    uiHandler?.showToast(
                                        deskCommonUtil.getString(
                                            context,
                                            R.string.DeskPortal_Toastmsg_Camera_Permission
                                        )
                                    )
                                    return@AttachmentActionBinder null
                                }
                                tempCameraFile = attachmentUtil.createTempImage()
                                // The authority is the app package name followed by
                                // ZDPAttachmentUtil.FILE_AUTHORITY; FileProvider.getUriForFile
                                // throws IllegalArgumentException when the authority or file path
                                // is not configured for a provider.
                                val authority = "${context.packageName}${ZDPAttachmentUtil.FILE_AUTHORITY}"
                                val uri = FileProvider.getUriForFile(
                                    context, authority, tempCameraFile!!
                                )
                                uri
                            }
                        )
                    }
                }
            }
        }
        return items
    }

    /**
     * Fills the header info label and icon; any other item key is left unchanged.
     */
    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "zpMaxAttachmentInfoLabel" -> {
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_maximum_attachment_limit))
                }
                "zpInfoIcon" -> {
                    it.setImageData(btnSrc = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_field_info))
                }
            }
        }
        return items
    }

    /**
     * Binds one attachment row; data.data must be an Attachment, or the cast fails.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val attachment = data.data as Attachment
        items.forEach {
            when (it.key) {
                "attachedFileName" -> {
                    it.setData(attachment.name)
                }

                "attachedImageView" -> {
                    // Non-image names get only the type icon; for images the source is chosen in
                    // order: remote url, then uri, then bitmap, with the type icon passed as well;
                    // an image with none of these gets no image data.
                    val resource = attachmentUtil.getAttachmentResource(attachment.name)
                    when {
                        !deskCommonUtil.isImg(attachment.name) -> {
                            it.setImageData(
                                btnSrc = deskCommonUtil.getDrawable(context, resource)
                            )
                        }
                        attachment.url.isNotEmpty() -> {
                            it.setImageData(
                                imgUrl = attachment.url,
                                btnSrc = deskCommonUtil.getDrawable(context, resource)
                            )
                        }
                        attachment.uri != null -> {
                            it.setImageData(
                                imgSrc = attachment.uri,
                                btnSrc = deskCommonUtil.getDrawable(context, resource)
                            )
                        }
                        attachment.bitmap != null -> {
                            it.setImageData(
                                imgSrc = attachment.bitmap,
                                btnSrc = deskCommonUtil.getDrawable(context, resource)
                            )
                        }
                    }
                }
                "attachedFileRemoveIcon" -> {
                    it.setImageData(
                        btnSrc = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_delete)
                    )
                }
                "attachedFileErrorMsgLabel" -> {
                    // Visible only for failed or oversized rows.
                    it.hide = !(attachment.isUploadFailed || attachment.isFileSizeExceeded)
                    // Message priority: a failure while currentModule is "No Network connection"
                    // shows the no-internet text; failed plus oversized shows the size text;
                    // everything else shows the general failure text. An oversized local file has
                    // both flags set, so it gets the size text unless the network module is
                    // active.
                    val optionsMsg = when {
                        attachment.isUploadFailed && currentModule == "No Network connection" ->
                            deskCommonUtil.getString(context, R.string.DeskPortal_Error_message_noInternet)
                        attachment.isUploadFailed && attachment.isFileSizeExceeded ->
                            deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_upload_attachment_size)
                        else -> deskCommonUtil.getString(context, R.string.DeskPortal_Attachment_uploadFail)
                    }
                    it.setData(optionsMsg)
                }
                "zpRetryIcon" -> {
                    // currentModule is one value for the whole binder, taken from the latest full
                    // upload status, so it shows or hides the retry icon on every row at once.
                    it.hide = currentModule != "No Network connection"
                    it.setImageData(
                        btnSrc = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_retry)
                    )
                }
                "zpProgressView" -> {
                    // Cached by attachment id so progress-only status results can update this view
                    // without rebinding the row; a rebind overwrites the entry.
                    progressViewData[attachment.id] = it
                    it.setData(progress = attachment.progress.toInt())
                    // Hidden once uploaded, failed or oversized, or when progress truncates below
                    // zero; for example 45.7 shows as 45 while -1.0 hides the bar.
                    it.hide = (
                        attachment.isUploaded ||
                            attachment.isUploadFailed ||
                            attachment.isFileSizeExceeded ||
                            attachment.progress.toInt() < 0
                        )
                }
            }
        }
        return items
    }

    /**
     * Binds the title and Done label; the count is set without notifying because the bar is being
     * bound right now.
     */
    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.forEach {
            when (it.key) {
                "zpscreentitle" -> {
                    screenTitleData = it
                    updateAttachmentCount(false)
                }
                "zpDoneLabel" -> {
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_done))
                }
            }
        }
        return items
    }

    /**
     * Handles row deletion, retry and Done.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "deleteAttachment" -> {
                (data as ZPlatformContentPatternData?)?.let {
                    val attachment = (it.data as Attachment)
                    // A failed row is removed at once; any other row needs confirmation first. The
                    // "deleteAttachment" request key matches the branch in onResultData, and the
                    // attachment travels in the bundle as "removedAttachment" next to the alert
                    // texts from getBundle.
                    if (attachment.isUploadFailed) {
                        notifyAttachmentRemoved(attachment)
                    } else {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke()
                                .setRequestKey("deleteAttachment")
                                .add()
                                .passOn()
                                .setNavigationKey("asapAlertDialogScreen")
                                .passData(
                                    getBundle("deleteAttachment")
                                        .also { bundle ->
                                            bundle.putParcelable(
                                                "removedAttachment",
                                                attachment
                                            )
                                        }
                                ).build()
                        )
                    }
                }
            }
            "zpRetry" -> {
                (data as ZPlatformContentPatternData)
                // Retry switches the row back to the upload pattern and clears the failure, then
                // reports it with isRetry true so the row is updated in place and not counted
                // again.
                data.run {
                    patternKey = "zpUpLoadAttachmentPattern"
                    val attachment = this.data as Attachment
                    attachment.isUploadFailed = false
                    addAttachments(
                        arrayListOf(data),
                        true
                    )
                }
            }

            "zpDone" -> {
                // Results were already sent as each change happened, so Done only navigates back.
                navHandler?.onBackPressed()
            }
        }
    }

    /**
     * Removes the row everywhere and reports it under "RemoveAttachment"; the new pattern data
     * only carries the attachment id and the attachment itself.
     */
    private fun notifyAttachmentRemoved(attachment: Attachment) {
        removeAttachmentData(ZPlatformContentPatternData(attachment.id, attachment))
        navHandler?.setResult(
            "ResultAttachments",
            Bundle().also { bundle ->
                bundle.putParcelable(
                    "RemoveAttachment",
                    attachment
                )
            }
        )
    }

    /**
     * Keeps the recent-images selection, the list UI, the id map and selectedAttachments in step,
     * then refreshes the title count.
     */
    private fun removeAttachmentData(contentData: ZPlatformContentPatternData) {
        val attachment = contentData.data as Attachment
        recentImagesBinder?.removeAttachment(attachment)
        uiHandler?.removeData(contentData)
        uploadedAttachments.remove(contentData.uniqueId)
        selectedAttachments.remove(attachment)
        updateAttachmentCount(true)
    }

    /**
     * Lists the new items and reports the accepted ones as "AddAttachment" in a single
     * "ResultAttachments" result.
     */
    private fun addAttachments(attachments: ArrayList<ZPlatformContentPatternData>, isRetry: Boolean) {
        val bundle = Bundle()
        val addedAttachments = arrayListOf<Attachment>()
        if (!isRetry) {
            for (item in attachments) {
                val attachment = item.data as Attachment
                // Oversized files are listed with their error but not reported for upload
                if (attachment.isFileSizeExceeded) {
                    uiHandler?.insertData(item)
                    uploadedAttachments[attachment.id] = item
                    continue
                }
                // At most 50 attachments can be added
                if (uploadedAttachments.size >= 50) {
                    uiHandler?.showToast(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Errormsg_upload_attachment_general
                        )
                    )
                    recentImagesBinder?.removeAttachment(attachment)
                    return
                }
                uploadedAttachments[attachment.id] = item
                uiHandler?.insertData(item)
                addedAttachments.add(attachment)
            }
            // Title refreshed once after the loop, with notify so the bar redraws.
            updateAttachmentCount(true)
        } else {
            // A retry uses only the first element and replaces that row in place; the count does
            // not change.
            addedAttachments.add(attachments[0].data as Attachment)
            uiHandler?.updateData(attachments.first())
        }
        // Sent even when the list is empty, for example when every picked file was oversized.
        bundle.putParcelableArrayList("AddAttachment", addedAttachments)
        navHandler?.setResult("ResultAttachments", bundle)
    }

    /**
     * Handles results from the delete dialog, upload status updates, the pickers and the camera.
     */
    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        when (requestKey) {
            "deleteAttachment" -> {
                // Only the dialog's OK answer removes the row; the attachment is read back from
                // the dialog's result bundle.
                if (bundle?.getString("alertRes") == "zdp_alert_ok") {
                    bundle?.getParcelable<Attachment>("removedAttachment")?.let { needToRemove ->
                        notifyAttachmentRemoved(needToRemove)
                    }
                }
            }
            "uploadAttachmentStatus" -> {
                // The reported attachment becomes a new pattern under the same id, so its row
                // keeps its position and picks the error pattern if the upload failed.
                bundle?.getParcelable<Attachment>("attachData")?.let { data ->
                    val item = createAttachmentPattern(data)
                    uploadedAttachments[data.id] = item
                    // Progress-only updates touch just the cached progress view and hide it once
                    // uploaded; full updates also record currentModule, which may be null, and
                    // redraw the whole row.
                    if (bundle.getBoolean("isUpdateProgressOnly")) {
                        progressViewData[data.id]?.apply {
                            setData(progress = data.progress.toInt())
                            hide = data.isUploaded
                            uiHandler?.updateData(item, this)
                        }
                    } else {
                        currentModule = bundle.getString("currentModule")
                        uiHandler?.updateData(item)
                    }
                }
            }
            "Files", "Photo" -> {
                // A multi-select result arrives as clipData and a single pick as data; more than
                // 10 clip items are refused as a group with a toast, and any Uri that cannot be
                // resolved is skipped.
                bundle?.getParcelable<Intent>("ZPlatformResultIntent")?.run {
                    clipData?.run {
                        if (itemCount > 10) {
                            uiHandler?.showToast(
                                deskCommonUtil.getString(
                                    context,
                                    R.string.DeskPortal_Toastmsg_maximum_attachment_selection_limit
                                )
                            )
                        } else {
                            addAttachments(
                                with(arrayListOf<ZPlatformContentPatternData>()) {
                                    repeat(itemCount) {
                                        getAttachmentFromUri(this@run.getItemAt(it).uri, context)
                                            ?.let { attachment ->
                                                add(createAttachmentPattern(attachment))
                                            }
                                    }
                                    this
                                },
                                false
                            )
                        }
                        // Returning Unit keeps the run result non-null, so the single-Uri path
                        // after the elvis runs only when clipData is null.
                        Unit
                    } ?: data?.let { needToInsert ->
                        getAttachmentFromUri(needToInsert, context)?.let { attachment ->
                            addAttachments(
                                arrayListOf(createAttachmentPattern(attachment)),
                                false
                            )
                        }
                    }
                }
            }
            "Camera" -> {
                tempCameraFile?.let { file ->
                    addAttachments(
                        arrayListOf(
                            createAttachmentPattern(
                                Attachment(
                                    name = file.name,
                                    size = file.length(),
                                    uri = Uri.fromFile(file),
                                    isFileSizeExceeded = exceedsMaxFileSize(file.length()),
                                    isUploadFailed = exceedsMaxFileSize(file.length()),
                                    id = UUID.randomUUID().toString()
                                )
                            )
                        ),
                        false
                    )
                }
            }
        }
    }

    /**
     * uniqueId is the attachment id, and the pattern key depends only on isUploadFailed.
     */
    private fun createAttachmentPattern(attachment: Attachment): ZPlatformContentPatternData {
        return ZPlatformContentPatternData(
            attachment.id,
            attachment,
            if (attachment.isUploadFailed) "zpErrorAttachmentPattern"
            else "zpUpLoadAttachmentPattern"
        )
    }

    /**
     * Order matters here: the size limit and starting rows are set before the segments render, and
     * the permission check comes afterwards so its callbacks find the bottom bar ready.
     */
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        setScreenTitle(deskCommonUtil.getString(context, R.string.DeskPortal_Label_attachments))

        if (attachmentUtil.isPermissionDeclared(context, storagePermission)) {
            permissionsToRequest.add(storagePermission)
        }
        if (attachmentUtil.isPermissionDeclared(context, cameraPermission)) {
            permissionsToRequest.add(cameraPermission)
        }

        bundle?.let {
            // Bundle.getLong returns 0 for a missing key, and then any non-empty file counts as
            // too large.
            maxFileSize = it.getLong("fileSize")
        }
        // Only a fresh start seeds from "existingAttachments"; when savedInstanceState exists, the
        // list and map are left as they are.
        if (uiHandler?.savedInstanceState == null) {
            selectedAttachments =
                bundle?.getParcelableArrayList<Attachment>("existingAttachments") as ArrayList<Attachment>
            selectedAttachments.forEach { needToInsert ->
                uploadedAttachments[needToInsert.id] = createAttachmentPattern(needToInsert)
            }
        }

        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader)
        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)

        // Skipped once a result has set storagePermissionGranted, so repeated initialize calls do
        // not check again.
        if (storagePermissionGranted == null) listUIHandler?.checkPermissions(permissionsToRequest.toTypedArray())
        // Subscribes so the upload status results handled in onResultData are delivered.
        navHandler?.subscribeForResult("uploadAttachmentStatus")
        onSuccess.invoke()
    }

    /**
     * Requests any permission that is not granted yet; if storage is not among them, because it is
     * granted or was never declared, the recent-images strip is set up right away.
     */
    override fun onCheckPermissionsResult(
        permissionsResult: List<ZPlatformPermissionResult>
    ) {
        super.onCheckPermissionsResult(permissionsResult)
        val pendingPermissions = permissionsResult.filterNot { it.permissionGranted }
        val permissionsToProcess = pendingPermissions.map { it.permission }
        cameraPermissionGranted = permissionsResult.find { it.permission == cameraPermission }
            ?.permissionGranted ?: true
        if (permissionsToProcess.isNotEmpty()) uiHandler?.requestPermissions(permissionsToProcess.toTypedArray())
        if (!permissionsToProcess.contains(storagePermission)) setupRecentImages()
    }

    /**
     * Storage granted in this request sets up the strip, and any other outcome marks it false; a
     * camera entry updates the camera flag, and a missing entry counts as granted.
     */
    override fun onRequestPermissionsResult(
        permissionsResult: List<ZPlatformPermissionResult>
    ) {
        super.onRequestPermissionsResult(permissionsResult)
        if (permissionsResult.any { it.permission == storagePermission && it.permissionGranted }) {
            setupRecentImages()
        } else {
            storagePermissionGranted = false
        }
        cameraPermissionGranted = permissionsResult.find { it.permission == cameraPermission }
            ?.permissionGranted ?: true
    }

    /**
     * Writes the count of uploadedAttachments into the cached title and redraws the top bar only
     * when notifyItem is true; before the title is bound it does nothing.
     */
    private fun updateAttachmentCount(notifyItem: Boolean) {
        screenTitleData?.run {
            setData(
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Label_form_attachments,
                    R.string.DeskPortal_Label_form_attachments,
                    R.string.DeskPortal_Label_attachments,
                    uploadedAttachments.size.toString()
                )
            )
            if (notifyItem) {
                uiHandler?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                    this
                )
            }
        }
    }

    /**
     * Limit in bytes; the comparison is strictly greater, so a file of exactly 20000000 bytes
     * passes.
     */
    private var maxFileSize: Long = 20000000
    private fun exceedsMaxFileSize(fileSize: Long) = fileSize > maxFileSize

    private val httpScheme = "http"
    private val progressViewData = hashMapOf<String, ZPlatformViewData>()

    /**
     * The case-insensitive "http" prefix also matches https; content and file Uris are passed
     * straight back to onCompletion as the second argument without a download.
     */
    override fun downloadImage(photoUrl: String, onCompletion: (Any?, Any?) -> Unit) {
        if (photoUrl.startsWith(httpScheme, true)) {
            super.downloadImage(photoUrl, onCompletion)
        } else {
            onCompletion(null, photoUrl)
        }
    }

    /**
     * Adds the delete alert's message and title to the base bundle for the "deleteAttachment"
     * action.
     */
    override fun getBundle(actionKey: String): Bundle {
        return super.getBundle(actionKey).also { bundle ->
            when (actionKey) {
                "deleteAttachment" -> {
                    bundle.putString(
                        "alertMsg",
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Label_delete_attachment_alert_msg
                        )
                    )
                    bundle.putString(
                        "alertTitle",
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Attachment_remove_Title
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns a copy of the map values in insertion order, whatever the pattern or loading flag.
     */
    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        pattern: String?,
        onLoading: Boolean
    ) {
        onListSuccess.invoke(ArrayList(uploadedAttachments.values))
    }

    companion object {
        /**
         * Same size rule as exceedsMaxFileSize, callable on the binder from the recent-images
         * callback.
         */
        fun AttachmentBinder.exceedsMaxSize(fileSize: Long) = fileSize > maxFileSize
    }

    /**
     * Returns null for a null uri or a file path that does not exist. For other schemes null is
     * also returned when the query fails or yields no row, and the cursor is closed either way.
     */
    private fun getAttachmentFromUri(uri: Uri?, context: Context): Attachment? {
        var attachment: Attachment? = null
        uri?.run source@{
            when (scheme) {
                ContentResolver.SCHEME_FILE -> {
                    // A null path becomes File(""), which does not exist, so the result is null.
                    File(path ?: "").let {
                        if (it.exists()) {
                            attachment = Attachment(
                                uri = Uri.fromFile(it),
                                size = it.length(),
                                name = it.name,
                                isFileSizeExceeded = exceedsMaxFileSize(it.length()),
                                isUploadFailed = exceedsMaxFileSize(it.length()),
                                id = UUID.randomUUID().toString()
                            )
                        }
                    }
                }
                else -> {
                    // Name and size come from the content provider
                    val projection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
                    val contentResolver: ContentResolver = context.contentResolver
                    // A default Attachment is filled from the first cursor row and reset to null
                    // when there is no row.
                    attachment = Attachment()
                    attachment?.run {
                        var cursor: Cursor? = null
                        try {
                            cursor = contentResolver.query(
                                this@source, projection, null,
                                null, null
                            )
                            if (cursor != null && cursor.moveToFirst()) {
                                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                                this.uri = this@source
                                size = cursor.getLong(sizeIndex)
                                name = cursor.getString(nameIndex)
                                isFileSizeExceeded = exceedsMaxFileSize(size)
                                isUploadFailed = exceedsMaxFileSize(size)
                                // Each resolution gets a new random id, so picking the same file
                                // twice gives two separate rows.
                                id = UUID.randomUUID().toString()
                            } else {
                                attachment = null
                            }
                        } catch (_: Exception) {
                            attachment = null
                        } finally {
                            cursor?.close()
                        }
                    }
                }
            }
        }
        return attachment
    }
}
