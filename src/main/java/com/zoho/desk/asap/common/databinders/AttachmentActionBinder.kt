/*
 * Provides a fixed three-entry list of attachment sources and turns a tap on an entry into a
 * navigation request. initialize reports success at once, and getZPlatformListData builds the
 * entries. Each entry wraps an AssetActionData whose name is also its uniqueId. bindListItem fills
 * the icon and title views from that data's resource ids. doPerform maps the name to a navigation
 * key and sends the same name as the request key.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.AssetActionData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

/**
 * Offers the fixed Photo, Camera and Files attachment actions. getTempFile supplies the URI handed
 * to the camera navigation, or null to start none.
 */
class AttachmentActionBinder(
    c: Context,
    private val getTempFile: () -> Uri?
) : ZDPortalListBinder(c) {

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported right after the base setup because the entries are built in memory
        // and nothing has to load first.
        onSuccess()
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        query: String?,
        forceRefresh: Boolean
    ) {
        // A new list is built on every call, so query and forceRefresh have no effect. The order
        // Photo, Camera, Files is the order the entries appear in.
        val list = arrayListOf(*arrayOf(
            ZPlatformContentPatternData(
                uniqueId = "Photo",
                AssetActionData(
                    "Photo",
                    R.drawable.zdp_ic_action_image,
                    R.string.DeskPortal_Attachment_photos
                )
            ),
            ZPlatformContentPatternData(
                uniqueId = "Camera",
                AssetActionData(
                    "Camera",
                    R.drawable.zdp_ic_action_camera,
                    R.string.DeskPortal_Options_camera
                )
            ),
            ZPlatformContentPatternData(
                uniqueId = "Files",
                AssetActionData(
                    "Files",
                    R.drawable.zdp_ic_folder,
                    R.string.DeskPortal_Attachment_files
                )
            )
        ))
        onListSuccess(list)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // This shadows the parameter. An item whose payload is not an AssetActionData is returned
        // with its views left as they were.
        val data = data.data as? AssetActionData
        if (data != null) {
            items.forEach {
                // Any view key other than these two is left untouched.
                when (it.key) {
                    "zpAssetActionIcon" -> {
                        it.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, data.iconRes)
                        )
                    }
                    "zpAssetActionTitle" -> {
                        it.setData(deskCommonUtil.getString(context, data.titleRes))
                    }
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The payload read here is the AssetActionData built in getZPlatformListData, and its name
        // decides which navigation starts.
        val actionData = ((data as ZPlatformContentPatternData).data as AssetActionData)
        if (actionKey == "zpAssertAction") {
            // The names must match the strings used in getZPlatformListData exactly. Any other
            // name starts no navigation.
            when(actionData.name) {
                "Files" -> {
                    // The safe call means no navigation happens while navHandler is null.
                    navHandler?.startNavigation(
                        ZPlatformNavigationData()
                            .setRequestKey(actionData.name)
                            .setNavigationKey("startDocumentPickerAction")
                            .build()
                    )
                }
                "Photo" -> {
                    navHandler?.startNavigation(
                        ZPlatformNavigationData()
                            .setRequestKey(actionData.name)
                            .setNavigationKey("startImagePickerAction")
                            .build()
                    )
                }
                "Camera" -> {
                    // getTempFile is called on each Camera tap, before the request is built. When
                    // it yields null, the return leaves doPerform and no request is sent.
                    navHandler?.startNavigation(
                        ZPlatformNavigationData()
                            .setRequestKey(actionData.name)
                            .setNavigationKey("startCameraPickerAction")
                            .setCameraIntentData(getTempFile() ?: return)
                            .build()
                    )
                }
            }
        }
    }
}
