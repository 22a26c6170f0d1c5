/*
 * Retrofit endpoints whose address the caller supplies whole through @Url, for paged news, the
 * news filter and applying a filter. A relative @Url is resolved against the base URL; an absolute
 * one replaces it.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import com.valvirio.android.NewsFilter
import com.valvirio.android.NewsFilterResult
import com.valvirio.android.NewsPage
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface NewsService {
    @GET
    suspend fun getNews(@Url url: String, @Query("page") page: Int): ApiResponse<NewsPage>

    @GET
    suspend fun getNewsFilter(@Url url: String): ApiResponse<NewsFilter>

    @POST
    suspend fun applyNewsFilter(@Url url: String, @Body input: NewsFilter):
            ApiResponse<NewsFilterResult>
}
