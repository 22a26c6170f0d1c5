package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiResponse
import com.valvirio.android.Body
import com.valvirio.android.GET
import com.valvirio.android.NewsFilter
import com.valvirio.android.NewsFilterResult
import com.valvirio.android.NewsPage
import com.valvirio.android.POST
import com.valvirio.android.Query2
import com.valvirio.android.Url

interface NewsService {
    /**
     * No fixed path: the url argument names the target, and page is added as a query value.
     */
    @GET
    suspend fun getNews(@Url url: String, @Query2("page") page: Int): ApiResponse<NewsPage>

    @GET
    suspend fun getNewsFilter(@Url url: String): ApiResponse<NewsFilter>

    /**
     * Posts the filter object as the body to the given url.
     */
    @POST
    suspend fun applyNewsFilter(@Url url: String, @Body input: NewsFilter):
            ApiResponse<NewsFilterResult>
}
