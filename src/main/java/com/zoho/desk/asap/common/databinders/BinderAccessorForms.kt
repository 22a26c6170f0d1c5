package com.zoho.desk.asap.common.databinders

import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler
import android.graphics.drawable.Drawable

// The accessor forms (getUiHandler(), isErrorShowing() ...) that the help centre's binders call on their base binders.

fun ZDPortalDetailsBinder.getUiHandler() = uiHandler
fun ZDPortalDetailsBinder.getNavHandler() = navHandler
fun ZDPortalDetailsBinder.getGson() = gson
fun ZDPortalDetailsBinder.getZdpCommonUtil() = zdpCommonUtil
fun ZDPortalDetailsBinder.getDeskCommonUtil() = deskCommonUtil
fun ZDPortalDetailsBinder.getAttachmentUtil() = attachmentUtil
fun ZDPortalDetailsBinder.getPrefUtil() = prefUtil
fun ZDPortalDetailsBinder.getContext() = context
fun ZDPortalDetailsBinder.isErrorShowing() = isErrorShowing
fun ZDPortalDetailsBinder.isLocaleChanged() = isLocaleChanged
fun ZDPortalDetailsBinder.setErrorShowing(errorShowing: Boolean) { isErrorShowing = errorShowing }

fun ZDPortalListBinder.getUiHandler() = uiHandler
fun ZDPortalListBinder.getNavHandler() = navHandler
fun ZDPortalListBinder.getGson() = gson
fun ZDPortalListBinder.getZdpCommonUtil() = zdpCommonUtil
fun ZDPortalListBinder.getDeskCommonUtil() = deskCommonUtil
fun ZDPortalListBinder.getAttachmentUtil() = attachmentUtil
fun ZDPortalListBinder.getPrefUtil() = prefUtil
fun ZDPortalListBinder.getContext() = context

fun ZPlatformViewData.getKey() = key
fun ZPlatformContentPatternData.getData() = data
fun ZDPortalAttachmentData.getAttachment() = attachment

val ZPlatformOnUIHandler.savedInstanceState get() = getSavedInstanceState()

// An image view's icon (btnSrc), url (imgUrl) and local image (imgSrc: a Uri or a Bitmap), where the engine's image
// views read them; a progress bar's value, kept as the raw data that the engine's progress bar reads.
fun ZPlatformViewData.setImageData(btnSrc: Drawable? = null, imgUrl: String? = null, imgSrc: Any? = null) =
    setImageData(placeHolderIcon = btnSrc, photoURL = imgUrl, rawData = imgSrc)
fun ZPlatformViewData.setData(progress: Int) = setData(rawData = progress)
fun ZPlatformViewData.setImageData(url: String?, drawable: Drawable?, imgData: Any?, vector: Drawable?) =
    setImageData(placeHolderIcon = drawable ?: vector, photoURL = url, rawData = imgData)
