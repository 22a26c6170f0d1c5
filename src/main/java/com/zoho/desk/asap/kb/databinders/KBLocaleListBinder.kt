/*
 * Binds a KB list screen to the platform list UI and reloads it when the KB locale changes. The
 * constructor caches the locale current at creation. Each initialize call compares that cached
 * locale with the live one and, on a mismatch, clears the loaded items, resets fromIdx and sets
 * isLocaleChanged. getBundle builds navigation extras per action key, and doPerform uses it for
 * the language chooser while passing every other action to the parent.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.kb.ZDPortalKB
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.utils.KBArticleUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

/*
*
* KBLocaleListBinder
* This class is to work with platform list ui
* and reloads the list when the KB locale has changed.
*
* */

abstract class KBLocaleListBinder @JvmOverloads constructor(var c: Context, var latestLocale: String = KBArticleUtil.instance.getLocale(c)) : ZDPortalListBinder(c, ZDPCommonConstants.KB_ID) {

   var selectedArticle: KBArticleEntity? = null
   /**
    * The getter gets a different JVM name so it does not clash with the isLocaleChanged() function
    * below, which would otherwise have the same JVM signature.
    */
   @get:JvmName("localeChangedFlag") var isLocaleChanged: Boolean = false

   fun isLocaleChanged() = isLocaleChanged



   override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>, ): ArrayList<ZPlatformViewData> {
      super.bindTopNavigation(items)
      KBArticleUtil.instance.updateTopNavigationItem(context, items)
      return items
   }

   override fun getBundle(actionKey: String): Bundle {
      val bundle = super.getBundle(actionKey)
      when(actionKey) {

             "openArticleDetail" -> {
                bundle.putBoolean(
                   "isHideSideMenu",
                   isHideSideMenu
                )
                // With no selected article, only the side-menu flag goes into the bundle; the
                // category name comes from screenTitle, not from the article.
                selectedArticle?.let {
                   bundle.putString("articleId", it.id)
                   bundle.putString("categoryName", screenTitle)
                   bundle.putString("articleTitle", it.title)
                }

             }

            "onLangChoserClick" -> {
               // The chooser receives the menu data plus the current locale as its preselected
               // value.
               bundle.putString("menuData",KBArticleUtil.instance.getMenuData(context))
               bundle.putString("selectedValues",KBArticleUtil.instance.getLocale(context))
            }
      }

      return bundle
   }

   override fun initialize(
      bundle: Bundle?,
      onSuccess: () -> Unit,
      onFail: (Any?) -> Unit,
      listUIHandler: ZPlatformOnListUIHandler?,
      navigationHandler: ZPlatformOnNavigationHandler?
   ) {
      super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
      // Runs after super.initialize; a mismatch drops items loaded in the old locale and sets
      // fromIdx back to 1.
      if(latestLocale != KBArticleUtil.instance.getLocale(context)){
         latestLocale = KBArticleUtil.instance.getLocale(context)
         currentListData.clear()
         fromIdx= 1
         isLocaleChanged = true
      }

   }

   fun setSearchCategory(categoryID: String?, sectionID : String?){
      when(KBArticleUtil.instance.getSearchScope(context)){
         ZDPortalKB.SearchScope.GLOABAL -> {
            currentKBSearchCategory = null
         }
         ZDPortalKB.SearchScope.CATEGORY -> {
            // A null id leaves the previous search category in place rather than clearing it.
            categoryID?.let { currentKBSearchCategory = it }
         }
         ZDPortalKB.SearchScope.SECTION -> {
            sectionID?.let { currentKBSearchCategory = it }
         }
         else -> {}
      }
   }

   override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {

      // Only the language chooser is handled here, by navigating with the extras from getBundle.
      when (actionKey) {

         "onLangChoserClick" -> navHandler?.startNavigation(
            ZPlatformNavigationData.invoke().add().passData(getBundle(actionKey)).build()
         )
         else -> {
            super.doPerform(actionKey, data)
         }

      }
   }

}
