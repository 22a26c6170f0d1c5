package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

// The setter forms that the tickets' binders call on their base binders' error texts.

fun ZDPortalListBinder.setNoDataErrorHeaderRes(res: Int) { noDataErrorHeaderRes = res }
fun ZDPortalListBinder.setNoDataErrorDescRes(desc: String) { noDataErrorDescRes = desc }
fun ZDPortalListBinder.setServerErrorHeaderRes(res: Int) { serverErrorHeaderRes = res }

/** Whether the list shows its search field, under the name the tickets' search lists use. */
var ZDPortalListBinder.searchEnabled: Boolean
    get() = isSearchEnabled
    set(value) { isSearchEnabled = value }

/** Whether the list offers search (more than five rows), under the name the layouts list sets. */
var SearchListBinder.isSearchAllowed: Boolean
    get() = searchAllowed
    set(value) { searchAllowed = value }

fun ZDPortalDetailsBinder.isHideBottomActions() = isHideBottomActions
fun ZDPortalDetailsBinder.setHideBottomActions(hide: Boolean) { isHideBottomActions = hide }
fun ZDPortalDetailsBinder.setNeedToPassDataOnBackPress(pass: Boolean) { needToPassDataOnBackPress = pass }
fun ZDPortalDetailsBinder.setSearchAvailable(available: Boolean) { isSearchAvailable = available }
fun ZDPortalDetailsBinder.getScreenTitle() = screenTitle
fun ZDPortalDetailsBinder.getScreenTitleViewData(): ZPlatformViewData? = screenTitleViewData

/** A contact's picture: its initials (imageText) until its photo (imageUrl) loads. */
fun ZPlatformViewData.setImageData(imageText: String?, imageUrl: String?) = setImageData(placeHolderText = imageText, photoURL = imageUrl)
/** A text field's hint, where the engine's fields read it. */
fun ZPlatformViewData.setData(hint: String?) = setData(placeHolderData = hint)
/** A row of the pattern (listHolder) with no data of its own, as the CC chip list's editable cell. */
fun ZPlatformContentPatternData(uniqueId: String, listHolder: String) = ZPlatformContentPatternData(uniqueId, key = listHolder)
