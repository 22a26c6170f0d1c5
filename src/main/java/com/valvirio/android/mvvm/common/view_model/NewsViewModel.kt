/*
 * Loads paged news articles, the available news categories and the result of applying a category
 * filter, each via executeAPI with a LiveData output. Categories fetched by getNewsFilter are kept
 * in mNewsCategories and read back through filterList, so applyNewsFilter sends whatever
 * categories were last loaded.
 */
package com.valvirio.android.mvvm.common.view_model

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.NewsCategory
import com.valvirio.android.NewsFilter
import com.valvirio.android.NewsFilterResult
import com.valvirio.android.NewsPage
import com.valvirio.android.NewsRepository

class NewsViewModel(private val repository: NewsRepository) : BaseApiViewModel() {

    val mNewsListLiveData = SingleEventLiveData<NewsPage>()
    val mNewsCategoriesApplied = SingleEventLiveData<NewsFilterResult>()
    val mNewsCategories = MutableLiveData<List<NewsCategory>>()
    /**
     * Computed once at construction from EnvironmentConfig.current; with a base URL of X/ this
     * becomes X/api/v1/article_categories, and later environment changes do not update it.
     */
    private val urlNewsFilter = (mNewUrl + "article_categories").trim()
    private val urlNews = (mNewUrl + "articles").trim()
    val getFilterLoading = MutableLiveData(false)

    fun applyNewsFilter()  {
        executeAPI {
            // The filter body is built from filterList, which is empty if no categories have been
            // loaded yet.
            repository.applyNewsFilter(urlNewsFilter, NewsFilter(filterList))
        }
            .onSuccess { _, t ->
                if (t != null) {
                    mNewsCategoriesApplied.value = t
                }
            }
            .hasShowLoading()
            .execute()
    }

    /**
     * page defaults to 0; a null page is dropped without emitting.
     */
    fun getNews(page: Int = 0) {
        executeAPI {
            repository.getNews(urlNews, page)
        }
            .onSuccess { _, t ->
                if (t != null) {
                    mNewsListLiveData.value = t
                }
            }
            .execute()
    }

    /**
     * Unlike the other calls, a null response still emits, as an empty category list.
     */
    fun getNewsFilter() {
        executeAPI {
            repository.getNewsFilter(urlNewsFilter)
        }
            .onSuccess { _, t ->
                mNewsCategories.value  = t?.categories ?: emptyList()
            }
            .onExecutorProcess {
                // Forwards the loading state reported by onExecutorProcess into getFilterLoading,
                // which starts as false.
                getFilterLoading.postValue(it)
            }
            .hasShowLoading()
            .execute()
    }

    /**
     * Evaluated on each access with no backing field, which is why the URL fields above can use it
     * though it is declared after them.
     */
    private val mNewUrl : String
        get() = EnvironmentConfig.current.baseUrl+"api/v1/"

    val filterList : List<NewsCategory>
        get() = mNewsCategories.value ?: emptyList()
}
