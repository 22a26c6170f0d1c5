/*
 * Drives a related-articles search for a text field. onTextChange records the latest text, then
 * waits 500 ms and asks uiHandler to search, or clears both list snapshots and the UI when the
 * text is blank. fetchRelatedArticles calls the portal global search for up to five solution
 * articles in the current locale. It hands parsed results to onSuccess only if the text still
 * matches searchString. Before each accepted result, currentListData is copied into oldListData,
 * so the diff util can compare previous and new rows by uniqueId.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.google.gson.JsonObject
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository
import com.zoho.desk.asap.api.response.KBArticlesList
import com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RelatedArticlesSearchBinder(context: Context, deptId: String) :
    RelatedArticlesBaseBinder(context) {

    override fun fetchRelatedArticles(
        searchStr: String?,
        onSuccess: (KBArticlesList?) -> Unit?,
        onFailure: (ZDPortalException) -> Unit
    ) {
        // Blank or null text makes no request and calls neither callback.
        if (!searchStr.isNullOrBlank()) {
            isHideSideMenu = true
            DeskBaseAPIRepository.getInstance(context).globalSearch(
                object : ZDPortalCallback.GlobalSearchCallback {
                    override fun onException(exception: ZDPortalException) {
                        onFailure.invoke(exception)
                    }

                    override fun onSearchCompleted(searchResultObj: JsonObject?) {
                        // Results of an outdated search text are ignored
                        if (searchResultObj != null && searchStr == searchString) {
                            // The rows shown now are copied into oldListData before onSuccess
                            // runs, giving the diff util the previous list to compare against.
                            oldListData.clear()
                            oldListData.addAll(currentListData)
                            val articlesList = gson.fromJson(searchResultObj, KBArticlesList::class.java)
                            onSuccess.invoke(articlesList)
                        }
                    }
                },
                hashMapOf<String, String>().also {
                    it["from"] = "1"
                    it["limit"] = "5"
                    it["searchModule"] = "SOLUTIONS"
                    it["searchStr"] = searchStr
                    it["locale"] = DeskCommonUtil.getInstance().language
                }
            )
        }
    }

    override fun getDiffUtil(): ZPlatformDiffUtil {
        return object : ZPlatformDiffUtil {
            override fun isContentSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // With no previous rows, every position reports as different, so a first result
                // set is treated as all new.
                return if (oldListData.isEmpty()) {
                    false
                } else oldListData[oldItemPosition].uniqueId == currentListData[newItemPosition].uniqueId
            }

            override fun isItemSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return if (oldListData.isEmpty()) {
                    false
                } else oldListData[oldItemPosition].uniqueId == currentListData[newItemPosition].uniqueId
            }
        }
    }

    override fun onTextChange(
        recordId: String,
        fieldName: String,
        content: String?
    ) {
        searchString = content
        content?.takeUnless { it.isBlank() }
            ?.let {
                // Each change launches its own delayed search; responses for text that is no
                // longer current are discarded by the searchString check in onSearchCompleted.
                CoroutineScope(Dispatchers.Main + Job()).launch {
                    // Debounce before searching
                    delay(500)
                    uiHandler?.search(it)
                }
            } ?: run {
            oldListData.clear()
            currentListData.clear()
            uiHandler?.clearData()
        }

        // The raw text, null included, is also passed back under navigateToKBArticle as
        // changedTxt.
        navHandler?.let { handler ->
            handler.setResult("navigateToKBArticle", Bundle().also {
                it.putString("changedTxt", content)
            })
        }
    }
}
