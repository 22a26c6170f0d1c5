/*
 * Lists the device's images from MediaStore, newest first by date taken, and marks the ones
 * already in the caller's selection. initialize runs the query once on an IO coroutine, fills
 * currentListData and reports success on the main thread. Later calls reuse the filled list.
 * selectedItems is the same ArrayList the caller passed in, so additions and removals made here
 * are visible to the caller. A tap on an unselected image selects it and reports it through
 * onUpdate. Deselecting is done by removeAttachment, which also clears the attachment's upload
 * state.
 */
package com.zoho.desk.asap.common.databinders

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.Attachment
import com.zoho.desk.asap.common.utils.RecentImage
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentImageListBinder(
    c: Context,
    selectedAttachments: ArrayList<Attachment>,
    private val onUpdate: (Bundle) -> Unit
) : ZDPortalListBinder(c) {
    private val selectedItems = selectedAttachments
    /**
     * From Android Q on, the volume-specific images URI is queried. Older versions use the fixed
     * external images URI.
     */
    private val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    private val projection = arrayOf(
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media._ID
    )
    /**
     * DATE_TAKEN DESC puts the most recently taken image first.
     */
    private val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC "

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        // An empty callback is passed so the base class cannot report success before the images
        // are loaded. onSuccess is called from this method instead.
        super.initialize(bundle, {}, onFail, listUIHandler, navigationHandler)
        // Once the list is filled, later initialize calls skip the query and succeed at once.
        if (currentListData.isNotEmpty()) {
            onSuccess()
            return
        }
        // The query and cursor walk run on the IO dispatcher, off the main thread. Only the final
        // onSuccess is switched to Main.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(
            block = {
                val query = context.contentResolver?.query(
                    contentUri,
                    projection,
                    null,
                    null,
                    sortOrder
                )
                query?.use { cursor ->
                    val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val displayNameColumn =
                        cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        // Each row's URI is built from EXTERNAL_CONTENT_URI and the row id,
                        // whichever URI was queried. For id 42 its path is
                        // /external/images/media/42.
                        val contentUri: Uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                        )
                        // The random UUID is used as both the row's uniqueId and the attachment
                        // id. An unselected image therefore gets a new id on each fresh load.
                        val uuid = UUID.randomUUID().toString()
                        var newImage = ZPlatformContentPatternData(
                            uniqueId = uuid,
                            data = RecentImage(
                                Attachment(
                                    id = uuid,
                                    size = cursor.getLong(sizeColumn),
                                    name = cursor.getString(displayNameColumn),
                                    uri = contentUri
                                ), false
                            )
                        )
                        // An image that is already selected keeps its existing attachment and id
                        for (i in 0 until selectedItems.size) {
                            val attachment = selectedItems[i]
                            // Rows are matched by URI path alone. An attachment whose path is
                            // /external/images/media/42 matches the row with id 42.
                            if (attachment.uri?.path == contentUri.path) {
                                // The existing attachment object and its id are reused. This keeps
                                // its upload state and lets removeAttachment find the row by
                                // attachment.id.
                                newImage = ZPlatformContentPatternData(
                                    uniqueId = attachment.id,
                                    data = RecentImage(attachment, true)
                                )
                                break
                            }
                        }
                        // The list is filled from the IO coroutine, before onSuccess is posted to
                        // Main.
                        currentListData.add(newImage)
                    }
                }
                withContext(Dispatchers.Main) {
                    // If the resolver or query gives null, the list stays empty and success is
                    // still reported.
                    onSuccess()
                }
            })
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        query: String?,
        forceRefresh: Boolean
    ) {
        // The stored list itself is handed over, so later changes to its items show up in it.
        onListSuccess(currentListData)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val image = data.data as RecentImage
        val assetData = image.attachment
        items.forEach {
            when (it.key) {
                "zpAssetImage" -> it.setImageData(null, null, null, assetData.uri)
                "selectionIcon" -> {
                    it.setImageData(
                        null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_selection_icon)
                    )
                    // The selection icon is shown only for images marked selected.
                    it.hide = !image.selected
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        if (actionKey == "zpAssetImage") {
            // The row is looked up by uniqueId so that changes apply to the stored item. An
            // unknown id ends the method silently.
            val viewData =
                currentListData.firstOrNull { it.uniqueId == data?.uniqueId } ?: return
            val image = viewData.data as RecentImage? ?: return
            val bundle = Bundle()
            // A tap on a selected image only reports removal through the bundle. The selected flag
            // and selectedItems are left for removeAttachment to clear.
            if (image.selected) {
                bundle.putParcelable("RemoveRecentImage", image.attachment)
            } else {
                bundle.putParcelable("AddRecentImage", image.attachment)
                // On the first tap the image is marked and added to the shared selection before
                // the row is refreshed.
                image.selected = true
                selectedItems.add(image.attachment)
            }
            uiHandler?.updateData(viewData)
            // The bundle carries either RemoveRecentImage or AddRecentImage with the attachment,
            // never both.
            onUpdate(bundle)
        }
    }

    fun removeAttachment(attachment: Attachment) {
        // The lookup works because a row's uniqueId equals its attachment id, as set in
        // initialize.
        val data = currentListData.firstOrNull { it.uniqueId == attachment.id }
        if (data != null) {
            val image = data.data as RecentImage?
            image?.attachment?.apply {
                // The upload fields are reset so that selecting the image again starts from a
                // fresh state.
                isUploaded = false
                isUploadFailed = false
                responseId = ""
                progress = 0f
            }
            image?.selected = false
            uiHandler?.updateData(data)
        }
        // The attachment is removed from the shared selection even when no row matched it.
        selectedItems.remove(attachment)
    }

    override fun downloadImage(photoUrl: String, onCompletion: (Any?, Any?) -> Unit) {
        // Only URLs that start with http, checked case-insensitively, go to the base download. Any
        // other string, such as a content URI, is passed back unchanged as the second argument of
        // onCompletion.
        if (photoUrl.startsWith("http", ignoreCase = true)) {
            super.downloadImage(photoUrl, onCompletion)
        } else {
            onCompletion(null, photoUrl)
        }
    }
}
