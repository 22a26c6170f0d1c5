/*
 * Fetches banners for one screen and platform. The page argument fills displayed_page and the type
 * argument fills platform.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.BannerResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response

interface BannerService {
    @GET("banners")
    suspend fun getBanners(
        @Query("displayed_page") page: String,
        @Query("platform") type: String,
    ): Response<DataWrapper<BannerResponse>>
}
