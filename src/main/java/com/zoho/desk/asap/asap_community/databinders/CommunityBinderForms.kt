/*
 * Top-level extension functions that give function-call forms of properties on ZDPortalListBinder,
 * CommunityCategoryBinder, CommunityTopicBinder and ZPlatformViewData. Each one reads or assigns
 * its property directly, with no check or side effect of its own, so calling one of these setters
 * is the same as assigning the property.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.graphics.drawable.Drawable
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

// The accessor forms the community's binders call on their bases' properties.

fun ZDPortalListBinder.isSearchEnabled() = isSearchEnabled
fun ZDPortalListBinder.isHideSideMenu() = isHideSideMenu
fun ZDPortalListBinder.getFromIdx() = fromIdx
fun ZDPortalListBinder.setFromIdx(from: Int) { fromIdx = from }
fun ZDPortalListBinder.getSearchString() = searchString
fun ZDPortalListBinder.setSearchString(search: String?) { searchString = search }
fun ZDPortalListBinder.setNoDataErrorHeaderRes(res: Int) { noDataErrorHeaderRes = res }
/**
 * Unlike the other no-data setters, the description takes a String rather than a resource id.
 */
fun ZDPortalListBinder.setNoDataErrorDescRes(desc: String) { noDataErrorDescRes = desc }
fun ZDPortalListBinder.setNoDataErrorImg(res: Int) { noDataErrorImg = res }
fun ZDPortalListBinder.setNoDataErrorImgDark(res: Int) { noDataErrorImgDark = res }
fun CommunityCategoryBinder.getCategoryId() = categoryId
fun CommunityCategoryBinder.setCategoryId(id: String?) { categoryId = id }
fun CommunityCategoryBinder.getCategData() = categData
fun CommunityCategoryBinder.setCategData(data: CommunityCategoryEntity?) { categData = data }
fun CommunityTopicBinder.setSelectedTopic(topic: TopicEntity?) { selectedTopic = topic }
fun ZDPortalListBinder.getSelectedTag() = selectedTag
fun ZDPortalListBinder.setSelectedTag(tag: String?) { selectedTag = tag }
fun ZDPortalListBinder.getCurrentModuleId() = currentModuleId
/**
 * The KB search category is read here while the community one is written below; they are separate
 * properties.
 */
fun ZDPortalListBinder.getCurrentKBSearchCategory() = currentKBSearchCategory
fun ZDPortalListBinder.setCurrentCommunitySearchCategory(categoryId: String?) { currentCommunitySearchCategory = categoryId }
/**
 * Sets the binder's isLocked, not the lock flag of any CommunityCategoryEntity.
 */
fun CommunityCategoryBinder.setLocked(locked: Boolean) { isLocked = locked }
fun ZDPortalListBinder.isErrorShowing() = isErrorShowing
/**
 * Both ZPlatformViewData forms return the receiver, so calls chain, e.g.
 * item.setDataColor(c).setConditionalValue(v).
 */
fun ZPlatformViewData.setDataColor(color: Int) = apply { dataColor = color }
fun ZPlatformViewData.setConditionalValue(value: String?) = apply { conditionalValue = value }
/** An image view's icon, under either name the binders pass it by. */
fun ZPlatformViewData.setImageData(imageDrawable: Drawable? = null, icon: Drawable? = null) = setImageData(placeHolderIcon = imageDrawable ?: icon)
/** An image view's icon and the url of its picture (shown once loaded). */
fun ZPlatformViewData.setImageData(drawable: Drawable?, url: String?) = setImageData(placeHolderIcon = drawable, photoURL = url)
