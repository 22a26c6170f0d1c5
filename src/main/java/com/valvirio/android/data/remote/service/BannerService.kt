package com.valvirio.android.data.remote.service

import com.valvirio.android.BannerResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET as f04
import retrofit2.http.Query as nx7
import retrofit2.Response as ym8

interface BannerService {
    /**
     * The parameter names differ from the keys: page is sent as displayed_page and type as
     * platform.
     */
    @f04("banners")
    suspend fun getBanners(
        @nx7("displayed_page") page: String,
        @nx7("platform") type: String,
    ): ym8<DataWrapper<BannerResponse>>
}
