package com.zoho.desk.asap.common.databinders

import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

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
